/*
 * Carries a nutrition report: creation and publish times, a doctor's advice text, a list of diet
 * record entries, a target nutrient block, and a list of per-meal recommendations. It is
 * Parcelable so a report can be passed between Android components. writeToParcel, the protected
 * constructor behind CREATOR and readFromParcel must all walk the six fields in one fixed order. A
 * Parcel has no field names, so any mismatch would misread every later value. The nested lists and
 * the target block depend on the element classes' own Parcelable implementations.
 */
package com.heytap.research.compro.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NutritionReportBean implements Parcelable {

    private String                       createTime;
    private String                       publishTime;
    private String                       doctorAdvice;
    private List<DietRecordBean>         dietRecordUrlInfos;
    private TargetNutrientBean           targetNutrient;
    private List<ThreeMealsNutrientBean> threeMealsRecommend;

    public static final Creator<NutritionReportBean> CREATOR = new Creator<NutritionReportBean>() {
        @Override
        public NutritionReportBean createFromParcel(Parcel in) {
            return new NutritionReportBean(in);
        }

        @Override
        public NutritionReportBean[] newArray(int size) {
            return new NutritionReportBean[size];
        }
    };

    public NutritionReportBean() {

    }

    protected NutritionReportBean(Parcel in) {
        createTime = in.readString();
        publishTime = in.readString();
        doctorAdvice = in.readString();
        // Typed lists are read through the element class's CREATOR, matching writeTypedList on the
        // write side; a list written as null is read back as null, not as an empty list.
        dietRecordUrlInfos = in.createTypedArrayList(DietRecordBean.CREATOR);
        targetNutrient = in.readParcelable(TargetNutrientBean.class.getClassLoader());
        threeMealsRecommend = in.createTypedArrayList(ThreeMealsNutrientBean.CREATOR);
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<DietRecordBean> getDietRecordUrlInfos() {
        return dietRecordUrlInfos;
    }

    public String getDoctorAdvice() {
        return doctorAdvice;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public TargetNutrientBean getTargetNutrient() {
        return targetNutrient;
    }

    public List<ThreeMealsNutrientBean> getThreeMealsRecommend() {
        return threeMealsRecommend;
    }

    /**
     * Refills this existing object from a Parcel, repeating the constructor's read order step for
     * step.
     */
    public void readFromParcel(Parcel in) {
        createTime = in.readString();
        publishTime = in.readString();
        doctorAdvice = in.readString();
        dietRecordUrlInfos = in.createTypedArrayList(DietRecordBean.CREATOR);
        targetNutrient = in.readParcelable(TargetNutrientBean.class.getClassLoader());
        threeMealsRecommend = in.createTypedArrayList(ThreeMealsNutrientBean.CREATOR);
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDietRecordUrlInfos(List<DietRecordBean> dietRecordUrlInfos) {
        this.dietRecordUrlInfos = dietRecordUrlInfos;
    }

    public void setDoctorAdvice(String doctorAdvice) {
        this.doctorAdvice = doctorAdvice;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setTargetNutrient(TargetNutrientBean targetNutrient) {
        this.targetNutrient = targetNutrient;
    }

    public void setThreeMealsRecommend(List<ThreeMealsNutrientBean> threeMealsRecommend) {
        this.threeMealsRecommend = threeMealsRecommend;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(createTime);
        dest.writeString(publishTime);
        dest.writeString(doctorAdvice);
        // writeTypedList stores the length and then each element's own writeToParcel output, with
        // no class names, so the reader must supply the matching CREATOR.
        dest.writeTypedList(dietRecordUrlInfos);
        dest.writeParcelable(targetNutrient, flags);
        dest.writeTypedList(threeMealsRecommend);
    }
}
