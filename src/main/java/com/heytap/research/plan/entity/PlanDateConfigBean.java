/*
 * Groups a plan's date settings: the DateConfigBean entries, the plan type and the int
 * userHealthPlanId they belong to. Accessors store and return values as given, with no checks.
 */
package com.heytap.research.plan.entity;

import java.util.List;

public class PlanDateConfigBean {

  private List<DateConfigBean> configs;
  private String planType;
  private int userHealthPlanId;

  public List<DateConfigBean> getConfigs() {
    return this.configs;
  }

  public String getPlanType() {
    return this.planType;
  }

  public int getUserHealthPlanId() {
    return this.userHealthPlanId;
  }

  public void setConfigs(List<DateConfigBean> configs) {
    this.configs = configs;
  }

  public void setPlanType(String planType) {
    this.planType = planType;
  }

  public void setUserHealthPlanId(int userHealthPlanId) {
    this.userHealthPlanId = userHealthPlanId;
  }
}
