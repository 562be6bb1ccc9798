/*
 * Plain holder for a list of Integer days together with planType and rateType strings; setters
 * store whatever they are given, including null, and getters return it as stored.
 */
package com.heytap.research.plan.entity;

import java.util.List;

public class DateConfigBean {

  private List<Integer> days;
  private String planType;
  private String rateType;

  public List<Integer> getDays() {
    return this.days;
  }

  public String getPlanType() {
    return this.planType;
  }

  public String getRateType() {
    return this.rateType;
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
}
