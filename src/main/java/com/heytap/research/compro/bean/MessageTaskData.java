/*
 * Task details carried in a message, passed between components through a Parcel. It holds the
 * completion flag and time; the creation, start and end times; the device code; the extended id,
 * number and String; the progress; the instance id; the name; the target value and unit; and the
 * type. The protected Parcel constructor is the only constructor, so code in other packages gets
 * instances from CREATOR. writeToParcel and the constructor move the fifteen fields in one fixed
 * order and must be changed together.
 */
package com.heytap.research.compro.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageTaskData implements Parcelable {
    /**
     * Returns the same object as the public CREATOR field.
     */
    public static Creator<MessageTaskData> getCREATOR() {
        return CREATOR;
    }

    /**completed: 任务是否完成
     * completionTime: 任务完成时间
     * createTime: 任务创建时间
     * deviceCode: 任务设备code
     * endTime: 任务结束时间
     * extendedId: 有该任务时存在，以作类型区分，例如：运动：exerciseId;摄入:productId
     * extendedNum: 有该任务时存在，以作类型区分
     * extendedStr: 有该任务时存在，以作类型区分，例如：运动：exerciseName;摄入:productName
     * precess: 任务进度
     * startTime: 开始时间
     * taskInstanceId: 任务实例id
     * taskName: 任务名称
     * taskTarget: 任务目标值
     * taskTargetUnit: 任务单位
     */
    private boolean completed;
    private String completionTime;
    private String createTime;
    private String deviceCode;
    private String endTime;
    /**
     * extendedId, extendedNum and extendedStr are generic slots whose meaning depends on the task
     * type. extendedId is a String even when it holds an id.
     */
    private String extendedId;
    private int extendedNum;
    private String extendedStr;
    /**
     * Progress is kept as a String, so numeric comparisons need parsing by the caller.
     */
    private String precess;
    private String startTime;
    private int taskInstanceId;
    private String taskName;
    /**
     * The target is an int, paired with taskTargetUnit for its unit, so it cannot hold fractions.
     */
    private int taskTarget;
    private String taskTargetUnit;
    private String taskType;

    /**
     * The boolean is read as a byte where any nonzero value means true. The remaining reads follow
     * writeToParcel field by field, with Strings and ints interleaved exactly as written.
     */
    protected MessageTaskData(Parcel in) {
        completed = in.readByte() != 0;
        completionTime = in.readString();
        createTime = in.readString();
        deviceCode = in.readString();
        endTime = in.readString();
        extendedId = in.readString();
        extendedNum = in.readInt();
        extendedStr = in.readString();
        precess = in.readString();
        startTime = in.readString();
        taskInstanceId = in.readInt();
        taskName = in.readString();
        taskTarget = in.readInt();
        taskTargetUnit = in.readString();
        taskType = in.readString();
    }

    /**
     * Rebuilds instances from a Parcel through the protected constructor; newArray returns an
     * array of nulls for the framework to fill.
     */
    public static final Creator<MessageTaskData> CREATOR = new Creator<MessageTaskData>() {
        @Override
        public MessageTaskData createFromParcel(Parcel in) {
            return new MessageTaskData(in);
        }

        @Override
        public MessageTaskData[] newArray(int size) {
            return new MessageTaskData[size];
        }
    };

    public boolean isCompleted() {
        return completed;
    }

    public String getCompletionTime() {
        return completionTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getExtendedId() {
        return extendedId;
    }

    public int getExtendedNum() {
        return extendedNum;
    }

    public String getExtendedStr() {
        return extendedStr;
    }

    public String getPrecess() {
        return precess;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getTaskInstanceId() {
        return taskInstanceId;
    }

    public String getTaskName() {
        return taskName;
    }

    public int getTaskTarget() {
        return taskTarget;
    }

    public String getTaskTargetUnit() {
        return taskTargetUnit;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setCompletionTime(String completionTime) {
        this.completionTime = completionTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExtendedId(String extendedId) {
        this.extendedId = extendedId;
    }

    public void setExtendedNum(int extendedNum) {
        this.extendedNum = extendedNum;
    }

    public void setExtendedStr(String extendedStr) {
        this.extendedStr = extendedStr;
    }

    public void setPrecess(String precess) {
        this.precess = precess;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTaskInstanceId(int taskInstanceId) {
        this.taskInstanceId = taskInstanceId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTaskTarget(int taskTarget) {
        this.taskTarget = taskTarget;
    }

    public void setTaskTargetUnit(String taskTargetUnit) {
        this.taskTargetUnit = taskTargetUnit;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is written as byte 1 for true and 0 for false, matching the nonzero test on
        // read.
        dest.writeByte((byte) (completed ? 1 : 0));
        dest.writeString(completionTime);
        dest.writeString(createTime);
        dest.writeString(deviceCode);
        dest.writeString(endTime);
        dest.writeString(extendedId);
        dest.writeInt(extendedNum);
        dest.writeString(extendedStr);
        dest.writeString(precess);
        dest.writeString(startTime);
        // taskInstanceId and taskTarget are the only ints besides extendedNum. Changing a field's
        // type means switching writeInt and readInt on both sides.
        dest.writeInt(taskInstanceId);
        dest.writeString(taskName);
        dest.writeInt(taskTarget);
        dest.writeString(taskTargetUnit);
        dest.writeString(taskType);
    }
}
