/*
 * Maps layout resource names to int ids under the 0x7f0d prefix. Each id is passed to
 * setContentView, LayoutInflater.inflate or a dialog's content setter to build a view tree. The
 * view ids in R$id are found only after the layout that declares them has been inflated. Worked
 * split of 0x7f0d034e: type byte 0x0d, entry index 0x034e.
 */
package com.heytap.research.vascular;

public final class R$layout {
  public static int vascular_activity_compared_with_peers=0x7f0d034d;

  public static int vascular_activity_main=0x7f0d034e;

  public static int vascular_activity_measuring=0x7f0d034f;

  public static int vascular_activity_pwv_history=0x7f0d0350;

  public static int vascular_activity_vascular_health_explain=0x7f0d0351;

  public static int vascular_device_dialog_wear=0x7f0d0352;

  public static int vascular_dialog_age_update=0x7f0d0353;

  public static int vascular_dialog_all_day_monitoring=0x7f0d0354;

  public static int vascular_dialog_date_filter=0x7f0d0355;

  public static int vascular_dialog_disconnect=0x7f0d0356;

  public static int vascular_fragment_line_chart=0x7f0d0357;

  public static int vascular_home_pwv_research_layout=0x7f0d0358;

  public static int vascular_home_pwv_status_view=0x7f0d0359;

  public static int vascular_pwa_recent_view=0x7f0d035a;

  public static int vascular_pwv_data_sync_dialog=0x7f0d035b;

  public static int vascular_pwv_detail=0x7f0d035c;

  public static int vascular_pwv_devices_dialog=0x7f0d035d;

  public static int vascular_pwv_dialog=0x7f0d035e;

  public static int vascular_pwv_dialog_item=0x7f0d035f;

  public static int vascular_pwv_history_layout=0x7f0d0360;

  public static int vascular_pwv_main_layout=0x7f0d0361;

  public static int vascular_pwv_recent_layout=0x7f0d0362;

  public static int vascular_pwv_record_item=0x7f0d0363;

  public static int vascular_pwv_record_year_item=0x7f0d0364;

  public static int vascular_question_dialog=0x7f0d0365;

  /**
   * The private constructor keeps the holder from being instantiated.
   */
  private R$layout() {
  }
}
