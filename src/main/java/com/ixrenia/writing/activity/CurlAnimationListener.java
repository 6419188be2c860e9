/*
 * Handles the end of a CurlAnimationView's curl for one of two owners; the constructor used
 * decides which of startTask and task is non-null. onAnimationEnd takes the task branch and
 * returns when task is set, and otherwise uses startTask. Each branch fades curlView to alpha 0
 * over 300 ms, makes the hidden editor opaque and refreshes it, and resets the parent background
 * unless night mode is on. Only the startTask branch attaches ViewRemoveListener, which reads
 * parent and curlView from this object to detach the overlay.
 */
package com.ixrenia.writing.activity;

import android.graphics.Color;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.ixrenia.writing.util.SettingsStore;
import com.ixrenia.writing.view.CurlAnimationView;

/**
 * Ends the curl: fades the overlay out, restores the editor and the day-mode background, then
 * expands the toolbar (ArticleEdit, from CurlStartTask). From CurlAnimationTask (ChapterEdit) it
 * shows binding.resultEditor again, restores the parent's day-mode background to match the theme, and then
 * runs the reveal.
 */
class CurlAnimationListener implements Animation.AnimationListener {
  final CurlStartTask startTask;
  final CurlAnimationTask task;
  final CurlAnimationView curlView;
  final ViewGroup parent;

  CurlAnimationListener(CurlStartTask startTask, CurlAnimationView curlView, ViewGroup parent) {
    this.startTask = startTask;
    this.task = null;
    this.curlView = curlView;
    this.parent = parent;
  }

  CurlAnimationListener(CurlAnimationTask task, CurlAnimationView view, ViewGroup parent) {
    this.startTask = null;
    this.task = task;
    this.curlView = view;
    this.parent = parent;
  }

  @Override
  public void onAnimationStart(Animation animation) {

  }

  @Override
  public void onAnimationEnd(Animation relativeLayout) {
    // The fade starts while the editor is made opaque underneath, so the two cross over during the
    // 300 ms. Night mode leaves the parent background as it is.
    if (task != null) {
      curlView.animate().alpha(0f).setDuration(300).setListener(new CurlEndListener(this)).start();
      task.activity.binding.resultEditor.setAlpha(1f);
      task.activity.binding.resultEditor.refresh();
      if (!SettingsStore.getInstance().isOpenNight()) {
        if (task.activity.customBackground) {
          parent.setBackgroundColor(Color.TRANSPARENT);
        } else {
          parent.setBackgroundColor(Color.WHITE);
        }
      }

      task.activity.animateEditorReveal();
      return;
    }
    // Once the fade ends, ViewRemoveListener removes curlView from parent using this listener's
    // fields.
    curlView.animate()
        .alpha(0)
        .setDuration(300)
        .setListener(new ViewRemoveListener(CurlAnimationListener.this))
        .start();
    startTask.activity.binding.edResult.setAlpha(1);
    startTask.activity.binding.edResult.refresh();
    if (!SettingsStore.getInstance().isOpenNight()) {
      parent.setBackgroundColor(Color.WHITE);
    }
    startTask.activity.expandToolbar();
  }

  @Override
  public void onAnimationRepeat(Animation animation) {

  }
}
