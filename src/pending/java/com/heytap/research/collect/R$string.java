/*
 * Five string ids held as public static ints; the private constructor means the class is used only
 * through its fields.
 */
package com.heytap.research.collect;

public final class R$string {
  public static int collect_bp_title = 2132017398;

  public static int collect_diastolic_title = 2132017399;

  public static int collect_expand_more = 2132017400;

  public static int collect_measure_warn_wear_bind_bp = 2132017401;

  public static int collect_systolic_title = 2132017402;

  private R$string() {
  }
}
