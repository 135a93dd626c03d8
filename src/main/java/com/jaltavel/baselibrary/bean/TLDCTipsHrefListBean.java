package com.jaltavel.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Link inside a system message, passed between screens as a Parcelable.
 */
public class TLDCTipsHrefListBean implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<TLDCTipsHrefListBean> CREATOR = new Creator<TLDCTipsHrefListBean>() {
        @Override
        public TLDCTipsHrefListBean createFromParcel(Parcel in) {
            return new TLDCTipsHrefListBean();
        }

        @Override
        public TLDCTipsHrefListBean[] newArray(int size) {
            return new TLDCTipsHrefListBean[size];
        }
    };
}
