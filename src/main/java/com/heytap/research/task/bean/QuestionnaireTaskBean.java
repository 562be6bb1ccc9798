/*
 * Holds an id, a title and a URL as a Parcelable. Three methods share one field order (id, title,
 * url): writeToParcel produces it, and both the Parcel constructor and readFromParcel consume it.
 * All three must change together.
 */
package com.heytap.research.task.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describe 问卷相关
 **/

public class QuestionnaireTaskBean implements Parcelable {

    private String questionnaireId;
    private String title;
    private String url;

    /**
     * Leaves all three fields null until the setters are called.
     */
    public QuestionnaireTaskBean() {
    }

    protected QuestionnaireTaskBean(Parcel in) {
        questionnaireId = in.readString();
        title = in.readString();
        url = in.readString();
    }

    public static final Creator<QuestionnaireTaskBean> CREATOR = new Creator<QuestionnaireTaskBean>() {
        @Override
        public QuestionnaireTaskBean createFromParcel(Parcel in) {
            return new QuestionnaireTaskBean(in);
        }

        @Override
        public QuestionnaireTaskBean[] newArray(int size) {
            return new QuestionnaireTaskBean[size];
        }
    };

    public String getQuestionnaireId() {
        return questionnaireId;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setQuestionnaireId(String questionnaireId) {
        this.questionnaireId = questionnaireId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(questionnaireId);
        dest.writeString(title);
        dest.writeString(url);
    }

    /**
     * Refills an existing instance instead of creating one, reading in the same order
     * writeToParcel writes. It overwrites every field, so the earlier values are lost.
     */
    public void readFromParcel(Parcel source) {
        questionnaireId = source.readString();
        title = source.readString();
        url = source.readString();
    }
}
