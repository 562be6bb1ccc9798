/*
 * Wraps one int dayNo, which reads 0 until set.
 */
package com.heytap.research.plan.entity;

public class DayConfig {

  private int dayNo;

  public int getDayNo() {
    return this.dayNo;
  }

  public void setDayNo(int dayNo) {
    this.dayNo = dayNo;
  }
}
