/*
 * Holds whole-day sport totals (altitude change, calories, distance, duration and steps) as five
 * longs and copies them to and from an Android Parcel. writeToParcel, the Parcel constructor and
 * readFromParcel all walk the fields in the same alphabetical order. Parcel stores values without
 * names, so reordering one of these methods without the others would put values into the wrong
 * fields with no error.
 */
package com.heytap.research.compro.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 运动概括。
 */
public class SportSummaryBean implements Parcelable {

    /**
     * readParcelable looks this up by class name when SportStaticBean reads its summary.
     */
    public static final Creator<SportSummaryBean> CREATOR = new Creator<SportSummaryBean>() {
        @Override
        public SportSummaryBean createFromParcel(Parcel in) {
            return new SportSummaryBean(in);
        }

        @Override
        public SportSummaryBean[] newArray(int size) {
            return new SportSummaryBean[size];
        }
    };

    /**
     * 整天海拔变化。
     */
    private long totalAltitudeOffset;
    /**
     * 整天消耗卡路里数。
     */
    private long totalCalories;
    /**
     * 整天行走的距离。
     */
    private long totalDistance;
    /**
     * 总运动时间。
     */
    private long totalDuration;
    /**
     * 总步数。
     */
    private long totalSteps;

    /**
     * Leaves every total at 0, so a summary that was never filled reads as zero activity.
     */
    public SportSummaryBean() {
    }

    protected SportSummaryBean(Parcel in) {
        totalAltitudeOffset = in.readLong();
        totalCalories = in.readLong();
        totalDistance = in.readLong();
        totalDuration = in.readLong();
        totalSteps = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getTotalAltitudeOffset() {
        return totalAltitudeOffset;
    }

    public long getTotalCalories() {
        return totalCalories;
    }

    public long getTotalDistance() {
        return totalDistance;
    }

    public long getTotalDuration() {
        return totalDuration;
    }

    public long getTotalSteps() {
        return totalSteps;
    }

    /**
     * 从 Parcel 中读取数据。
     */
    public void readFromParcel(Parcel in) {
        // Uses the same read order as the Parcel constructor and overwrites all five fields of
        // this instance.
        totalAltitudeOffset = in.readLong();
        totalCalories = in.readLong();
        totalDistance = in.readLong();
        totalDuration = in.readLong();
        totalSteps = in.readLong();
    }

    public void setTotalAltitudeOffset(long totalAltitudeOffset) {
        this.totalAltitudeOffset = totalAltitudeOffset;
    }

    public void setTotalCalories(long totalCalories) {
        this.totalCalories = totalCalories;
    }

    public void setTotalDistance(long totalDistance) {
        this.totalDistance = totalDistance;
    }

    public void setTotalDuration(long totalDuration) {
        this.totalDuration = totalDuration;
    }

    public void setTotalSteps(long totalSteps) {
        this.totalSteps = totalSteps;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes five longs of 8 bytes each, 40 bytes in total, in a fixed order that both readers
        // must match.
        dest.writeLong(totalAltitudeOffset);
        dest.writeLong(totalCalories);
        dest.writeLong(totalDistance);
        dest.writeLong(totalDuration);
        dest.writeLong(totalSteps);
    }
}
