/*
 * One day's diet entry (an id, a creation time and a list of DietRecordBean items) made Parcelable
 * so it can pass between Android components. writeToParcel writes the int id, then the time
 * string, then the typed list. Both the Parcel constructor and readFromParcel read in that exact
 * order, rebuilding the list through DietRecordBean.CREATOR. A new field must be added to all
 * three places in the same position.
 */
package com.heytap.research.compro.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DailyDietBean implements Parcelable {

    private int dietId;//饮食ID
    private String createTime;//创建时间
    private List<DietRecordBean> dietRecordUrlInfos;//饮食信息

    public DailyDietBean() { }

    /**
     * The list is rebuilt with DietRecordBean.CREATOR; a null list written by writeTypedList comes
     * back as null.
     */
    protected DailyDietBean(Parcel in) {
        dietId = in.readInt();
        createTime = in.readString();
        dietRecordUrlInfos = in.createTypedArrayList(DietRecordBean.CREATOR);
    }

    /**
     * Android uses this to create instances and arrays when unparcelling.
     */
    public static final Creator<DailyDietBean> CREATOR = new Creator<DailyDietBean>() {
        @Override
        public DailyDietBean createFromParcel(Parcel in) {
            return new DailyDietBean(in);
        }

        @Override
        public DailyDietBean[] newArray(int size) {
            return new DailyDietBean[size];
        }
    };

    public int getDietId() {
        return dietId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<DietRecordBean> getDietRecordUrlInfos() {
        return dietRecordUrlInfos;
    }

    public void setDietId(int dietId) {
        this.dietId = dietId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDietRecordUrlInfos(List<DietRecordBean> dietRecordUrlInfos) {
        this.dietRecordUrlInfos = dietRecordUrlInfos;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(dietId);
        parcel.writeString(createTime);
        parcel.writeTypedList(dietRecordUrlInfos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Replaces all three fields in place, including a fresh list that replaces any existing one.
     */
    public void readFromParcel(Parcel parcel) {
        dietId = parcel.readInt();
        createTime = parcel.readString();
        dietRecordUrlInfos = parcel.createTypedArrayList(DietRecordBean.CREATOR);
    }
}
