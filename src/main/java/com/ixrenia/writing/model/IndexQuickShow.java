package com.ixrenia.writing.model;

import java.util.List;

/**
 * 首页社区展示的快速查看内容
 *
 */

public class IndexQuickShow {
    /** 文件夹集合 **/
    public List<Fold> foldList;
    /** 小说集合 **/
    public List<Book> bookList;
    /** 短文集合 **/
    public List<Article> articleList;
}
