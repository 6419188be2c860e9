/*
 * Parcelable pair of flags saying whether VIP payment and AI-feature payment are needed, each
 * packed as one byte. The only constructor reads from a Parcel.
 */
package com.ixrenia.writing.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 检查是否支付
 *
 */
public class PayCheck implements Parcelable {
    /** 是否需要支付VIP **/
    public boolean needPayVip;
    /** 是否需要支付AI功能 **/
    public boolean needPayAI;

    /**
     * Reads the VIP byte and then the AI byte; any non-zero byte counts as true.
     */
    protected PayCheck(Parcel in) {
        needPayVip = in.readByte() != 0;
        needPayAI = in.readByte() != 0;
    }

    public static final Creator<PayCheck> CREATOR = new Creator<PayCheck>() {
        @Override
        public PayCheck createFromParcel(Parcel in) {
            return new PayCheck(in);
        }

        @Override
        public PayCheck[] newArray(int size) {
            return new PayCheck[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 1 for true and 0 for false, VIP first, matching the constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeByte((byte) (needPayVip ? 1 : 0));
        parcel.writeByte((byte) (needPayAI ? 1 : 0));
    }
}
