/*
 * Holds one group of blood pressure readings as a start time, an end time and an optional
 * completion value, and writes it to and reads it from an Android Parcel. The parcel layout is
 * fixed: end time, a presence byte, the completion int when present, then start time. The reading
 * constructor and writeToParcel must keep this order in step, or fields shift on read.
 */
package com.heytap.research.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description 血压详情分组
 */


public class BpMeasureGroupContentListBean implements Parcelable {

    /**
     * Used by the platform to rebuild instances from a parcel and to size arrays of them.
     */
    public static final Creator<BpMeasureGroupContentListBean> CREATOR = new Creator<BpMeasureGroupContentListBean>() {
        @Override
        public BpMeasureGroupContentListBean createFromParcel(Parcel in) {
            return new BpMeasureGroupContentListBean(in);
        }

        @Override
        public BpMeasureGroupContentListBean[] newArray(int size) {
            return new BpMeasureGroupContentListBean[size];
        }
    };

    private String endTime;
    private Integer groupCompleted;
    private String startTime;

    protected BpMeasureGroupContentListBean(Parcel in) {
        endTime = in.readString();
        // A zero byte stands for a null completion value, so null survives the round trip instead
        // of turning into 0.
        if (in.readByte() == 0) {
            groupCompleted = null;
        } else {
            groupCompleted = in.readInt();
        }
        startTime = in.readString();
    }

    public String getEndTime() {
        return endTime;
    }

    public Integer getGroupCompleted() {
        return groupCompleted;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGroupCompleted(Integer groupCompleted) {
        this.groupCompleted = groupCompleted;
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
        dest.writeString(endTime);
        if (groupCompleted == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(groupCompleted);
        }
        dest.writeString(startTime);
    }
}
