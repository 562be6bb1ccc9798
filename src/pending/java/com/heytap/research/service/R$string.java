/*
 * Holds integer resource identifiers for this module's string resources as static fields.
 */
package com.heytap.research.service;

public final class R$string {
  public static int app_name = 2132017305;

  public static int service_check_more = 2132020604;

  public static int service_fragment_title = 2132020605;

  public static int service_medical_report_check = 2132020606;

  public static int service_need_join_project = 2132020607;

  public static int service_news = 2132020608;

  public static int service_no_medical = 2132020609;

  public static int service_questionnaire_text = 2132020610;

  public static int service_recommend_for_you = 2132020611;

  public static int service_subject = 2132020612;

  public static int service_test_report = 2132020613;

  /**
   * The private constructor keeps this a constant holder that is never instantiated.
   */
  private R$string() {
  }
}
