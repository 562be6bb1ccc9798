/*
 * Groups the limits for an aerobic exercise: a duration range, a rate range, a description text
 * and a list of SportTypeInfo entries. Getters and setters pass values through unchanged, with no
 * range checks.
 */
package com.heytap.research.plan.entity;

import java.util.List;

public class AerobicExerciseConfig {

  private int durationMax;
  private int durationMin;
  private String motionDescription;
  private int rateTimesMax;
  private int rateTimesMin;
  /**
   * The setter stores the caller's list reference rather than a copy, so later changes to that
   * list show through getSportInfos; it is null until set.
   */
  private List<SportTypeInfo> sportInfos;

  public int getDurationMax() {
    return this.durationMax;
  }

  public int getDurationMin() {
    return this.durationMin;
  }

  public String getMotionDescription() {
    return this.motionDescription;
  }

  public int getRateTimesMax() {
    return this.rateTimesMax;
  }

  public int getRateTimesMin() {
    return this.rateTimesMin;
  }

  public List<SportTypeInfo> getSportInfos() {
    return this.sportInfos;
  }

  public void setDurationMax(int durationMax) {
    this.durationMax = durationMax;
  }

  public void setDurationMin(int durationMin) {
    this.durationMin = durationMin;
  }

  public void setMotionDescription(String motionDescription) {
    this.motionDescription = motionDescription;
  }

  public void setRateTimesMax(int rateTimesMax) {
    this.rateTimesMax = rateTimesMax;
  }

  public void setRateTimesMin(int rateTimesMin) {
    this.rateTimesMin = rateTimesMin;
  }

  public void setSportInfos(List<SportTypeInfo> sportInfos) {
    this.sportInfos = sportInfos;
  }
}
