/*
 * Holds one aggregated heart rate record: the average, minimum and maximum values with a warning
 * count for each extreme, a type code, a source string, start and end timestamps as longs, and a
 * date string. It is the element type of HeartRateStaticBean's typed list, which reads it through
 * CREATOR, and of the four lists in HeartRateOverviewBean. The parcel layout lists the fields
 * alphabetically rather than in time order, so endTimestamp travels before startTimestamp.
 */
package com.heytap.research.compro.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HeartRateHourStatic implements Parcelable {

    private int averageHeartRate;
    private long endTimestamp;
    private int heartRateType;
    private int maxHeartRate;
    private int maxHeartRateWarningCount;
    private int minHeartRate;
    private int minHeartRateWarningCount;
    private String source;
    private long startTimestamp;
    private String staticDate;

    public HeartRateHourStatic() {
    }

    /**
     * Reads ten values in exactly the order writeToParcel writes them, and since ints carry no
     * tags a single swap changes meaning without any error: reading maxHeartRate before
     * heartRateType would turn a type of 2 and a maximum of 150 into a type of 150 and a maximum
     * of 2.
     */
    protected HeartRateHourStatic(Parcel in) {
        averageHeartRate = in.readInt();
        endTimestamp = in.readLong();
        heartRateType = in.readInt();
        maxHeartRate = in.readInt();
        maxHeartRateWarningCount = in.readInt();
        minHeartRate = in.readInt();
        minHeartRateWarningCount = in.readInt();
        source = in.readString();
        startTimestamp = in.readLong();
        staticDate = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getAverageHeartRate() {
        return averageHeartRate;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    public int getHeartRateType() {
        return heartRateType;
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

    public String getSource() {
        return source;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public String getStaticDate() {
        return staticDate;
    }

    /**
     * Follows the same sequence as the Parcel constructor but fills an existing instance, so any
     * field added to the class needs a matching line here, in the constructor and in
     * writeToParcel, at the same position.
     */
    public void readFromParcel(Parcel source) {
        averageHeartRate = source.readInt();
        endTimestamp = source.readLong();
        heartRateType = source.readInt();
        maxHeartRate = source.readInt();
        maxHeartRateWarningCount = source.readInt();
        minHeartRate = source.readInt();
        minHeartRateWarningCount = source.readInt();
        // The parameter named source hides the field of the same name, so the field must be
        // reached through this; without it, the assignment would target the Parcel parameter and
        // fail to compile.
        this.source = source.readString();
        startTimestamp = source.readLong();
        staticDate = source.readString();
    }

    public void setAverageHeartRate(int averageHeartRate) {
        this.averageHeartRate = averageHeartRate;
    }

    public void setEndTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public void setHeartRateType(int heartRateType) {
        this.heartRateType = heartRateType;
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

    public void setSource(String source) {
        this.source = source;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public void setStaticDate(String staticDate) {
        this.staticDate = staticDate;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(averageHeartRate);
        dest.writeLong(endTimestamp);
        dest.writeInt(heartRateType);
        dest.writeInt(maxHeartRate);
        dest.writeInt(maxHeartRateWarningCount);
        dest.writeInt(minHeartRate);
        dest.writeInt(minHeartRateWarningCount);
        dest.writeString(source);
        dest.writeLong(startTimestamp);
        dest.writeString(staticDate);
    }
    public static final Parcelable.Creator<HeartRateHourStatic> CREATOR = new Parcelable.Creator<HeartRateHourStatic>() {
        @Override
        public HeartRateHourStatic createFromParcel(Parcel source) {
            return new HeartRateHourStatic(source);
        }

        @Override
        public HeartRateHourStatic[] newArray(int size) {
            return new HeartRateHourStatic[size];
        }
    };
}
