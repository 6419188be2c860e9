/*
 * Parses the HTML with Jsoup and collects the src of every img whose src is non-empty, keeping
 * duplicates. Null or empty input gives an empty list, never null.
 */
package com.ixrenia.writing.util;

import android.text.TextUtils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * 检查 HTML 内容中的图片
 */
public class ContentChecker {

    /**
     * 返回内容中每张图片的地址（网络地址或本地路径），按出现顺序；内容为空时返回空列表
     */
    public static List<String> extractImageUrls(String html) {
        List<String> images = new ArrayList<>();
        if (!TextUtils.isEmpty(html)) {
            for (Element img : Jsoup.parse(html).select("img[src]")) {
                if (!img.attr("src").isEmpty()) {
                    images.add(img.attr("src"));
                }
            }
        }
        return images;
    }
}
