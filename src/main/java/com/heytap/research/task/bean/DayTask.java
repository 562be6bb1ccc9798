/*
 * Groups one day's tasks: a completion string, a date string, a tip string and a list of
 * DayTaskItem entries. Its Parcel support nests each item's own parcelling. The list is written
 * with writeTypedList and rebuilt with DayTaskItem.CREATOR, so DayTaskItem defines each item's
 * layout.
 */
package com.heytap.research.task.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DayTask implements Parcelable {
    private String completion;
    private String date;
    private String tip;
    private List<DayTaskItem> dayTaskList;

    public DayTask() {
    }

    /**
     * The three strings come first and the list last, matching writeToParcel. A null list is read
     * back as null, not as an empty list.
     */
    protected DayTask(Parcel in) {
        completion = in.readString();
        date = in.readString();
        tip = in.readString();
        dayTaskList = in.createTypedArrayList(DayTaskItem.CREATOR);
    }

    public static final Creator<DayTask> CREATOR = new Creator<DayTask>() {
        @Override
        public DayTask createFromParcel(Parcel in) {
            return new DayTask(in);
        }

        @Override
        public DayTask[] newArray(int size) {
            return new DayTask[size];
        }
    };

    public String getCompletion() {
        return completion;
    }

    public void setCompletion(String completion) {
        this.completion = completion;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<DayTaskItem> getDayTaskList() {
        return dayTaskList;
    }

    public void setDayTaskList(List<DayTaskItem> dayTaskList) {
        this.dayTaskList = dayTaskList;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(completion);
        dest.writeString(date);
        dest.writeString(tip);
        dest.writeTypedList(dayTaskList);
    }
}
