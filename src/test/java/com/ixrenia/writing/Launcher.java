/*
 * The launch loop drives everything: it runs ten ticks per second of launch.seconds. Each tick
 * advances the main looper's clock by 100 ms, then pauses 20 ms of real time so request threads
 * can progress. It photographs a newly shown dialog and hands any newly requested activity to
 * start, which builds the activity and photographs its screen. shot lays out views that have no
 * size yet at 1080 pixels wide and numbers the files with the shared shots counter.
 */
package com.ixrenia.writing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.WritingServer;

/**
 * The host's part of starting the app under Robolectric (README: `mvn test -Dtest=Launcher`):
 * starts the stand-in server, registers ARouter's route tables, launches the manifest's launcher
 * activity, lets the main looper run, starts each activity the app asks for, and writes a PNG of
 * each screen and dialog it reaches to target/screens/. Not one of the tests: Surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    /**
     * The system property launch.screens overrides the output folder.
     */
    private final File screens = new File(System.getProperty("launch.screens", "target/screens"));
    /**
     * Pre-incremented in shot, so the first file is numbered 01.
     */
    private int shots;

    @Test
    public void launch() throws Exception {
        System.out.println("stand-in server: " + WritingServer.start().url());
        // Must come before the first activity starts, because routing needs the tables.
        AppTestSupport.routes(); // the route tables a device's dex scan would find
        screens.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity current = start(intent);
        Dialog shownDialog = null;
        // With the default of 15 seconds, the loop runs 150 ticks.
        long seconds = Long.getLong("launch.seconds", 15);
        for (long tick = 0; tick < seconds * 10; tick++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // idleFor only moves the looper's virtual clock; the real sleep is what lets
            // background threads deliver replies.
            Thread.sleep(20);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Compared by identity, so each dialog is written once while it stays the latest one.
            if (dialog != null && dialog != shownDialog && dialog.isShowing()) {
                shownDialog = dialog;
                shot(dialog.getWindow().getDecorView(), "dialog");
            }
            // Takes at most one started intent per tick. Implicit intents without a component are
            // skipped, because start needs a class name.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                current = start(next);
            }
        }
        System.out.println(shots + " screens written to " + screens.getAbsolutePath()
                + "; last screen: " + current.getClass().getSimpleName());
    }

    private Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the activity through create, start and resume and makes it visible.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Lets work that the new screen posted within 500 ms run before it is photographed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        shot(activity.getWindow().getDecorView(), type.getSimpleName());
        return activity;
    }

    private void shot(View view, String name) throws Exception {
        // A dialog's decor view may not be laid out yet. Such a view is measured at exactly 1080
        // wide and at most 1920 high, so the bitmap has a non-zero size.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // For example, the third shot of MainActivity is written as 03-MainActivity.png.
        File file = new File(screens, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
