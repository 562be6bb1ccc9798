/*
 * EvaluationCard_hidden is index 0 into the one-element EvaluationCard array.
 */
package com.heytap.research.collect;

public final class R$styleable {
  public static int EvaluationCard_hidden = 0;

  public static int[] EvaluationCard = new int[] {
    2130969894
  };

  private R$styleable() {
  }
}
