/*
 * Report reference carried in a message, passed between components through a Parcel. It holds a
 * diet record id, a medical report upload id, an exercise or payment report id, and the report
 * time and type. The only constructor reads from a Parcel and is protected, so code in other
 * packages gets instances through CREATOR.createFromParcel. writeToParcel writes the three ints
 * and then the two Strings, in the same order the constructor reads them.
 */
package com.heytap.research.compro.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageReportData implements Parcelable {
    /**
     * Static accessor that returns the same CREATOR instance as the public field.
     */
    public static Creator<MessageReportData> getCREATOR() {
        return CREATOR;
    }


    /**dietRecordId: 饮食记录数据：饮食记录id
     * medicalReportId: 诊断和体检采血类报告数据：体检报告上传id
     * exerciseRecordReportId: 运动或者支付类报告数据：运动或支付类的报告id
     * reportTime: 报告日期
     * reportType: 报告类型
     */
    private int dietRecordId;
    private int medicalReportId;
    private int exerciseRecordReportId;
    private String reportTime;
    private String reportType;

    /**
     * Reads dietRecordId, medicalReportId, exerciseRecordReportId, reportTime and reportType in
     * that order; any change here must be mirrored in writeToParcel.
     */
    protected MessageReportData(Parcel in) {
        dietRecordId = in.readInt();
        medicalReportId = in.readInt();
        exerciseRecordReportId = in.readInt();
        reportTime = in.readString();
        reportType = in.readString();
    }


    public int getDietRecordId() {
        return dietRecordId;
    }

    public int getExerciseRecordReportId() {
        return exerciseRecordReportId;
    }

    public int getMedicalReportId() {
        return medicalReportId;
    }

    public String getReportTime() {
        return reportTime;
    }

    public String getReportType() {
        return reportType;
    }

    public void setDietRecordId(int dietRecordId) {
        this.dietRecordId = dietRecordId;
    }

    public void setExerciseRecordReportId(int exerciseRecordReportId) {
        this.exerciseRecordReportId = exerciseRecordReportId;
    }

    public void setMedicalReportId(int medicalReportId) {
        this.medicalReportId = medicalReportId;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public static final Creator<MessageReportData> CREATOR = new Creator<MessageReportData>() {
        @Override
        public MessageReportData createFromParcel(Parcel in) {
            return new MessageReportData(in);
        }

        @Override
        public MessageReportData[] newArray(int size) {
            return new MessageReportData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored; null Strings pass through as null via Parcel.writeString.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(dietRecordId);
        dest.writeInt(medicalReportId);
        dest.writeInt(exerciseRecordReportId);
        dest.writeString(reportTime);
        dest.writeString(reportType);
    }
}
