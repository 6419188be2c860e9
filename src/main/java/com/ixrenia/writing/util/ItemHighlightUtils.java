/*
 * Pulses a view to draw attention: it shrinks to 90% and back twice, 150 ms per step and 600 ms in
 * all. It scales about the view's pivot, which defaults to its centre.
 */
package com.ixrenia.writing.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class ItemHighlightUtils {
    public static void highlightNewItem(View view) {
        // 创建缩放动画
        ObjectAnimator scaleXAnimation1 = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.9f);
        ObjectAnimator scaleYAnimation1 = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.9f);
        ObjectAnimator scaleXAnimation2 = ObjectAnimator.ofFloat(view, "scaleX", 0.9f, 1.0f);
        ObjectAnimator scaleYAnimation2 = ObjectAnimator.ofFloat(view, "scaleY", 0.9f, 1.0f);

        // 设置动画时长
        int duration = 150; // 毫秒
        scaleXAnimation1.setDuration(duration);
        scaleYAnimation1.setDuration(duration);
        scaleXAnimation2.setDuration(duration);
        scaleYAnimation2.setDuration(duration);

        // 创建动画集合
        AnimatorSet animatorSet1 = new AnimatorSet();
        animatorSet1.play(scaleXAnimation1).with(scaleYAnimation1);

        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.play(scaleXAnimation2).with(scaleYAnimation2);

        AnimatorSet animatorSet = new AnimatorSet();
        // The clones give the second pulse its own animators; adding the same instances twice to
        // one set would make a single node that plays once.
        animatorSet.playSequentially(animatorSet1, animatorSet2, animatorSet1.clone(), animatorSet2.clone());

        // 开始动画
        animatorSet.start();
    }
}
