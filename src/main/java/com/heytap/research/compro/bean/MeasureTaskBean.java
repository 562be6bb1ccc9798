/*
 * Holds a device code and a device icon URL for a measurement task and carries both across a
 * Parcel as two strings, written and read in the same order.
 */
package com.heytap.research.compro.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MeasureTaskBean implements Parcelable {

    private String deviceCode;
    private String deviceIconUrl;

    public MeasureTaskBean() {
    }

    /**
     * The read order must mirror writeToParcel: both fields are strings, so swapping the reads
     * would not fail but would hand the icon URL back as the device code.
     */
    protected MeasureTaskBean(Parcel in) {
        deviceCode = in.readString();
        deviceIconUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getDeviceIconUrl() {
        return deviceIconUrl;
    }

    /**
     * Refills this instance from the parcel's current position, so the caller must have placed
     * that position where writeToParcel started writing.
     */
    public void readFromParcel(Parcel source) {
        deviceCode = source.readString();
        deviceIconUrl = source.readString();
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setDeviceIconUrl(String deviceIconUrl) {
        this.deviceIconUrl = deviceIconUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceCode);
        dest.writeString(deviceIconUrl);
    }
    public static final Parcelable.Creator<MeasureTaskBean> CREATOR = new Parcelable.Creator<MeasureTaskBean>() {
        @Override
        public MeasureTaskBean createFromParcel(Parcel source) {
            return new MeasureTaskBean(source);
        }

        @Override
        public MeasureTaskBean[] newArray(int size) {
            return new MeasureTaskBean[size];
        }
    };
}
