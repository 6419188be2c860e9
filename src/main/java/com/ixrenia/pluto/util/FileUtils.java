package com.ixrenia.pluto.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Text files in UTF-8.
 */
public class FileUtils {
    public static boolean checkFileExists(String path) {
        return new File(path).exists();
    }

    /** Writes content to dir/fileName, creating dir when missing. */
    public static void WriterTxtFile(String dir, String fileName, String content, boolean append) throws IOException {
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        try (OutputStream out = new FileOutputStream(new File(folder, fileName), append)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Returns the file's text, or "" when there is no such file (editors strip it unchecked). */
    public static String ReadTxtFile(String path) throws IOException {
        File file = new File(path);
        if (!file.isFile()) {
            return "";
        }
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** Deletes the file; returns its path when it was deleted, else null. */
    public static String RemoveTxtFile(String path) {
        return new File(path).delete() ? path : null;
    }
}
