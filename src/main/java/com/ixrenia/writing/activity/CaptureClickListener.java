/*
 * Starts the share-image capture: shows loading, clears the card's side margins, takes the root
 * background as a bitmap or a color (-1 when it is neither) and posts a CaptureDelayRunnable after
 * 300 ms. That runnable saves the image on a worker thread, and the 999999 message it sends makes
 * PreviewActivity restore the margins.
 */
package com.ixrenia.writing.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;

class CaptureClickListener implements View.OnClickListener {

    final PreviewActivity activity;

    CaptureClickListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.showLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.binding.cardContent.getLayoutParams();
        // Side margins go to zero so the capture has no side inset. The top margin is also used as
        // the bottom margin.
        layoutParams.setMargins(0, layoutParams.topMargin, 0, layoutParams.topMargin);
        activity.binding.cardContent.setLayoutParams(layoutParams);

        Bitmap bitmap = null;
        int color = 0;
        Drawable background = activity.binding.getRoot().getBackground();
        if (background instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) background).getBitmap();
        } else {
            color = background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : -1;
        }
        activity.mUiHandler.postDelayed(new CaptureDelayRunnable(this, bitmap, color), 300);
    }

}
