/*
 * Parcelable reference to a questionnaire task: its identifier, title and URL. The protected
 * constructor used by CREATOR and readFromParcel read the three strings in the same order
 * writeToParcel writes them. Adding a field therefore means changing all three places together.
 * The public no-argument constructor lets callers build an instance and fill it with setters.
 */
package com.heytap.research.compro.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QuestionnaireTaskBean implements Parcelable {

    private String questionnaireId;//问卷的标识
    private String title;
    private String url;

    public QuestionnaireTaskBean() {

    }

    protected QuestionnaireTaskBean(Parcel in) {
        questionnaireId = in.readString();
        title = in.readString();
        url = in.readString();
    }

    public String getQuestionnaireId() {
        return questionnaireId;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Repopulates this object rather than creating a new one, reading exactly three strings from
     * the Parcel's current position.
     */
    public void readFromParcel(Parcel in) {
        questionnaireId = in.readString();
        title = in.readString();
        url = in.readString();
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
}
