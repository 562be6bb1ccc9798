/*
 * Holds two strings, an abnormal-item value and a check-status value, and copies them to and from
 * an Android Parcel. Both may be null, and writeString and readString bring null back as null.
 */
package com.heytap.research.task.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BpDataCollection implements Parcelable {
    private String abnormalItem;
    private String bpCheckStatus;

    public BpDataCollection() {
    }

    /**
     * Reads abnormalItem before bpCheckStatus. Both are strings, so a swapped order would not
     * fail; it would silently exchange the two values.
     */
    protected BpDataCollection(Parcel in) {
        abnormalItem = in.readString();
        bpCheckStatus = in.readString();
    }

    public static final Creator<BpDataCollection> CREATOR = new Creator<BpDataCollection>() {
        @Override
        public BpDataCollection createFromParcel(Parcel in) {
            return new BpDataCollection(in);
        }

        @Override
        public BpDataCollection[] newArray(int size) {
            return new BpDataCollection[size];
        }
    };

    public String getAbnormalItem() {
        return abnormalItem;
    }

    public String getBpCheckStatus() {
        return bpCheckStatus;
    }

    /**
     * Uses the same order as the constructor, overwriting the fields of an existing object.
     */
    public void readFromParcel(Parcel in) {
        abnormalItem = in.readString();
        bpCheckStatus = in.readString();
    }

    public void setAbnormalItem(String abnormalItem) {
        this.abnormalItem = abnormalItem;
    }

    public void setBpCheckStatus(String bpCheckStatus) {
        this.bpCheckStatus = bpCheckStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(abnormalItem);
        dest.writeString(bpCheckStatus);
    }
}
