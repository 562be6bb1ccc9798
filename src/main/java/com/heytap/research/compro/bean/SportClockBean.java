/*
 * Records one exercise check-in: times, type, feedback, ids, a heart-rate range with its samples,
 * and blood pressure before and after. It implements Parcelable so it can be passed between
 * Android components. writeToParcel emits the fields in a fixed order, and the Parcel constructor
 * and readFromParcel both read them back in exactly that order. Heart-rate samples round-trip
 * through HeartRateContent.CREATOR, and the two blood-pressure objects go through writeParcelable
 * and readParcelable.
 */
package com.heytap.research.compro.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 描述：运动打卡.
 */
public class SportClockBean implements Parcelable {

    private String endTime;
    /**
     * A boxed Integer written with writeValue, so a null id survives a Parcel round trip as null.
     * taskInstanceId below works the same way.
     */
    private Integer exerciseRecordId;
    private String exerciseType;
    private int exhausting;
    private String feedback;
    private String startTime;
    private Integer taskInstanceId;
    /**
     * The two blood-pressure fields are declared here but written and read last in the Parcel. The
     * Parcel order follows writeToParcel, not the order of declaration.
     */
    private TaskBloodPressureBean preBloodPressureContent; // 运动前血压
    private TaskBloodPressureBean aftBloodPressureContent; // 运动后血压
    private int projectId;
    private String createTime;
    private int totalTime;
    private int heartRateMin;
    private int heartRateMax;
    private List<SportAnalysisReportBean.ExerciseBean.HeartRateContent> heartRateContent;

    public SportClockBean() {
    }

    /**
     * Each read must mirror writeToParcel step for step. Moving a single read shifts every later
     * read onto the wrong bytes.
     */
    protected SportClockBean(Parcel in) {
        endTime = in.readString();
        // readValue returns an Object, so it is cast back to Integer; it gives null when null was
        // written.
        exerciseRecordId = (Integer) in.readValue(Integer.class.getClassLoader());
        exerciseType = in.readString();
        exhausting = in.readInt();
        feedback = in.readString();
        startTime = in.readString();
        taskInstanceId = (Integer) in.readValue(Integer.class.getClassLoader());
        projectId = in.readInt();
        createTime = in.readString();
        totalTime = in.readInt();
        heartRateMin = in.readInt();
        heartRateMax = in.readInt();
        // Gives null if a null list was written. Otherwise it gives a new ArrayList with each
        // sample rebuilt by HeartRateContent.CREATOR.
        heartRateContent = in.createTypedArrayList(SportAnalysisReportBean.ExerciseBean.HeartRateContent.CREATOR);
        // The class loader lets readParcelable find the class recorded by writeParcelable. An
        // object written as null comes back as null.
        preBloodPressureContent = in.readParcelable(TaskBloodPressureBean.class.getClassLoader());
        aftBloodPressureContent = in.readParcelable(TaskBloodPressureBean.class.getClassLoader());
    }


    public static final Creator<SportClockBean> CREATOR = new Creator<SportClockBean>() {
        @Override
        public SportClockBean createFromParcel(Parcel in) {
            return new SportClockBean(in);
        }

        @Override
        public SportClockBean[] newArray(int size) {
            return new SportClockBean[size];
        }
    };


    /**
     * The accessor names differ from the field names: getAfterSportBp and getPreSportBp for the
     * blood-pressure fields, and getHeartRateContents for heartRateContent.
     */
    public TaskBloodPressureBean getAfterSportBp() {
        return aftBloodPressureContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public Integer getExerciseRecordId() {
        return exerciseRecordId;
    }


    public String getExerciseType() {
        return exerciseType;
    }

    public int getExhausting() {
        return exhausting;
    }

    public String getFeedback() {
        return feedback;
    }

    public List<SportAnalysisReportBean.ExerciseBean.HeartRateContent> getHeartRateContents() {
        return heartRateContent;
    }

    public int getHeartRateMax() {
        return heartRateMax;
    }

    public int getHeartRateMin() {
        return heartRateMin;
    }

    public TaskBloodPressureBean getPreSportBp() {
        return preBloodPressureContent;
    }

    public int getProjectId() {
        return projectId;
    }

    public String getStartTime() {
        return startTime;
    }

    public Integer getTaskInstanceId() {
        return taskInstanceId;
    }

    public int getTotalTime() {
        return totalTime;
    }

    /**
     * Runs the same read sequence as the Parcel constructor but fills this existing instance. It
     * must stay in step with writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        endTime = in.readString();
        exerciseRecordId = (Integer) in.readValue(Integer.class.getClassLoader());
        exerciseType = in.readString();
        exhausting = in.readInt();
        feedback = in.readString();
        startTime = in.readString();
        taskInstanceId = (Integer) in.readValue(Integer.class.getClassLoader());
        projectId = in.readInt();
        createTime = in.readString();
        totalTime = in.readInt();
        heartRateMin = in.readInt();
        heartRateMax = in.readInt();
        heartRateContent = in.createTypedArrayList(SportAnalysisReportBean.ExerciseBean.HeartRateContent.CREATOR);
        preBloodPressureContent = in.readParcelable(TaskBloodPressureBean.class.getClassLoader());
        aftBloodPressureContent = in.readParcelable(TaskBloodPressureBean.class.getClassLoader());
    }

    public void setAfterSportBp(TaskBloodPressureBean aftBloodPressureContent) {
        this.aftBloodPressureContent = aftBloodPressureContent;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Takes an int, which is autoboxed, so this setter cannot put the id back to null.
     */
    public void setExerciseRecordId(int recordId) {
        this.exerciseRecordId = recordId;
    }

    public void setExerciseType(String exerciseType) {
        this.exerciseType = exerciseType;
    }

    public void setExhausting(int exhausting) {
        this.exhausting = exhausting;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up here.
     */
    public void setHeartRateContents(List<SportAnalysisReportBean.ExerciseBean.HeartRateContent> heartRateContent) {
        this.heartRateContent = heartRateContent;
    }

    public void setHeartRateMax(int heartRateMax) {
        this.heartRateMax = heartRateMax;
    }

    public void setHeartRateMin(int heartRateMin) {
        this.heartRateMin = heartRateMin;
    }

    public void setPreSportBp(TaskBloodPressureBean preBloodPressureContent) {
        this.preBloodPressureContent = preBloodPressureContent;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTaskInstanceId(Integer taskInstanceId) {
        this.taskInstanceId = taskInstanceId;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(endTime);
        dest.writeValue(exerciseRecordId);
        dest.writeString(exerciseType);
        dest.writeInt(exhausting);
        dest.writeString(feedback);
        dest.writeString(startTime);
        dest.writeValue(taskInstanceId);
        dest.writeInt(projectId);
        dest.writeString(createTime);
        dest.writeInt(totalTime);
        dest.writeInt(heartRateMin);
        dest.writeInt(heartRateMax);
        // Writes the element count and then each sample's own writeToParcel. A null list writes a
        // marker that createTypedArrayList turns back into null.
        dest.writeTypedList(heartRateContent);
        // The flags are passed through so the nested objects are written under the same flags as
        // this one.
        dest.writeParcelable(preBloodPressureContent, flags);
        dest.writeParcelable(aftBloodPressureContent, flags);
    }
}
