/*
 * Holds integer resource identifiers for this module's views as static int fields, which layout
 * and binding code use to find views.
 */
package com.heytap.research.service;

public final class R$id {
  public static int medical_report_action = 2131363974;

  public static int medical_report_icon = 2131363975;

  public static int medical_report_name = 2131363976;

  public static int medical_report_time = 2131363977;

  public static int refresh_report_layout = 2131364701;

  public static int rv_medical_report = 2131364796;

  public static int service_article_item_img = 2131364862;

  public static int service_article_item_institution_img = 2131364863;

  public static int service_article_item_institution_name = 2131364864;

  public static int service_article_item_title = 2131364865;

  public static int service_button_cl = 2131364866;

  public static int service_button_img = 2131364867;

  public static int service_button_list = 2131364868;

  public static int service_button_tittle = 2131364869;

  public static int service_recommend_fl = 2131364870;

  public static int servive_recommend_card = 2131364871;

  /**
   * The private constructor keeps the class from being instantiated, so it serves only as a holder
   * of constants.
   */
  private R$id() {
  }
}
