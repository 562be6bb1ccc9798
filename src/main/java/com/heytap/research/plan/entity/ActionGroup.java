/*
 * Carries one action group record as mutable fields: an int id and a position number no, a name, a
 * difficulty kept as free text, a cover url and an int duration. Accessors read and write the
 * fields directly with no checks.
 */
package com.heytap.research.plan.entity;

public class ActionGroup {

  private int actionCombinationId;
  private String actionCombinationName;
  private String combinationDifficulty;
  private String coverUrl;
  private int duration;
  /**
   * Nothing in the class makes no values unique or ordered, and an unset no reads as 0.
   */
  private int no;

  public int getActionCombinationId() {
    return this.actionCombinationId;
  }

  public String getActionCombinationName() {
    return this.actionCombinationName;
  }

  public String getCombinationDifficulty() {
    return this.combinationDifficulty;
  }

  public String getCoverUrl() {
    return this.coverUrl;
  }

  public int getDuration() {
    return this.duration;
  }

  public int getNo() {
    return this.no;
  }

  public void setActionCombinationId(int actionCombinationId) {
    this.actionCombinationId = actionCombinationId;
  }

  public void setActionCombinationName(String actionCombinationName) {
    this.actionCombinationName = actionCombinationName;
  }

  public void setCombinationDifficulty(String combinationDifficulty) {
    this.combinationDifficulty = combinationDifficulty;
  }

  public void setCoverUrl(String coverUrl) {
    this.coverUrl = coverUrl;
  }

  public void setDuration(int duration) {
    this.duration = duration;
  }

  public void setNo(int no) {
    this.no = no;
  }
}
