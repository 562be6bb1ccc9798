/*
 * Maps view id names to int ids under the 0x7f0a type prefix. Layout XML gives a view one of these
 * ids, and code then looks the view up with findViewById or a similar call, or compares a clicked
 * view's getId() against a field. findViewById searches only the subtree it is called on and
 * returns null when no view there carries the id. Because the fields are not final, comparisons
 * must use if/else chains rather than switch case labels.
 */
package com.heytap.research.vascular;

public final class R$id {
  /**
   * Worked split of 0x7f0a014a: package byte 0x7f, type byte 0x0a, entry index 0x014a, which is
   * 330 in decimal.
   */
  public static int bottom_space=0x7f0a014a;

  /**
   * Short, generic names such as chart, line and recycler_view give one id that several layouts
   * can reuse. Which view a lookup finds depends on which inflated hierarchy the lookup is called
   * on.
   */
  public static int chart=0x7f0a01f0;

  public static int cl_join_sollelor_card=0x7f0a022d;

  public static int cl_question=0x7f0a0242;

  public static int data_explain=0x7f0a0309;

  public static int device_layout=0x7f0a0362;

  public static int device_wear_dialog_button=0x7f0a0377;

  public static int device_wear_dialog_img=0x7f0a0378;

  public static int device_wear_dialog_not_start=0x7f0a0379;

  public static int device_wear_dialog_tip=0x7f0a037a;

  public static int dialog_center_content=0x7f0a038c;

  public static int heart_rate_label=0x7f0a0544;

  public static int heart_rate_value=0x7f0a0550;

  public static int home_pwv_line=0x7f0a060c;

  public static int home_pwv_status_layout=0x7f0a060d;

  public static int home_pwv_tab=0x7f0a060e;

  public static int home_pwv_vp=0x7f0a060f;

  public static int iv_all_day_monitoring=0x7f0a06c6;

  public static int iv_join_sollelor_img=0x7f0a0718;

  public static int iv_ring=0x7f0a073e;

  public static int line=0x7f0a07b5;

  public static int line_empty=0x7f0a07ba;

  public static int ll_measure_method=0x7f0a07e8;

  public static int loading_view=0x7f0a0812;

  public static int measure_bottom_close=0x7f0a0846;

  public static int measure_bottom_prompt=0x7f0a0847;

  public static int measure_bottom_question_cl=0x7f0a0848;

  public static int measure_bottom_title=0x7f0a0849;

  public static int measure_connect_prompt=0x7f0a084b;

  public static int measure_empty_start_button=0x7f0a084e;

  public static int measure_estimate_bottom_container=0x7f0a084f;

  public static int measure_heart_rate_avenge=0x7f0a0850;

  public static int measure_heart_rate_avenge_unit=0x7f0a0851;

  public static int measure_heart_rate_page_view=0x7f0a0852;

  public static int measure_heart_rate_time_range=0x7f0a0853;

  public static int measure_pwv_chart=0x7f0a0854;

  public static int measure_pwv_data_sync_img=0x7f0a0855;

  public static int measure_pwv_data_sync_tip_tv=0x7f0a0856;

  public static int measure_pwv_dialog_bt=0x7f0a0857;

  public static int measure_pwv_dialog_close_img=0x7f0a0858;

  public static int measure_pwv_dialog_item_img=0x7f0a0859;

  public static int measure_pwv_dialog_item_tv=0x7f0a085a;

  /**
   * This name ends with a capital L in List. Java field names are case-sensitive, so
   * measure_pwv_dialog_status_list does not resolve.
   */
  public static int measure_pwv_dialog_status_List=0x7f0a085b;

  public static int measure_pwv_dialog_stop=0x7f0a085c;

  public static int measure_pwv_dialog_tip=0x7f0a085d;

  public static int measure_pwv_dialog_title=0x7f0a085e;

  public static int measure_pwv_explain_content1=0x7f0a085f;

  public static int measure_pwv_explain_content2=0x7f0a0860;

  public static int measure_pwv_explain_content3=0x7f0a0861;

  public static int measure_pwv_explain_content4=0x7f0a0862;

  public static int measure_pwv_explain_content6=0x7f0a0863;

  public static int measure_pwv_explain_content7=0x7f0a0864;

  public static int measure_pwv_explain_content8=0x7f0a0865;

  public static int measure_pwv_explain_subtitle1=0x7f0a0866;

  public static int measure_pwv_explain_title1=0x7f0a0867;

  public static int measure_pwv_explain_title2=0x7f0a0868;

  public static int measure_pwv_explain_title4=0x7f0a0869;

  public static int measure_pwv_explain_title4_content1=0x7f0a086a;

  public static int measure_pwv_explain_title4_content2=0x7f0a086b;

  public static int measure_pwv_explain_title4_content3=0x7f0a086c;

  public static int measure_pwv_explain_unit_content=0x7f0a086d;

  public static int measure_pwv_explain_unit_content2=0x7f0a086e;

  public static int measure_pwv_explain_unit_content3=0x7f0a086f;

  public static int measure_pwv_explain_unit_content4=0x7f0a0870;

  public static int measure_pwv_explain_unit_content5=0x7f0a0871;

  public static int measure_pwv_explain_unit_title=0x7f0a0872;

  public static int measure_pwv_history=0x7f0a0873;

  /**
   * This id differs from the next one only in recent versus record. The values are 0x7f0a0874 and
   * 0x7f0a0875, so mixing them up still compiles but finds a different view or none.
   */
  public static int measure_pwv_recent_refresh_layout=0x7f0a0874;

  public static int measure_pwv_record_refresh_layout=0x7f0a0875;

  public static int measure_pwv_result_tips=0x7f0a0876;

  public static int measure_pwv_subtitle1_tips=0x7f0a0877;

  public static int measure_start_button=0x7f0a0879;

  public static int measure_state_content=0x7f0a087a;

  public static int measure_state_title=0x7f0a087b;

  public static int measurement_disconnect=0x7f0a087f;

  public static int measurement_interruption=0x7f0a0880;

  public static int measurement_timeout=0x7f0a0881;

  public static int measuring=0x7f0a0882;

  public static int measuring_title=0x7f0a0883;

  public static int measuring_view=0x7f0a0884;

  public static int no_data_layout=0x7f0a0938;

  public static int picker_month=0x7f0a09b8;

  public static int picker_year=0x7f0a09bf;

  /**
   * Spelled with a pwa_ prefix, unlike the pwv_ ids that follow. A search for pwv_ will not find
   * it.
   */
  public static int pwa_view=0x7f0a0acd;

  public static int pwv_active_status=0x7f0a0ace;

  public static int pwv_advice_content=0x7f0a0acf;

  public static int pwv_advice_title=0x7f0a0ad0;

  public static int pwv_age_range=0x7f0a0ad1;

  public static int pwv_attention_content=0x7f0a0ad2;

  public static int pwv_average_label=0x7f0a0ad3;

  public static int pwv_average_value=0x7f0a0ad4;

  public static int pwv_average_value_unit=0x7f0a0ad5;

  public static int pwv_chart_container=0x7f0a0ad6;

  public static int pwv_chart_line=0x7f0a0ad7;

  public static int pwv_chart_title=0x7f0a0ad8;

  public static int pwv_check_explain_now=0x7f0a0ad9;

  public static int pwv_check_result_text=0x7f0a0ada;

  public static int pwv_compare_with_age_label=0x7f0a0adb;

  public static int pwv_compare_with_age_value=0x7f0a0adc;

  public static int pwv_detail_ecg_chart=0x7f0a0add;

  public static int pwv_detail_ppg_chart=0x7f0a0ade;

  public static int pwv_ecg_label=0x7f0a0adf;

  public static int pwv_elasticity_title_text=0x7f0a0ae0;

  public static int pwv_empty_banner=0x7f0a0ae1;

  public static int pwv_empty_iv=0x7f0a0ae2;

  public static int pwv_empty_view=0x7f0a0ae3;

  public static int pwv_event_sync_failed=0x7f0a0ae4;

  public static int pwv_event_sync_timeout=0x7f0a0ae5;

  public static int pwv_event_tips=0x7f0a0ae6;

  public static int pwv_explain_text=0x7f0a0ae7;

  public static int pwv_heart_rate_label=0x7f0a0ae8;

  public static int pwv_heart_rate_value=0x7f0a0ae9;

  public static int pwv_history_all_title=0x7f0a0aea;

  public static int pwv_history_chart=0x7f0a0aeb;

  public static int pwv_history_chart_container=0x7f0a0aec;

  public static int pwv_history_chart_title=0x7f0a0aed;

  public static int pwv_history_line=0x7f0a0aee;

  public static int pwv_history_list_line=0x7f0a0aef;

  public static int pwv_history_recent_list=0x7f0a0af0;

  public static int pwv_history_vertical_line=0x7f0a0af1;

  public static int pwv_label=0x7f0a0af2;

  public static int pwv_legend_hard_text=0x7f0a0af3;

  public static int pwv_legend_normal_text=0x7f0a0af4;

  public static int pwv_legend_soft_text=0x7f0a0af5;

  public static int pwv_lifestyle_container=0x7f0a0af6;

  public static int pwv_lifestyle_line=0x7f0a0af7;

  public static int pwv_lifestyle_title=0x7f0a0af8;

  public static int pwv_main_view=0x7f0a0af9;

  public static int pwv_measure_method=0x7f0a0afa;

  public static int pwv_measure_method_content=0x7f0a0afb;

  public static int pwv_ppg_label=0x7f0a0afc;

  public static int pwv_range_label=0x7f0a0afd;

  public static int pwv_range_value=0x7f0a0afe;

  public static int pwv_range_value_unit=0x7f0a0aff;

  public static int pwv_record_container=0x7f0a0b00;

  public static int pwv_record_data=0x7f0a0b01;

  public static int pwv_record_data_time=0x7f0a0b02;

  public static int pwv_record_item=0x7f0a0b03;

  public static int pwv_record_tag=0x7f0a0b04;

  public static int pwv_record_year_item=0x7f0a0b05;

  public static int pwv_reference_age=0x7f0a0b06;

  public static int pwv_reference_age_value=0x7f0a0b07;

  public static int pwv_reference_text=0x7f0a0b08;

  public static int pwv_result_container=0x7f0a0b09;

  public static int pwv_result_line=0x7f0a0b0a;

  public static int pwv_segment_bar=0x7f0a0b0b;

  public static int pwv_status_view=0x7f0a0b0c;

  public static int pwv_value=0x7f0a0b0d;

  public static int pwv_warn_tips=0x7f0a0b0e;

  public static int pwv_wave_data_container=0x7f0a0b0f;

  public static int pwv_wave_line=0x7f0a0b10;

  public static int pwv_wave_title=0x7f0a0b11;

  public static int recycler_view=0x7f0a0b55;

  public static int st_all_day_monitoring=0x7f0a0d68;

  public static int tv_add_device=0x7f0a0e52;

  public static int tv_all_day_monitoring=0x7f0a0e56;

  public static int tv_all_day_monitoring_tip=0x7f0a0e57;

  public static int tv_birthday=0x7f0a0e69;

  public static int tv_birthday_value=0x7f0a0e6a;

  public static int tv_connect_again=0x7f0a0e86;

  public static int tv_content1=0x7f0a0e88;

  public static int tv_content2=0x7f0a0e89;

  public static int tv_content3=0x7f0a0e8a;

  public static int tv_content4=0x7f0a0e8b;

  public static int tv_data_processing=0x7f0a0eaf;

  public static int tv_date=0x7f0a0eb0;

  public static int tv_elasticity_hard=0x7f0a0edb;

  public static int tv_empty_title=0x7f0a0edf;

  public static int tv_healthy_soft=0x7f0a0f14;

  public static int tv_join_sollelor_tips=0x7f0a0f39;

  public static int tv_join_sollelor_title=0x7f0a0f3a;

  /**
   * This name is spelled tv_joine_, unlike tv_join_sollelor_tips and tv_join_sollelor_title. A
   * reference written as tv_join_sollelor_subtitle will not compile.
   */
  public static int tv_joine_sollelor_subtitle=0x7f0a0f3e;

  public static int tv_legend_high_risk=0x7f0a0f4e;

  public static int tv_legend_low_risk=0x7f0a0f4f;

  public static int tv_legend_normal=0x7f0a0f50;

  public static int tv_measure_again=0x7f0a0f5c;

  public static int tv_message=0x7f0a0f6f;

  public static int tv_normal_range=0x7f0a0f8a;

  public static int tv_not_measure=0x7f0a0f8e;

  public static int tv_ok=0x7f0a0f95;

  /**
   * Also uses the pwa_ prefix. References must match it exactly.
   */
  public static int tv_pwa_no_waveform_data=0x7f0a0fab;

  public static int tv_question1=0x7f0a0fac;

  public static int tv_question2=0x7f0a0fad;

  public static int tv_selected_date=0x7f0a0fd6;

  public static int tv_time_selection=0x7f0a1085;

  public static int tv_tip=0x7f0a1088;

  public static int tv_title=0x7f0a108d;

  public static int tv_vascular_status=0x7f0a10a0;

  public static int tv_yesterday_vascular_elasticity=0x7f0a10bc;

  public static int vascular_textview=0x7f0a10df;

  /**
   * The private constructor keeps the holder from being instantiated.
   */
  private R$id() {
  }
}
