/*
 * Holds one task from a day's task list. It has shared timing and status fields plus one slot per
 * task kind: measurement, device wear, article, questionnaire, medical report, action plan and
 * blood-pressure collection. It implements Parcelable so an item can pass between Android
 * components. writeToParcel and the Parcel constructor walk the fields in the same fixed order,
 * scalars first and nested beans last, and that order is the whole wire format. CREATOR rebuilds
 * items from a Parcel, while the public no-argument constructor gives an empty item to be filled
 * through the setters.
 */
package com.heytap.research.compro.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.heytap.research.common.bean.ActionPlanBean;

@SuppressWarnings("WeakerAccess")
public class DayTaskItem implements Parcelable
{
    /**
     * Travels through a Parcel as one byte, 1 for true and 0 for false, and any non-zero byte
     * reads back as true.
     */
    private boolean completed;
    private String completionTime;
    private String createTime;
    private String endTime;
    private String precess;
    private String startTime;
    private int taskInstanceId;
    private String taskName;
    /**
     * 任务类型
     */
    private String taskType;
    /**
     * Nested task details. Nothing in this class ties them to taskType, so any number of them may
     * be null or set at once. A null one is written as null and reads back as null.
     */
    private MeasureTaskBean activeMeasure;
    private WearTaskBean deviceWear;
    private ArticleTaskBean articleInformation;
    private QuestionnaireTaskBean questionnaire;
    private MedicalReportBean medicalReport;
    /**
     * Gson fills this field from the JSON key h5ActionTaskSummaryVO rather than from the field
     * name. Renaming the field leaves the JSON mapping unchanged, but editing the annotation
     * changes it.
     */
    @SerializedName("h5ActionTaskSummaryVO")
    private ActionPlanBean actionPlan;
    private BpDataCollection bpDataCollection;

    public ActionPlanBean getActionPlan()
    {
        return actionPlan;
    }

    public MeasureTaskBean getActiveMeasure()
    {
        return activeMeasure;
    }

    public ArticleTaskBean getArticleInformation()
    {
        return articleInformation;
    }

    public BpDataCollection getBpDataCollection()
    {
        return bpDataCollection;
    }

    public boolean getCompleted()
    {
        return completed;
    }

    public String getCompletionTime()
    {
        return completionTime;
    }

    public String getCreateTime()
    {
        return createTime;
    }

    public WearTaskBean getDeviceWear()
    {
        return deviceWear;
    }

    public String getEndTime()
    {
        return endTime;
    }

    public MedicalReportBean getMedicalReport()
    {
        return medicalReport;
    }

    public String getPrecess()
    {
        return precess;
    }

    public QuestionnaireTaskBean getQuestionnaire()
    {
        return questionnaire;
    }

    public String getStartTime()
    {
        return startTime;
    }

    public int getTaskInstanceId()
    {
        return taskInstanceId;
    }

    public String getTaskName()
    {
        return taskName;
    }

    public String getTaskType()
    {
        return taskType;
    }

    public void setActionPlan(ActionPlanBean actionPlan)
    {
        this.actionPlan = actionPlan;
    }

    public void setActiveMeasure(MeasureTaskBean activeMeasure)
    {
        this.activeMeasure = activeMeasure;
    }

    public void setArticleInformation(ArticleTaskBean articleInformation)
    {
        this.articleInformation = articleInformation;
    }

    public void setBpDataCollection(BpDataCollection bpDataCollection)
    {
        this.bpDataCollection = bpDataCollection;
    }

    public void setCompleted(boolean completed)
    {
        this.completed = completed;
    }

    public void setCompletionTime(String completionTime)
    {
        this.completionTime = completionTime;
    }

    public void setCreateTime(String createTime)
    {
        this.createTime = createTime;
    }

    public void setDeviceWear(WearTaskBean deviceWear)
    {
        this.deviceWear = deviceWear;
    }

    public void setEndTime(String endTime)
    {
        this.endTime = endTime;
    }

    public void setMedicalReport(MedicalReportBean medicalReport)
    {
        this.medicalReport = medicalReport;
    }

    public void setPrecess(String precess)
    {
        this.precess = precess;
    }

    public void setQuestionnaire(QuestionnaireTaskBean questionnaire)
    {
        this.questionnaire = questionnaire;
    }

    public void setStartTime(String startTime)
    {
        this.startTime = startTime;
    }

    public void setTaskInstanceId(int taskInstanceId)
    {
        this.taskInstanceId = taskInstanceId;
    }

    public void setTaskName(String taskName)
    {
        this.taskName = taskName;
    }

    public void setTaskType(String taskType)
    {
        this.taskType = taskType;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side only would shift every later read and corrupt the rebuilt item. Each
     * nested bean is read with its own class's loader so that its CREATOR can be found.
     */
    protected DayTaskItem(Parcel in)
    {
        completed = in.readByte() != 0;
        completionTime = in.readString();
        createTime = in.readString();
        endTime = in.readString();
        precess = in.readString();
        startTime = in.readString();
        taskInstanceId = in.readInt();
        taskName = in.readString();
        taskType = in.readString();
        activeMeasure = in.readParcelable(MeasureTaskBean.class.getClassLoader());
        deviceWear = in.readParcelable(WearTaskBean.class.getClassLoader());
        articleInformation = in.readParcelable(ArticleTaskBean.class.getClassLoader());
        questionnaire = in.readParcelable(QuestionnaireTaskBean.class.getClassLoader());
        medicalReport = in.readParcelable(MedicalReportBean.class.getClassLoader());
        actionPlan = in.readParcelable(ActionPlanBean.class.getClassLoader());
        bpDataCollection = in.readParcelable(BpDataCollection.class.getClassLoader());
    }

    /**
     * Returns 0 because no field carries a file descriptor.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes the wire format that the Parcel constructor reads back, passing flags on unchanged to
     * each nested bean.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeByte((byte) (completed ? 1 : 0));
        dest.writeString(completionTime);
        dest.writeString(createTime);
        dest.writeString(endTime);
        dest.writeString(precess);
        dest.writeString(startTime);
        dest.writeInt(taskInstanceId);
        dest.writeString(taskName);
        dest.writeString(taskType);
        dest.writeParcelable(activeMeasure, flags);
        dest.writeParcelable(deviceWear, flags);
        dest.writeParcelable(articleInformation, flags);
        dest.writeParcelable(questionnaire, flags);
        dest.writeParcelable(medicalReport, flags);
        dest.writeParcelable(actionPlan, flags);
        dest.writeParcelable(bpDataCollection, flags);
    }

    public DayTaskItem()
    {
    }

    /**
     * Rebuilds items, and arrays of them, from a Parcel. newArray only allocates the array, so
     * every slot starts out null.
     */
    public static final Creator<DayTaskItem> CREATOR = new Creator<DayTaskItem>()
    {
        @Override
        public DayTaskItem createFromParcel(Parcel in)
        {
            return new DayTaskItem(in);
        }

        @Override
        public DayTaskItem[] newArray(int size)
        {
            return new DayTaskItem[size];
        }
    };
}
