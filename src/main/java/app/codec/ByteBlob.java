/*
 * Holds a byte array and renders it as Base64 or uppercase hex through ByteUtils.
 */
package app.codec;

public class ByteBlob {

    public static final byte TYPE_BINARY = 0x1;

    public static final String TAG = "EX";

    /**
     * Kept by reference, so later edits to the array change both encodings.
     */
    public final byte[] data;

    public ByteBlob(byte[] data) {
        this.data = data;
    }

    /**
     * @return Base64 encoded string
     * */
    public final String toBase64() {
        return ByteUtils.encodeBase64(data);
    }

    public final String toHex() {
        return ByteUtils.toHex(data);
    }
}
