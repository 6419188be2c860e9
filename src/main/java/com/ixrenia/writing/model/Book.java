/*
 * Novel record that extends MWriting with descriptive texts, word and volume counts and the
 * setting, outline, role and feeling texts, and makes them Parcelable. The Parcel constructor and
 * readFromParcel both let MWriting read its ten base fields first. They then read the Book fields
 * in exactly the order writeToParcel writes them. CREATOR builds a Book, so a parcel comes back
 * with every Book field filled rather than as the base type.
 */
package com.ixrenia.writing.model;

import android.os.Parcel;

/**
 * 小说
 *
 */
public class Book extends MWriting {
    /** 小说id **/
    public String bookId;
    /** 小说名称 **/
    public String bookName;
    /** 小说信息简介 **/
    public String bookIntro;
    /** 小说类型 **/
    public String bookType;
    /** 图片 **/
    public String pic;
    /** 作者 **/
    public String author;
    /** 小说说明 **/
    public String remark;
    /** 书本卷数量 **/
    public int juanCount;
    /** 书本章节数量 **/
    public int chapterCount;
    /** 小说字数 **/
    public int wordCount;

    /** 小说设定 **/
    public String bookSetting;
    /** 小说大纲 **/
    public String bookOutline;
    /** 小说人物 **/
    public String bookRole;
    /** 小说感情 **/
    public String bookfeeling;

    @Override
    public void readFromParcel(Parcel parcel) {
        // Base fields lead the parcel, so this super call must come before the Book reads;
        // reversing them would misalign every later value.
        super.readFromParcel(parcel);
        bookId = parcel.readString();
        bookName = parcel.readString();
        bookIntro = parcel.readString();
        bookType = parcel.readString();
        pic = parcel.readString();
        author = parcel.readString();
        remark = parcel.readString();
        // Reads switch from strings to ints here to match writeToParcel; a type mismatch at this
        // point corrupts every field after it.
        juanCount = parcel.readInt();
        chapterCount = parcel.readInt();
        wordCount = parcel.readInt();
        bookSetting = parcel.readString();
        bookOutline = parcel.readString();
        bookRole = parcel.readString();
        bookfeeling = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes the base fields before Book's own, which is the layout both readers expect.
        super.writeToParcel(parcel, i);
        parcel.writeString(bookId);
        parcel.writeString(bookName);
        parcel.writeString(bookIntro);
        parcel.writeString(bookType);
        parcel.writeString(pic);
        parcel.writeString(author);
        parcel.writeString(remark);
        parcel.writeInt(juanCount);
        parcel.writeInt(chapterCount);
        parcel.writeInt(wordCount);
        parcel.writeString(bookSetting);
        parcel.writeString(bookOutline);
        parcel.writeString(bookRole);
        parcel.writeString(bookfeeling);
    }

    /**
     * This static CREATOR hides MWriting.CREATOR, so unmarshalling through Book yields a Book
     * rather than a bare MWriting.
     */
    public static final Creator<Book> CREATOR = new Creator<Book>() {
        @Override
        public Book createFromParcel(Parcel parcel) {
            return new Book(parcel);
        }

        @Override
        public Book[] newArray(int i) {
            return new Book[i];
        }
    };

    /**
     * Same sequence as readFromParcel; a field added to one of the three parcel methods must be
     * added to the other two at the same position.
     */
    protected Book(Parcel parcel) {
        super(parcel);
        bookId = parcel.readString();
        bookName = parcel.readString();
        bookIntro = parcel.readString();
        bookType = parcel.readString();
        pic = parcel.readString();
        author = parcel.readString();
        remark = parcel.readString();
        juanCount = parcel.readInt();
        chapterCount = parcel.readInt();
        wordCount = parcel.readInt();
        bookSetting = parcel.readString();
        bookOutline = parcel.readString();
        bookRole = parcel.readString();
        bookfeeling = parcel.readString();
    }

    /**
     * Empty constructor for building a book in code; strings stay null and counts zero.
     */
    public Book() {

    }

    /**
     * Zero, because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
