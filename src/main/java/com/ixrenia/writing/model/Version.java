package com.ixrenia.writing.model;

/**
 * isForce and isPublishing are 0/1 ints, not booleans.
 */
public class Version {
    public int id;
    /** 版本名称 **/
    public String versionName;
    /** 版本号 **/
    public int versionCode;
    /** 下载链接 **/
    public String downloadUrl;
    /** 渠道 **/
    public String channel;
    /** 1:强制更新 0非强制更新 **/
    public int isForce;
    /** 是否正在审核 0 正常 1 审核**/
    public int isPublishing;
    /** 版本内容 **/
    public String versionContent;
}
