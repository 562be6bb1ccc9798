/*
 * Parcelable holder for a project's current stage and the stage day, both kept as strings.
 * writeToParcel and the protected constructor behind CREATOR handle stage first and stageDay
 * second, and the two must stay aligned. The only constructor reads from a Parcel, so there is no
 * empty constructor for building one directly.
 */
package com.heytap.research.compro.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ProjectStateInfoBean implements Parcelable {

    private String stage;
    private String stageDay;


    public static final Creator<ProjectStateInfoBean> CREATOR = new Creator<ProjectStateInfoBean>() {
        @Override
        public ProjectStateInfoBean createFromParcel(Parcel in) {
            return new ProjectStateInfoBean(in);
        }

        @Override
        public ProjectStateInfoBean[] newArray(int size) {
            return new ProjectStateInfoBean[size];
        }
    };

    protected ProjectStateInfoBean(Parcel in) {
        stage = in.readString();
        stageDay = in.readString();
    }

    public String getStage() {
        return stage;
    }

    public String getStageDay() {
        return stageDay;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public void setStageDay(String stageDay) {
        this.stageDay = stageDay;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stage);
        dest.writeString(stageDay);
    }
}
