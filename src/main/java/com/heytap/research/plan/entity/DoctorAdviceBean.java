/*
 * Holds one advice entry with its text, id, doctor and organization names and a publish time
 * string, plus a test for whether the entry has any content.
 */
package com.heytap.research.plan.entity;

import android.text.TextUtils;

public class DoctorAdviceBean {

  private String advise;
  private int adviseId;
  private String doctorName;
  private String organizationName;
  private String publishTime;

  public String getAdvise() {
    return this.advise;
  }

  public int getAdviseId() {
    return this.adviseId;
  }

  public String getDoctorName() {
    return this.doctorName;
  }

  public String getOrganizationName() {
    return this.organizationName;
  }

  public String getPublishTime() {
    return this.publishTime;
  }

  /**
   * Counts as empty only when doctorName, advise and publishTime are all null or zero length, as
   * TextUtils.isEmpty judges them; adviseId and organizationName are not looked at, so a bean that
   * has only an organization name still reports true.
   */
  public boolean isEmpty() {
    return (TextUtils.isEmpty(doctorName)) && (TextUtils.isEmpty(advise)) && (TextUtils.isEmpty(publishTime));
  }

  public void setAdvise(String advise) {
    this.advise = advise;
  }

  public void setAdviseId(int adviseId) {
    this.adviseId = adviseId;
  }

  public void setDoctorName(String doctorName) {
    this.doctorName = doctorName;
  }

  public void setOrganizationName(String organizationName) {
    this.organizationName = organizationName;
  }

  public void setPublishTime(String publishTime) {
    this.publishTime = publishTime;
  }
}
