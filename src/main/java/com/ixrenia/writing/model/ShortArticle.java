/*
 * Community short-article record that implements Parcelable directly, not through MWriting. It
 * holds ids, author, text, times, counters, review state, per-user collect and like flags, and
 * media links. writeToParcel and the Parcel constructor follow their own order, which differs from
 * declaration order: the collect and like counts come after updateTime, readCount and pass come
 * after audioUrl, the two flags go as bytes, and readerBookId comes last.
 */
package com.ixrenia.writing.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 社区短文数据模型
 *
 */
public class ShortArticle implements Parcelable {

    /** 短文id **/
    public String articleId;
    /** 用户id **/
    public String userId;
    /** 用户名 **/
    public String username;
    /** 内容 **/
    public String content;
    /** 创建时间 **/
    public String createTime;
    /** 更新时间 **/
    public String updateTime;
    /** 浏览量  **/
    public int readCount;
    /** 通过 0未通过 1通过 **/
    public int pass;
    /** 是否收藏 **/
    public boolean hasCollected;
    /**
     * Carried at the very end of the parcel, after the two flag bytes.
     */
    public String readerBookId;
    /** 是否点赞 **/
    public boolean hasApproved;
    /** 收藏量 **/
    public int collectionCount;
    /** 点赞量 **/
    public int approveCount;
    /** 短文标题 **/
    public String title;
    /** 短文主体 **/
    public String theme;
    /** 作者 **/
    public String author;
    /** 简介 **/
    public String intro;
    /** 封面 **/
    public String pic;
    /** 音频地址 **/
    public String audioUrl;

    /**
     * Empty instance: numbers zero, flags false, strings null.
     */
    public ShortArticle() {}


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format: collectionCount and approveCount follow updateTime even
        // though they are declared later.
        dest.writeString(this.articleId);
        dest.writeString(this.userId);
        dest.writeString(this.username);
        dest.writeString(this.content);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
        dest.writeInt(this.collectionCount);
        dest.writeInt(this.approveCount);
        dest.writeString(this.title);
        dest.writeString(this.theme);
        dest.writeString(this.author);
        dest.writeString(this.intro);
        dest.writeString(this.pic);
        dest.writeString(this.audioUrl);
        dest.writeInt(this.readCount);
        dest.writeInt(this.pass);
        // Booleans go as single bytes, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        dest.writeByte(this.hasCollected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasApproved ? (byte) 1 : (byte) 0);
        dest.writeString(this.readerBookId);
    }


    /**
     * Must read in exactly the sequence writeToParcel writes; reading readCount right after
     * updateTime, as the declarations suggest, would give it the collectionCount value.
     */
    protected ShortArticle(Parcel in) {
        this.articleId = in.readString();
        this.userId = in.readString();
        this.username = in.readString();
        this.content = in.readString();
        this.createTime = in.readString();
        this.updateTime = in.readString();
        this.collectionCount = in.readInt();
        this.approveCount = in.readInt();
        this.title = in.readString();
        this.theme = in.readString();
        this.author = in.readString();
        this.intro = in.readString();
        this.pic = in.readString();
        this.audioUrl = in.readString();
        this.readCount = in.readInt();
        this.pass = in.readInt();
        this.hasCollected = in.readByte() != 0;
        this.hasApproved = in.readByte() != 0;
        this.readerBookId = in.readString();
    }

    /**
     * Rebuilds each article through the protected Parcel constructor.
     */
    public static final Creator<ShortArticle> CREATOR = new Creator<ShortArticle>() {
        @Override
        public ShortArticle createFromParcel(Parcel source) {
            return new ShortArticle(source);
        }

        @Override
        public ShortArticle[] newArray(int size) {
            return new ShortArticle[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
