/*
 * Holds one blood pressure reading: diastolic and systolic values as ints and the measure time as
 * a string. Its Parcel layout is int, string, int. The constructor, readFromParcel and
 * writeToParcel must keep that order, because Parcel values carry no names.
 */
package com.heytap.research.compro.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TaskBloodPressureBean implements Parcelable {

    public static final Creator<TaskBloodPressureBean> CREATOR = new Creator<TaskBloodPressureBean>() {
        @Override
        public TaskBloodPressureBean createFromParcel(Parcel in) {
            return new TaskBloodPressureBean(in);
        }

        @Override
        public TaskBloodPressureBean[] newArray(int size) {
            return new TaskBloodPressureBean[size];
        }
    };

    /**
     * 舒张压。
     */
    private int diastolicPressure;
    /**
     * 测量时间。
     */
    private String measureTime;
    /**
     * 收缩压。
     */
    private int systolicPressure;

    /**
     * Both pressures start at 0 until they are set, and neither value gets a range check.
     */
    public TaskBloodPressureBean() {
    }

    protected TaskBloodPressureBean(Parcel in) {
        diastolicPressure = in.readInt();
        measureTime = in.readString();
        systolicPressure = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getDiastolicPressure() {
        return diastolicPressure;
    }

    public String getMeasureTime() {
        return measureTime;
    }

    public int getSystolicPressure() {
        return systolicPressure;
    }

    /**
     * Reuses this instance, reading diastolic, then time, then systolic, which is the order
     * writeToParcel uses.
     */
    public void readFromParcel(Parcel in) {
        diastolicPressure = in.readInt();
        measureTime = in.readString();
        systolicPressure = in.readInt();
    }

    public void setDiastolicPressure(int diastolicPressure) {
        this.diastolicPressure = diastolicPressure;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }

    public void setSystolicPressure(int systolicPressure) {
        this.systolicPressure = systolicPressure;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two ints have the same type, so swapping their lines here alone would still read
        // without error but would exchange diastolic and systolic.
        dest.writeInt(diastolicPressure);
        dest.writeString(measureTime);
        dest.writeInt(systolicPressure);
    }
}
