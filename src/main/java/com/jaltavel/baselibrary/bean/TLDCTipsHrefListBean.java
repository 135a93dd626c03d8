/*
 * Moves a link's text range between screens through an Android Parcel. writeToParcel flattens
 * start and then end as two ints, and CREATOR rebuilds a bean by reading them back in that order.
 */
package com.jaltavel.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Link inside a system message, passed between screens as a Parcelable; start and end mark its text in the
 * message.
 */
public class TLDCTipsHrefListBean implements Parcelable {
    private int start;
    private int end;

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    @Override
    public int describeContents() {
        // Zero: the parcel holds only two ints and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(start);
        dest.writeInt(end);
    }

    public static final Creator<TLDCTipsHrefListBean> CREATOR = new Creator<TLDCTipsHrefListBean>() {
        @Override
        public TLDCTipsHrefListBean createFromParcel(Parcel in) {
            TLDCTipsHrefListBean bean = new TLDCTipsHrefListBean();
            // The reads must keep the write order in writeToParcel; swapping them would silently
            // exchange start and end.
            bean.start = in.readInt();
            bean.end = in.readInt();
            return bean;
        }

        @Override
        public TLDCTipsHrefListBean[] newArray(int size) {
            return new TLDCTipsHrefListBean[size];
        }
    };
}
