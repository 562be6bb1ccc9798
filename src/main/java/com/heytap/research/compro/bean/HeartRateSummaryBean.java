/*
 * Holds a heart rate summary of five ints: the average, the maximum and the minimum, plus a
 * warning count for each extreme, and parcels them as five ints in that order. It matches the
 * numeric fields of HeartRateHourStatic but leaves out the type, source, timestamps and date. It
 * is nested in HeartRateStaticBean through writeParcelable and readParcelable.
 */
package com.heytap.research.compro.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HeartRateSummaryBean implements Parcelable {
    private int averageHeartRate;
    private int maxHeartRate;
    private int maxHeartRateWarningCount;
    private int minHeartRate;
    private int minHeartRateWarningCount;

    public HeartRateSummaryBean() {
    }

    /**
     * Makes five readInt calls in a row, and their order is the only thing that maps each value to
     * its field. A summary written as 72, 130, 3, 48, 1 yields average 72, maximum 130 with 3
     * maximum warnings, and minimum 48 with 1 minimum warning.
     */
    protected HeartRateSummaryBean(Parcel in) {
        averageHeartRate = in.readInt();
        maxHeartRate = in.readInt();
        maxHeartRateWarningCount = in.readInt();
        minHeartRate = in.readInt();
        minHeartRateWarningCount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getAverageHeartRate() {
        return averageHeartRate;
    }

    public int getMaxHeartRate() {
        return maxHeartRate;
    }

    public int getMaxHeartRateWarningCount() {
        return maxHeartRateWarningCount;
    }

    public int getMinHeartRate() {
        return minHeartRate;
    }

    public int getMinHeartRateWarningCount() {
        return minHeartRateWarningCount;
    }

    /**
     * Uses the same order as the constructor to refill an instance in place; nothing checks that
     * the minimum is at or below the average, or the average at or below the maximum.
     */
    public void readFromParcel(Parcel source) {
        averageHeartRate = source.readInt();
        maxHeartRate = source.readInt();
        maxHeartRateWarningCount = source.readInt();
        minHeartRate = source.readInt();
        minHeartRateWarningCount = source.readInt();
    }


    public void setAverageHeartRate(int averageHeartRate) {
        this.averageHeartRate = averageHeartRate;
    }

    public void setMaxHeartRate(int maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public void setMaxHeartRateWarningCount(int maxHeartRateWarningCount) {
        this.maxHeartRateWarningCount = maxHeartRateWarningCount;
    }

    public void setMinHeartRate(int minHeartRate) {
        this.minHeartRate = minHeartRate;
    }

    public void setMinHeartRateWarningCount(int minHeartRateWarningCount) {
        this.minHeartRateWarningCount = minHeartRateWarningCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(averageHeartRate);
        dest.writeInt(maxHeartRate);
        dest.writeInt(maxHeartRateWarningCount);
        dest.writeInt(minHeartRate);
        dest.writeInt(minHeartRateWarningCount);
    }

    public static final Parcelable.Creator<HeartRateSummaryBean> CREATOR = new Parcelable.Creator<HeartRateSummaryBean>() {
        @Override
        public HeartRateSummaryBean createFromParcel(Parcel source) {
            return new HeartRateSummaryBean(source);
        }

        @Override
        public HeartRateSummaryBean[] newArray(int size) {
            return new HeartRateSummaryBean[size];
        }
    };
}
