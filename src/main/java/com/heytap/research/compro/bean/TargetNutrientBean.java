/*
 * Describes a nutrient target: the actual total intake as a string, the recommended total as a
 * nested object, and two nutrient lists, one for three major nutrients and one for the rest. In a
 * Parcel it is laid out as string, other list, recommended object, major list, and the Parcel
 * constructor and readFromParcel read in that order. Both lists use NutrientBean.CREATOR and share
 * one format, so swapping their positions in only one method would silently exchange the lists
 * instead of failing.
 */
package com.heytap.research.compro.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TargetNutrientBean implements Parcelable {

    public static final Creator<TargetNutrientBean> CREATOR = new Creator<TargetNutrientBean>() {
        @Override
        public TargetNutrientBean createFromParcel(Parcel in) {
            return new TargetNutrientBean(in);
        }

        @Override
        public TargetNutrientBean[] newArray(int size) {
            return new TargetNutrientBean[size];
        }
    };

    /**
     * 实际摄入量。
     */
    private String actualIntakeTotal;
    /**
     * 其他营养素。
     */
    private List<NutrientBean> otherNutrients;
    /**
     * 推荐摄入量。
     */
    private RecommendIntakeBean recommendIntakeTotal;
    /**
     * 三种营养素。
     */
    private List<NutrientBean> threeMajorNutrients;

    public TargetNutrientBean() {
    }

    protected TargetNutrientBean(Parcel in) {
        actualIntakeTotal = in.readString();
        // A null list written by writeTypedList comes back here as null, not as an empty list.
        otherNutrients = in.createTypedArrayList(NutrientBean.CREATOR);
        // readParcelable needs this class loader to find RecommendIntakeBean's CREATOR from the
        // class name that writeParcelable stored.
        recommendIntakeTotal = in.readParcelable(RecommendIntakeBean.class.getClassLoader());
        threeMajorNutrients = in.createTypedArrayList(NutrientBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getActualIntakeTotal() {
        return actualIntakeTotal;
    }

    public List<NutrientBean> getOtherNutrients() {
        return otherNutrients;
    }

    public RecommendIntakeBean getRecommendIntakeTotal() {
        return recommendIntakeTotal;
    }

    public List<NutrientBean> getThreeMajorNutrients() {
        return threeMajorNutrients;
    }

    /**
     * Refills this instance from a Parcel and must stay in step with the constructor and
     * writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        actualIntakeTotal = in.readString();
        otherNutrients = in.createTypedArrayList(NutrientBean.CREATOR);
        recommendIntakeTotal = in.readParcelable(RecommendIntakeBean.class.getClassLoader());
        threeMajorNutrients = in.createTypedArrayList(NutrientBean.CREATOR);
    }

    public void setActualIntakeTotal(String actualIntakeTotal) {
        this.actualIntakeTotal = actualIntakeTotal;
    }

    public void setOtherNutrients(List<NutrientBean> otherNutrients) {
        this.otherNutrients = otherNutrients;
    }

    public void setRecommendIntakeTotal(RecommendIntakeBean recommendIntakeTotal) {
        this.recommendIntakeTotal = recommendIntakeTotal;
    }

    public void setThreeMajorNutrients(List<NutrientBean> threeMajorNutrients) {
        this.threeMajorNutrients = threeMajorNutrients;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString keeps a null intake total, so it reads back as null.
        dest.writeString(actualIntakeTotal);
        dest.writeTypedList(otherNutrients);
        dest.writeParcelable(recommendIntakeTotal, flags);
        dest.writeTypedList(threeMajorNutrients);
    }
}
