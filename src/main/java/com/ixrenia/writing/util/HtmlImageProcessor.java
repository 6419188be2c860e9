/*
 * Gives each <img> that has no id, or an empty one, an id equal to its src and an onclick that
 * calls openImage(this); images with an id are left alone. The result is the whole document, which
 * Jsoup wraps in html, head and body tags.
 */
package com.ixrenia.writing.util;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class HtmlImageProcessor {

    public static String assignImageIds(String htmlString) {
        Document document = Jsoup.parse(htmlString);

        // 为没有 id 的图片设置 id 和点击事件
        for (Element imgElement : document.select("img")) {
            String src = imgElement.attr("src");
            String id = imgElement.attr("id");
            if (id == null || id.equals("")) {
                // Two images with the same src get the same id, and one with no src gets an empty
                // id.
                imgElement.attr("id", src);
                imgElement.attr("onclick", "openImage(this)");
            }
        }

        // 生成新的HTML字符串
        String newHtmlString = document.html();
        return newHtmlString;
    }
}
