/*
 * Converts text to and from Base64 over its UTF-8 bytes. Encoding goes through ByteUtils, and
 * decoding goes through Android's Base64 with DEFAULT flags.
 */
package app.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import app.codec.ByteUtils;

/**
 * 文本的Base64编解码（UTF-8，无换行、无填充）
 */
public class Base64Codec {

    public static String encode(String str) {
        return ByteUtils.encodeBase64(str.getBytes(StandardCharsets.UTF_8));
    }

    public static String decode(String base64) {
        return new String(Base64.decode(base64, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
