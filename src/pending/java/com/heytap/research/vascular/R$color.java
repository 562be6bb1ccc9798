/*
 * Maps color resource names to int ids under the 0x7f06 type prefix. A caller gets the real color
 * by passing an id to a lookup such as ContextCompat.getColor, so these ints are handles and never
 * ARGB values.
 */
package com.heytap.research.vascular;

public final class R$color {
  /**
   * The field is static but not final, so it is not a constant expression. It cannot be a switch
   * case label, and each read fetches the current value instead of inlining it.
   */
  public static int lib_core_charts_axis_label=0x7f060434;

  public static int lib_core_charts_common_markerView_content_color=0x7f060435;

  public static int lib_core_charts_common_markerView_title_color=0x7f060436;

  public static int lib_core_charts_common_marker_indicator=0x7f060437;

  public static int lib_core_charts_grid_line=0x7f060448;

  public static int lib_core_charts_heart_rate_day=0x7f060449;

  public static int lib_core_charts_heart_rate_day_bar=0x7f06044a;

  public static int lib_core_charts_heart_rate_day_bar_invisible=0x7f06044b;

  public static int lib_core_charts_heart_rate_day_limit_line=0x7f06044c;

  public static int lib_core_charts_heart_rate_day_line=0x7f06044d;

  public static int lib_core_charts_heart_rate_day_line_circle_color=0x7f06044e;

  public static int lib_core_charts_heart_rate_day_line_invisible=0x7f06044f;

  public static int lib_core_charts_heart_rate_day_middle_bar=0x7f060450;

  public static int lib_core_charts_heart_rate_day_middle_bar_invisible=0x7f060451;

  public static int lib_core_charts_heart_rate_line_start=0x7f060452;

  public static int lib_core_charts_value_marker_text_color=0x7f060453;

  private R$color() {
  }
}
