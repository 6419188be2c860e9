/*
 * Detects whether the soft keyboard is showing by comparing the activity's visible window frame
 * with the display height on every global layout pass. A watcher registered in the constructor
 * updates the shown flag and the height, then hands both to the single listener if one is set. The
 * view's context must be an Activity, because the watcher casts it to one.
 */
package com.hz.android.keyboardlayout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class KeyboardLayout extends FrameLayout {

    private boolean keyboardShown = false;

    /**
     * Only assigned while the keyboard is judged visible, so after it hides this still returns the
     * last measured height.
     */
    private int keyboardHeight = 0;


    private KeyboardStateListener keyboardLayoutListener;


    /**
     * @return 键盘是否显示
     */
    public boolean isKeyboardShown() {
        return keyboardShown;
    }

    /**
     * @return 键盘的高度
     */
    public int  getKeyboardHeight() {
        return keyboardHeight;
    }


    public KeyboardLayout(Context context) {
        this(context, null);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutWatcher());
    }

    private class GlobalLayoutWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * Cached after the first lookup, so the display height is read once per watcher.
         */
        int screenHeight = 0;

        private int getScreenHeight() {
            if (screenHeight > 0) {
                return screenHeight;
            }
            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            screenHeight = windowManager.getDefaultDisplay().getHeight();
            return screenHeight;
        }

        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            Activity activity = ((Activity)KeyboardLayout.this.getContext());
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

            boolean visible = false;

            int screenHeight = getScreenHeight();
            int heightDifference = screenHeight - r.bottom;

            // The keyboard counts as shown when the gap exceeds one fifth of the screen: with
            // height 2000 and r.bottom 1200 the gap is 800 > 400, so shown with height 800; with
            // r.bottom 1950 the gap of 50 means hidden.
            if (Math.abs(heightDifference) > screenHeight / 5) {
                visible = true;
                keyboardHeight = heightDifference;
            }
            keyboardShown = visible;
            // Called on every layout pass, not only when the state actually changes.
            if (keyboardLayoutListener != null)
                keyboardLayoutListener.onKeyboardVisibilityChanged(keyboardShown, keyboardHeight);
        }
    }




    public KeyboardStateListener getKeyboardLayoutListener() {
        return keyboardLayoutListener;
    }

    public void setKeyboardLayoutListener(KeyboardStateListener keyboardLayoutListener) {
        this.keyboardLayoutListener = keyboardLayoutListener;
    }

    public interface KeyboardStateListener {

        /**
         * 当键盘显示状态改变时调用
         *
         * @param shown  是否显示
         * @param height 键盘高度
         */
        void onKeyboardVisibilityChanged(boolean shown, int height);

    }

}
