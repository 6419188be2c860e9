/*
 * Deletes .jpg, .png, .gif and .jpeg files under a fixed set of app storage folders. Separately,
 * it scans every cached article's content for image paths inside those folders and passes them to
 * ImageUploadManager. A lazily created single instance holds the article list, read from
 * WritingCache on the first cleanUnusedImages call and reused afterwards. clearCaches runs on the
 * calling thread, while cleanUnusedImages does its work on a new thread.
 */
package com.ixrenia.writing.util;

import android.content.Context;

import com.ixrenia.writing.data.WritingCache;
import com.ixrenia.writing.model.Article;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CacheCleaner {
    /**
     * Created on the first getInstance call.
     */
    private static CacheCleaner instance;

    private CacheCleaner() {}

    /**
     * Filled once from WritingCache and never refreshed, so later scans use the article list as it
     * stood on the first call.
     */
    private List<Article> articles = null;
    /**
     * Depth-first: it recurses into a directory's children, then tests the path itself by name, so
     * directories and non-image files stay. Children are joined with "//", which File collapses to
     * one separator.
     */
    private void deleteImageFiles(String fileName) {
        // 如果是目录则递归处理其中的文件
        File directory = new File(fileName);
        if (directory.isDirectory()) {
            String[] files = directory.list();
            // list() returns null on an I/O error.
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    deleteImageFiles(fileName + "//" + files[i]);
                }
            }
        }
        System.out.println(directory.getName());
        // The check is case-sensitive: "a.JPG" is kept.
        boolean isImage = directory.getName().endsWith(".jpg") || directory.getName().endsWith(".png") ||
                directory.getName().endsWith(".gif") || directory.getName().endsWith(".jpeg");
        //删除文件
        if (isImage) {
            try {
                // File.delete reports failure by returning false rather than throwing, and that
                // result is not checked.
                directory.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static CacheCleaner getInstance() {
        if (instance == null) {
            instance = new CacheCleaner();
        }
        return instance;
    }

    /**
     * 清理缓存
     */
    public void clearCaches() {
        // The luban_disk_cache folder lies inside cache, so its images are already gone by the
        // time of the third call.
        deleteImageFiles("/storage/emulated/0/Android/data/com.ixrenia.writing/cache");
        deleteImageFiles("/storage/emulated/0/Android/data/com.ixrenia.writing/files/Sandbox");
        deleteImageFiles("/storage/emulated/0/Android/data/com.ixrenia.writing/cache/luban_disk_cache");
        deleteImageFiles("/storage/emulated/10/Android/data/com.ixrenia.writing/files/Sandbox");
        deleteImageFiles("/storage/emulated/0/MWriting/image");
    }


    public void cleanUnusedImages(Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 从缓存中读取文章列表
                if (articles == null) {
                    articles = WritingCache.getInstance().getArticles();
                }
                // 如果文章列表为空，返回，如果不为空，执行3
                if (articles != null && !articles.isEmpty()) {
                    // 3.执行未使用的图片清理
                    List<String> images = new ArrayList<>();
                    for (Article article : articles) {
                        // Duplicates are kept, so an image referenced by two articles is handled
                        // twice.
                        List<String> list = ContentChecker.extractImageUrls(WritingCache.getInstance().getArticleContent(article.articleId));
                        if (!list.isEmpty()) {
                            images.addAll(list);
                        }
                    }
                    if (!images.isEmpty()) {
                        // 对文章图片进行检查和处理
                        for (String image : images) {
                            // Only references inside the app's image folders are handled; any
                            // other reference is skipped.
                            if (image.contains("/storage/emulated/0/MWriting/image")
                                    || image.contains("/storage/emulated/0/Android/data/com.ixrenia.writing/cache")
                                    || image.contains("/storage/emulated/0/Android/data/com.ixrenia.writing/files/Sandbox")
                                    || image.contains("/storage/emulated/0/Android/data/com.ixrenia.writing/cache/luban_disk_cache")
                                    || image.contains("/storage/emulated/10/Android/data/com.ixrenia.writing/files/Sandbox")) {
                                // 4.检测单个图片是否存在
                                String _img = image.replace("'", "");
                                File file = new File(_img);

                                // 如果不存在就从缓存队列中移除
                                if (!file.exists()) {
                                    ImageUploadManager.getInstance().removePath(_img);
                                } else {
                                    // 如果存在就将它加入到上传图片队列
                                    ImageUploadManager.getInstance().addImage(_img, context);
                                }
                            }
                        }
                    }
                }
            }
        }).start();


    }
}
