/*
 * Converts between HTML and plain text. stripHtml and stripHtmlCompact remove tags with regular
 * expressions. htmlToText parses with Jsoup and keeps paragraph and line breaks. newlineToBr and
 * toHtmlPreserveWhitespace go the other way for display.
 */
package com.ixrenia.writing.util;

import com.ixrenia.pluto.util.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringEscapeUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.safety.Safelist;

public class HtmlUtils {

    /**
     * Only the exact lowercase <br> becomes a newline and only &nbsp; is decoded; <br/> and <BR>
     * are dropped as tags, and entities such as &amp; stay. Example: "<p>a<br>b&nbsp;c</p>" gives
     * "a\nb c".
     */
    public static String stripHtml(String htmlStr) {
        // 去掉所有html元素,
        String str = htmlStr.replace("<br>", "\n").replace("&nbsp;", " ");
        String regEx_script = "<script[^>]*?>[\\s\\S]*?<\\/script>"; //定义script的正则表达式
        String regEx_style = "<style[^>]*?>[\\s\\S]*?<\\/style>"; //定义style的正则表达式
        String regEx_html = "<[^>]+>"; //定义HTML标签的正则表达式
        Pattern p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
        Matcher m_script = p_script.matcher(str);
        str = m_script.replaceAll(""); //过滤script标签
        Pattern p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
        Matcher m_style = p_style.matcher(str);
        str = m_style.replaceAll(""); //过滤style标签
        Pattern p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
        Matcher m_html = p_html.matcher(str);
        str = m_html.replaceAll(""); //过滤html标签
        return str.trim(); //返回文本字符串
    }

    /**
     * Plain spaces are removed before &nbsp; is turned into one, so only non-breaking spaces
     * survive.
     */
    public static String stripHtmlCompact(String htmlStr) {
        // 去掉所有html元素,
        // 先在开头插入 $$ 占位，最后再去掉
        String str = "$$" + htmlStr.replace(" ", "").replace("<br>", "\n").replace("&nbsp;", " ");
        String regEx_script = "<script[^>]*?>[\\s\\S]*?<\\/script>"; //定义script的正则表达式
        String regEx_style = "<style[^>]*?>[\\s\\S]*?<\\/style>"; //定义style的正则表达式
        String regEx_html = "<[^>]+>"; //定义HTML标签的正则表达式
        Pattern p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
        Matcher m_script = p_script.matcher(str);
        str = m_script.replaceAll(""); //过滤script标签
        Pattern p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
        Matcher m_style = p_style.matcher(str);
        str = m_style.replaceAll(""); //过滤style标签
        Pattern p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
        Matcher m_html = p_html.matcher(str);
        str = m_html.replaceAll(""); //过滤html标签

        // The $$ prefix stops trim from removing leading newlines. "<br>a b" becomes "$$\nab",
        // which trim leaves as it is, and substring(2) returns "\nab".
        return str.trim().substring(2); //返回文本字符串
    }

    public static String htmlToText(String inputString) {
        if (StringUtils.isEmpty(inputString)) {
            return "";
        }
        String htmlStr = inputString;
        String text = "";

        Document doc = Jsoup.parse(htmlStr);
        Document.OutputSettings settings = new Document.OutputSettings();
        settings.prettyPrint(false);
        doc.outputSettings(settings);
        // The markers are literal backslash-n text. The regex below turns them into real newlines
        // after serialization, so they sit in the HTML that clean keeps. Input that already
        // contains the text \n is converted the same way.
        doc.select("br").append("\\n");
        // 用于解决原样输出
        doc.select("p").before("\\n");
        doc.select("p").append("\\n");
        String str = doc.html();
        String newHtml = str.replaceAll("\\\\n", "\n");

        text = Jsoup.clean(newHtml, "", Safelist.none(),settings);
        // A single pass of replace shortens double newlines: "<p>a</p><p>b</p>" becomes
        // "\na\n\nb\n", and after trim and replace, "a\nb".
        return StringEscapeUtils.unescapeHtml(text.trim()).replace("\n\n", "\n");
    }

    public static String newlineToBr(String text) {
        text = text.replace("\n", "<br>");
        return text;
    }


    /**
     * Every space becomes &nbsp;, so runs of spaces are not collapsed when rendered.
     */
    public static String toHtmlPreserveWhitespace(String string) {
        string = string.replace("\n", "<br>");
        string = string.replace(" ", "&nbsp;");
        return string;
    }
}
