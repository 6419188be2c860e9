package com.ixrenia.writing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ixrenia.common.model.User;
import com.ixrenia.writing.util.UserStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;

import java.util.function.BooleanSupplier;

import standin.WritingServer;

/** Shared by the job tests: the stand-in server, waiting for requests, a signed-in user. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** The stand-in server the app's "pluto.server" setting points at (set by the pom). */
    public static WritingServer server() {
        return WritingServer.start();
    }

    /** Runs the main looper until done holds (requests run on their own threads), at most 10 s. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets queued and delayed work of the main looper run for the given time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** Stores a user as the sign-in screen does after the server accepted it. */
    public static User signedIn(String userId) {
        server();
        User user = new User();
        user.userId = userId;
        user.username = "writer-" + userId;
        UserStore.saveUser(user);
        return user;
    }

    /** Starts the activity the given one asked Android to start, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = ShadowApplication.getInstance().getNextStartedActivity();
        }
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but got " + next);
        }
        return (T) Robolectric.buildActivity(expected, next).setup().get();
    }
}
