/*
 * Exercises how CommandTag parses a semicolon-separated command string from the JSON name field,
 * and how handleTid stores tid pairs in the Tracker preferences. setUp hands SessionManager the
 * application context before any test runs and keeps those preferences for reading back.
 * Robolectric gives each test a fresh application, so the preferences start empty every time.
 */
package app.command;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.session.SessionManager;
import app.tid.Tracker;

@RunWith(RobolectricTestRunner.class)
public class CommandTagTest {

    private SharedPreferences tids;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        SessionManager.getInstance().setContext(context);
        tids = context.getSharedPreferences(Tracker.PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Test
    public void parseAllKeepsKnownCommandsWithTheirArgs() throws Exception {
        // Four commands go in and unknown('a') is dropped, leaving three. Bare tid has null args,
        // and tid('') has one empty arg. Quotes are stripped and the space after each comma is
        // trimmed.
        List<CommandTag> tags = CommandTag.parseAll(new JSONObject()
                .put("name", "tid('tid', 'k1', 'v1');unknown('a');tid;tid('')"));
        assertEquals(3, tags.size());
        assertEquals(ActionType.Tid, tags.get(0).getType());
        assertArrayEquals(new String[]{"tid", "k1", "v1"}, tags.get(0).getArgs());
        assertNull(tags.get(1).getArgs());
        assertArrayEquals(new String[]{""}, tags.get(2).getArgs());

        // An empty name, a missing name and null JSON all give an empty list rather than null.
        assertTrue(CommandTag.parseAll(new JSONObject().put("name", "")).isEmpty());
        assertTrue(CommandTag.parseAll(new JSONObject()).isEmpty());
        assertTrue(CommandTag.parseAll(null).isEmpty());
    }

    @Test
    public void handleTidSavesOnlyACompleteTidTriple() throws Exception {
        // Only the first triple is kept. An empty value, a missing value, and a first argument
        // other than tid each leave the store untouched.
        for (CommandTag tag : CommandTag.parseAll(new JSONObject()
                .put("name", "tid('tid','k1','v1');tid('tid','k2','');tid('tid','k3');tid('other','k4','v4')"))) {
            CommandTag.handleTid(tag);
        }
        assertEquals("v1", tids.getString("k1", null));
        assertFalse(tids.contains("k2"));
        assertFalse(tids.contains("k3"));
        assertFalse(tids.contains("k4"));
    }

    @Test
    public void handleTidIgnoresACommandWithoutArgs() {
        // A CommandTag built directly with no args must neither throw nor write anything.
        CommandTag.handleTid(new CommandTag("tid", ActionType.Tid));
        assertTrue(tids.getAll().isEmpty());
    }
}
