/*
 * Carries two strings, stage and stageDay, as a Parcelable value object. The Parcel constructor
 * reads them in the same order writeToParcel writes them, stage first.
 */
package com.heytap.research.task.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describe 考核项目状态栏
 **/

public class ProjectStateInfoBean implements Parcelable {

    /**
     * stage : string
     * stageDay : string
     */


    private String stage;

    private String stageDay;

    /**
     * This is the only declared constructor. The read order must stay stage then stageDay to match
     * writeToParcel.
     */
    protected ProjectStateInfoBean(Parcel in) {
        stage = in.readString();
        stageDay = in.readString();
    }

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
        // The write order here defines the layout that the Parcel constructor reads back.
        dest.writeString(stage);
        dest.writeString(stageDay);
    }
}
