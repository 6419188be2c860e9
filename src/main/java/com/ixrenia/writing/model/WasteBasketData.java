package com.ixrenia.writing.model;

import java.util.List;

/**
 * 回收站数据
 */
public class WasteBasketData {

    /** 文件夹数据 **/
    public List<Fold> foldList;
    /** 文章数据 **/
    public List<Article> articleList;
    /** 小说数据 **/
    public List<Book> bookList;
    /** 章节数据 **/
    public List<Chapter> chapterList;


}
