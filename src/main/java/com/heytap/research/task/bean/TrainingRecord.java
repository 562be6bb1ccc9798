/*
 * Pairs a start time string with an end time string as a Parcelable. writeToParcel, the Parcel
 * constructor and readFromParcel all use the order start, then end.
 */
package com.heytap.research.task.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describe 上报每日记录实体
 **/

public class TrainingRecord implements Parcelable {


    /**
     * endTime : string
     * startTime : string
     */


    private String startTime;

    private String endTime;

    /**
     * Stores both strings unchecked: either may be null, and nothing requires the end to come
     * after the start.
     */
    public TrainingRecord(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Leaves both times null until the setters run.
     */
    public TrainingRecord() {
    }

    protected TrainingRecord(Parcel in) {
        startTime = in.readString();
        endTime = in.readString();
    }

    public static final Creator<TrainingRecord> CREATOR = new Creator<TrainingRecord>() {
        @Override
        public TrainingRecord createFromParcel(Parcel in) {
            return new TrainingRecord(in);
        }

        @Override
        public TrainingRecord[] newArray(int size) {
            return new TrainingRecord[size];
        }
    };

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Start is written first; swapping it with end would swap the two values on read.
        dest.writeString(startTime);
        dest.writeString(endTime);
    }

    /**
     * Overwrites both fields of an existing instance in the same start, end order that
     * writeToParcel uses.
     */
    public void readFromParcel(Parcel source) {
        startTime = source.readString();
        endTime = source.readString();
    }

}
