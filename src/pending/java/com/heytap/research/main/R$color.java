/*
 * Integer resource ids for this module's colors, one static field per color name. The values are
 * opaque ids used only for resource lookups.
 */
package com.heytap.research.main;

public final class R$color {
  public static int colorAccent = 2131099724;

  public static int colorPrimary = 2131099725;

  public static int colorPrimaryDark = 2131099726;

  public static int color_1D88BC = 2131099727;

  public static int color_D3D3D3 = 2131099730;

  public static int color_DADBE9 = 2131099731;

  public static int lib_res_color_00A3FF = 2131100766;

  public static int main_bottom_check_color = 2131101543;

  public static int main_bottom_default_color = 2131101544;

  public static int main_color_bar = 2131101545;

  public static int main_white_alpha_75 = 2131101546;

  /**
   * The private constructor prevents instances; only the static fields are used.
   */
  private R$color() {
  }
}
