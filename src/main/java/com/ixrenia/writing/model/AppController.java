package com.ixrenia.writing.model;

/**
 * APP控制开关
 *
 */
public class AppController {
    /**
     * showAI and isPublishing are 0/1 ints, not booleans, like the other switches.
     */
    public int id;
    /** 渠道名称 **/
    public String  channel;
    /** 投稿时间 **/
    public int outputDelay;
    /** 是否展示AI相关功能 **/
    public int showAI;
    /** 版本名称 **/
    public String versionName;
    /** 版本号 **/
    public int versionCode;
    /** 是否正在审核 0 正常 1 审核**/
    public int isPublishing;

}
