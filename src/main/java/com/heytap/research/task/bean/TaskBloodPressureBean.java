/*
 * Holds one blood-pressure reading as a Parcelable: a diastolic value, a systolic value and a
 * measure-time string. writeToParcel, the Parcel constructor and readFromParcel all share the
 * order diastolic, measureTime, systolic.
 */
package com.heytap.research.task.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describe 血压检测
 **/

public class TaskBloodPressureBean implements Parcelable {


    /**
     * The fields default to 0 and null until set, so a zero pressure cannot be told apart from an
     * unset one.
     */
    public TaskBloodPressureBean() {
    }

    /**
     * diastolicPressure : 0
     * measureTime : string
     */

    private int diastolicPressure;

    private String measureTime;
    private int systolicPressure;

    protected TaskBloodPressureBean(Parcel in) {
        diastolicPressure = in.readInt();
        measureTime = in.readString();
        systolicPressure = in.readInt();
    }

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

    public int getSystolicPressure() {
        return systolicPressure;
    }

    public void setSystolicPressure(int systolicPressure) {
        this.systolicPressure = systolicPressure;
    }

    public int getDiastolicPressure() {
        return diastolicPressure;
    }

    public String getMeasureTime() {
        return measureTime;
    }

    public void setDiastolicPressure(int diastolicPressure) {
        this.diastolicPressure = diastolicPressure;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order diastolic, measureTime, systolic must match both readers. Swapping an int write
     * with the string write would misread the whole stream.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(diastolicPressure);
        dest.writeString(measureTime);
        dest.writeInt(systolicPressure);
    }

    /**
     * Overwrites all three fields of an existing instance, in writeToParcel order.
     */
    public void readFromParcel(Parcel source) {
        diastolicPressure = source.readInt();
        measureTime = source.readString();
        systolicPressure = source.readInt();
    }
}
