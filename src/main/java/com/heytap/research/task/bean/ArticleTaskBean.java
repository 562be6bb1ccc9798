/*
 * Carries an article task's integer id and title, and copies both to and from an Android Parcel.
 */
package com.heytap.research.task.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ArticleTaskBean implements Parcelable {
    private int articleId;

    private String title;

    public ArticleTaskBean() {
    }

    /**
     * Reads the id and then the title, the same order writeToParcel writes them. Swapping either
     * side misaligns the int and string reads.
     */
    protected ArticleTaskBean(Parcel in) {
        articleId = in.readInt();
        title = in.readString();
    }

    public static final Creator<ArticleTaskBean> CREATOR = new Creator<ArticleTaskBean>() {
        @Override
        public ArticleTaskBean createFromParcel(Parcel in) {
            return new ArticleTaskBean(in);
        }

        @Override
        public ArticleTaskBean[] newArray(int size) {
            return new ArticleTaskBean[size];
        }
    };

    public int getArticleId() {
        return articleId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Refills an existing instance in place, using the same id-then-title order as the parcel
     * constructor.
     */
    public void readFromParcel(Parcel in) {
        articleId = in.readInt();
        title = in.readString();
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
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
        dest.writeInt(articleId);
        dest.writeString(title);
    }
}
