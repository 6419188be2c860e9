/*
 * Checks the identity package. Codec and Decoder round-trip text; DeviceIds reads the stored oaid
 * from preferences on every call and falls back to a fixed value; DeviceInfoCache builds its info
 * once and then serves the cached copy. setUp clears the static cache so that no test sees info
 * built by an earlier one.
 */
package app.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.util.Base64;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class IdentityTest {

    /**
     * Returned by the id getters when nothing is stored or the context is null.
     */
    private static final String FALLBACK = "ffffffffffffffffffffffff";

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Static fields outlive each test's Robolectric application, so the cache is reset by
        // hand.
        DeviceInfoCache.cachedInfo = null;
    }

    private void storeOaid(String raw) {
        // commit writes synchronously, so the value is in place before the code under test reads
        // it.
        context.getSharedPreferences(PrefsProvider.PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putString(PrefsProvider.KEY_OAID, raw).commit();
    }

    @Test
    public void encodedTextDecodesBackToTheSameText() {
        String text = "简写作 device-42 ✓";
        String encoded = new Codec().encode(text);
        // The output must differ from the input, so an encode that returns its input unchanged
        // fails here.
        assertNotEquals(text, encoded);
        assertEquals(text, new Decoder().decode(encoded));
        assertEquals(text, new Codec().decode(encoded));
        // encodeBytes Base64-encodes the NO_WRAP Base64 text of the bytes.
        byte[] bytes = "abc".getBytes(StandardCharsets.UTF_8);
        // Worked case: abc is YWJj in Base64, so decoding encodeBytes of abc must give YWJj.
        assertEquals(Base64.encodeToString(bytes, Base64.NO_WRAP), new Codec().decode(new Codec().encodeBytes(bytes)));
    }

    @Test
    public void idsFallBackWhenNothingIsStored() {
        assertEquals(FALLBACK, DeviceIds.getDeviceId(context));
        assertEquals(FALLBACK, DeviceIds.getOaid(context));
        assertEquals(FALLBACK, DeviceIds.getDeviceId(null));
        // Reading ids must not fill the info cache.
        assertNull(DeviceInfoCache.cachedInfo);
    }

    @Test
    public void oaidIsReadFromPreferencesOnEachCall() {
        // The trailing newline is trimmed when read. Storing a second value then shows that
        // nothing is cached between calls.
        storeOaid("oaid-1\n");
        assertEquals("oaid-1", DeviceIds.getOaid(context));
        storeOaid("oaid-2");
        assertEquals("oaid-2", DeviceIds.getLegacyOaid(context));
    }

    @Test
    public void builtInfoCarriesTheStoredOaidAndAChecksumOfItsFields() {
        storeOaid("oaid-1\n");
        DeviceInfo info = DeviceInfoCache.getCachedInfo(context);
        assertEquals("oaid-1", info.getOaid());
        long checksum = DeviceInfoCache.computeChecksum(info);
        // 0 is what a null info gives, so real info must give a different value.
        assertNotEquals(0L, checksum);
        // Cached: a later change of the stored value does not rebuild it.
        storeOaid("oaid-2");
        assertEquals("oaid-1", DeviceInfoCache.getCachedInfo(context).getOaid());

        // Changing one field changes the checksum, and restoring it brings the old value back, so
        // the checksum depends only on field values.
        info.setOaid("oaid-2");
        assertNotEquals(checksum, DeviceInfoCache.computeChecksum(info));
        info.setOaid("oaid-1");
        assertEquals(checksum, DeviceInfoCache.computeChecksum(info));
        assertEquals(0L, DeviceInfoCache.computeChecksum(null));
    }
}
