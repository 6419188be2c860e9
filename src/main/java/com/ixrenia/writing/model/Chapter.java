/*
 * Novel chapter that extends MWriting with its id, parent book id, title, text, word count and
 * sequence number, parcelled after the base fields. readFromParcel, the Parcel constructor and
 * writeToParcel share one order: four strings, then wordCount and chapterNo as ints.
 */
package com.ixrenia.writing.model;

import android.os.Parcel;

/**
 * 小说章节
 *
 */

public class Chapter extends MWriting{
    /** 小说章节 id **/
    public String chapterId;
    /** 小说 id **/
    public String bookId;
    /** 小说章节名称 **/
    public String title;
    /** 小说章节文章内容 **/
    public String content;
    /** 小说章节字数 **/
    public int wordCount;
    /** 小说章节序号 **/
    public int chapterNo;


    @Override
    public void readFromParcel(Parcel parcel) {
        // Base fields must be consumed first, because writeToParcel writes them first.
        super.readFromParcel(parcel);
        chapterId = parcel.readString();
        bookId = parcel.readString();
        title = parcel.readString();
        content = parcel.readString();
        wordCount = parcel.readInt();
        chapterNo = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(chapterId);
        parcel.writeString(bookId);
        parcel.writeString(title);
        parcel.writeString(content);
        parcel.writeInt(wordCount);
        parcel.writeInt(chapterNo);
    }

    /**
     * Own CREATOR, so a parcel produces a Chapter and not the MWriting base.
     */
    public static final Creator<Chapter> CREATOR = new Creator<Chapter>() {
        @Override
        public Chapter createFromParcel(Parcel parcel) {
            return new Chapter(parcel);
        }

        @Override
        public Chapter[] newArray(int i) {
            return new Chapter[i];
        }
    };

    /**
     * Mirrors readFromParcel; both must change together with writeToParcel.
     */
    protected Chapter(Parcel parcel) {
        super(parcel);
        chapterId = parcel.readString();
        bookId = parcel.readString();
        title = parcel.readString();
        content = parcel.readString();
        wordCount = parcel.readInt();
        chapterNo = parcel.readInt();
    }

    public Chapter() {
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
