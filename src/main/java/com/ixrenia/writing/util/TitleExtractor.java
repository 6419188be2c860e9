/*
 * Takes a title from the first line of a text. It uses the part after the first full-width colon
 * if the line has one, otherwise the part after the first 「 bracket, and returns an empty string
 * when neither matches.
 */
package com.ixrenia.writing.util;

import android.text.TextUtils;

import com.ixrenia.pluto.util.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TitleExtractor {

    public static String extractTitle(String content) {
        String firstLine = firstLine(content);
        // 内容为空时没有首行
        if (firstLine == null) {
            return "";
        }
        // (.+) is greedy to the end of the line, so a closing 」 stays in the title; for example,
        // "：你好\n其他文本行" yields "你好".
        String regex = "「(.+)";
        if (firstLine.contains("：")) {
            regex = "：(.+)";
        }
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(firstLine);

        if (matcher.find()) {
            String content1 = matcher.group(1);
            if (!TextUtils.isEmpty(content1)) {
                LogUtils.info("标题->" + content1);
                return content1;
            }
        }
        return "";
    }

    public static String firstLine(String str) {
        try(BufferedReader br = new BufferedReader(new StringReader(str))) {
            return br.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return "";
    }

    public static void runDemo(String[] args) {
        //测试字符串
        String str = "：你好\n其他文本行";
        extractTitle(str);
    }
}
