/*
 * Parcelable result of a questionnaire: an evaluation text, a nullable integer score and a title.
 * The score is framed with a presence byte so that null survives the round trip. The write order
 * (evaluation, flag, score, title) must match the constructor's read order.
 */
package com.heytap.research.compro.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QuestionnaireScoreBean implements Parcelable {

    private String  evaluation;
    private Integer score;
    private String  title;


    public static final Creator<QuestionnaireScoreBean> CREATOR = new Creator<QuestionnaireScoreBean>() {
        @Override
        public QuestionnaireScoreBean createFromParcel(Parcel in) {
            return new QuestionnaireScoreBean(in);
        }

        @Override
        public QuestionnaireScoreBean[] newArray(int size) {
            return new QuestionnaireScoreBean[size];
        }
    };

    protected QuestionnaireScoreBean(Parcel in) {
        evaluation = in.readString();
        // Byte 0 means no score was written; otherwise the next int is the score, so a score of 7
        // arrives as byte 1 then int 7.
        if (in.readByte() == 0) {
            score = null;
        } else {
            score = in.readInt();
        }
        title = in.readString();
    }

    public String getEvaluation() {
        return evaluation;
    }

    public Integer getScore() {
        return score;
    }

    public String getTitle() {
        return title;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(evaluation);
        // Null is written as the flag alone, because unboxing it for writeInt would throw.
        if (score == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(score);
        }
        dest.writeString(title);
    }
}
