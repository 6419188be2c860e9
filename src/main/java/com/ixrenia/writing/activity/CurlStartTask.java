/*
 * Starts a page-curl over ArticleEditActivity's edResult editor. It takes the editor's current
 * width and height, so it needs the editor already laid out. It paints a blank bitmap (#2c2c2c in
 * night mode, white otherwise), places a CurlAnimationView at the editor's offset inside its
 * parent and hides the editor. It then starts a 1000 ms curl whose end CurlAnimationListener
 * handles. If the editor has no size or its parent is not a RelativeLayout, it skips the curl and
 * calls expandToolbar directly.
 */
package com.ixrenia.writing.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.ixrenia.writing.R;
import com.ixrenia.writing.util.SettingsStore;
import com.ixrenia.writing.view.CurlAnimationView;

class CurlStartTask implements Runnable {
  final ArticleEditActivity activity;

  CurlStartTask(ArticleEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    int w = activity.binding.edResult.getWidth();
    int h = activity.binding.edResult.getHeight();
    // Zero width or height means the editor has no size yet, and Bitmap.createBitmap rejects zero
    // dimensions.
    if (w > 0 && h > 0) {
      Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap); // 建立画板和画纸
      if (SettingsStore.getInstance().isOpenNight()) {
        canvas.drawColor(Color.parseColor("#2c2c2c"));
      } else {
        canvas.drawColor(Color.WHITE);
      }
      CurlAnimationView animationView = new CurlAnimationView(activity);
      animationView.setBitmap(bitmap);

      ViewGroup parentPanel = (ViewGroup) activity.binding.edResult.getParent();
      if (parentPanel instanceof RelativeLayout) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w, h);
        int[] location = new int[2];
        activity.binding.edResult.getLocationOnScreen(location);
        int[] parentLocation = new int[2];
        parentPanel.getLocationOnScreen(parentLocation);
        // Each margin is the editor's screen position minus the parent's. For example, the editor
        // at (40, 300) and the parent at (0, 200) give leftMargin 40 and topMargin 100, which puts
        // the overlay exactly over the editor.
        layoutParams.leftMargin = location[0] - parentLocation[0];
        layoutParams.topMargin = location[1] - parentLocation[1];
        parentPanel.addView(animationView, layoutParams);
        if (!SettingsStore.getInstance().isOpenNight()) {
          parentPanel.setBackgroundColor(activity.getColor(R.color._E7EBEA));
        }
        // Alpha 0 hides the editor without changing its layout. CurlAnimationListener sets it back
        // to 1.
        activity.binding.edResult.setAlpha(0);
        activity.binding.edResult.requestFocus();
        animationView.animateCurl(1000l);

        // The listener is set on the animation the view holds after animateCurl has run.
        Animation animation = animationView.getAnimation();
        animation.setAnimationListener(new CurlAnimationListener(CurlStartTask.this, animationView, parentPanel));
      } else {
        activity.expandToolbar();
      }
    } else {
      activity.expandToolbar();
    }
  }
}
