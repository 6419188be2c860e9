package com.ixrenia.writing.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixrenia.writing.util.SettingsStore;
import com.ixrenia.writing.view.CurlAnimationView;

/**
 * Runs after binding.resultEditor is laid out. It covers the editor with a plain color bitmap of the same
 * size, hides binding.resultEditor and plays a 1000 ms curl. If the size is zero or the parent is not a
 * RelativeLayout, it falls back to animateEditorReveal.
 */
class CurlAnimationTask implements Runnable {
    final ChapterEditActivity activity;

    CurlAnimationTask(ChapterEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int editorWidth = activity.binding.resultEditor.getWidth();
        int editorHeight = activity.binding.resultEditor.getHeight();
        if (editorWidth <= 0 || editorHeight <= 0) {
            activity.animateEditorReveal();
            return;
        }
        Bitmap editorBitmap = Bitmap.createBitmap(editorWidth, editorHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(editorBitmap);
        if (SettingsStore.getInstance().isOpenNight()) {
            canvas.drawColor(Color.parseColor("#2c2c2c"));
        } else {
            if (activity.customBackground) {
                canvas.drawColor(Color.TRANSPARENT);
            } else {
                canvas.drawColor(Color.WHITE);
            }
        }
        CurlAnimationView curlView = new CurlAnimationView(activity);
        curlView.setBitmap(editorBitmap);
        ViewGroup editorParent = (ViewGroup) activity.binding.resultEditor.getParent();

        if (editorParent instanceof RelativeLayout) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(editorWidth, editorHeight);
            int[] loc = new int[2];
            activity.binding.resultEditor.getLocationOnScreen(loc);
            int[] parentLoc = new int[2];
            editorParent.getLocationOnScreen(parentLoc);
            // The margins are screen offsets relative to the parent. An editor at y 300 inside a
            // parent at y 200 gives topMargin 100.
            params.leftMargin = loc[0] - parentLoc[0];
            params.topMargin = loc[1] - parentLoc[1];
            editorParent.addView(curlView, params);
            if (!SettingsStore.getInstance().isOpenNight()) {
                editorParent.setBackgroundColor(Color.parseColor("#EBEBEB")); //动画期间父布局使用浅灰背景
            }
            // binding.resultEditor stays invisible under the overlay until CurlAnimationListener sets its
            // alpha back to 1.
            activity.binding.resultEditor.setAlpha(0f);
            activity.binding.resultEditor.requestFocus();
            curlView.animateCurl(1000);
            curlView.getAnimation().setAnimationListener(new CurlAnimationListener(this, curlView, editorParent));
        } else {
            activity.animateEditorReveal();
        }
    }

}
