/*
 * Removes the curl overlay view from its parent when the animator ends, reading both the parent
 * and the view from the given CurlAnimationListener.
 */
package com.ixrenia.writing.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class CurlEndListener extends AnimatorListenerAdapter {
    final CurlAnimationListener listener;

    CurlEndListener(CurlAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        listener.parent.removeView(listener.curlView);
    }
}
