package com.ixrenia.writing.activity;

import android.graphics.Color;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.ixrenia.writing.util.SettingsStore;
import com.ixrenia.writing.view.CurlAnimationView;

/**
 * Ends the curl: fades the overlay out, restores the editor and the day-mode background, then
 * expands the toolbar.
 */
class CurlAnimationListener implements Animation.AnimationListener {
  final CurlStartTask startTask;
  final CurlAnimationView curlView;
  final ViewGroup parent;

  CurlAnimationListener(CurlStartTask startTask, CurlAnimationView curlView, ViewGroup parent) {
    this.startTask = startTask;
    this.curlView = curlView;
    this.parent = parent;
  }

  @Override
  public void onAnimationStart(Animation animation) {

  }

  @Override
  public void onAnimationEnd(Animation relativeLayout) {
    // The fade takes 300 ms. The overlay is removed only once the fade ends, and by then the
    // editor is already visible underneath.
    curlView.animate()
        .alpha(0)
        .setDuration(300)
        .setListener(new ViewRemoveListener(CurlAnimationListener.this))
        .start();
    startTask.activity.binding.editor.setAlpha(1);
    startTask.activity.binding.editor.refresh();
    if (!SettingsStore.getInstance().isOpenNight()) {
      parent.setBackgroundColor(Color.WHITE);
    }
    startTask.activity.expandToolbar();
  }

  @Override
  public void onAnimationRepeat(Animation animation) {

  }
}
