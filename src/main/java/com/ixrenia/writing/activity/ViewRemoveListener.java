/*
 * Detaches the curl overlay from its parent when its fade-out animator ends, taking both views
 * from the CurlAnimationListener that created it.
 */
package com.ixrenia.writing.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ViewRemoveListener extends AnimatorListenerAdapter {
  final CurlAnimationListener animationListener;

  ViewRemoveListener(CurlAnimationListener animationListener) {
    this.animationListener = animationListener;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    animationListener.parent.removeView(animationListener.curlView);
  }
}
