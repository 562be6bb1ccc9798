/*
 * Models one entry in a day's task list: an instance id, name and type, time strings, a completion
 * flag, and ten nested bean slots for measuring, wear, article, questionnaire, report,
 * action-plan, blood-pressure collection, heart-rate, diet and blood-pressure measure details. The
 * slots are independent fields. Nothing here enforces that only the one matching taskType is set,
 * so callers must handle null in any slot. Field names serve as Gson JSON keys, except for
 * actionPlan. The Parcel methods delegate each slot to that bean's own CREATOR and writeToParcel.
 */
package com.heytap.research.task.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.heytap.research.common.bean.ActionPlanBean;

public class DayTaskItem implements Parcelable {
    private boolean completed;
    private String completionTime;
    private String createTime;
    private String endTime;
    private WearTaskBean deviceWear;
    private String precess;
    private String startTime;
    private int taskInstanceId;
    private String taskName;
    private String taskType;
    private MeasureTaskBean activeMeasure;
    private ArticleTaskBean articleInformation;
    private QuestionnaireTaskBean questionnaire;
    private MedicalReportBean medicalReport;
    private BpDataCollection bpDataCollection;
    /**
     * Gson maps the JSON key h5ActionTaskSummaryVO onto actionPlan. Renaming the field leaves the
     * JSON mapping intact, but its position in the parcel still matters.
     */
    @SerializedName("h5ActionTaskSummaryVO")
    private ActionPlanBean actionPlan;
    private TargetHearRateBean heartRate;
    private DietRecordBean dietaryRecordVO;
    private BpMeasureBean bpMeasure;

    /**
     * Starts true for every instance built by the no-arg constructor. Gson uses that constructor,
     * so the value stays true when the JSON has no todayTask key.
     */
    private boolean todayTask = true;

    public DayTaskItem() {
    }

    /**
     * The read order here must mirror writeToParcel exactly: the completed byte, five strings, the
     * id, two more strings, the ten nested beans, then the todayTask byte.
     */
    protected DayTaskItem(Parcel in) {
        // Booleans travel as a byte: 1 for true and 0 for false. Any non-zero byte reads as true.
        completed = in.readByte() != 0;
        completionTime = in.readString();
        createTime = in.readString();
        endTime = in.readString();
        precess = in.readString();
        startTime = in.readString();
        taskInstanceId = in.readInt();
        taskName = in.readString();
        taskType = in.readString();
        // Each readParcelable reads the class name that writeParcelable stored, then uses that
        // class's CREATOR, so a slot written as null comes back as null. activeMeasure is
        // parcelled before deviceWear even though deviceWear is declared first. Only this order
        // has to match, not the declaration order.
        activeMeasure = in.readParcelable(MeasureTaskBean.class.getClassLoader());
        deviceWear = in.readParcelable(WearTaskBean.class.getClassLoader());
        articleInformation = in.readParcelable(ArticleTaskBean.class.getClassLoader());
        questionnaire = in.readParcelable(QuestionnaireTaskBean.class.getClassLoader());
        medicalReport = in.readParcelable(MedicalReportBean.class.getClassLoader());
        actionPlan = in.readParcelable(ActionPlanBean.class.getClassLoader());
        bpDataCollection = in.readParcelable(BpDataCollection.class.getClassLoader());
        heartRate = in.readParcelable(TargetHearRateBean.class.getClassLoader());
        dietaryRecordVO = in.readParcelable(DietRecordBean.class.getClassLoader());
        bpMeasure = in.readParcelable(BpMeasureBean.class.getClassLoader());
        // Read last because it is written last. Adding a field before it requires the same
        // insertion in writeToParcel.
        todayTask = in.readByte() != 0;
    }

    public static final Creator<DayTaskItem> CREATOR = new Creator<DayTaskItem>() {
        @Override
        public DayTaskItem createFromParcel(Parcel in) {
            return new DayTaskItem(in);
        }

        @Override
        public DayTaskItem[] newArray(int size) {
            return new DayTaskItem[size];
        }
    };

    /**
     * Returns what Gson read from h5ActionTaskSummaryVO, or what setActionPlan or the parcel
     * constructor stored.
     */
    public ActionPlanBean getActionPlan() {
        return actionPlan;
    }

    public MeasureTaskBean getActiveMeasure() {
        return activeMeasure;
    }

    public ArticleTaskBean getArticleInformation() {
        return articleInformation;
    }

    public BpDataCollection getBpDataCollection() {
        return bpDataCollection;
    }

    public BpMeasureBean getBpMeasure() {
        return bpMeasure;
    }

    public boolean getCompleted() {
        return completed;
    }

    public String getCompletionTime() {
        return completionTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public WearTaskBean getDeviceWear() {
        return deviceWear;
    }

    public DietRecordBean getDietaryRecordVO() {
        return dietaryRecordVO;
    }

    public String getEndTime() {
        return endTime;
    }

    public TargetHearRateBean getHeartRate() {
        return heartRate;
    }

    public MedicalReportBean getMedicalReport() {
        return medicalReport;
    }

    public String getPrecess() {
        return precess;
    }

    public QuestionnaireTaskBean getQuestionnaire() {
        return questionnaire;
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

    public String getTaskType() {
        return taskType;
    }

    public boolean isTodayTask() {
        return todayTask;
    }

    public void setActionPlan(ActionPlanBean actionPlan) {
        this.actionPlan = actionPlan;
    }

    public void setActiveMeasure(MeasureTaskBean activeMeasure) {
        this.activeMeasure = activeMeasure;
    }

    public void setArticleInformation(ArticleTaskBean articleInformation) {
        this.articleInformation = articleInformation;
    }

    public void setBpDataCollection(BpDataCollection bpDataCollection) {
        this.bpDataCollection = bpDataCollection;
    }

    public void setBpMeasure(BpMeasureBean bpMeasure) {
        this.bpMeasure = bpMeasure;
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

    public void setDeviceWear(WearTaskBean deviceWear) {
        this.deviceWear = deviceWear;
    }

    public void setDietaryRecordVO(DietRecordBean dietaryRecordVO) {
        this.dietaryRecordVO = dietaryRecordVO;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setHeartRate(TargetHearRateBean heartRate) {
        this.heartRate = heartRate;
    }

    public void setMedicalReport(MedicalReportBean medicalReport) {
        this.medicalReport = medicalReport;
    }

    public void setPrecess(String precess) {
        this.precess = precess;
    }

    public void setQuestionnaire(QuestionnaireTaskBean questionnaire) {
        this.questionnaire = questionnaire;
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

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public void setTodayTask(boolean todayTask) {
        this.todayTask = todayTask;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (completed ? 1 : 0));
        dest.writeString(completionTime);
        dest.writeString(createTime);
        dest.writeString(endTime);
        dest.writeString(precess);
        dest.writeString(startTime);
        dest.writeInt(taskInstanceId);
        dest.writeString(taskName);
        dest.writeString(taskType);
        // Null slots are allowed. writeParcelable records a null marker so that readParcelable
        // returns null at the same position.
        dest.writeParcelable(activeMeasure, flags);
        dest.writeParcelable(deviceWear, flags);
        dest.writeParcelable(articleInformation, flags);
        dest.writeParcelable(questionnaire, flags);
        dest.writeParcelable(medicalReport, flags);
        dest.writeParcelable(actionPlan, flags);
        dest.writeParcelable(bpDataCollection, flags);
        dest.writeParcelable(heartRate, flags);
        dest.writeParcelable(dietaryRecordVO, flags);
        dest.writeParcelable(bpMeasure, flags);
        dest.writeByte((byte) (todayTask ? 1 : 0));
    }
}
