/*
 * Holds a report template name, a report type name and a sample report URL, and carries the three
 * strings across a Parcel in that order. Its one constructor takes a Parcel and is protected, so
 * code outside this package and its subclasses can obtain instances only through CREATOR.
 */
package com.heytap.research.compro.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MedicalReportBean implements Parcelable {

    private String reportTemplateName;
    private String reportTypeName;
    private String sampleReportUrl;

    protected MedicalReportBean(Parcel in) {
        reportTemplateName = in.readString();
        reportTypeName = in.readString();
        sampleReportUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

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

    /**
     * Must write the three strings in the order the constructor reads them; a null field is
     * written as a null string and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reportTemplateName);
        dest.writeString(reportTypeName);
        dest.writeString(sampleReportUrl);
    }

    public static final Parcelable.Creator<MedicalReportBean> CREATOR = new Parcelable.Creator<MedicalReportBean>() {
        @Override
        public MedicalReportBean createFromParcel(Parcel in) {
            return new MedicalReportBean(in);
        }

        @Override
        public MedicalReportBean[] newArray(int size) {
            return new MedicalReportBean[size];
        }
    };
}
