/*
 * Parcelable recommended-intake range: a range tag plus a list of string values. The list is
 * written with Parcel.writeList, which tags each element with its type. Both read paths read it
 * back into a freshly created ArrayList after the tag.
 */
package com.heytap.research.compro.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RecommendIntakeBean implements Parcelable {

    private String       rangeTag;
    private List<String> value;

    public static final Creator<RecommendIntakeBean> CREATOR = new Creator<RecommendIntakeBean>() {
        @Override
        public RecommendIntakeBean createFromParcel(Parcel in) {
            return new RecommendIntakeBean(in);
        }

        @Override
        public RecommendIntakeBean[] newArray(int size) {
            return new RecommendIntakeBean[size];
        }
    };

    public RecommendIntakeBean() {

    }

    protected RecommendIntakeBean(Parcel in) {
        rangeTag = in.readString();
        // readList fills a list supplied by the caller, so an empty one must exist before the
        // call.
        value = new ArrayList<>();
        in.readList(value, String.class.getClassLoader());
    }

    public String getRangeTag() {
        return rangeTag;
    }

    public List<String> getValue() {
        return value;
    }

    public void readFromParcel(Parcel in) {
        rangeTag = in.readString();
        // A new list replaces the old one, so values from an earlier read are not mixed into this
        // one.
        value = new ArrayList<>();
        in.readList(value, String.class.getClassLoader());
    }

    public void setRangeTag(String rangeTag) {
        this.rangeTag = rangeTag;
    }

    public void setValue(List<String> value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rangeTag);
        dest.writeList(value);
    }
}
