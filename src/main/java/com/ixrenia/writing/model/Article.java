/*
 * Holds one short piece of writing with its id, title, text, word count and author, and moves it
 * through a Parcel on top of the fields MWriting handles.
 */
package com.ixrenia.writing.model;

import android.os.Parcel;

/**
 * 短文
 *
 */
public class Article extends MWriting {
    /** 短文id **/
    public String articleId;
    /** 短文标题 **/
    public String title;
    /** 短文内容 **/
    public String content;
    /** 短文字数 **/
    public int wordCount;
    /** 作者 **/
    public String author;

    @Override
    public void readFromParcel(Parcel parcel) {
        // The parent's fields come first, then these five in the same order writeToParcel uses.
        // Adding a field means changing readFromParcel, writeToParcel and the protected
        // constructor alike.
        super.readFromParcel(parcel);
        articleId = parcel.readString();
        title = parcel.readString();
        content = parcel.readString();
        wordCount = parcel.readInt();
        author = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(articleId);
        parcel.writeString(title);
        parcel.writeString(content);
        parcel.writeInt(wordCount);
        parcel.writeString(author);
    }

    public static final Creator<Article> CREATOR = new Creator<Article>() {
        @Override
        public Article createFromParcel(Parcel parcel) {
            // Rebuilds through the protected constructor, which reads in the same order as
            // readFromParcel.
            return new Article(parcel);
        }

        @Override
        public Article[] newArray(int i) {
            return new Article[i];
        }
    };

    protected Article(Parcel parcel) {
        super(parcel);
        articleId = parcel.readString();
        title = parcel.readString();
        content = parcel.readString();
        wordCount = parcel.readInt();
        author = parcel.readString();
    }

    public Article() {
    }

    @Override
    public int describeContents() {
        // 0: no file descriptors are written.
        return 0;
    }
}
