/*
 * Instance wrapper that forwards its argument unchanged to Base64Codec.decode.
 */
package app.identity;

import app.utils.Base64Codec;

/**
 * 解码工具
 */
public class Decoder {

    public String decode(String base64) {
        return Base64Codec.decode(base64);
    }
}
