/*
 * Integer handles for seven array resources under the 0x7f03 type prefix, each passed to an
 * Android Resources lookup to load the array's items.
 */
package com.heytap.research.vascular;

public final class R$array {
  public static int pwv_advice_summary_detail_common=0x7f030032;

  public static int pwv_advice_summary_detail_common_compare_hard=0x7f030033;

  public static int pwv_advice_summary_detail_risk_bath=0x7f030034;

  public static int pwv_advice_summary_detail_risk_coffee=0x7f030035;

  public static int pwv_advice_summary_detail_risk_over_fat=0x7f030036;

  public static int pwv_history_data_time_selection=0x7f030037;

  public static int pwv_symptom_title=0x7f030038;

  private R$array() {
  }
}
