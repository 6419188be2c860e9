package com.ixrenia.writing.model;

/**
 * 字数统计数据模型
 *
 */
public class WordStatistic {
    /** 时间 **/
    public long dayTime;
    /** 字数 **/
    public int wordCount;
}
