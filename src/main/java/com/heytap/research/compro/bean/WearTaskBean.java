/*
 * Describes a device wearing task: the device code and icon URL, how long the device has been worn
 * and how long it must be worn, the start date, a unit, a wear time and a paused flag. It moves
 * through a Parcel in a fixed order: device code, wear time, already-worn time, needed time, start
 * date, unit, icon URL, pause flag. The Parcel constructor, readFromParcel and writeToParcel each
 * repeat that order. It differs from the order the fields are declared in, so any change must
 * follow writeToParcel rather than the field list.
 */
package com.heytap.research.compro.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WearTaskBean implements Parcelable {

    public static final Creator<WearTaskBean> CREATOR = new Creator<WearTaskBean>() {
        @Override
        public WearTaskBean createFromParcel(Parcel source) {
            return new WearTaskBean(source);
        }

        @Override
        public WearTaskBean[] newArray(int size) {
            return new WearTaskBean[size];
        }
    };

    /**
     * 已经佩戴时间。
     */
    private long alreadyWearTime;
    /**
     * 设备id。
     */
    private String deviceCode;
    /**
     * Device icon URL, kept as a string and placed in the Parcel between unit and the pause flag.
     */
    private String deviceIconUrl;
    /**
     * 需要佩戴时间。
     */
    private long needWearTime;
    /**
     * 佩戴开始时间。
     */
    private String startDate;
    /**
     * 单位。
     */
    private String unit;
    /**
     * 佩戴时间。
     */
    private int wearTime;
    /**
     * 是否暂停。
     */
    private boolean isPause;

    /**
     * Numbers start at 0, strings at null and the pause flag at false.
     */
    public WearTaskBean() {
    }

    protected WearTaskBean(Parcel in) {
        deviceCode = in.readString();
        wearTime = in.readInt();
        alreadyWearTime = in.readLong();
        needWearTime = in.readLong();
        startDate = in.readString();
        unit = in.readString();
        deviceIconUrl = in.readString();
        // The flag travels as one byte: writeToParcel writes 1 for paused and 0 otherwise, and any
        // non-zero byte reads back as true.
        isPause = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getAlreadyWearTime() {
        return alreadyWearTime;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getDeviceIconUrl() {
        return deviceIconUrl;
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

    /**
     * Boolean getter named after the field; the matching setter is setPause.
     */
    public boolean isPause() {
        return isPause;
    }

    /**
     * Refills this instance and must read the same eight values in the same order that
     * writeToParcel writes them.
     */
    public void readFromParcel(Parcel in) {
        deviceCode = in.readString();
        wearTime = in.readInt();
        alreadyWearTime = in.readLong();
        needWearTime = in.readLong();
        startDate = in.readString();
        unit = in.readString();
        deviceIconUrl = in.readString();
        isPause = in.readByte() != 0;
    }

    public void setAlreadyWearTime(long alreadyWearTime) {
        this.alreadyWearTime = alreadyWearTime;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setDeviceIconUrl(String deviceIconUrl) {
        this.deviceIconUrl = deviceIconUrl;
    }

    public void setNeedWearTime(long needWearTime) {
        this.needWearTime = needWearTime;
    }

    public void setPause(boolean pause) {
        isPause = pause;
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
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceCode);
        dest.writeInt(wearTime);
        dest.writeLong(alreadyWearTime);
        dest.writeLong(needWearTime);
        dest.writeString(startDate);
        dest.writeString(unit);
        dest.writeString(deviceIconUrl);
        // Encoded as a byte, 1 for true and 0 for false, to match the readByte check in both
        // readers.
        dest.writeByte(isPause ? (byte) 1 : (byte) 0);
    }
}
