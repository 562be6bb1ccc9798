/*
 * Holds integer resource identifiers for this module's layouts, one static field per layout, in a
 * class that cannot be instantiated.
 */
package com.heytap.research.service;

public final class R$layout {
  public static int service_activity_main = 2131559149;

  public static int service_activity_report = 2131559150;

  public static int service_article_item_layout = 2131559151;

  public static int service_button_item_layout = 2131559152;

  public static int service_fragment_main = 2131559153;

  public static int service_listitem_report = 2131559154;

  private R$layout() {
  }
}
