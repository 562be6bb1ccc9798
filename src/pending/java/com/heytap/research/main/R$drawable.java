/*
 * Integer resource ids for this module's drawables, one static field per drawable name.
 */
package com.heytap.research.main;

public final class R$drawable {
  public static int main_ic_start_brand = 2131233840;

  public static int main_ic_start_logo = 2131233841;

  public static int main_splash_start_logo = 2131233842;

  public static int main_start_bg = 2131233843;

  private R$drawable() {
  }
}
