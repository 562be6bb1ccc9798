/*
 * Integer resource ids for this module's dimension values, one static field per name.
 */
package com.heytap.research.main;

public final class R$dimen {
  public static int main_dp_10 = 2131166957;

  public static int main_dp_3 = 2131166958;

  public static int main_dp_4_5 = 2131166959;

  public static int main_dp_5 = 2131166960;

  public static int main_dp_94 = 2131166961;

  private R$dimen() {
  }
}
