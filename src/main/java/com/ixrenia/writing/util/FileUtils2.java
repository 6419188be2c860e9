/*
 * Static helpers for local files. copyFile streams one file into another, and deleteFile removes a
 * single regular file. createImageFilePath builds a timestamped .jpg path under
 * Pluto.SDPATH/image. copyDirectory walks a folder tree: it recreates each directory and hands
 * each other entry to copyFile. Failures come back as false, and exceptions are printed rather
 * than thrown.
 */
package com.ixrenia.writing.util;

import com.ixrenia.pluto.Pluto;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FileUtils2 {

    /**
     * Returns false without touching the target when the source is missing, is not a regular file
     * or cannot be read. Otherwise the target is created or truncated and then overwritten. The
     * target's parent folder must already exist, or the open throws and false is returned.
     */
    public static boolean copyFile(String sourcePath, String targetPath) {
        // copy file
        try {
            // 源文件不存在
            File sourceFile = new File(sourcePath);
            if (! (sourceFile.exists())) {
                return false;
            }
            // 源文件不是文件
            if (! (sourceFile.isFile())) {
                return false;
            }
            // 源文件不可读
            if (! (sourceFile.canRead())) {
                return false;
            }

            int byteRead = 0;

            FileInputStream sourceInputStream = new FileInputStream(sourcePath);
            // The nested try/finally closes the output before the input, and still closes the
            // input if opening the target throws.
            try {
                FileOutputStream targetOutputStream = new FileOutputStream(targetPath);
                try {
                    byte[] buffer = new byte[1024];
                    while ((byteRead = sourceInputStream.read(buffer)) != -1) {
                        targetOutputStream.write(buffer, 0, byteRead);
                    }
                    targetOutputStream.flush();
                } finally {
                    targetOutputStream.close();
                }
            } finally {
                sourceInputStream.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Returns false for a missing path or a directory, otherwise the result of File.delete.
     */
    public static boolean deleteFile(String sourcePath) {
        // delete file
        File sourceFile = new File(sourcePath);
        if ((sourceFile.exists()) && (sourceFile.isFile())) { // 文件存在时
            boolean targetFlag = sourceFile.delete(); // 文件删除
            return targetFlag;
        }
        return false;
    }

    /**
     * Only builds the path and creates no file: the name is the current time in milliseconds plus
     * .jpg, so two calls in the same millisecond return the same path.
     */
    public static String createImageFilePath() {
        File img = new File(Pluto.SDPATH + "/image/");

        if (!img.exists()) {//判断存放照片的文件夹是否存在
            img.mkdirs();//创建文件夹
        }

        String path = img.getPath();//文件路径
        String nowTime = String.valueOf(System.currentTimeMillis());//获取当前系统时间

        String imageFilePath = path + File.separator + nowTime + ".jpg";//相片名字定义
        return imageFilePath;
    }



    /**
     * An instance method, unlike the other helpers. The target folder is made first. File.list
     * returns null when the source is not a readable directory; the loop then throws
     * NullPointerException, which the catch turns into false. Copying stops at the first failed
     * child and leaves whatever was already copied in place.
     */
    public boolean copyDirectory(String sourcePath, String targetPath) {
        try {
            File sourceFile = new File(targetPath);
            if (!sourceFile.exists()) {
                boolean flag = sourceFile.mkdirs();
                if (!flag) {
                    return false;
                }
            }

            sourceFile = new File(sourcePath);

            String[] childFileNames = sourceFile.list();

            for (String filename :childFileNames) {
                String childSourcePath = "";
                if (sourcePath.endsWith(File.separator)) {
                    // 路径已以分隔符结尾，直接拼接名称
                    childSourcePath = sourcePath + filename;
                } else {
                    // 补上分隔符再拼接名称
                    childSourcePath = sourcePath + File.separator + filename;
                }

                sourceFile = new File(childSourcePath); // 构造文件对象
                if (sourceFile.isDirectory()) { // 是文件夹递归拷贝
                    if (!copyDirectory(sourcePath + "/" + filename, targetPath + "/" + filename)) {
                        return false;
                    }
                } else if (!copyFile(childSourcePath, targetPath + "/" + sourceFile.getName())) {
                    return false;
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
