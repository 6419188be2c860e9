package com.ixrenia.writing.model;

/**
 * 同步结果
 *
 */
public class SynResult {
    /** id **/
    public String writingId;
    /** 写作类型 **/
    public int createType;
    /** 同步是否成功 **/
    public boolean synSuccess;
    /** 错误码 **/
    public int errorCode;
    /** 错误信息 **/
    public String errorMsg;

    /** 无本地数据 **/
    public final static int NO_LOCAL_DATA = 4000;
}
