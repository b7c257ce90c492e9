/*
 * Carries a message's type code together with its details object so the pair can be passed through
 * an Android Parcel. writeToParcel writes the int type and then the nested NewsData, and the
 * Parcel constructor reads them back in that same order.
 */
package com.solnevex.entity.main;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsType implements Parcelable{

    /**
     * Android uses this factory to rebuild instances from a Parcel and to size typed arrays.
     */
    public static final Creator<NewsType> CREATOR = new Creator<NewsType>() {
        @Override
        public NewsType createFromParcel(Parcel in) {
            return new NewsType(in);
        }

        @Override
        public NewsType[] newArray(int size) {
            return new NewsType[size];
        }
    };

    /** 消息类型 */
    private int type;
    /** 消息详情 */
    private NewsData data;

    public NewsType() {

    }

    /**
     * Reads must mirror writeToParcel exactly: first the int, then the parcelable. Swapping either
     * side breaks decoding.
     */
    public NewsType(Parcel in) {
        this.type = in.readInt();
        // NewsData's own class loader is passed so the nested Parcelable class can be found when
        // it is recreated.
        this.data = (NewsData) in.readParcelable(NewsData.class.getClassLoader());
    }

    public NewsData getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public void setData(NewsData data) {
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.type);
        parcel.writeParcelable(this.data,Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
    }
}
