/*
 * Describes a measuring task by device code, device icon URL and a measure count, and copies these
 * to and from a Parcel. DayTaskItem carries it in its activeMeasure slot and restores it through
 * CREATOR.
 */
package com.heytap.research.task.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MeasureTaskBean implements Parcelable {
    private String deviceCode;
    private String deviceIconUrl;
    private int measureCount;

    public MeasureTaskBean() {
    }

    /**
     * Reads two strings and then the int, the order writeToParcel writes them. Swapping the string
     * reads would not fail; it would exchange the code and the URL.
     */
    protected MeasureTaskBean(Parcel in) {
        deviceCode = in.readString();
        deviceIconUrl = in.readString();
        measureCount = in.readInt();
    }

    public static final Creator<MeasureTaskBean> CREATOR = new Creator<MeasureTaskBean>() {
        @Override
        public MeasureTaskBean createFromParcel(Parcel in) {
            return new MeasureTaskBean(in);
        }

        @Override
        public MeasureTaskBean[] newArray(int size) {
            return new MeasureTaskBean[size];
        }
    };

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getDeviceIconUrl() {
        return deviceIconUrl;
    }

    public int getMeasureCount() {
        return measureCount;
    }

    /**
     * Repeats the constructor's reads to refill an existing instance in place.
     */
    public void readFromParcel(Parcel in) {
        deviceCode = in.readString();
        deviceIconUrl = in.readString();
        measureCount = in.readInt();
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setDeviceIconUrl(String deviceIconUrl) {
        this.deviceIconUrl = deviceIconUrl;
    }

    public void setMeasureCount(int measureCount) {
        this.measureCount = measureCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceCode);
        dest.writeString(deviceIconUrl);
        dest.writeInt(measureCount);
    }
}
