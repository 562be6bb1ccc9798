/*
 * Holds the detail of one medical or medication report as received from the server, and carries
 * its scalar fields between Android components through a Parcel. writeToParcel and the Parcel
 * constructor move twelve fields (five ints and seven Strings), and both must keep the same order.
 * The nested types model two things: the attached report images (Data) and the filled-in report
 * form (ReportWriteInfo with its ReportHead, ReportBody and BodyValue lists). Neither
 * medicalReportList nor reportWriteInfo is written to the Parcel, so an instance rebuilt from a
 * Parcel has both null. The nested types are plain holders with accessors and toString.
 */
package com.heytap.research.compro.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MedicalReportDetailBean implements Parcelable {
    private int medicalReportId;//用于查询上传给医生的体检报告填写状态信息：体检报告id；用于查询专题用药报告或者我的诊疗报告详情：体检报告上传id
    private String diagnosis;//用于查询上传给医生的体检报告填写状态信息：诊断
    private int projectId;//项目ID；用于查询上传给医生的用药报告填写状态信息和填写好的用药报告
    private String projectName;//用于查询上传给医生的用药报告填写状态信息和填写好的用药报告：专题名称
    private int reportTemplateId;//用于查询上传给医生的用药报告填写状态信息和填写好的用药报告：诊断报告模板id
    private String reportTemplateName;//用于查询上传给医生的用药报告填写状态信息和填写好的用药报告：诊断报告模板名称
    private int reportTypeId;//报告类型id；用于查询专题用药报告详情：专题用药报告id
    private String reportTypeName;//专题用药报告，诊断报告：报告类型
    private String sampleReportUrl;//用于查询专题用药报告详情：专题用药报告样例链接；用于查询上传给医生的体检或用药报告填写状态信息：报告类型链接
    private String status;//用于查询上传给医生的体检或用药报告填写状态：报告状态
    private int taskInstanceId;//用于查询上传给医生的体检或用药报告填写状态信息：任务实例Id
    private String uploadTime;//用于查询上传给医生的体检或用药报告填写状态信息：上传时间

    /**
     * Image entries for the report. writeToParcel skips this list, so a copy read back from a
     * Parcel has it null even when the sender had images.
     */
    private List<Data> medicalReportList;//体检报告图片信息

    /**
     * Filled-in report form. Like medicalReportList it is left out of the Parcel, so it has to
     * reach the receiver by another route if the receiver needs it.
     */
    private ReportWriteInfo reportWriteInfo;

    /**
     * Reads the fields in exactly the order writeToParcel writes them: int, String, int, String,
     * int, String, int, String, String, String, int, String. Reordering or adding a field on one
     * side only shifts every later read and yields wrong values.
     */
    protected MedicalReportDetailBean(Parcel in) {
        medicalReportId = in.readInt();
        diagnosis = in.readString();
        projectId = in.readInt();
        projectName = in.readString();
        reportTemplateId = in.readInt();
        reportTemplateName = in.readString();
        reportTypeId = in.readInt();
        reportTypeName = in.readString();
        sampleReportUrl = in.readString();
        status = in.readString();
        taskInstanceId = in.readInt();
        uploadTime = in.readString();
    }

    /**
     * Leaves the ints at 0 and the references null; callers fill the fields through the setters.
     */
    public MedicalReportDetailBean() {
    }

    /**
     * Framework entry point for rebuilding instances from a Parcel. createFromParcel delegates to
     * the protected constructor, and newArray allocates an array of null slots.
     */
    public static final Creator<MedicalReportDetailBean> CREATOR = new Creator<MedicalReportDetailBean>() {
        @Override
        public MedicalReportDetailBean createFromParcel(Parcel in) {
            return new MedicalReportDetailBean(in);
        }

        @Override
        public MedicalReportDetailBean[] newArray(int size) {
            return new MedicalReportDetailBean[size];
        }
    };

    public String getDiagnosis() {
        return diagnosis;
    }

    public int getMedicalReportId() {
        return medicalReportId;
    }

    public List<Data> getMedicalReportList() {
        return medicalReportList;
    }

    public int getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public int getReportTemplateId() {
        return reportTemplateId;
    }

    public String getReportTemplateName() {
        return reportTemplateName;
    }

    public int getReportTypeId() {
        return reportTypeId;
    }

    public String getReportTypeName() {
        return reportTypeName;
    }

    public ReportWriteInfo getReportWriteInfo() {
        return reportWriteInfo;
    }

    public String getSampleReportUrl() {
        return sampleReportUrl;
    }

    public String getStatus() {
        return status;
    }

    public int getTaskInstanceId() {
        return taskInstanceId;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public void setMedicalReportId(int medicalReportId) {
        this.medicalReportId = medicalReportId;
    }

    public void setMedicalReportList(List<Data> medicalReportList) {
        this.medicalReportList = medicalReportList;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setReportTemplateId(int reportTemplateId) {
        this.reportTemplateId = reportTemplateId;
    }

    public void setReportTemplateName(String reportTemplateName) {
        this.reportTemplateName = reportTemplateName;
    }

    public void setReportTypeId(int reportTypeId) {
        this.reportTypeId = reportTypeId;
    }

    public void setReportTypeName(String reportTypeName) {
        this.reportTypeName = reportTypeName;
    }

    public void setReportWriteInfo(ReportWriteInfo reportWriteInfo) {
        this.reportWriteInfo = reportWriteInfo;
    }

    public void setSampleReportUrl(String sampleReportUrl) {
        this.sampleReportUrl = sampleReportUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTaskInstanceId(int taskInstanceId) {
        this.taskInstanceId = taskInstanceId;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    /**
     * medicalReportList and reportWriteInfo are rendered through their own toString, so nested
     * Data, ReportWriteInfo, ReportHead, ReportBody and BodyValue entries print recursively.
     */
    @Override
    public String toString() {
        return "MedicalReportDetailBean{" +
                "medicalReportId=" + medicalReportId +
                ", medicalReportList=" + medicalReportList +
                ", projectId=" + projectId +
                ", projectName='" + projectName + '\'' +
                ", reportTemplateId=" + reportTemplateId +
                ", reportTemplateName='" + reportTemplateName + '\'' +
                ", reportTypeId=" + reportTypeId +
                ", reportTypeName='" + reportTypeName + '\'' +
                ", sampleReportUrl='" + sampleReportUrl + '\'' +
                ", status='" + status + '\'' +
                ", taskInstanceId=" + taskInstanceId +
                ", uploadTime='" + uploadTime + '\'' +
                ", reportWriteInfo=" + reportWriteInfo +
                '}';
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the twelve scalar fields in the order the Parcel constructor reads them, and flags is
     * not used. Null Strings are allowed, since Parcel.writeString records null and readString
     * returns it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(medicalReportId);
        dest.writeString(diagnosis);
        dest.writeInt(projectId);
        dest.writeString(projectName);
        dest.writeInt(reportTemplateId);
        dest.writeString(reportTemplateName);
        dest.writeInt(reportTypeId);
        dest.writeString(reportTypeName);
        dest.writeString(sampleReportUrl);
        dest.writeString(status);
        dest.writeInt(taskInstanceId);
        dest.writeString(uploadTime);
    }

    /**
     * One image attached to a medical report. key starts as an empty String rather than null, so
     * getKey returns that value until setKey changes it. The url-only constructor leaves name
     * null.
     */
    public static class Data {

        private String key = "";
        private String name;//文件名
        private String url;//图片地址

        public Data(String url) {
            this.url = url;
        }

        public Data() {
        }

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "key='" + key + '\'' +
                    ", name='" + name + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }

    /**
     * Filled-in report form with two lists. head is a list of field descriptors, and body is a
     * list of entries that each hold their own list of values. Both lists are null until set.
     */
    public static class ReportWriteInfo {
        private List<ReportHead> head;
        private List<ReportBody> body;

        public List<ReportBody> getBody() {
            return body;
        }

        public List<ReportHead> getHead() {
            return head;
        }

        public void setBody(List<ReportBody> body) {
            this.body = body;
        }

        public void setHead(List<ReportHead> head) {
            this.head = head;
        }

        @Override
        public String toString() {
            return "ReportWriteInfo{" +
                    "head=" + head +
                    ", body=" + body +
                    '}';
        }
    }

    /**
     * Describes one field of the report form by its number (prop), its display name (propName) and
     * whether the user may edit it. edit defaults to false.
     */
    public static class ReportHead {
        private String prop; //字段编号
        private String propName;//字段名称，例如：药品名称
        private boolean edit;//可编辑标记，可编辑 （true） 不可编辑（false）

        public String getProp() {
            return prop;
        }

        public String getPropName() {
            return propName;
        }

        public boolean isEdit() {
            return edit;
        }

        public void setEdit(boolean edit) {
            this.edit = edit;
        }

        public void setProp(String prop) {
            this.prop = prop;
        }

        public void setPropName(String propName) {
            this.propName = propName;
        }

        @Override
        public String toString() {
            return "ReportHead{" +
                    "prop='" + prop + '\'' +
                    ", propName='" + propName + '\'' +
                    ", edit=" + edit +
                    '}';
        }

    }

    /**
     * One entry of the form body; its values are held as a list of BodyValue, which is null until
     * set.
     */
    public static class ReportBody {
        private List<BodyValue> bodyValue;

        public List<BodyValue> getBodyValue() {
            return bodyValue;
        }

        public void setBodyValue(List<BodyValue> bodyValue) {
            this.bodyValue = bodyValue;
        }

        @Override
        public String toString() {
            return "ReportBody{" +
                    "bodyValue=" + bodyValue +
                    '}';
        }
    }

    /**
     * A single value in a body entry, paired with its sort String. Both fields are Strings,
     * including sort, so any numeric use needs parsing by the caller.
     */
    public static class BodyValue {
        private String sort;
        private String value;

        public String getSort() {
            return sort;
        }

        public String getValue() {
            return value;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return "BodyValue{" +
                    "sort='" + sort + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }
    }

}
