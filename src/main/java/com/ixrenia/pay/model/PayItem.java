/*
 * A price item that Android can pass between components through a Parcel, writing and reading
 * type, per, price and remark.
 */
package com.ixrenia.pay.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PayItem implements Parcelable {

    public int type;

    public String per;

    public float price;

    public String remark;

    /**
     * Android uses this to rebuild an item from a Parcel and to allocate typed arrays.
     */
    public static final Creator<PayItem> CREATOR = new Creator<PayItem>() {
        @Override
        public PayItem createFromParcel(Parcel in) {
            return new PayItem(in);
        }

        @Override
        public PayItem[] newArray(int size) {
            return new PayItem[size];
        }
    };

    public PayItem(){

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(per);
        dest.writeFloat(price);
        dest.writeString(remark);
    }

    @Override
    public int describeContents() {
        // Zero, as no file descriptors are written.
        return 0;
    }

    public void readFromParcel(Parcel src){
        type = src.readInt();
        per = src.readString();
        price = src.readFloat();
        remark = src.readString();
    }

    protected PayItem(Parcel in) {
        type = in.readInt();
        per = in.readString();
        price = in.readFloat();
        remark = in.readString();
    }
}
