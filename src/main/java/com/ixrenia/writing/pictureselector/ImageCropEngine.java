/*
 * Crops images for the picture selector on a worker thread and reports back as a crop screen's
 * result would. onStartCrop runs cropTo once per image. cropTo decodes a downsampled bitmap,
 * optionally cuts a centred square or 3:4 region, and writes a JPEG. The result Intent holds one
 * output Uri with size extras, or a JSON list for several images, and is posted to the fragment's
 * onActivityResult on the main thread.
 */
package com.ixrenia.writing.pictureselector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.Crop;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.style.PictureSelectorStyle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Crops the chosen images without a crop screen: with withAspectRatio each is cut from its centre
 * to a square (or to a 3:4 portrait cover with isCover); without it each is kept whole. The result
 * goes back to the selector as its crop result.
 */
public class ImageCropEngine implements CropFileEngine {

    /**
     * Longest-side limit for decoding: a 5000x3000 image gets inSampleSize 4 (5000, 2500, then
     * 1250) and decodes at about 1250x750.
     */
    private static final int MAX_SIDE = 2048;

    private final Context context;
    private final PictureSelectorStyle style;
    private final boolean withAspectRatio;
    private final boolean isCover;

    public ImageCropEngine(Context context, PictureSelectorStyle style, boolean withAspectRatio) {
        this(context, style, withAspectRatio, false);
    }

    public ImageCropEngine(Context context, PictureSelectorStyle style, boolean withAspectRatio, boolean isCover) {
        this.context = context;
        this.style = style;
        this.withAspectRatio = withAspectRatio;
        this.isCover = isCover;
    }

    @Override
    public void onStartCrop(final Fragment fragment, final Uri srcUri, final Uri destinationUri,
                            final ArrayList<String> dataSource, final int requestCode) {
        // Read before the thread starts, since requireContext throws once the fragment is
        // detached.
        final Context appContext = fragment.requireContext().getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent data = new Intent();
                int resultCode = Activity.RESULT_OK;
                try {
                    // A null or one-entry list crops srcUri into destinationUri; the list's own
                    // entry is not read.
                    if (dataSource == null || dataSource.size() <= 1) {
                        int[] size = cropTo(appContext, srcUri, new File(destinationUri.getPath()));
                        data.putExtra(MediaStore.EXTRA_OUTPUT, destinationUri);
                        data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, size[0]);
                        data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, size[1]);
                        data.putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, (float) size[0] / size[1]);
                    } else {
                        File first = new File(destinationUri.getPath());
                        JSONArray outputs = new JSONArray();
                        for (int i = 0; i < dataSource.size(); i++) {
                            // The first image writes to the destination file itself; later ones go
                            // beside it, for example crop.jpg, 1_crop.jpg, 2_crop.jpg.
                            File target = i == 0 ? first
                                    : new File(first.getParentFile(), i + "_" + first.getName());
                            int[] size = cropTo(appContext, toUri(dataSource.get(i)), target);
                            JSONObject output = new JSONObject();
                            output.put("outPutPath", target.getAbsolutePath());
                            output.put("imageWidth", size[0]);
                            output.put("imageHeight", size[1]);
                            output.put("offsetX", 0);
                            output.put("offsetY", 0);
                            output.put("aspectRatio", (double) size[0] / size[1]);
                            outputs.put(output);
                        }
                        // With several images, EXTRA_OUTPUT carries this JSON text, one object per
                        // image in list order, instead of a Uri.
                        data.putExtra(MediaStore.EXTRA_OUTPUT, outputs.toString());
                    }
                } catch (IOException | JSONException | RuntimeException e) {
                    // One failing image ends the batch with the error code; images written before
                    // it stay on disk.
                    resultCode = Crop.RESULT_CROP_ERROR;
                    data.putExtra(Crop.EXTRA_ERROR, e);
                }
                final int code = resultCode;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // If the fragment was removed before the post runs, the result is dropped.
                        if (fragment.isAdded()) {
                            fragment.onActivityResult(requestCode, code, data);
                        }
                    }
                });
            }
        }).start();
    }

    private static Uri toUri(String path) {
        // Strings already carrying a content or file scheme are parsed as they are; a plain path
        // such as /sdcard/a.jpg becomes a file Uri.
        return path.startsWith("content://") || path.startsWith("file://") ? Uri.parse(path) : Uri.fromFile(new File(path));
    }

    /** Writes the cropped (or whole) image to target as JPEG and returns its width and height. */
    private int[] cropTo(Context context, Uri source, File target) throws IOException {
        // The first pass reads only the dimensions. An undecodable stream leaves them at -1, so
        // the loop below does not run and the full decode then returns null.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(source)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Can't read image " + source);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (withAspectRatio) {
            float ratio = isCover ? 3f / 4f : 1f;
            // This is the largest centred region of the chosen ratio: a 1200x800 square crop is
            // 800x800 at x 200. As a cover it is 600x800 at x 300, and a 600x1200 cover is 600x800
            // at y 200.
            int cropWidth = Math.min(width, Math.round(height * ratio));
            int cropHeight = Math.min(height, Math.round(cropWidth / ratio));
            Bitmap cropped = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
            // createBitmap can return the source itself when the region is the whole bitmap, so
            // only a distinct source is recycled.
            if (cropped != bitmap) {
                bitmap.recycle();
                bitmap = cropped;
            }
        }
        File dir = target.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Can't create " + dir);
        }
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The reported size is the written bitmap's, after downsampling and cropping, read before
        // its memory is released.
        int[] size = {bitmap.getWidth(), bitmap.getHeight()};
        bitmap.recycle();
        return size;
    }
}
