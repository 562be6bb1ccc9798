/*
 * Holds the nutrient data for one meal: the actual intake as a float, a list of food categories,
 * the meal type string and a recommended intake object. It moves through a Parcel in the order
 * float, typed list, string, parcelable. The Parcel constructor, readFromParcel and writeToParcel
 * all follow that order. FoodCategoryBean and RecommendIntakeBean each bring their own parcel
 * format.
 */
package com.heytap.research.compro.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ThreeMealsNutrientBean implements Parcelable {

    public static final Creator<ThreeMealsNutrientBean> CREATOR = new Creator<ThreeMealsNutrientBean>() {
        @Override
        public ThreeMealsNutrientBean createFromParcel(Parcel in) {
            return new ThreeMealsNutrientBean(in);
        }

        @Override
        public ThreeMealsNutrientBean[] newArray(int size) {
            return new ThreeMealsNutrientBean[size];
        }
    };

    /**
     * 实摄
     */
    private float actualIntake;
    /**
     * Food categories for this meal, parceled with FoodCategoryBean.CREATOR; a null list stays
     * null across a Parcel round trip.
     */
    private List<FoodCategoryBean> foodCategoryList;
    /**
     * 早中晚。
     */
    private String mealsType;
    /**
     * 推荐摄入量。
     */
    private RecommendIntakeBean recommendIntake;

    /**
     * actualIntake starts at 0.0 and every reference field starts at null.
     */
    public ThreeMealsNutrientBean() {
    }

    protected ThreeMealsNutrientBean(Parcel in) {
        actualIntake = in.readFloat();
        foodCategoryList = in.createTypedArrayList(FoodCategoryBean.CREATOR);
        mealsType = in.readString();
        recommendIntake = in.readParcelable(RecommendIntakeBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public float getActualIntake() {
        return actualIntake;
    }

    public List<FoodCategoryBean> getFoodCategoryList() {
        return foodCategoryList;
    }

    public String getMealsType() {
        return mealsType;
    }

    public RecommendIntakeBean getRecommendIntake() {
        return recommendIntake;
    }

    /**
     * Overwrites all four fields and must follow the order that writeToParcel writes.
     */
    public void readFromParcel(Parcel in) {
        actualIntake = in.readFloat();
        foodCategoryList = in.createTypedArrayList(FoodCategoryBean.CREATOR);
        mealsType = in.readString();
        recommendIntake = in.readParcelable(RecommendIntakeBean.class.getClassLoader());
    }

    public void setActualIntake(float actualIntake) {
        this.actualIntake = actualIntake;
    }

    public void setFoodCategoryList(List<FoodCategoryBean> foodCategoryList) {
        this.foodCategoryList = foodCategoryList;
    }

    public void setMealsType(String mealsType) {
        this.mealsType = mealsType;
    }

    public void setRecommendIntake(RecommendIntakeBean recommendIntake) {
        this.recommendIntake = recommendIntake;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(actualIntake);
        dest.writeTypedList(foodCategoryList);
        dest.writeString(mealsType);
        // Stores the class name and then the data, which is why readers pass RecommendIntakeBean's
        // class loader.
        dest.writeParcelable(recommendIntake, flags);
    }
}
