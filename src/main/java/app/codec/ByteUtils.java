/*
 * Static byte helpers for Base64 and hex encoding, joining arrays, drawing random bytes from one
 * lazily built shared SecureRandom, and turning chars, shorts, ints and longs into byte arrays.
 * The methods do not depend on each other, and the cached generator is the only state they keep.
 */
package app.codec;

import android.util.Base64;

import java.security.SecureRandom;
import java.util.Arrays;

/**
 * 字节工具：Base64、十六进制编码与字节转换
 */
public class ByteUtils {

    public static final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();

    /**
     * Output has no padding and no line breaks, so a single zero byte becomes "AA" rather than
     * "AA==".
     */
    public static String encodeBase64(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /** flags为android.util.Base64的标志，如 Base64.NO_WRAP */
    public static String encodeWithFlags(byte[] data, int flags) {
        return Base64.encodeToString(data, flags);
    }

    public static volatile SecureRandom secureRandom;

    /**
     * Double-checked locking: the volatile read lets later calls skip the lock, and the second
     * null check inside the lock stops two threads from each creating a generator.
     */
    public static SecureRandom getSecureRandom() {
        if (secureRandom != null) {
            return secureRandom;
        }
        synchronized (ByteUtils.class) {
            if (secureRandom == null) {
                secureRandom = new SecureRandom();
            }
        }
        return secureRandom;
    }

    /**
     * Sizes the result first, copies the first part with Arrays.copyOf padded to the full length,
     * then appends the rest in order. With no parts it returns null, and a null part throws when
     * its length is read.
     */
    public static byte[] concat(byte[]... parts) {
        int allSize = 0;
        for (byte[] bytes : parts) {
            allSize += bytes.length;
        }
        byte[] result = null;
        int index = 0;
        for (byte[] bytes : parts) {
            if (result == null) {
                result = Arrays.copyOf(bytes, allSize);
                index = bytes.length;
            } else {
                System.arraycopy(bytes, 0, result, index, bytes.length);
                index += bytes.length;
            }
        }
        return result;
    }

    /**
     * Each byte becomes two uppercase digits, high nibble first; masking with 0xFF keeps negative
     * bytes in range, so -1 gives "FF".
     */
    public static String toHex(byte[] data) {
        char[] hexChars = new char[data.length * 2];
        int v;
        for (int j = 0; j < data.length; j++) {
            v = data[j] & 0xFF;
            hexChars[j * 2] = HEX_CHARS[v >>> 4];
            hexChars[j * 2 + 1] = HEX_CHARS[v & 0x0F];
        }
        return new String(hexChars);
    }

    public static byte[] randomTwoBytes() {
        byte[] twoBytes = new byte[2];
        getSecureRandom().nextBytes(twoBytes);
        return twoBytes;
    }

    public static byte[] randomFourBytes() {
        byte[] fourBytes = new byte[4];
        getSecureRandom().nextBytes(fourBytes);
        return fourBytes;
    }

    public static byte[] fromByte(byte data) {
        return new byte[] { data };
    }

    /**
     * Keeps only the low 8 bits, so a char of 0x141 becomes 0x41.
     */
    public static byte[] fromChar(char data) {
        byte[] bytes = new byte[1];
        bytes[0] = (byte) (data & 0xff);
        return bytes;
    }

    public static byte[] fromChars(char data1, char data2) {
        byte[] bytes = new byte[2];
        bytes[0] = (byte) (data1 & 0xFF);
        bytes[1] = (byte) (data2 & 0xFF);
        return bytes;
    }

    /** 四个字节 */
    public static byte[] fromInt(int data) {
        // Little-endian order: 0x12345678 gives {0x78, 0x56, 0x34, 0x12}.
        return new byte[] { (byte) data,
                        (byte) (data >> 8),
                        (byte) (data >> 16),
                        (byte) (data >> 24) };
    }

    public static byte[] fromLong(long data) {
        return new byte[] {
                (byte) data,
                (byte) (data >> 8),
                (byte) (data >> 16),
                (byte) (data >> 24),
                (byte) (data >> 32),
                (byte) (data >> 40),
                (byte) (data >> 48),
                (byte) (data >> 56) };
    }

    public static byte[] fromShort(short data) {
        return new byte[] { (byte) data, (byte) (data >> 8) };
    }

}
