package com.ixrenia.pluto;

import android.os.Environment;

/**
 * Process-wide addresses of the framework. The system property {@code pluto.server} (for
 * example "http://127.0.0.1:8080/") points the app at another server; {@code pluto.sdpath}
 * chooses the folder for the app's files.
 */
public class Pluto {
    private static final String SERVER = System.getProperty("pluto.server", "");

    /** Server root, always ending in "/". */
    public static final String URL_DOMAIN = SERVER.isEmpty() ? "https://writing-server.example/"
            : (SERVER.endsWith("/") ? SERVER : SERVER + "/");

    /** Folder of the app's files, without a trailing "/". */
    public static final String SDPATH = System.getProperty("pluto.sdpath",
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/MWriting");

    /** Type passed to getExternalFilesDir for the app's cache files. */
    public static final String APP_CACHE_FILE = "cache";

    /**
     * When pluto.server is set, returns url with its scheme and host replaced by the server's
     * (ws for ws/wss addresses), keeping the path; otherwise returns url unchanged.
     */
    public static String resolve(String url) {
        if (SERVER.isEmpty() || url == null) {
            return url;
        }
        int hostStart = url.indexOf("://");
        int pathStart = hostStart < 0 ? -1 : url.indexOf('/', hostStart + 3);
        String path = pathStart < 0 ? "/" : url.substring(pathStart);
        String base = URL_DOMAIN.substring(0, URL_DOMAIN.length() - 1);
        if (url.startsWith("ws")) {
            base = base.replaceFirst("^http", "ws");
        }
        return base + path;
    }
}
