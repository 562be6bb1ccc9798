/*
 * Three drawable ids as public static ints; the private constructor blocks instances.
 */
package com.heytap.research.collect;

public final class R$drawable {
  public static int collect_device_warn_next = 2131232534;

  public static int collect_ic_bell = 2131232535;

  public static int collect_ic_device_warning = 2131232536;

  private R$drawable() {
  }
}
