/*
 * Copies an image to a local path by one of three routes. A string without "http" that names an
 * existing file is moved there with renameTo. Other non-URL strings are first mapped to a server
 * address through ImageUploadManager. An http(s) address is fetched asynchronously with OkHttp,
 * written by saveResponse to localPath plus ".tmp" and then renamed into place. The optional
 * DownloadListener receives a boolean result, but nothing is reported when the mapped address is
 * empty or not http.
 */
package com.ixrenia.writing.util;

import android.text.TextUtils;

import com.ixrenia.pluto.util.LogUtils;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ImageDownloader {
    public interface DownloadListener {
        void onResult(boolean isSuccess);
    }
    /**
     * Created in the constructor, so each downloader holds its own OkHttpClient.
     */
    private OkHttpClient client;
    /**
     * Read when each result arrives, so it can be set or replaced before an asynchronous download
     * finishes.
     */
    private DownloadListener downloadListener;

    public ImageDownloader() {
        if (client == null) {
            client = new OkHttpClient();
        }
    }

    public void downloadImage(String urlString, String localPath) {
        //本地文件直接移动到目标路径
        if (!urlString.contains("http")) {
            File file = new File(urlString);
            // A non-URL string that does not name an existing file falls through to the server-URL
            // mapping below.
            if (file.exists()) {
                File parentFile = new File(localPath);
                if (parentFile.getParentFile() != null && !parentFile.getParentFile().exists()) {
                    parentFile.getParentFile().mkdirs();
                }
                // renameTo moves rather than copies, so after a true result the source path no
                // longer exists; that result is what the listener receives.
                boolean moved = file.renameTo(new File(localPath));
                if (downloadListener != null) {
                    downloadListener.onResult(moved);
                }
                return;
            }
        }


        String newUrl;
        if (urlString.startsWith("http") || urlString.startsWith("https")) {
            newUrl = urlString;
        } else {
            // Strings that are not URLs are mapped to their uploaded address by ImageUploadManager.
            newUrl = ImageUploadManager.getInstance().toServerUrl(urlString);
        }
        // An empty or still non-http address ends the call with no listener callback.
        if (TextUtils.isEmpty(newUrl)) {
            return;
        }
        if (!(newUrl.startsWith("http") || newUrl.startsWith("https"))) {
            return;
        }
        Request request = new Request.Builder()
                .url(newUrl)
                .build();
        Call call = client.newCall(request);
        // enqueue returns at once; the callbacks below run on an OkHttp background thread, not on
        // the caller's thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is logged and reported to the listener as false.
                e.printStackTrace();
                if (downloadListener != null) {
                    downloadListener.onResult(false);
                }
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                if (response.code() == 200) {
                    // Writing to a .tmp sibling means localPath only receives a file once the
                    // whole body has been written.
                    File cacheFile = new File(localPath + ".tmp");
                    if (cacheFile.getParentFile() != null && !cacheFile.getParentFile().exists()) {
                        LogUtils.info("fff", "-----创建文件夹");
                        cacheFile.getParentFile().mkdirs();
                    } else {
                        LogUtils.info("fff", "已经存在文件中");
                    }
                    saveResponse(cacheFile, response);
                    // saveResponse deletes the temp file when streaming fails, so this check turns
                    // a failed write into onResult(false).
                    if (cacheFile.isFile() && cacheFile.exists()) {
                        cacheFile.renameTo(new File(localPath));
                        if (downloadListener != null) {
                            downloadListener.onResult(true);
                        }
                    } else {
                        if (downloadListener != null) {
                            downloadListener.onResult(false);
                        }
                    }
                } else {
                    // Only this branch closes the response itself; in the 200 branch the body
                    // stream is closed inside saveResponse.
                    response.close();
                    if (downloadListener != null) {
                        downloadListener.onResult(false);
                    }
                }
            }
        });
    }

    /**
     * Streams the response body to destination in 10 KB chunks, creating parent folders and the
     * file first if needed. Any IOException while copying or closing is printed and the partly
     * written file is deleted, which callers detect by checking whether the file still exists.
     */
    private void saveResponse(File destination, Response response) {
        if (!destination.exists()) { //源文件不存在则创建一个用于保存
            if (!destination.getParentFile().isDirectory()) { // 判断有没有父路径，就是判断文件整个路径是否存在
                destination.getParentFile().mkdirs(); // 不存在的话就全部创建
                LogUtils.info("创建目录-->" + destination.getParentFile() + "成功");
            }
            try {
                destination.createNewFile();//创建文件
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        InputStream is = response.body().byteStream();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(destination);
            byte[] buffer = new byte[10 * 1024];
            int len;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (destination.exists()) {
                destination.delete();
            }
        } finally {
            try {
                is.close();
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (destination.exists()) {
                    destination.delete();
                }
            }
        }
    }

    public void setDownLoadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

}
