/*
 * Carries a date schedule: a list of Integer days, planType and rateType strings and a list of
 * timePoint strings, and can be sent in an Android Parcel. writeToParcel writes days, planType,
 * rateType, then timePoint, and both the parcel constructor and readFromParcel read them back in
 * that order, so adding a field means changing all three.
 */
package com.heytap.research.plan.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PlanDateConfig implements Parcelable {

  private List<Integer> days;
  private String planType;
  private String rateType;
  private List<String> timePoint;

  public static final Creator<PlanDateConfig> CREATOR = new Creator<PlanDateConfig>() {
    @Override
    public PlanDateConfig createFromParcel(Parcel in) {
      return new PlanDateConfig(in);
    }

    @Override
    public PlanDateConfig[] newArray(int size) {
      return new PlanDateConfig[size];
    }
  };

  public PlanDateConfig() {
  }

  protected PlanDateConfig(Parcel in) {
    // A fresh list is made first because readList fills an existing list rather than returning
    // one; the Integer class loader lets the boxed values be read.
    days = new ArrayList<>();
    in.readList(days, Integer.class.getClassLoader());
    planType = in.readString();
    rateType = in.readString();
    timePoint = in.createStringArrayList();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public List<Integer> getDays() {
    return this.days;
  }

  public String getPlanType() {
    return this.planType;
  }

  public String getRateType() {
    return this.rateType;
  }

  public List<String> getTimePoint() {
    return this.timePoint;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeList(days);
    dest.writeString(planType);
    dest.writeString(rateType);
    dest.writeStringList(timePoint);
  }

  /**
   * Refills this instance in place from a Parcel, replacing every field, with the same steps as
   * the parcel constructor.
   */
  public void readFromParcel(Parcel in) {
    days = new ArrayList<>();
    in.readList(days, Integer.class.getClassLoader());
    planType = in.readString();
    rateType = in.readString();
    timePoint = in.createStringArrayList();
  }

  public void setDays(List<Integer> days) {
    this.days = days;
  }

  public void setPlanType(String planType) {
    this.planType = planType;
  }

  public void setRateType(String rateType) {
    this.rateType = rateType;
  }

  public void setTimePoint(List<String> timePoint) {
    this.timePoint = timePoint;
  }
}
