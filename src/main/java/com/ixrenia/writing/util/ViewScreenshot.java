/*
 * Renders a View into a Bitmap sized to fit free heap memory, optionally over a tiled background
 * bitmap or a solid color, and writes it to a file. computeSize budgets a fraction of the heap
 * headroom. It then picks ARGB_8888, RGB_565, repeated 2/3 downscales or a cropped height.
 * captureView paints the background, scales the canvas if the width shrank, then draws the view.
 * Both save methods name the file by current milliseconds, write the capture and return its
 * absolute path, or "" on failure. setSourceBitmap and setBackgroundColor must be called before
 * capturing to have any effect.
 */
package com.ixrenia.writing.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.view.View;

import com.ixrenia.pluto.Pluto;
import com.ixrenia.pluto.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ViewScreenshot {

    public static final int MAX_BITMAP_SIZE = 1000000 - 1;

    View view;

    /**
     * Fraction of the estimated free heap a single capture may use.
     */
    float scale = 0.5f;   //最多使用0.5的空闲内存
    private int backgroundColor = 0;//背景色，如果sourceBitmap为空，并且backgroundColor不等于0，则使用backgroundColor作为背景色
    private Bitmap sourceBitmap;

    public ViewScreenshot(View view) {
        // 1.0 lies outside 0.1–0.9, so this constructor ends up with 0.5.
        this(view, 1.0f);
    }

    public ViewScreenshot(View view, float scale) {
        this.view = view;
        // Values outside [0.1, 0.9] become 0.5: 0.95 gives 0.5, while 0.3 is kept.
        if(scale > 0.9f || scale < 0.1f)
            scale = 0.5f;
        this.scale = scale;
    }

    /**
     * 截屏
     */
    public Bitmap captureView() {


        BitmapSize bitmapSize = computeViewSize(view);

        if(bitmapSize == null)
            return null;

        Bitmap b = Bitmap.createBitmap(bitmapSize.width, bitmapSize.height, bitmapSize.config);

        Canvas c = new Canvas(b);

        // The source is scaled by the output/source width ratio on both axes, keeping its aspect.
        // CLAMP horizontally and REPEAT vertically tile it down a tall capture: a 500-wide source
        // on a 1000-wide bitmap is scaled by 2.
        if(sourceBitmap != null){
            float scale_x = (float)bitmapSize.width / (float) sourceBitmap.getWidth();
            BitmapShader mBitmapShader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.REPEAT);
            Matrix m = new Matrix();
            m.setScale(scale_x,scale_x);
            mBitmapShader.setLocalMatrix(m);
            Paint mPaint = new Paint();
            mPaint.setShader(mBitmapShader);
            c.drawRect(0f, 0f, bitmapSize.width, bitmapSize.height, mPaint);
        }else if(backgroundColor != 0){
            c.drawColor(backgroundColor);
        }

        // Example: a width reduced from 900 to 600 scales the canvas by 0.667, so the whole view
        // width fits.
        if(bitmapSize.width != bitmapSize.originalWidth){
            float f = bitmapSize.width * 1.0f / bitmapSize.originalWidth;
            c.scale(f, f);
        }
        // When only the height was cut, content below that height falls outside the bitmap.
        view.draw(c);
        return b;
    }

    // A class for storing a bitmap size.
    public static final class BitmapSize {
        Bitmap.Config config;
        int width;
        int height;
        /**
         * Dimensions before any downscale; captureView compares width against originalWidth to
         * derive the canvas scale.
         */
        int originalWidth ;
        int originalHeight;

        BitmapSize(Bitmap.Config config, int width, int height, int originalWidth, int originalHeight) {
            this.config = config;
            this.width = width;
            this.height = height;
            this.originalWidth = originalWidth;
            this.originalHeight = originalHeight;
        }
    }


    //计算原始view生成Bitmap的大小
    BitmapSize computeViewSize(View view){
        // Both sizes are 0 before layout, and Bitmap.createBitmap rejects a zero size.
        int width = view.getWidth();
        int height = view.getHeight();
        return computeSize(width, height);
    }

    BitmapSize computeSize(int width, int height){
        // Heap headroom the runtime can still grow into: with a max of 256 MB and a total of 56 MB
        // this gives 200 MB, and a scale of 0.5 makes a 100 MB budget.
        long freeMemory = Runtime.getRuntime().maxMemory() - Runtime.getRuntime().totalMemory();
        long expectSize = (long) (scale * freeMemory) ;

        int originalWidth = width;
        int originalHeight = height;
        for(;;){

            long needSize = 4 * width * height;
            // ARGB_8888 costs 4 bytes per pixel and is chosen only within a third of the budget.
            // Example: 1080×5000 needs 21.6 MB, which fits under 33.3 MB.
            if(needSize <= expectSize && needSize <= expectSize / 3){
                return new BitmapSize(Bitmap.Config.ARGB_8888, width, height, originalWidth, originalHeight);
            }
            // RGB_565 costs 2 bytes per pixel and may use the whole budget.
            needSize = 2 * width * height;
            if(needSize <= expectSize){
                return new BitmapSize(Bitmap.Config.RGB_565, width, height, originalWidth, originalHeight);
            }
            // Shrinks both sides by 2/3 while the width divides by 3: 1080 becomes 720, then 480,
            // then 320, and 320 falls through.
            if(width % 3 == 0){
                width = width * 2 / 3;
                height = height * 2 / 3;
                continue;
            }
            // Last resort: keep the width and set the height so that 2 bytes per pixel fill half
            // the budget, rounded down to even. A 10 MB budget at width 1000 gives 5000.
            needSize = expectSize / 2;
            int h = (int) (needSize / width);
            h = (h / 2) * 2;
            return new BitmapSize(Bitmap.Config.RGB_565, width, h, originalWidth, originalHeight);
        }
    }


    public void setSourceBitmap(Bitmap bitmap){
        this.sourceBitmap = bitmap;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }


    //保存分享的图片
    public String saveShareImage(Activity activity){
        // The folder is <external files>/<Pluto.APP_CACHE_FILE>/shareImage, created if missing.
        String path = activity.getExternalFilesDir(Pluto.APP_CACHE_FILE) + "/shareImage";
        File file = new File(path);
        if (!file.exists()){
            LogUtils.info("fff", "-----创建文件夹");
            file.mkdirs();
        }else{
            LogUtils.info("fff", "已经存在文件中");
        }

        long currentTimeMillis = System.currentTimeMillis();
        // Two saves within the same millisecond target the same file.
        String imageName = currentTimeMillis + ".jpg";
        // 首先保存图片
        File appDir = new File(file , imageName);
        // A createNewFile failure is only logged; the FileOutputStream below creates the file
        // anyway.
        if (!appDir.exists()) {
            try {
                appDir.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {

            Bitmap mViewImage = captureView();
            //通过io流的方式来压缩保存图片
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(appDir);
                // PNG is lossless, so the quality argument 80 has no effect. A null capture throws
                // here and is caught, giving "".
                boolean isSuccess = mViewImage.compress(Bitmap.CompressFormat.PNG, 80, fos);
                fos.flush();
                fos.close();
                //把文件插入到系统图库
                Uri uri;
                uri = Uri.fromFile(appDir);
                // Asks the media scanner to index the new file so that gallery apps list it.
                activity.getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));



                if (isSuccess) {
                    return appDir.getAbsolutePath();
                }else {
                    return "";
                }
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (mViewImage != null) {
                    mViewImage.recycle();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }


    /**
     * Same steps as saveShareImage, but it writes into the caller's directory and sends no
     * media-scan broadcast.
     */
    public String saveToDirectory(String targetDir){
        File file = new File(targetDir);
        if (!file.exists()){
            LogUtils.info("fff", "-----创建文件夹");
            file.mkdirs();
        }else{
            LogUtils.info("fff", "已经存在文件中");
        }

        long currentTimeMillis = System.currentTimeMillis();
        String imageName = currentTimeMillis + ".jpg";
        // 首先保存图片
        File appDir = new File(file , imageName);
        if (!appDir.exists()) {
            try {
                appDir.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {

            Bitmap mViewImage = captureView();
            //通过io流的方式来压缩保存图片
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(appDir);
                boolean isSuccess = mViewImage.compress(Bitmap.CompressFormat.PNG, 80, fos);
                fos.flush();
                fos.close();
                if (isSuccess) {
                    return appDir.getAbsolutePath();
                }else {
                    return "";
                }
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (mViewImage != null) {
                    mViewImage.recycle();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }
}
