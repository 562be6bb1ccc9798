/*
 * Pairs a food id with an actual intake amount and a nested RecommendIntakeBean. All three are
 * flattened into a Parcel as a float, an int and then a nested parcelable, and both reading paths
 * repeat that order.
 */
package com.heytap.research.compro.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FoodCategoryBean implements Parcelable {

    private float actualIntake;
    private int foodId;
    private RecommendIntakeBean recommendIntake;

    public FoodCategoryBean() {
    }

    protected FoodCategoryBean(Parcel in) {
        actualIntake = in.readFloat();
        foodId = in.readInt();
        // readParcelable reads the class name that writeParcelable stored and resolves it with
        // RecommendIntakeBean's class loader; a recommendIntake that was null when written comes
        // back as null.
        recommendIntake = in.readParcelable(RecommendIntakeBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public float getActualIntake() {
        return actualIntake;
    }

    public int getFoodId() {
        return foodId;
    }

    public RecommendIntakeBean getRecommendIntake() {
        return recommendIntake;
    }

    public void readFromParcel(Parcel source) {
        actualIntake = source.readFloat();
        foodId = source.readInt();
        recommendIntake = source.readParcelable(RecommendIntakeBean.class.getClassLoader());
    }

    public void setActualIntake(float actualIntake) {
        this.actualIntake = actualIntake;
    }

    public void setFoodId(int foodId) {
        this.foodId = foodId;
    }

    public void setRecommendIntake(RecommendIntakeBean recommendIntake) {
        this.recommendIntake = recommendIntake;
    }

    /**
     * flags is passed on to the nested bean, so it is written in the same write context as this
     * one, for example PARCELABLE_WRITE_RETURN_VALUE.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(actualIntake);
        dest.writeInt(foodId);
        dest.writeParcelable(recommendIntake, flags);
    }
    public static final Parcelable.Creator<FoodCategoryBean> CREATOR = new Parcelable.Creator<FoodCategoryBean>() {
        @Override
        public FoodCategoryBean createFromParcel(Parcel source) {
            return new FoodCategoryBean(source);
        }

        @Override
        public FoodCategoryBean[] newArray(int size) {
            return new FoodCategoryBean[size];
        }
    };
}
