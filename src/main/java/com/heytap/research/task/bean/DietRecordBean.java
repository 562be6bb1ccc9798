/*
 * Holds four ints for a diet-record task, done, rateTimesMax, rateTimesMin and taskStatus, and
 * copies them to and from a Parcel as four consecutive ints. Unlike BpMeasureBean's same-named
 * Integer fields, these are primitives, so an absent value is 0 and cannot be told apart from a
 * real 0.
 */
package com.heytap.research.task.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DietRecordBean implements Parcelable {
    private int done;
    private int rateTimesMax;
    private int rateTimesMin;
    private int taskStatus;

    public DietRecordBean() {
    }

    /**
     * Reads the four ints in write order. Since all four are ints, a reordering would not fail; it
     * would hand each value to the wrong field.
     */
    protected DietRecordBean(Parcel in) {
        done = in.readInt();
        rateTimesMax = in.readInt();
        rateTimesMin = in.readInt();
        taskStatus = in.readInt();
    }

    public static final Creator<DietRecordBean> CREATOR = new Creator<DietRecordBean>() {
        @Override
        public DietRecordBean createFromParcel(Parcel in) {
            return new DietRecordBean(in);
        }

        @Override
        public DietRecordBean[] newArray(int size) {
            return new DietRecordBean[size];
        }
    };

    public int getDone() {
        return done;
    }

    public int getRateTimesMax() {
        return rateTimesMax;
    }

    public int getRateTimesMin() {
        return rateTimesMin;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    /**
     * Uses the same sequence as the constructor, overwriting this instance's fields.
     */
    public void readFromParcel(Parcel in) {
        done = in.readInt();
        rateTimesMax = in.readInt();
        rateTimesMin = in.readInt();
        taskStatus = in.readInt();
    }

    public void setDone(int done) {
        this.done = done;
    }

    public void setRateTimesMax(int rateTimesMax) {
        this.rateTimesMax = rateTimesMax;
    }

    public void setRateTimesMin(int rateTimesMin) {
        this.rateTimesMin = rateTimesMin;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(done);
        dest.writeInt(rateTimesMax);
        dest.writeInt(rateTimesMin);
        dest.writeInt(taskStatus);
    }
}
