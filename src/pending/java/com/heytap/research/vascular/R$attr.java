/*
 * Holds the id of one custom attribute, repeated as the entry in R$styleable.MeasurementStateView.
 */
package com.heytap.research.vascular;

public final class R$attr {
  public static int m_default_state=0x7f04065c;

  private R$attr() {
  }
}
