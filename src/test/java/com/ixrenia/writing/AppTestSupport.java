package com.ixrenia.writing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.ixrenia.common.model.User;
import com.ixrenia.writing.activity.MainActivity;
import com.ixrenia.writing.data.WritingCache;
import com.ixrenia.writing.util.UserStore;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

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
        WritingCache.getInstance().clearArticleCache(); // as signing out does: no works of the last user
        pickerReady();
        return user;
    }

    /**
     * PictureSelector ignores an open within 600 ms of the last by SystemClock, whose time restarts
     * with each test while the library's static remembers the last open: forget it.
     */
    public static void pickerReady() {
        try {
            Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Answers the picker the activity opened (request 188) with a new 8x8 PNG of the given name,
     * as PictureSelector delivers its choice, and returns that file.
     */
    public static File pickImage(Activity from, String name) throws IOException {
        ShadowActivity.IntentForResult picker = shadowOf(from).getNextStartedActivityForResult();
        if (picker == null || picker.requestCode != 188) {
            throw new AssertionError("no picker opened: " + picker);
        }
        File image = new File(from.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(image.getAbsolutePath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(from).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        return image;
    }

    /** Registers a user on the server under the given name (guest sign-in), then signedIn(userId). */
    public static User registered(String userId, String name) {
        FormBody form = new FormBody.Builder().add("loginType", "guest").add("userId", userId)
                .add("username", name).build();
        Request request = new Request.Builder().url(server().url() + "writing/loginOrRegisterUser.action")
                .post(form).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new AssertionError(response);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return signedIn(userId);
    }

    /** Registers the user (see registered), starts Main and taps the Me tab, as the user does. */
    public static MainActivity meTab(String userId) {
        registered(userId, "Lin");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(100);
        main.findViewById(R.id.navigation_notice).performClick();
        idle(100);
        return main;
    }

    /** Starts the activity the given one asked Android to start, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but got " + next);
        }
        return (T) Robolectric.buildActivity(expected, next).setup().get();
    }

    /**
     * ARouter.init finds the generated route tables by scanning the app's dex, which Robolectric
     * has not, and it keeps the first test's Application. Registers the tables as ARouter's
     * register plugin would and points ARouter at this test's Application. Call before routing;
     * the Launcher calls it at the start, as the host's part.
     */
    public static void routes() {
        try {
            Method register = Class.forName("com.alibaba.android.arouter.core.LogisticsCenter")
                    .getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : new String[]{"Root$$app", "Providers$$app", "Root$$arouterapi", "Providers$$arouterapi"}) {
                register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$" + table);
            }
            Class<?> router = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
            Field context = router.getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
            Method afterInit = router.getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            afterInit.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
