package com.ixrenia.writing.model;

/**
 * ai生成内容，上传参数数据模型
 *
 */

public class AICreateContentRequest {
    /** 用户id **/
    public String userId;
    /** 所属书籍id **/
    public String bookWritingId;
    /** 所属章节id **/
    public String upChapterWritingId;
    /** 创作标题 **/
    public String title;
    /** 创作内容 **/
    public String createContent;
    /** 创作方式（AI补全，AI扩写，AI续写） **/
    public String createWay;
    /** 创作类型 (创作的小说还是短文) **/
    public String aiCreateType;
    /** 作品设定 **/
    public String bookSetting;
    /** 作品大纲 **/
    public String bookOutline;
    /** 人物设定 **/
    public String bookRole;
    /** 小说名 **/
    public String bookName;
    /** 作品感情 **/
    public String bookFeeling;
    /** AI指令 作用点 **/
    public String userCommand;
    /** 添加章节个数时用到：新增章节个数 **/
    public int chapterNum;
    /** 创建标识ID **/
    public String socketId;
}
