/*
 * Holds the background bitmap or color from CaptureClickListener. When the delayed post fires, it
 * passes them to a new thread running ImageSaveRunnable.
 */
package com.ixrenia.writing.activity;

import android.graphics.Bitmap;

class CaptureDelayRunnable implements Runnable {

    final CaptureClickListener clickListener;
    final Bitmap bitmap;
    final int color;

    CaptureDelayRunnable(CaptureClickListener clickListener, Bitmap bitmap, int color) {
        this.clickListener = clickListener;
        this.bitmap = bitmap;
        this.color = color;
    }

    @Override
    public void run() {
        new Thread(new ImageSaveRunnable(this)).start();
    }

}
