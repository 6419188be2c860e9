/*
 * Parcelable theme background with an id, a name, image and thumbnail paths, a default flag and a
 * VIP marker. The default flag travels as one byte and isVip as a full int, in the same order for
 * writing and reading.
 */
package com.ixrenia.writing.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 主题背景数据模型
 *
 */
public class ThemeBackground implements Parcelable {

    /** id **/
    public String id;
    /** 名字 **/
    public String name;
    /** 背景路径 **/
    public String url;
    /** 缩略图 **/
    public String thumbnail;
    /** 是否为默认 **/
    public boolean isDefault;
    /** 是否为VIP **/
    public int isVip;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(url);
        parcel.writeString(thumbnail);
        // true becomes 1, and the constructor maps any non-zero byte back to true.
        parcel.writeByte((byte) (isDefault ? 1 : 0));
        parcel.writeInt(isVip);
    }

    public static final Creator<ThemeBackground> CREATOR = new Creator<ThemeBackground>() {
        @Override
        public ThemeBackground createFromParcel(Parcel parcel) {
            return new ThemeBackground(parcel);
        }

        @Override
        public ThemeBackground[] newArray(int i) {
            return new ThemeBackground[i];
        }
    };


    /**
     * Reads four strings, one byte and one int, in the order writeToParcel wrote them.
     */
    protected ThemeBackground(Parcel in) {
        id = in.readString();
        name = in.readString();
        url = in.readString();
        thumbnail = in.readString();
        isDefault = in.readByte() != 0;
        isVip = in.readInt();
    }

    public ThemeBackground() {
    }
}
