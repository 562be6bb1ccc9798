/*
 * Combines a list of HeartRateHourStatic records with one HeartRateSummaryBean and a type code,
 * and moves the whole structure through a single Parcel. The nested objects write and rebuild
 * themselves through their own writeToParcel and CREATOR.
 */
package com.heytap.research.compro.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The parcel layout is the typed hour list, then the nested summary, then the heart rate type. All
 * reads must stay in that order.
 */
public class HeartRateStaticBean implements Parcelable {

    private List<HeartRateHourStatic> heartRateHourStaticList;
    private HeartRateSummaryBean heartRateSummary;
    private int heartRateType;

    public HeartRateStaticBean() {
    }

    protected HeartRateStaticBean(Parcel in) {
        // createTypedArrayList reads the length stored by writeTypedList and builds each element
        // with HeartRateHourStatic.CREATOR, with no class name stored per item. A list that was
        // null when written comes back as null, not as an empty list.
        heartRateHourStaticList = in.createTypedArrayList(HeartRateHourStatic.CREATOR);
        // Unlike the list, the summary is written with its class name by writeParcelable, so it is
        // resolved through the class loader passed here.
        heartRateSummary = in.readParcelable(HeartRateSummaryBean.class.getClassLoader());
        heartRateType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<HeartRateHourStatic> getHeartRateHourStaticList() {
        return heartRateHourStaticList;
    }

    public HeartRateSummaryBean getHeartRateSummary() {
        return heartRateSummary;
    }

    public int getHeartRateType() {
        return heartRateType;
    }

    public void readFromParcel(Parcel source) {
        heartRateHourStaticList = source.createTypedArrayList(HeartRateHourStatic.CREATOR);
        heartRateSummary = source.readParcelable(HeartRateSummaryBean.class.getClassLoader());
        heartRateType = source.readInt();
    }

    public void setHeartRateHourStaticList(List<HeartRateHourStatic> heartRateHourStaticList) {
        this.heartRateHourStaticList = heartRateHourStaticList;
    }

    public void setHeartRateSummary(HeartRateSummaryBean heartRateSummary) {
        this.heartRateSummary = heartRateSummary;
    }

    public void setHeartRateType(int heartRateType) {
        this.heartRateType = heartRateType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The reader rebuilds every element with HeartRateHourStatic.CREATOR, so every element is
        // read back as exactly that class.
        dest.writeTypedList(heartRateHourStaticList);
        dest.writeParcelable(heartRateSummary, flags);
        dest.writeInt(heartRateType);
    }

    public static final Parcelable.Creator<HeartRateStaticBean> CREATOR = new Parcelable.Creator<HeartRateStaticBean>() {
        @Override
        public HeartRateStaticBean createFromParcel(Parcel source) {
            return new HeartRateStaticBean(source);
        }

        @Override
        public HeartRateStaticBean[] newArray(int size) {
            return new HeartRateStaticBean[size];
        }
    };
}
