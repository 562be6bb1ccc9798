/*
 * Describes a blood-pressure measuring task: a list of BpMeasureGroupContentListBean groups plus
 * five nullable Integer counters and status values, with Parcel support. Each Integer is parcelled
 * as a presence byte, followed by the int only when that byte is 1, so null survives the round
 * trip instead of turning into 0. The only declared constructor reads from a Parcel, so new
 * instances come from CREATOR or from code with protected access.
 */
package com.heytap.research.task.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.heytap.research.common.bean.BpMeasureGroupContentListBean;

import java.util.List;

public class BpMeasureBean implements Parcelable {
    private List<BpMeasureGroupContentListBean> bpMeasureGroupContentList;
    /**
     * Boxed Integer rather than int, so a missing value stays null and can be told apart from a
     * real 0.
     */
    private Integer done;
    private Integer measureCount;
    private Integer rateTimesMax;
    private Integer rateTimesMin;
    private Integer taskStatus;

    /**
     * Reads the fields in exactly the order writeToParcel writes them: the typed list, then done,
     * measureCount, rateTimesMax, rateTimesMin and taskStatus.
     */
    protected BpMeasureBean(Parcel in) {
        // createTypedArrayList returns null when writeTypedList was given a null list, so this
        // field can come back null as well as empty.
        bpMeasureGroupContentList = in.createTypedArrayList(BpMeasureGroupContentListBean.CREATOR);
        // A 0 flag means the writer had null and no int follows. Any other flag means the next int
        // is the value. Example: done null and measureCount 3 are read from the sequence 0, 1, 3.
        if (in.readByte() == 0) {
            done = null;
        } else {
            done = in.readInt();
        }
        if (in.readByte() == 0) {
            measureCount = null;
        } else {
            measureCount = in.readInt();
        }
        if (in.readByte() == 0) {
            rateTimesMax = null;
        } else {
            rateTimesMax = in.readInt();
        }
        if (in.readByte() == 0) {
            rateTimesMin = null;
        } else {
            rateTimesMin = in.readInt();
        }
        if (in.readByte() == 0) {
            taskStatus = null;
        } else {
            taskStatus = in.readInt();
        }
    }

    public static final Creator<BpMeasureBean> CREATOR = new Creator<BpMeasureBean>() {
        @Override
        public BpMeasureBean createFromParcel(Parcel in) {
            return new BpMeasureBean(in);
        }

        @Override
        public BpMeasureBean[] newArray(int size) {
            return new BpMeasureBean[size];
        }
    };

    public List<BpMeasureGroupContentListBean> getBpMeasureGroupContentList() {
        return bpMeasureGroupContentList;
    }

    public Integer getDone() {
        return done;
    }

    public Integer getMeasureCount() {
        return measureCount;
    }

    public Integer getRateTimesMax() {
        return rateTimesMax;
    }

    public Integer getRateTimesMin() {
        return rateTimesMin;
    }

    public Integer getTaskStatus() {
        return taskStatus;
    }

    public void setBpMeasureGroupContentList(List<BpMeasureGroupContentListBean> bpMeasureGroupContentList) {
        this.bpMeasureGroupContentList = bpMeasureGroupContentList;
    }

    public void setDone(Integer done) {
        this.done = done;
    }

    public void setMeasureCount(Integer measureCount) {
        this.measureCount = measureCount;
    }

    public void setRateTimesMax(Integer rateTimesMax) {
        this.rateTimesMax = rateTimesMax;
    }

    public void setRateTimesMin(Integer rateTimesMin) {
        this.rateTimesMin = rateTimesMin;
    }

    public void setTaskStatus(Integer taskStatus) {
        this.taskStatus = taskStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag byte must come before the value, in the same field order the constructor reads.
        // Dropping one flag shifts every later read. The group list comes first, as a typed list.
        dest.writeTypedList(bpMeasureGroupContentList);
        if (done == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(done);
        }
        if (measureCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(measureCount);
        }
        if (rateTimesMax == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(rateTimesMax);
        }
        if (rateTimesMin == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(rateTimesMin);
        }
        if (taskStatus == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(taskStatus);
        }
    }
}
