/*
 * Holds heart-rate task data: text fields, a list of detail strings, a done count, min and max
 * counts, and two day flags, all parcelable. writeToParcel, the Parcel constructor and
 * readFromParcel each walk the same eight-field order: attention, detail, whatsRate, done,
 * rateTimesMax, rateTimesMin, actionTask, dayComplete. That order differs from the declaration
 * order, where min is declared before max and dayComplete before actionTask. When adding fields,
 * follow writeToParcel rather than the declarations.
 */
package com.heytap.research.task.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Describe 心率监测
 **/

public class TargetHearRateBean implements Parcelable {


    public TargetHearRateBean() {
    }

    /**
     * attention : string
     * detail : ["string"]
     * whatsRate : string
     */
    private String attention;

    /**
     * 已完成几次
     */
    private int done;
    //最小次数
    private int rateTimesMin;
    //最大数
    private int rateTimesMax;
    // 当天结束
    private boolean dayComplete;
    //每天任务
    private boolean actionTask;

    /**
     * May be null. Parcel writes a null list as a marker, and createStringArrayList returns null
     * for it, so a null list survives a round trip.
     */
    private List<String> detail;

    private String whatsRate;

    /**
     * Reads max before min and actionTask before dayComplete to mirror writeToParcel. Booleans
     * come back from bytes, where any nonzero value means true.
     */
    protected TargetHearRateBean(Parcel in) {
        attention = in.readString();
        detail = in.createStringArrayList();
        whatsRate = in.readString();
        done = in.readInt();
        rateTimesMax = in.readInt();
        rateTimesMin = in.readInt();
        actionTask = in.readByte() != 0;
        dayComplete = in.readByte() != 0;
    }

    public static final Creator<TargetHearRateBean> CREATOR = new Creator<TargetHearRateBean>() {
        @Override
        public TargetHearRateBean createFromParcel(Parcel in) {
            return new TargetHearRateBean(in);
        }

        @Override
        public TargetHearRateBean[] newArray(int size) {
            return new TargetHearRateBean[size];
        }
    };

    public String getAttention() {
        return attention;
    }

    public List<String> getDetail() {
        return detail;
    }

    public String getWhatsRate() {
        return whatsRate;
    }

    public int getDone() {
        return done;
    }

    public int getRateTimesMin() {
        return rateTimesMin;
    }

    public int getRateTimesMax() {
        return rateTimesMax;
    }

    public boolean isDayComplete() {
        return dayComplete;
    }

    public boolean isActionTask() {
        return actionTask;
    }

    public void setRateTimesMax(int rateTimesMax) {
        this.rateTimesMax = rateTimesMax;
    }

    public void setRateTimesMin(int rateTimesMin) {
        this.rateTimesMin = rateTimesMin;
    }

    public void setDone(int done) {
        this.done = done;
    }

    public void setActionTask(boolean actionTask) {
        this.actionTask = actionTask;
    }

    public void setDayComplete(boolean dayComplete) {
        this.dayComplete = dayComplete;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public void setDetail(List<String> detail) {
        this.detail = detail;
    }

    public void setWhatsRate(String whatsRate) {
        this.whatsRate = whatsRate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(attention);
        dest.writeStringList(detail);
        dest.writeString(whatsRate);
        dest.writeInt(done);
        dest.writeInt(rateTimesMax);
        dest.writeInt(rateTimesMin);
        // Each boolean is stored as one byte: 1 for true and 0 for false.
        dest.writeByte((byte) (actionTask ? 1 : 0));
        dest.writeByte((byte) (dayComplete ? 1 : 0));
    }

    /**
     * Runs the same sequence as the Parcel constructor on an existing instance. The detail field
     * is replaced by a newly created list rather than filled in place.
     */
    public void readFromParcel(Parcel source) {
        attention = source.readString();
        detail = source.createStringArrayList();
        whatsRate = source.readString();
        done = source.readInt();
        rateTimesMax = source.readInt();
        rateTimesMin = source.readInt();
        actionTask = source.readByte() != 0;
        dayComplete = source.readByte() != 0;
    }
}
