/*
 * Holds one course's settings as plain mutable fields: a duration range, a rate range plus a
 * separate rate number, a name, an introduce text and a url. Each getter returns the field as
 * stored and each setter overwrites it with no checks, so nothing keeps durationMin at or below
 * durationMax or rateTimesMin at or below rateTimesMax.
 */
package com.heytap.research.plan.entity;

public class ActionCourseConfig {

  /**
   * The int fields start at 0 and the String fields at null until a setter runs.
   */
  private int durationMax;
  private int durationMin;
  private String introduce;
  private String name;
  private int rateNumber;
  private int rateTimesMax;
  private int rateTimesMin;
  private String url;

  public int getDurationMax() {
    return this.durationMax;
  }

  public int getDurationMin() {
    return this.durationMin;
  }

  public String getIntroduce() {
    return this.introduce;
  }

  public String getName() {
    return this.name;
  }

  public int getRateNumber() {
    return this.rateNumber;
  }

  public int getRateTimesMax() {
    return this.rateTimesMax;
  }

  public int getRateTimesMin() {
    return this.rateTimesMin;
  }

  public String getUrl() {
    return this.url;
  }

  public void setDurationMax(int durationMax) {
    this.durationMax = durationMax;
  }

  public void setDurationMin(int durationMin) {
    this.durationMin = durationMin;
  }

  public void setIntroduce(String introduce) {
    this.introduce = introduce;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setRateNumber(int rateNumber) {
    this.rateNumber = rateNumber;
  }

  public void setRateTimesMax(int rateTimesMax) {
    this.rateTimesMax = rateTimesMax;
  }

  public void setRateTimesMin(int rateTimesMin) {
    this.rateTimesMin = rateTimesMin;
  }

  public void setUrl(String url) {
    this.url = url;
  }
}
