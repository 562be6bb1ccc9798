/*
 * Parcelable pair of strings, an abnormal item and a check status, so the pair can move between
 * Android components. writeToParcel writes abnormalItem and then bpCheckStatus. Both the Parcel
 * constructor and readFromParcel read them back in that order, so the three must stay in step.
 */
package com.heytap.research.compro.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BpDataCollection implements Parcelable {

    /**
     * Both fields are free strings; no fixed set of values is enforced, and null passes through a
     * Parcel unchanged.
     */
    private String abnormalItem;
    private String bpCheckStatus;

    public BpDataCollection() {
    }

    /**
     * Field order must match writeToParcel exactly, since a Parcel has no field names.
     */
    protected BpDataCollection(Parcel in) {
        abnormalItem = in.readString();
        bpCheckStatus = in.readString();
    }

    /**
     * Used by Android to rebuild single instances and arrays from a Parcel.
     */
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

    public void setAbnormalItem(String abnormalItem) {
        this.abnormalItem = abnormalItem;
    }

    public void setBpCheckStatus(String bpCheckStatus) {
        this.bpCheckStatus = bpCheckStatus;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(abnormalItem);
        parcel.writeString(bpCheckStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Refills this object in place, reading in the same order as the constructor.
     */
    public void readFromParcel(Parcel parcel) {
        abnormalItem = parcel.readString();
        bpCheckStatus = parcel.readString();
    }
}
