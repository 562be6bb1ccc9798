/*
 * Carries one day of sport data, as a list of per-hour entries plus one whole-day summary, and
 * moves it across Android Parcels. writeToParcel writes the list first and then the summary. The
 * Parcel constructor and readFromParcel read them back in that same order, so all three must
 * change together. The nested types supply their own CREATOR and parcel format.
 */
package com.heytap.research.compro.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 从手环解出来得运动数据。
 */
public class SportStaticBean implements Parcelable {

    public static final Creator<SportStaticBean> CREATOR = new Creator<SportStaticBean>() {
        @Override
        public SportStaticBean createFromParcel(Parcel in) {
            return new SportStaticBean(in);
        }

        @Override
        public SportStaticBean[] newArray(int size) {
            return new SportStaticBean[size];
        }
    };

    /**
     * 运动按小时解析的数据。
     */
    private List<SportHourStaticBean> stepsHourStaticLists;
    /**
     * 整天运动数据概括。
     */
    private SportSummaryBean stepsSummary;

    public SportStaticBean() {
    }

    protected SportStaticBean(Parcel in) {
        // When writeTypedList was given null, createTypedArrayList returns null, so a null hour
        // list stays null after the round trip.
        stepsHourStaticLists = in.createTypedArrayList(SportHourStaticBean.CREATOR);
        stepsSummary = in.readParcelable(SportSummaryBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<SportHourStaticBean> getStepsHourStaticLists() {
        return stepsHourStaticLists;
    }

    public SportSummaryBean getStepsSummary() {
        return stepsSummary;
    }

    /**
     * 从 Parcel 中读取数据。
     */
    public void readFromParcel(Parcel in) {
        // Overwrites both fields of an existing instance, reading in the same order that
        // writeToParcel writes.
        stepsHourStaticLists = in.createTypedArrayList(SportHourStaticBean.CREATOR);
        stepsSummary = in.readParcelable(SportSummaryBean.class.getClassLoader());
    }

    public void setStepsHourStaticLists(List<SportHourStaticBean> stepsHourStaticLists) {
        this.stepsHourStaticLists = stepsHourStaticLists;
    }

    public void setStepsSummary(SportSummaryBean stepsSummary) {
        this.stepsSummary = stepsSummary;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(stepsHourStaticLists);
        // writeParcelable stores the class name before the data, which is why readers pass
        // SportSummaryBean's class loader to readParcelable; a null summary is written and read
        // back as null.
        dest.writeParcelable(stepsSummary, flags);
    }
}
