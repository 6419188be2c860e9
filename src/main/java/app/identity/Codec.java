/*
 * Thin wrapper over Base64Codec: strings go straight through, while byte arrays first pass through
 * ByteUtils.encodeWithFlags with flag 2.
 */
package app.identity;

import app.utils.Base64Codec;
import app.codec.ByteUtils;

/**
 * 编解码工具
 */
public class Codec {

    public String encode(String str) {
        return Base64Codec.encode(str);
    }

    public String encodeBytes(byte[] bytes) {
        return Base64Codec.encode(ByteUtils.encodeWithFlags(bytes, 2));
    }

    public String decode(String base64) {
        return Base64Codec.decode(base64);
    }
}
