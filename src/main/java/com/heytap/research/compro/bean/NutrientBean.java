/*
 * Holds one nutrient entry and carries it across Android components as a Parcel: a nutrient code,
 * the actual intake as text, its unit, and a nested recommended-intake range. The write side and
 * both read paths must handle the four fields in the same order: actual intake, code, recommended
 * intake, unit. The read paths are the protected constructor used by CREATOR and readFromParcel,
 * which refills an existing instance.
 */
package com.heytap.research.compro.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NutrientBean implements Parcelable {

    private String                           actualIntake;
    private String                           nutrientCode;
    private RecommendIntakeBean              recommendIntake;
    private String                           unit;

    /**
     * The Android framework uses this to rebuild instances from a Parcel; newArray only allocates
     * an array of null slots.
     */
    public static final Creator<NutrientBean> CREATOR = new Creator<NutrientBean>() {
        @Override
        public NutrientBean createFromParcel(Parcel in) {
            return new NutrientBean(in);
        }

        @Override
        public NutrientBean[] newArray(int size) {
            return new NutrientBean[size];
        }
    };

    public NutrientBean() {

    }

    protected NutrientBean(Parcel in) {
        actualIntake = in.readString();
        nutrientCode = in.readString();
        // The nested bean is read with its own class loader so its CREATOR can be resolved; a null
        // written by writeParcelable comes back as null.
        recommendIntake = in.readParcelable(RecommendIntakeBean.class.getClassLoader());
        unit = in.readString();
    }

    public String getActualIntake() {
        return actualIntake;
    }

    public String getNutrientCode() {
        return nutrientCode;
    }

    public RecommendIntakeBean getRecommendIntake() {
        return recommendIntake;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * Overwrites this instance in place, using the same field order as the Parcel constructor;
     * data written in any other order would shift every field.
     */
    public void readFromParcel(Parcel in) {
        actualIntake = in.readString();
        nutrientCode = in.readString();
        recommendIntake = in.readParcelable(RecommendIntakeBean.class.getClassLoader());
        unit = in.readString();
    }

    public void setActualIntake(String actualIntake) {
        this.actualIntake = actualIntake;
    }

    public void setNutrientCode(String nutrientCode) {
        this.nutrientCode = nutrientCode;
    }

    public void setRecommendIntake(RecommendIntakeBean recommendIntake) {
        this.recommendIntake = recommendIntake;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(actualIntake);
        dest.writeString(nutrientCode);
        // The caller's flags are passed down so the nested bean is written under the same flags as
        // this one.
        dest.writeParcelable(recommendIntake, flags);
        dest.writeString(unit);
    }
}
