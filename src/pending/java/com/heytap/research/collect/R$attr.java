/*
 * One attribute id, hidden; its value is also the only entry of R$styleable.EvaluationCard.
 */
package com.heytap.research.collect;

public final class R$attr {
  public static int hidden = 2130969894;

  private R$attr() {
  }
}
