/*
 * Holds a wear-device task state as a Parcelable: a device code and icon URL, the wear time, the
 * already-worn and needed wear times, a start date, a unit and a pause flag. writeToParcel, the
 * Parcel constructor and readFromParcel all use the order deviceCode, wearTime, alreadyWearTime,
 * needWearTime, startDate, unit, deviceIconUrl, isPause. This order differs from the declaration
 * order. Keeping it identical in all three places is the class's main rule.
 */
package com.heytap.research.task.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describe 佩戴设备上报返回
 **/

public class WearTaskBean implements Parcelable {

    /**
     * alreadyWearTime : 0
     * deviceCode : string
     * needWearTime : 0
     * startDate : string
     * unit : string
     * wearTime : 0
     */

    private String deviceCode;
    /**
     * alreadyWearTime and needWearTime are longs while wearTime is an int, so each needs its
     * matching readLong or readInt call. A type mismatch would shift every later field.
     */
    private long alreadyWearTime;
    private long needWearTime;
    private String startDate;
    private String deviceIconUrl;
    private String unit;
    private int wearTime;
    /**
     * Read by isPause() and set by setPause(), following the JavaBean boolean naming.
     */
    private boolean isPause;


    public WearTaskBean() {

    }

    /**
     * deviceIconUrl is read second to last, after unit, even though it is declared before unit,
     * because that is where writeToParcel puts it.
     */
    protected WearTaskBean(Parcel in) {
        deviceCode = in.readString();
        wearTime = in.readInt();
        alreadyWearTime = in.readLong();
        needWearTime = in.readLong();
        startDate = in.readString();
        unit = in.readString();
        deviceIconUrl = in.readString();
        isPause = in.readByte() != 0;
    }

    public static final Creator<WearTaskBean> CREATOR = new Creator<WearTaskBean>() {
        @Override
        public WearTaskBean createFromParcel(Parcel in) {
            return new WearTaskBean(in);
        }

        @Override
        public WearTaskBean[] newArray(int size) {
            return new WearTaskBean[size];
        }
    };

    public String getDeviceIconUrl() {
        return deviceIconUrl;
    }

    public void setDeviceIconUrl(String deviceIconUrl) {
        this.deviceIconUrl = deviceIconUrl;
    }

    public boolean isPause() {
        return isPause;
    }

    public void setPause(boolean pause) {
        isPause = pause;
    }

    public long getAlreadyWearTime() {
        return alreadyWearTime;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public long getNeedWearTime() {
        return needWearTime;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getUnit() {
        return unit;
    }

    public int getWearTime() {
        return wearTime;
    }

    public void setAlreadyWearTime(long alreadyWearTime) {
        this.alreadyWearTime = alreadyWearTime;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setNeedWearTime(long needWearTime) {
        this.needWearTime = needWearTime;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setWearTime(int wearTime) {
        this.wearTime = wearTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceCode);
        dest.writeInt(wearTime);
        dest.writeLong(alreadyWearTime);
        dest.writeLong(needWearTime);
        dest.writeString(startDate);
        dest.writeString(unit);
        dest.writeString(deviceIconUrl);
        // The flag becomes one byte, 1 or 0, and the readers treat any nonzero byte as true.
        dest.writeByte((byte) (isPause ? 1 : 0));
    }

    /**
     * Refills this instance using the same eight-field order.
     */
    public void readFromParcel(Parcel source) {
        deviceCode = source.readString();
        wearTime = source.readInt();
        alreadyWearTime = source.readLong();
        needWearTime = source.readLong();
        startDate = source.readString();
        unit = source.readString();
        deviceIconUrl = source.readString();
        isPause = source.readByte() != 0;

    }
}
