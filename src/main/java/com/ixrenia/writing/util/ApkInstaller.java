/*
 * Downloads an APK over HTTP on a background thread into a "download" folder under the external
 * cache directory, then hands the file to the system package installer. Progress and the result
 * reach the caller through DownloadListener, and getInstance exposes one shared instance. An MMKV
 * flag "download_finished" records across runs whether the last download completed: downloadApk
 * clears it before writing and sets it afterwards. When the flag is set and the target file is
 * non-empty, a later call returns the cached file without reading the body. installApk is called
 * separately with the file from onComplete, and on API 26+ it may first open the unknown-sources
 * settings screen.
 */
package com.ixrenia.writing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import com.tencent.mmkv.MMKV;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class ApkInstaller {
    /**
     * Set true when the byte copy begins, and back to false after completion or an IOException.
     */
    private boolean downloading = false;

    // 单例对象
    private final static ApkInstaller instance = new ApkInstaller();
    private ApkInstaller() {}

    // 常量
    private final static int PERCENT_MAX = 100;
    /**
     * Request code passed to startActivityForResult for the unknown-sources settings screen, so
     * the calling Activity's onActivityResult can recognise that result.
     */
    public static final int REQUEST_UNKNOWN_SOURCES = 500;

    /**
     * 获取安装包下载文件
     */
    private File getDownloadFile(Context context, String downloadUrl) {
        // Builds <external cache>/download/<name> and creates the folder if it is missing; returns
        // null when the URL yields no name, which downloadApk reports as onComplete(null).
        File apkFile = null;
        File dlFolder = new File(context.getExternalCacheDir(), "download");
        if (!dlFolder.exists()) {
            dlFolder.mkdir();
        }
        if (!TextUtils.isEmpty(getFileName(downloadUrl))) {
            apkFile = new File(dlFolder, getFileName(downloadUrl));
            return apkFile;
        } else {
            return null;
        }
    }

    /**
     * Takes everything from the last '/' onward, slash included: "a/b/app.apk" gives "/app.apk".
     * Any URL not ending in ".apk", including one with a trailing query string, gives null.
     */
    private String getFileName(String downloadUrl) {
        String filename = null;
        if (downloadUrl.endsWith(".apk")) {
            filename = downloadUrl.substring(downloadUrl.lastIndexOf("/"), downloadUrl.length());
        }
        return filename;
    }

    public static ApkInstaller getInstance() {
        return instance;
    }

    /**
     * Used in downloadApk's finally block so that cleanup never throws; close failures are
     * dropped.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static final int HTTP_OK = 200;

    /**
     * Both callbacks run on the download thread, not the main thread. onComplete receives null
     * when no file was obtained: for a non-.apk URL, a non-200 response or an IOException.
     */
    public interface DownloadListener {
        void onProgress(int percent);

        void onComplete(File file);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void requestInstallPermission(Activity activity) {
        // The package: URI opens the "install unknown apps" page for this app only; that settings
        // action exists from API 26, hence the RequiresApi.
        Uri packageUri = Uri.parse("package:" + activity.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
        activity.startActivityForResult(intent, REQUEST_UNKNOWN_SOURCES);
    }

    /**
     * Returns immediately; the connection, copy and all listener callbacks happen on a newly
     * started Thread.
     */
    public void downloadApk(final Context context, final String url, final DownloadListener listener) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                InputStream in = null;
                FileOutputStream out = null;
                File apkFile = null;

                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("GET");
                    // Only the connect phase is limited, to 5000 ms.
                    connection.setConnectTimeout(5000);
                    // Any other status skips the copy and falls through to the completion steps
                    // below with apkFile still null.
                    if (connection.getResponseCode() == HTTP_OK) {
                        // 获取响应流
                        in = connection.getInputStream();
                        if (in != null) {
                            // getContentLength gives -1 when the server sends no length, and the
                            // apkFileLength > 0 check below then suppresses progress callbacks.
                            int apkFileLength = connection.getContentLength();
                            apkFile = getDownloadFile(context, url);
                            if (apkFile == null) {
                                listener.onComplete(null);
                                return;
                            }
                            // The flag is a single global key, not one per URL, so it reflects
                            // whichever download last finished.
                            if (apkFile.exists() && apkFile.isFile() && apkFile.length() > 0
                                    && MMKV.defaultMMKV().decodeBool("download_finished", false)) {
                                listener.onComplete(apkFile);
                                return;
                            } else {
                                // Clearing the flag before writing means an interrupted download
                                // leaves it false, so the partial file is overwritten on the next
                                // call.
                                MMKV.defaultMMKV().encode("download_finished", false);
                                // 输出流
                                out = new FileOutputStream(apkFile);
                                byte[] bytes = new byte[1024];
                                int count = 0;
                                int read;
                                downloading = true;
                                while ((read = in.read(bytes)) != -1) {
                                    out.write(bytes, 0, read);
                                    count += read;
                                    // Example: 512000 of 1024000 bytes gives 0.5 * 100 = 50. The
                                    // double math keeps integer division from truncating to 0.
                                    int percent = (int) ((count * 1.0) / apkFileLength * PERCENT_MAX);
                                    if (listener != null && apkFileLength > 0) {
                                        listener.onProgress(percent);
                                    }
                                }
                                out.close();
                                out.flush();
                            }
                        }
                        if (in != null) {
                            in.close();
                        }
                    }
                    // Reached after a completed copy, and also after a non-200 response.
                    MMKV.defaultMMKV().encode("download_finished", true);
                    downloading = false;
                    if (listener != null) {
                        listener.onComplete(apkFile);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    downloading = false;
                    if (listener != null) {
                        listener.onComplete(null);
                    }
                } finally {
                    closeQuietly(out);
                    closeQuietly(in);
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * 安装
     */
    public void installApk(Activity activity, File file) {
        // Does nothing when file is null or missing.
        Intent intent = new Intent(Intent.ACTION_VIEW);

        if (file != null && file.exists()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                /**
                 * 参数
                 * Context context
                 * String authority : 此处必须要与清单文件中的provider中authorities属性对应
                 * File file
                 */
                // parse参数2需要与 Manifest 中的provider文件一致
                Uri data = FileProvider.getUriForFile(activity, "com.ixrenia.dubbing.fileprovider", file);
                intent.setDataAndType(data, "application/vnd.android.package-archive");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Without permission, the user is sent to settings and nothing is installed;
                    // another installApk call is needed after the user grants it.
                    boolean b = activity.getPackageManager().canRequestPackageInstalls();
                    if (!b) {
                        // 提示用户需要安装未知来源安装的权限
                        requestInstallPermission(activity);
                        return;
                    }
                }
            } else {
                // Below API 24 the raw file URI is passed directly, with NEW_TASK set.
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            PackageManager packageManager = activity.getPackageManager();
            // Starting only when some activity resolves the intent avoids
            // ActivityNotFoundException when nothing handles the APK MIME type.
            List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
            if (list.size() > 0) {
                activity.startActivity(intent);
            }
        }
    }
}
