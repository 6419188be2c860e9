/*
 * Folder record that extends MWriting with a name, a parent folder id and a picture. It is
 * parcelled as the base fields followed by these three strings, in the same order on every read
 * and write path.
 */
package com.ixrenia.writing.model;

import android.os.Parcel;

public class Fold extends MWriting{

    /** 文件夹名称 **/
    public String foldName;
    /** 父文件夹id **/
    public String parentFoldId;
    /** 文件夹图片 **/
    public String foldPic;

    @Override
    public void readFromParcel(Parcel parcel) {
        super.readFromParcel(parcel);
        foldName = parcel.readString();
        parentFoldId = parcel.readString();
        foldPic = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Base fields go first, and both readers call super before reading the three folder
        // strings.
        super.writeToParcel(parcel, i);
        parcel.writeString(foldName);
        parcel.writeString(parentFoldId);
        parcel.writeString(foldPic);
    }

    public static final Creator<Fold> CREATOR = new Creator<Fold>() {
        @Override
        public Fold createFromParcel(Parcel parcel) {
            return new Fold(parcel);
        }

        @Override
        public Fold[] newArray(int i) {
            return new Fold[i];
        }
    };

    /**
     * Keeps the same order as readFromParcel.
     */
    protected Fold(Parcel parcel) {
        super(parcel);
        foldName = parcel.readString();
        parentFoldId = parcel.readString();
        foldPic = parcel.readString();
    }

    public Fold() {

    }

    @Override
    public int describeContents() {
        return 0;
    }
}
