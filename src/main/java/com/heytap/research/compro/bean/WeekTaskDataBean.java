/*
 * Wraps a weekly task id that may be null and moves it through a Parcel using a presence byte: 0
 * for null, or 1 followed by the int.
 */
package com.heytap.research.compro.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WeekTaskDataBean implements Parcelable {

    public static final Creator<WeekTaskDataBean> CREATOR = new Creator<WeekTaskDataBean>() {
        @Override
        public WeekTaskDataBean createFromParcel(Parcel in) {
            return new WeekTaskDataBean(in);
        }

        @Override
        public WeekTaskDataBean[] newArray(int size) {
            return new WeekTaskDataBean[size];
        }
    };

    /**
     * 周任务id。
     */
    private Integer taskWeeklyId;

    /**
     * Reads the presence byte first, and an int follows only when that byte is non-zero; for
     * example, a written 1 then 42 gives 42, while a lone 0 gives null.
     */
    protected WeekTaskDataBean(Parcel in) {
        if (in.readByte() == 0) {
            taskWeeklyId = null;
        } else {
            taskWeeklyId = in.readInt();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Integer getTaskWeeklyId() {
        return taskWeeklyId;
    }

    public void setTaskWeeklyId(Integer taskWeeklyId) {
        this.taskWeeklyId = taskWeeklyId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeInt cannot carry null, so the flag byte marks whether an int follows, and readers
        // must check it before they read.
        if (taskWeeklyId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(taskWeeklyId);
        }
    }
}
