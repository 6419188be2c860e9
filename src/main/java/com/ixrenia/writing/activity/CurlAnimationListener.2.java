package com.ixrenia.writing.activity;

import android.graphics.Color;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.ixrenia.writing.util.SettingsStore;
import com.ixrenia.writing.view.CurlAnimationView;

/**
 * When the curl ends, it fades the overlay out over 300 ms, shows binding.z again, restores the
 * parent's day-mode background to match the theme, and then runs the reveal.
 */
class CurlAnimationListener implements android.view.animation.Animation.AnimationListener {
    final CurlAnimationTask task;
    final CurlAnimationView view;
    final ViewGroup parent;

    CurlAnimationListener(CurlAnimationTask task, CurlAnimationView view, ViewGroup parent) {
        this.task = task;
            this.view = view;
            this.parent = parent;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.animate().alpha(0f).setDuration(300).setListener(new CurlEndListener(this)).start();
        task.activity.binding.z.setAlpha(1f);
        task.activity.binding.z.refresh();
        if (!SettingsStore.getInstance().isOpenNight()) {
            if (task.activity.customBackground) {
                parent.setBackgroundColor(Color.TRANSPARENT);
            } else {
                parent.setBackgroundColor(Color.WHITE);
            }
        }

        task.activity.animateEditorReveal();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
