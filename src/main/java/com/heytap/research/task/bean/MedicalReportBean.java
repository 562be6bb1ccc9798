/*
 * Holds three strings describing a report item and passes them between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel share one field order: template name, type
 * name, then sample URL. A field added to one of them must be added to the other in the same
 * place.
 */
package com.heytap.research.task.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describe 体检检查项目
 **/

public class MedicalReportBean implements Parcelable {

    /**
     * reportTemplateName : string
     * reportTypeName : string
     */


    private String reportTemplateName;

    private String reportTypeName;

    private String sampleReportUrl;

    /**
     * This is the only declared constructor. It reads the fields in the exact order writeToParcel
     * writes them, so swapping two reads would silently swap their values.
     */
    protected MedicalReportBean(Parcel in) {
        reportTemplateName = in.readString();
        reportTypeName = in.readString();
        sampleReportUrl = in.readString();
    }

    /**
     * The framework uses this to rebuild instances from a Parcel and to allocate typed arrays of a
     * given size.
     */
    public static final Creator<MedicalReportBean> CREATOR = new Creator<MedicalReportBean>() {
        @Override
        public MedicalReportBean createFromParcel(Parcel in) {
            return new MedicalReportBean(in);
        }

        @Override
        public MedicalReportBean[] newArray(int size) {
            return new MedicalReportBean[size];
        }
    };

    public String getReportTemplateName() {
        return reportTemplateName;
    }

    public String getReportTypeName() {
        return reportTypeName;
    }

    public String getSampleReportUrl() {
        return sampleReportUrl;
    }

    public void setReportTemplateName(String reportTemplateName) {
        this.reportTemplateName = reportTemplateName;
    }

    public void setReportTypeName(String reportTypeName) {
        this.reportTypeName = reportTypeName;
    }

    public void setSampleReportUrl(String sampleReportUrl) {
        this.sampleReportUrl = sampleReportUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reportTemplateName);
        dest.writeString(reportTypeName);
        dest.writeString(sampleReportUrl);
    }
}
