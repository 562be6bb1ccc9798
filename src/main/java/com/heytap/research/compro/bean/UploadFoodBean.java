/*
 * Holds one food upload: a date string, diet record information and a project id. It extends
 * BaseObservable for data binding, and its setters only assign fields. Every read and write method
 * moves it through a Parcel as string, parcelable, int.
 */
package com.heytap.research.compro.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

public class UploadFoodBean extends BaseObservable implements Parcelable {

    public static final Creator<UploadFoodBean> CREATOR = new Creator<UploadFoodBean>() {
        @Override
        public UploadFoodBean createFromParcel(Parcel in) {
            return new UploadFoodBean(in);
        }

        @Override
        public UploadFoodBean[] newArray(int size) {
            return new UploadFoodBean[size];
        }
    };

    /**
     * 日期。
     */
    private String date;
    /**
     * 饮食信息。
     */
    private DietRecordBean dietRecordUrlInfo;
    /**
     * 项目id。
     */
    private int projectId;

    /**
     * projectId defaults to 0 and the other fields default to null.
     */
    public UploadFoodBean() {
    }

    protected UploadFoodBean(Parcel in) {
        date = in.readString();
        // Uses DietRecordBean's class loader to resolve the class name stored by writeParcelable;
        // a null record comes back as null.
        dietRecordUrlInfo = in.readParcelable(DietRecordBean.class.getClassLoader());
        projectId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDate() {
        return date;
    }

    public DietRecordBean getDietRecordUrlInfo() {
        return dietRecordUrlInfo;
    }

    public int getProjectId() {
        return projectId;
    }

    /**
     * Refills this instance in the same order as the Parcel constructor.
     */
    public void readFromParcel(Parcel in) {
        date = in.readString();
        dietRecordUrlInfo = in.readParcelable(DietRecordBean.class.getClassLoader());
        projectId = in.readInt();
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDietRecordUrlInfo(DietRecordBean dietRecordUrlInfo) {
        this.dietRecordUrlInfo = dietRecordUrlInfo;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here fixes the Parcel layout that both readers depend on.
        dest.writeString(date);
        dest.writeParcelable(dietRecordUrlInfo, flags);
        dest.writeInt(projectId);
    }
}
