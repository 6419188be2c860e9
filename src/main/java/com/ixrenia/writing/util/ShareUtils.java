/*
 * Every public share method funnels into share, which builds one ACTION_SEND intent. The methods
 * differ only in the target package and in whether an image is passed. When saving the image
 * fails, the intent goes out as plain text. Each image share adds a new gallery entry. Failures
 * are logged and dropped, and nothing is reported back to the caller.
 */
package com.ixrenia.writing.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Hands text and images to WeChat, QQ or Weibo through Android's share intent: straight to that
 * app when it is installed, otherwise through the system chooser. An image is shared from its copy
 * in the gallery, which saveImageToGallery makes.
 */
public class ShareUtils {

    /**
     * Each package name aims the intent at one app. When that app can't resolve the intent, the
     * chooser takes over.
     */
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final String WEIBO_PACKAGE = "com.sina.weibo";

    public static void shareToWechat(Activity activity, String text) {
        share(activity, WECHAT_PACKAGE, text, null);
    }

    public static void shareToQQ(Activity activity, String text) {
        share(activity, QQ_PACKAGE, text, null);
    }

    /**
     * shareToWechatMoments, shareImageToWechat and shareImageToWechatMoments build identical
     * intents.
     */
    public static void shareToWechatMoments(Activity activity, String text, File image) {
        share(activity, WECHAT_PACKAGE, text, image);
    }

    public static void shareToWeibo(Activity activity, String text, File image) {
        share(activity, WEIBO_PACKAGE, text, image);
    }

    public static void shareImageToWechat(Activity activity, String text, File image) {
        share(activity, WECHAT_PACKAGE, text, image);
    }

    public static void shareImageToWechatMoments(Activity activity, String text, File image) {
        share(activity, WECHAT_PACKAGE, text, image);
    }

    public static void shareImageToQQ(Activity activity, String text, File image) {
        share(activity, QQ_PACKAGE, text, image);
    }

    public static void shareImageToSina(Activity activity, String text, File image) {
        share(activity, WEIBO_PACKAGE, text, image);
    }

    /**
     * Copies the image file into the shared Pictures folder and registers it with the gallery.
     * Returns its gallery address, or null when the file is missing or can't be copied.
     */
    public static Uri saveImageToGallery(Context context, String imagePath) {
        // A null, empty, missing or directory path returns null before any gallery row is created.
        if (TextUtils.isEmpty(imagePath) || !new File(imagePath).isFile()) {
            return null;
        }
        File source = new File(imagePath);
        try {
            // From Android 10 the copy goes in through MediaStore with a relative path. Older
            // versions write the file directly and then register it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = context.getContentResolver();
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, source.getName());
                values.put(MediaStore.Images.Media.MIME_TYPE, mimeType(source));
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                // insert can return null, and then nothing has been written.
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    return null;
                }
                // openOutputStream may return null. copy turns that into an IOException, so the
                // catch below returns null.
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    copy(source, out);
                }
                return uri;
            }
            // Older versions write straight into the public Pictures folder, creating it if
            // needed. A file of the same name there is overwritten.
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                return null;
            }
            File target = new File(dir, source.getName());
            try (OutputStream out = new FileOutputStream(target)) {
                copy(source, out);
            }
            ContentValues values = new ContentValues();
            // DATA points the gallery row at the copied file. scanFile runs asynchronously, so the
            // method returns before the scan ends.
            values.put(MediaStore.Images.Media.DATA, target.getAbsolutePath());
            values.put(MediaStore.Images.Media.DISPLAY_NAME, target.getName());
            values.put(MediaStore.Images.Media.MIME_TYPE, mimeType(target));
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            MediaScannerConnection.scanFile(context, new String[]{target.getAbsolutePath()}, null, null);
            return uri;
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void share(Activity activity, String targetPackage, String text, File image) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Starts as text/plain. It is replaced by the image's type only if the image was saved.
        intent.setType("text/plain");
        if (!TextUtils.isEmpty(text)) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        if (image != null) {
            Uri uri = saveImageToGallery(activity, image.getAbsolutePath());
            if (uri != null) {
                // The type comes from the file name: .png gives image/png, and anything else gives
                // image/jpeg.
                intent.setType(mimeType(image));
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // Lets the receiving app read the content address.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }
        // With the package set, resolveActivity tells whether that app can take the intent. If it
        // can't, the package is cleared and the intent is wrapped in a chooser with no title, so
        // any app that accepts the type can receive it.
        intent.setPackage(targetPackage);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent.setPackage(null);
            intent = Intent.createChooser(intent, null);
        }
        try {
            // startActivity can still throw when no app handles the intent; that case is only
            // logged.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private static String mimeType(File file) {
        // Case-insensitive suffix check: photo.PNG gives image/png, and photo.webp gives
        // image/jpeg.
        return file.getName().toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg";
    }

    private static void copy(File source, OutputStream out) throws IOException {
        // A null stream, which openOutputStream can return, becomes an IOException so the caller's
        // catch handles it.
        if (out == null) {
            throw new IOException("no output stream");
        }
        try (InputStream in = new FileInputStream(source)) {
            // Copies in 8 KiB chunks and writes only as many bytes as each read returned. The
            // caller closes out.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
