/*
 * Article task (an id and a title) that can be passed between Android components as a Parcelable.
 * writeToParcel writes the id and then the title. The Parcel constructor, used through CREATOR,
 * and readFromParcel read the fields back in that same order. Adding a field means changing all
 * three places together, or every later value is read from the wrong position.
 */
package com.heytap.research.compro.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ArticleTaskBean implements Parcelable {

    private int articleId;
    private String title;

    public ArticleTaskBean() {
    }

    /**
     * Reads in the order writeToParcel writes: the int id first, then the title string.
     */
    protected ArticleTaskBean(Parcel in) {
        articleId = in.readInt();
        title = in.readString();
    }

    /**
     * Required by the Parcelable contract; Android calls it to rebuild instances and typed arrays
     * from a Parcel.
     */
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

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(articleId);
        parcel.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Overwrites this instance in place instead of creating a new one, using the same read order
     * as the constructor.
     */
    public void readFromParcel(Parcel parcel) {
        articleId = parcel.readInt();
        title = parcel.readString();
    }
}
