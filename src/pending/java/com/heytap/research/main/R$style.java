/*
 * Integer resource ids for this module's styles and themes.
 */
package com.heytap.research.main;

public final class R$style {
  public static int DialogStyle = 2132083204;

  public static int app_RouterTheme = 2132084366;

  public static int lib_base_AppTheme_Start = 2132084390;

  private R$style() {
  }
}
