/*
 * Holds one bucket of activity totals: altitude offset, calories, distance, duration and steps. It
 * also holds start and end timestamps, a date string and a source string. As a Parcelable,
 * writeToParcel writes the nine fields in declaration order, and both the Parcel constructor and
 * readFromParcel read them back in that same order, so the three must change together. Every
 * number here is a long, unlike the int fields of SportCardBean.
 */
package com.heytap.research.compro.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述：身体分析运动信息.
 */
public class SportHourStaticBean implements Parcelable {

    private long altitudeOffset;
    private long calories;
    private long distance;
    private long duration;
    /**
     * The start and end timestamps are independent longs with no check that end follows start.
     * duration is stored as given, not computed from them.
     */
    private long endTimestamp;
    private String source;
    private long startTimestamp;
    private String staticDate;
    private long steps;

    public SportHourStaticBean() {
    }

    /**
     * Must read in exactly the order writeToParcel writes. If source were read before
     * endTimestamp, the timestamp's bytes would be taken as a string and every later field would
     * be misread.
     */
    protected SportHourStaticBean(Parcel in) {
        altitudeOffset = in.readLong();
        calories = in.readLong();
        distance = in.readLong();
        duration = in.readLong();
        endTimestamp = in.readLong();
        // source and staticDate are the only strings; writeString and readString keep a null as
        // null.
        source = in.readString();
        startTimestamp = in.readLong();
        staticDate = in.readString();
        steps = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SportHourStaticBean> CREATOR = new Creator<SportHourStaticBean>() {
        @Override
        public SportHourStaticBean createFromParcel(Parcel in) {
            return new SportHourStaticBean(in);
        }

        @Override
        public SportHourStaticBean[] newArray(int size) {
            return new SportHourStaticBean[size];
        }
    };

    public long getAltitudeOffset() {
        return altitudeOffset;
    }

    public long getCalories() {
        return calories;
    }

    public long getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }

    public long getEndTimestamp() {
        return endTimestamp;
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

    public long getSteps() {
        return steps;
    }

    /**
     * Same read sequence as the Parcel constructor, but it overwrites this instance in place.
     */
    public void readFromParcel(Parcel in) {
        altitudeOffset = in.readLong();
        calories = in.readLong();
        distance = in.readLong();
        duration = in.readLong();
        endTimestamp = in.readLong();
        source = in.readString();
        startTimestamp = in.readLong();
        staticDate = in.readString();
        steps = in.readLong();
    }

    public void setAltitudeOffset(long altitudeOffset) {
        this.altitudeOffset = altitudeOffset;
    }

    public void setCalories(long calories) {
        this.calories = calories;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEndTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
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

    public void setSteps(long steps) {
        this.steps = steps;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(altitudeOffset);
        dest.writeLong(calories);
        dest.writeLong(distance);
        dest.writeLong(duration);
        dest.writeLong(endTimestamp);
        dest.writeString(source);
        dest.writeLong(startTimestamp);
        dest.writeString(staticDate);
        dest.writeLong(steps);
    }
}
