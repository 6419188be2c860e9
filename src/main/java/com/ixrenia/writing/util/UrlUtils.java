/*
 * Checks whether a URL answers a HEAD request with status 200; main runs that check by hand on one
 * address.
 */
package com.ixrenia.writing.util;

import java.net.HttpURLConnection;
import java.net.URL;

public class UrlUtils {

    /**
     * Blocks on network I/O, so on Android it must run off the main thread. Malformed URLs,
     * connection errors and any status other than 200 all give false.
     */
    public static boolean urlExists(String url) {
        try {
            URL u = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) u.openConnection();
            connection.setRequestMethod("HEAD");
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void main(String[] args) {
        String imageUrl = "https://storage.example/system/apksource/test.jpeg"; // 替换成你的图片链接
        if (urlExists(imageUrl)) {
            System.out.println("Image exists.");
        } else {
            System.out.println("Image does not exist.");
        }
    }
}
