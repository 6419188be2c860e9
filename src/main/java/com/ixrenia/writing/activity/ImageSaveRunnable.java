/*
 * On a worker thread, renders cardContent through ViewScreenshot over the original background
 * bitmap, or the color when there is none. It saves the image under shareImage in the app's
 * external cache directory and posts message 999999 with the saved path. Any exception posts an
 * empty string instead, which PreviewActivity shows as a failure toast.
 */
package com.ixrenia.writing.activity;

import com.ixrenia.pluto.Pluto;
import com.ixrenia.writing.util.ViewScreenshot;

class ImageSaveRunnable implements Runnable {

    final CaptureDelayRunnable delayRunnable;

    ImageSaveRunnable(CaptureDelayRunnable delayRunnable) {
        this.delayRunnable = delayRunnable;
    }

    @Override
    public void run() {
        try {
            ViewScreenshot s = new ViewScreenshot(delayRunnable.clickListener.activity.binding.cardContent);
            if (delayRunnable.bitmap != null) {
                s.setSourceBitmap(delayRunnable.bitmap);
            } else {
                s.setBackgroundColor(delayRunnable.color);
            }
            String path = s.saveToDirectory(delayRunnable.clickListener.activity.getExternalFilesDir(Pluto.APP_CACHE_FILE) + "/shareImage");
            delayRunnable.clickListener.activity.mUiHandler.obtainMessage(999999, path).sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
            delayRunnable.clickListener.activity.mUiHandler.obtainMessage(999999, "").sendToTarget();
        }
    }

}
