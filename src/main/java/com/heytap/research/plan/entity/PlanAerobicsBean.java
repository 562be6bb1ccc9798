/*
 * Holds one aerobic plan item: a name, an int duration and a heart rate range. Setters accept any
 * int, so heartRateMin can exceed heartRateMax and callers must check the order themselves.
 */
package com.heytap.research.plan.entity;

public class PlanAerobicsBean {

  private int duration;
  private int heartRateMax;
  private int heartRateMin;
  private String name;

  public int getDuration() {
    return this.duration;
  }

  public int getHeartRateMax() {
    return this.heartRateMax;
  }

  public int getHeartRateMin() {
    return this.heartRateMin;
  }

  public String getName() {
    return this.name;
  }

  public void setDuration(int duration) {
    this.duration = duration;
  }

  public void setHeartRateMax(int heartRateMax) {
    this.heartRateMax = heartRateMax;
  }

  public void setHeartRateMin(int heartRateMin) {
    this.heartRateMin = heartRateMin;
  }

  public void setName(String name) {
    this.name = name;
  }
}
