/*
 * Describes one guided psychological training course, with its audio link, breathing-rate bounds,
 * training length and the plan days it applies to, and lets it pass between Android components as
 * a Parcelable. writeToParcel writes the fields in one fixed order. The Parcel constructor used by
 * CREATOR and readFromParcel both read them back in that same order, so all three must change
 * together. The no-argument constructor leaves every field at its default for setters to fill.
 */
package com.heytap.research.plan.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PsychicConfigBean implements Parcelable {

    /**
     * courseName : 课程名称
     * courseUrl : 音频链接
     * days : [1,2,3,5]
     * psychologyId : 1	心理训练基础库id
     * rateNumber : 1	心率转换系数（判定深度冥想状态）
     * rateTimesMax : 呼吸频率最大值
     * rateTimesMin : 呼吸频率最小值
     * trainDuration : 训练时间（时分秒）
     * trainTimes : 1	训练呼吸次数（次）
     * type : yoga_xd	类型:yoga_xd（线下瑜伽）-》style1；yoga_xs（线上瑜伽）-》style2
     * videoDuration : 视频时长（用于前端展示使用）
     */

    private String courseName;
    private String courseUrl;
    private int psychologyId;
    private int rateNumber;
    private int rateTimesMax;
    private int rateTimesMin;
    private String type;
    /**
     * The training duration and the video duration are longs, and nothing in this class fixes
     * their unit.
     */
    private long trainDuration;
    private int trainTimes;

    /**
     * Plan days the course is scheduled on. After unparceling this is always a fresh ArrayList,
     * never null, because both readers create the list before readList fills it.
     */
    private List<Integer> days;
    private long videoDuration;

    public PsychicConfigBean() {
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseUrl() {
        return courseUrl;
    }

    public List<Integer> getDays() {
        return days;
    }

    public int getPsychologyId() {
        return psychologyId;
    }

    public int getRateNumber() {
        return rateNumber;
    }

    public int getRateTimesMax() {
        return rateTimesMax;
    }

    public int getRateTimesMin() {
        return rateTimesMin;
    }

    public long getTrainDuration() {
        return trainDuration;
    }

    public int getTrainTimes() {
        return trainTimes;
    }

    public String getType() {
        return type;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCourseUrl(String courseUrl) {
        this.courseUrl = courseUrl;
    }

    public void setDays(List<Integer> days) {
        this.days = days;
    }

    public void setPsychologyId(int psychologyId) {
        this.psychologyId = psychologyId;
    }

    public void setRateNumber(int rateNumber) {
        this.rateNumber = rateNumber;
    }

    public void setRateTimesMax(int rateTimesMax) {
        this.rateTimesMax = rateTimesMax;
    }

    public void setRateTimesMin(int rateTimesMin) {
        this.rateTimesMin = rateTimesMin;
    }

    public void setTrainDuration(long trainDuration) {
        this.trainDuration = trainDuration;
    }

    public void setTrainTimes(int trainTimes) {
        this.trainTimes = trainTimes;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    @Override
    public int describeContents() {
        // Zero, because the parceled data holds no file descriptors.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format. Strings, ints and longs carry no field tags, so reading
        // in any other order would shift every later value. days is written last, after
        // videoDuration, even though it is declared before it.
        dest.writeString(this.courseName);
        dest.writeString(this.courseUrl);
        dest.writeInt(this.psychologyId);
        dest.writeInt(this.rateNumber);
        dest.writeInt(this.rateTimesMax);
        dest.writeInt(this.rateTimesMin);
        dest.writeString(this.type);
        dest.writeLong(this.trainDuration);
        dest.writeInt(this.trainTimes);
        dest.writeLong(this.videoDuration);
        // writeList writes the count and then each element through writeValue with its type tag,
        // so readList can restore the Integers without knowing their type in advance.
        dest.writeList(this.days);
    }

    /**
     * Refills an existing instance from a parcel using the same field order as writeToParcel. It
     * duplicates the Parcel constructor, so a new field must be added to both.
     */
    public void readFromParcel(Parcel source) {
        this.courseName = source.readString();
        this.courseUrl = source.readString();
        this.psychologyId = source.readInt();
        this.rateNumber = source.readInt();
        this.rateTimesMax = source.readInt();
        this.rateTimesMin = source.readInt();
        this.type = source.readString();
        this.trainDuration = source.readLong();
        this.trainTimes = source.readInt();
        this.videoDuration = source.readLong();
        this.days = new ArrayList<Integer>();
        source.readList(this.days, Integer.class.getClassLoader());
    }

    protected PsychicConfigBean(Parcel in) {
        this.courseName = in.readString();
        this.courseUrl = in.readString();
        this.psychologyId = in.readInt();
        this.rateNumber = in.readInt();
        this.rateTimesMax = in.readInt();
        this.rateTimesMin = in.readInt();
        this.type = in.readString();
        this.trainDuration = in.readLong();
        this.trainTimes = in.readInt();
        this.videoDuration = in.readLong();
        this.days = new ArrayList<Integer>();
        in.readList(this.days, Integer.class.getClassLoader());
    }

    /**
     * Required by the Parcelable contract; Android reads this static field to rebuild instances
     * and typed arrays.
     */
    public static final Parcelable.Creator<PsychicConfigBean> CREATOR = new Parcelable.Creator<PsychicConfigBean>() {
        @Override
        public PsychicConfigBean createFromParcel(Parcel source) {
            return new PsychicConfigBean(source);
        }

        @Override
        public PsychicConfigBean[] newArray(int size) {
            return new PsychicConfigBean[size];
        }
    };
}
