/*
 * generateWritingId draws a random UUID. toLocalId hashes a writingId with MD5 and keeps only the
 * first 5 digest bytes as hex, so a given writingId always maps to the same local id, out of 2^40
 * possible values.
 */
package tools;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * 作品ID：新作品的writingId，以及由writingId定出的本地id（foldId、bookId、chapterId、articleId，
 * 即本地文件名）。本地id只由writingId算出，所以服务器下发的writingId能找回本地文件。
 */
public class IdGenerator {

    /** 新的writingId：去掉横线的UUID，32位小写十六进制 */
    public static String generateWritingId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** writingId对应的本地id：writingId（UTF-8）的MD5的前5个字节，10位小写十六进制，如"1422dfec2c" */
    public static String toLocalId(String writingId) {
        try {
            // A null writingId throws NullPointerException here.
            byte[] digest = MessageDigest.getInstance("MD5").digest(writingId.getBytes(StandardCharsets.UTF_8));
            StringBuilder localId = new StringBuilder();
            for (int i = 0; i < 5; i++) {
                // & 0xff turns the signed byte into 0..255, so %02x prints two digits: byte -1
                // gives ff, not ffffffff.
                localId.append(String.format("%02x", digest[i] & 0xff));
            }
            return localId.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
