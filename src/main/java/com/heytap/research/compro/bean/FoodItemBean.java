/*
 * Holds one food entry's name and weight, both as strings, and carries them across a Parcel as two
 * strings that are written and read in the same order.
 */
package com.heytap.research.compro.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FoodItemBean implements Parcelable {

    private String foodName;
    /**
     * Kept as a String, so any number or unit inside it is neither parsed nor checked here, and a
     * null weight survives a parcel round trip as null.
     */
    private String foodWeight;

    public FoodItemBean() {
    }

    protected FoodItemBean(Parcel in) {
        foodName = in.readString();
        foodWeight = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getFoodName() {
        return foodName;
    }

    public String getFoodWeight() {
        return foodWeight;
    }

    /**
     * Overwrites both fields in place, starting from the parcel's current position, in the same
     * order that writeToParcel writes them.
     */
    public void readFromParcel(Parcel source) {
        foodName = source.readString();
        foodWeight = source.readString();
    }


    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public void setFoodWeight(String foodWeight) {
        this.foodWeight = foodWeight;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(foodName);
        dest.writeString(foodWeight);
    }
    public static final Parcelable.Creator<FoodItemBean> CREATOR = new Parcelable.Creator<FoodItemBean>() {
        @Override
        public FoodItemBean createFromParcel(Parcel source) {
            return new FoodItemBean(source);
        }

        @Override
        public FoodItemBean[] newArray(int size) {
            return new FoodItemBean[size];
        }
    };
}
