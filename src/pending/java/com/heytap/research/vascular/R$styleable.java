/*
 * Lists the attributes that the MeasurementStateView styleable reads.
 */
package com.heytap.research.vascular;

public final class R$styleable {
  /**
   * Passed to obtainStyledAttributes. The returned TypedArray has one slot per entry, in this same
   * order. The single entry must equal R$attr.m_default_state.
   */
  public static int[] MeasurementStateView={
    0x7f04065c
  };

  /**
   * This is the slot index, not an attribute id. It is 0 because m_default_state is entry 0 of the
   * array above.
   */
  public static int MeasurementStateView_m_default_state=0;

  private R$styleable() {
  }
}
