/*
 * Keeps four downloadable fonts as .ttf files under Pluto.SDPATH/font and records the user's
 * chosen font in MMKV under the key "font". ensureFont and checkAndDownloadFont look for each file
 * on disk. When a file is missing they start an asynchronous OkHttp download, which writes to a
 * .tmp file, renames it to the final path and reports through FontCallback. isFontDownloaded reads
 * the same paths and deleteFonts removes them. The "small" font has no URL and counts as always
 * available. A single lazily created instance owns the HTTP client.
 */
package com.ixrenia.writing.util;

import android.content.Context;
import android.text.TextUtils;

import com.ixrenia.pluto.Pluto;
import com.ixrenia.pluto.util.LogUtils;
import com.tencent.mmkv.MMKV;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FontManager {

    /**
     * Created once in the private constructor and shared by every download this instance starts.
     */
    private OkHttpClient httpClient;

    /**
     * Names understood by ensureFont and isFontDownloaded; ensureFont ignores any other name and
     * isFontDownloaded reports it as false.
     */
    public static final String girlFontName = "girl";
    public static final String boyFontName = "boy";

    public static final String womenFontName = "women";
    public static final String manFontName = "man";

    public static final String smallFontName = "small";

    /**
     * Remote sources passed through Pluto.resolve; the small font has no URL here.
     */
    public static final String girlFontUrl = Pluto.resolve("http://fonts.example/font/girl.ttf");
    public static final String boyFontUrl = Pluto.resolve("http://fonts.example/font/boy1.ttf");

    public static final String womenFontUrl = Pluto.resolve("http://fonts.example/font/women3.ttf");
    public static final String manFontUrl = Pluto.resolve("http://fonts.example/font/man.ttf");

    /**
     * Local targets; downloadFont first writes each one to <path>.tmp. The download and delete
     * code here never touches smallFontPath.
     */
    public static final String fontDir = Pluto.SDPATH + "/font";
    public static final String girlFontPath = Pluto.SDPATH + "/font/girl.ttf";
    public static final String boyFontPath = Pluto.SDPATH + "/font/boy.ttf";

    public static final String womenFontPath = Pluto.SDPATH + "/font/women.ttf";
    public static final String manFontPath = Pluto.SDPATH + "/font/man.ttf";

    public static final String smallFontPath = Pluto.SDPATH + "/font/small.ttf";

    private static FontManager instance;

    private FontManager() {
        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }

    }

    /**
     * Creates the shared instance on the first call and returns it afterwards.
     */
    public static FontManager getInstance() {
        if (instance == null) {
            instance = new FontManager();
        }
        return instance;
    }

    /**
     * Returns silently, with no callback, when the URL is empty. Otherwise the request runs
     * asynchronously, and the callback fires once on an OkHttp worker thread, not the main thread,
     * with the URL and a success flag.
     */
    private void downloadFont(String fontUrl, String fontFilePath, FontCallback callback) {
        if (TextUtils.isEmpty(fontUrl)) {
            return;
        }
        Request request = new Request.Builder().url(fontUrl).build();
        Call call = this.httpClient.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // Only status 200 counts as success; any other status, other 2xx codes included,
                // closes the response and reports failure.
                if (response.code() == 200) {
                    // Saving to a side file and renaming afterwards means the final path appears
                    // only after the body was fully saved. The exists checks elsewhere therefore
                    // do not take a half-written download for a finished font.
                    File tmpFile = new File(fontFilePath + ".tmp");
                    saveResponseBody(tmpFile, response);
                    // saveResponseBody deletes the temp file on a read or close error, so its
                    // absence here is how a failed save shows up.
                    if (tmpFile.isFile() && tmpFile.exists()) {
                        tmpFile.renameTo(new File(fontFilePath));
                        LogUtils.info("下载字体保存本地-->" + fontFilePath);
                        if (callback != null) {
                            callback.onResult(fontUrl, true);
                        }
                    } else {
                        if (callback != null) {
                            callback.onResult(fontUrl, false);
                        }
                    }

                } else {
                    response.close();
                    if (callback != null) {
                        callback.onResult(fontUrl, false);
                    }
                }
            }

            // Connection errors, timeouts and cancellations arrive here and are reported as
            // failure.
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onResult(fontUrl, false);
                }
            }
        });
    }


    /**
     * Copies the response body into tmpFile in 10 KB chunks, first creating the parent folders if
     * needed. It never throws: I/O errors are printed and the partial file is removed, leaving the
     * caller to check whether the file still exists.
     */
    private void saveResponseBody(File tmpFile, Response response) {
        if (! tmpFile.exists()) {// 如果文件不存在，创建文件

            if (! tmpFile.getParentFile().isDirectory()) { // 判断目录是否存在
                tmpFile.getParentFile().mkdirs(); // 创建目录
                LogUtils.info("创建目录-->" + tmpFile.getParentFile() + "成功");
            }

            try {
                tmpFile.createNewFile(); //创建文件
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        InputStream is = null;
        byte[] buf = new byte[10240]; //10kb
        int len = 0;
        OutputStream fos = null;
        try {
            is = response.body().byteStream();

            // Opening the stream truncates any leftover .tmp file from an earlier attempt.
            fos = new FileOutputStream(tmpFile);
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (tmpFile.exists()) {
                tmpFile.delete();
            }
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (tmpFile.exists()) {
                    tmpFile.delete();
                }
            }
        }
    }

    /**
     * Deletes the four downloaded font files, skipping any that are missing; the selected font
     * stored in MMKV is left unchanged.
     */
    public void deleteFonts() {
        try {
            File sourceFile = new File(girlFontPath);
            if (sourceFile.isFile() && sourceFile.exists()) { // 文件存在时
                sourceFile.delete(); // 文件删除
            }

            File sourceFile2 = new File(boyFontPath);
            if (sourceFile2.isFile() && sourceFile2.exists()) { // 文件存在时
                sourceFile2.delete(); // 文件删除
            }

            File sourceFile3 = new File(womenFontPath);
            if (sourceFile3.isFile() && sourceFile3.exists()) { // 文件存在时
                sourceFile3.delete(); // 文件删除
            }

            File sourceFile4 = new File(manFontPath);
            if (sourceFile4.isFile() && sourceFile4.exists()) { // 文件存在时
                sourceFile4.delete(); // 文件删除
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a separate download for each of the four fonts whose file is missing. The callback
     * can therefore fire up to four times, in any order, and never when all four files exist.
     */
    public void checkAndDownloadFont(FontCallback callback) {
        File girlFontFile = new File(FontManager.girlFontPath);
        if (!girlFontFile.exists()) {
            downloadFont(FontManager.girlFontUrl, FontManager.girlFontPath, callback);
        }

        File boyFontFile = new File(FontManager.boyFontPath);
        if (!boyFontFile.exists()) {
            downloadFont(FontManager.boyFontUrl, FontManager.boyFontPath, callback);
        }

        File womenFontFile = new File(FontManager.womenFontPath);
        if (!womenFontFile.exists()) {
            downloadFont(FontManager.womenFontUrl, FontManager.womenFontPath, callback);
        }

        File manFontFile = new File(FontManager.manFontPath);
        if (!manFontFile.exists()) {
            downloadFont(FontManager.manFontUrl, FontManager.manFontPath, callback);
        }
    }

    /**
     * Reports success at once for the small font or for a font whose file exists; otherwise it
     * downloads the font and reports when done. An unknown name never calls the callback, and a
     * null name throws NullPointerException.
     */
    public void ensureFont(String fontName, FontCallback callback) {
        // 确保字体存在
        if (fontName.equals(smallFontName)) {
            if (callback != null) {
                callback.onResult(fontName, true);
            }
            return;
        }

        if (fontName.equals(girlFontName)) {
            File girlFontFile = new File(FontManager.girlFontPath);
            if (!girlFontFile.exists()) {
                downloadFont(FontManager.girlFontUrl, FontManager.girlFontPath, callback);
            } else {
                if (callback != null) {
                    callback.onResult(fontName, true);
                }
            }
        } else if (fontName.equals(boyFontName)) {
            File boyFontFile = new File(FontManager.boyFontPath);

            if (!boyFontFile.exists()) {
                downloadFont(FontManager.boyFontUrl, FontManager.boyFontPath, callback);
            } else {
                if (callback != null) {
                    callback.onResult(fontName, true);
                }
            }
        } else if (fontName.equals(womenFontName)) {
            File womenFontFile = new File(FontManager.womenFontPath);

            if (!womenFontFile.exists()) {
                downloadFont(FontManager.womenFontUrl, FontManager.womenFontPath, callback);
            } else {
                if (callback != null) {
                    callback.onResult(fontName, true);
                }
            }
        } else if (fontName.equals(manFontName)) {
            File manFontFile = new File(FontManager.manFontPath);

            if (!manFontFile.exists()) {
                downloadFont(FontManager.manFontUrl, FontManager.manFontPath, callback);
            } else {
                if (callback != null) {
                    callback.onResult(fontName, true);
                }
            }
        }
    }

    /**
     * Falls back to the small font when nothing has been stored under "font".
     */
    public String getSelectedFont() {
        return MMKV.defaultMMKV().decodeString("font", smallFontName);
    }

    /**
     * Checks only that the file exists, not that it holds a valid font. The small font is always
     * true and unknown names are false.
     */
    public boolean isFontDownloaded(String fontName) {
        if (fontName.equals(girlFontName)) {
            File fontFile = new File(FontManager.girlFontPath);
            return fontFile.exists();
        } else if (fontName.equals(boyFontName)) {
            File fontFile = new File(FontManager.boyFontPath);
            return fontFile.exists();
        } else if (fontName.equals(womenFontName)) {
            File fontFile = new File(womenFontPath);
            return fontFile.exists();
        } else if (fontName.equals(manFontName)) {
            File fontFile = new File(manFontPath);
            return fontFile.exists();
        } else if (fontName.equals(smallFontName)) {
            return true;
        }
        return false;
    }

    /**
     * Looks for assets/font/<name>.ttf. A missing asset makes open throw, which yields false; an
     * asset with zero available bytes also yields false.
     */
    public boolean isFontInAssets(Context context, String fontName) {
        try {
            // 加载font字体
            InputStream is = context.getResources().getAssets().open("font/" + fontName + ".ttf");
            try {
                if (is.available() > 0) {
                    return true;
                }
            } finally {
                is.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * For downloads this may be called on a background thread, so UI work inside it has to be
     * posted to the main thread.
     */
    public interface FontCallback {
        void onResult(String fontUrl, boolean result);
    }

    /**
     * Stores the name as given, without checking that it is a known font or that its file exists.
     */
    public void setSelectedFont(String fontName) {
        MMKV.defaultMMKV().encode("font", fontName);
    }
}
