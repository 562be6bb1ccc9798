/*
 * Describes one entry of a report list and moves it through a Parcel: its completion date, whether
 * it has been filled, its diagnosis task instance, and its report type and template. Nullable
 * Boolean and Integer fields are encoded with marker bytes. writeToParcel and the Parcel
 * constructor must stay in the same order.
 */
package com.heytap.research.compro.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MedicalReportInfoDTOListBean implements Parcelable {

    public static final String MEDICAL_REPORT = "medical_report";
    /**
     * "completeDate":"报告下载时间"
     */
    private String completeDate;
    /**
     * "completed":是否填写
     */
    private Boolean completed;
    /**
     * "taskInstanceId":诊断报告任务实例id,如果是体检报告则为空
     */
    private Integer taskInstanceId;

    private String reportTypeUrl;

    private String reportTypeName;

    /**
     * 报告模板名称
     */
    private String reportTemplateName;

    /**
     * 报告模板id
     */
    private Integer reportTemplateId;

    /**
     * Sets only the date, the completion flag and the task instance; the report type and template
     * fields stay null until their setters run.
     */
    public MedicalReportInfoDTOListBean(String completeDate, Boolean completed,Integer taskInstanceId) {
        this.completeDate = completeDate;
        this.completed = completed;
        this.taskInstanceId = taskInstanceId;
    }

    /**
     * 体检报告
     */
    public MedicalReportInfoDTOListBean() {

    }

    /**
     * Mirrors writeToParcel. The completed byte maps 0 to null, 1 to true and anything else to
     * false, so a stored false (2) comes back as false rather than null. Each Integer is preceded
     * by a presence byte: for example, taskInstanceId 42 is read as byte 1 then int 42, while byte
     * 0 means null and no int follows.
     */
    protected MedicalReportInfoDTOListBean(Parcel in) {
        completeDate = in.readString();
        byte tmpCompleted = in.readByte();
        completed = tmpCompleted == 0 ? null : tmpCompleted == 1;
        if (in.readByte() == 0) {
            taskInstanceId = null;
        } else {
            taskInstanceId = in.readInt();
        }
        reportTypeUrl = in.readString();
        reportTypeName = in.readString();
        reportTemplateName = in.readString();
        if (in.readByte() == 0) {
            reportTemplateId = null;
        } else {
            reportTemplateId = in.readInt();
        }
    }

    public static final Creator<MedicalReportInfoDTOListBean> CREATOR = new Creator<MedicalReportInfoDTOListBean>() {
        @Override
        public MedicalReportInfoDTOListBean createFromParcel(Parcel in) {
            return new MedicalReportInfoDTOListBean(in);
        }

        @Override
        public MedicalReportInfoDTOListBean[] newArray(int size) {
            return new MedicalReportInfoDTOListBean[size];
        }
    };

    public String getCompleteDate() {
        return completeDate;
    }

    public Boolean getCompleted() {
        return completed;
    }

    public Integer getReportTemplateId() {
        return reportTemplateId;
    }

    public String getReportTemplateName() {
        return reportTemplateName;
    }

    public String getReportTypeName() {
        return reportTypeName;
    }

    public String getReportTypeUrl() {
        return reportTypeUrl;
    }

    public Integer getTaskInstanceId() {
        return taskInstanceId;
    }

    public void setCompleteDate(String completeDate) {
        this.completeDate = completeDate;
    }

    public void setCompleted(Boolean completed) {
        this.completed = completed;
    }

    public void setReportTemplateId(Integer reportTemplateId) {
        this.reportTemplateId = reportTemplateId;
    }

    public void setReportTemplateName(String reportTemplateName) {
        this.reportTemplateName = reportTemplateName;
    }

    public void setReportTypeName(String reportTypeName) {
        this.reportTypeName = reportTypeName;
    }

    public void setReportTypeUrl(String reportTypeUrl) {
        this.reportTypeUrl = reportTypeUrl;
    }

    public void setTaskInstanceId(Integer taskInstanceId) {
        this.taskInstanceId = taskInstanceId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(completeDate);
        // Three-state encoding for the Boolean: 0 for null, 1 for true, 2 for false. A plain 0/1
        // encoding would make false indistinguishable from null.
        dest.writeByte((byte) (completed == null ? 0 : completed ? 1 : 2));
        // The presence byte before the int lets null survive the round trip, which an int alone
        // could not express.
        if (taskInstanceId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(taskInstanceId);
        }
        dest.writeString(reportTypeUrl);
        dest.writeString(reportTypeName);
        dest.writeString(reportTemplateName);
        // Same presence-byte scheme as taskInstanceId, written last to match the read order.
        if (reportTemplateId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(reportTemplateId);
        }
    }
}
