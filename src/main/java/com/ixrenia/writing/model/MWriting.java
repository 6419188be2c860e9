/*
 * Base record extended by Book, Chapter and Fold. It holds a type code, id, creation and update
 * times, a deleted flag, and owner and folder ids, and makes them Parcelable. Subclasses call
 * super.writeToParcel, super.readFromParcel or the protected Parcel constructor first, so these
 * ten fields lead the parcel and the subclass fields follow them.
 */
package com.ixrenia.writing.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 我的写作 首页
 * 包括文件夹、小说、短文集合
 *
 */

public class MWriting implements Parcelable {
    /** 文件夹 **/
    public static final int TYPE_FOLDER = 1;
    /** 小说 **/
    public static final int TYPE_BOOK = 2;
    /** 短文 **/
    public static final int TYPE_ARTICLE = 3;
    /** 章节 **/
    public static final int TYPE_CHAPTER = 4;
    /** 创作类型 **/
    public int createType;
    /** id **/
    public String writingId;
    /** 创建时间 **/
    public String createTime;
    /** 创建日期 **/
    public String createDate;
    /** 更新时间 **/
    public String updateTime;
    /** 更新日期 **/
    public String updateDate;
    /** 1：已删除    0：未删除 **/
    public int deleted;

    /** 用户id  **/
    public String userId;
    /** 根文件夹id **/
    public String rootFoldId;
    /** 文件夹id **/
    public String foldId;



    public void readFromParcel(Parcel parcel) {
        createType = parcel.readInt();
        writingId = parcel.readString();
        createTime = parcel.readString();
        createDate = parcel.readString();
        updateTime = parcel.readString();
        updateDate = parcel.readString();
        deleted = parcel.readInt();
        userId = parcel.readString();
        rootFoldId = parcel.readString();
        foldId= parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order written here is the contract that every reader in this class and its subclasses
     * depends on.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(createType);
        parcel.writeString(writingId);
        parcel.writeString(createTime);
        parcel.writeString(createDate);
        parcel.writeString(updateTime);
        parcel.writeString(updateDate);
        parcel.writeInt(deleted);
        parcel.writeString(userId);
        parcel.writeString(rootFoldId);
        parcel.writeString(foldId);
    }

    /**
     * Produces plain MWriting objects; subclass fields in the same parcel would be left unread.
     */
    public static final Creator<MWriting> CREATOR = new Creator<MWriting>() {
        @Override
        public MWriting createFromParcel(Parcel parcel) {
            return new MWriting(parcel);
        }

        @Override
        public MWriting[] newArray(int i) {
            return new MWriting[i];
        }
    };

    /**
     * Same order as readFromParcel; subclass Parcel constructors call this before reading their
     * own fields.
     */
    protected MWriting(Parcel parcel) {
        createType = parcel.readInt();
        writingId = parcel.readString();
        createTime = parcel.readString();
        createDate = parcel.readString();
        updateTime = parcel.readString();
        updateDate = parcel.readString();
        deleted = parcel.readInt();
        userId = parcel.readString();
        rootFoldId = parcel.readString();
        foldId= parcel.readString();
    }

    /**
     * Empty constructor for code that fills the fields directly.
     */
    public MWriting() {

    }
}
