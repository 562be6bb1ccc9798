/*
 * Maps string resource names to int ids under the 0x7f14 type prefix. A caller passes an id to
 * getString, getText or setText(int). Android then resolves the text for the device's current
 * locale at run time, so the same int serves every language. The overload getString(int,
 * Object...) also fills any format specifiers in the stored text. The fields are static and not
 * final, so they are read at run time and cannot be switch case labels.
 */
package com.heytap.research.vascular;

public final class R$string {
  /**
   * Worked split of 0x7f140099: package byte 0x7f, type byte 0x14, entry index 0x0099, which is
   * 153 in decimal.
   */
  public static int app_name=0x7f140099;

  public static int health_charts_heart_rate_line_marker_content_format=0x7f1404a0;

  public static int health_charts_heart_rate_marker_content_format=0x7f1404a1;

  public static int health_heart_rate_warning_high=0x7f1404a2;

  public static int health_heart_rate_warning_low=0x7f1404a3;

  public static int health_heart_rate_warning_rest=0x7f1404a4;

  public static int lib_base_chart_today=0x7f14066b;

  public static int measure_avg_pulse_wave_velocity=0x7f140ae6;

  public static int measure_bp_record_title=0x7f140ae7;

  public static int measure_check_pulse_wave_detail=0x7f140ae8;

  public static int measure_check_pwv_detail_result=0x7f140ae9;

  public static int measure_ecg_chart_heart_rate_unit=0x7f140aea;

  public static int measure_ecg_record_title=0x7f140aeb;

  public static int measure_estimate_advice_prompt=0x7f140aec;

  public static int measure_estimate_advice_title=0x7f140aed;

  public static int measure_estimate_result_empty=0x7f140aee;

  public static int measure_estimate_result_empty_prompt=0x7f140aef;

  public static int measure_heart_rate=0x7f140af0;

  public static int measure_heart_rate_unit=0x7f140af1;

  public static int measure_history_all=0x7f140af2;

  public static int measure_no_suggestions_yet=0x7f140af3;

  public static int measure_project_joined=0x7f140af4;

  public static int measure_pulse_velocity_unit=0x7f140af5;

  public static int measure_pulse_wave_label=0x7f140af6;

  public static int measure_pulse_wave_velocity=0x7f140af7;

  public static int measure_pulse_wave_velocity_unit=0x7f140af8;

  public static int measure_pwv_attention=0x7f140af9;

  public static int measure_pwv_attention_content=0x7f140afa;

  public static int measure_pwv_check_now=0x7f140afb;

  public static int measure_pwv_compare_format=0x7f140afc;

  public static int measure_pwv_compare_hard=0x7f140afd;

  public static int measure_pwv_compare_soft=0x7f140afe;

  public static int measure_pwv_compare_standard=0x7f140aff;

  public static int measure_pwv_compare_with_health=0x7f140b00;

  public static int measure_pwv_data_explain=0x7f140b01;

  public static int measure_pwv_detail_data_processing=0x7f140b02;

  public static int measure_pwv_detail_ecg=0x7f140b03;

  public static int measure_pwv_detail_ppg=0x7f140b04;

  public static int measure_pwv_dialog_btn_count_text=0x7f140b05;

  public static int measure_pwv_dialog_btn_text=0x7f140b06;

  public static int measure_pwv_dialog_stop_measurement=0x7f140b07;

  public static int measure_pwv_dialog_tip=0x7f140b08;

  public static int measure_pwv_dialog_title=0x7f140b09;

  public static int measure_pwv_event_sync=0x7f140b0a;

  public static int measure_pwv_event_sync_failed=0x7f140b0b;

  public static int measure_pwv_event_sync_timeout=0x7f140b0c;

  public static int measure_pwv_hard=0x7f140b0d;

  public static int measure_pwv_history=0x7f140b0e;

  public static int measure_pwv_history_average_text=0x7f140b0f;

  public static int measure_pwv_history_more=0x7f140b10;

  public static int measure_pwv_history_range_text=0x7f140b11;

  public static int measure_pwv_lifestyle=0x7f140b12;

  public static int measure_pwv_measuring=0x7f140b13;

  public static int measure_pwv_measuring_content=0x7f140b14;

  public static int measure_pwv_method=0x7f140b15;

  public static int measure_pwv_method_content=0x7f140b16;

  public static int measure_pwv_no_value=0x7f140b17;

  public static int measure_pwv_range=0x7f140b18;

  public static int measure_pwv_range_text=0x7f140b19;

  public static int measure_pwv_recent=0x7f140b1a;

  public static int measure_pwv_reference=0x7f140b1b;

  public static int measure_pwv_result_compare=0x7f140b1c;

  public static int measure_pwv_result_title=0x7f140b1d;

  public static int measure_pwv_soft=0x7f140b1e;

  public static int measure_pwv_standard=0x7f140b1f;

  public static int measure_pwv_start_no_permission=0x7f140b20;

  public static int measure_pwv_status_bath=0x7f140b21;

  public static int measure_pwv_status_coffee=0x7f140b22;

  public static int measure_pwv_status_eat=0x7f140b23;

  public static int measure_pwv_status_medicine=0x7f140b24;

  public static int measure_pwv_status_smoke=0x7f140b25;

  public static int measure_pwv_status_sport=0x7f140b26;

  public static int measure_pwv_status_stay_up=0x7f140b27;

  public static int measure_pwv_status_tea=0x7f140b28;

  public static int measure_pwv_status_wine=0x7f140b29;

  public static int measure_pwv_support_device=0x7f140b2a;

  public static int measure_pwv_support_device_content_1=0x7f140b2b;

  public static int measure_pwv_support_device_content_2=0x7f140b2c;

  public static int measure_pwv_vascular_health_title=0x7f140b2d;

  public static int measure_pwv_warn_read_write_permission=0x7f140b2e;

  public static int measure_pwv_warn_wear_ble_connect=0x7f140b2f;

  public static int measure_pwv_warn_wear_connect=0x7f140b30;

  public static int measure_pwv_warn_wear_data_permission=0x7f140b31;

  public static int measure_pwv_warn_wear_not_support=0x7f140b32;

  public static int measure_pwv_wave=0x7f140b33;

  public static int measure_start_title=0x7f140b34;

  public static int measure_state_connected=0x7f140b35;

  public static int measure_state_connected_message=0x7f140b36;

  public static int measure_state_data_sync_failed_desc=0x7f140b37;

  public static int measure_state_data_sync_failed_title=0x7f140b38;

  public static int measure_state_disconnect=0x7f140b39;

  public static int measure_state_disconnect_content=0x7f140b3a;

  public static int measure_state_end_of_measurement=0x7f140b3b;

  public static int measure_state_end_of_measurement_message=0x7f140b3c;

  public static int measure_state_interrupt=0x7f140b3d;

  public static int measure_state_interrupt_content=0x7f140b3e;

  public static int measure_state_measure_again=0x7f140b3f;

  /**
   * Spelled meaasge. A reference must use this exact spelling.
   */
  public static int measure_state_measure_invalid_meaasge=0x7f140b40;

  public static int measure_state_measuring=0x7f140b41;

  public static int measure_state_measuring_content_1=0x7f140b42;

  public static int measure_state_measuring_content_2=0x7f140b43;

  public static int measure_state_not_measure=0x7f140b44;

  /**
   * Spelled perpare, as is the next field. References must use this exact spelling.
   */
  public static int measure_state_perpare=0x7f140b45;

  public static int measure_state_perpare_meaasge=0x7f140b46;

  public static int measure_state_reconnect_content=0x7f140b47;

  public static int measure_state_reconnection=0x7f140b48;

  public static int measure_state_timeout=0x7f140b49;

  public static int measure_state_timeout_content=0x7f140b4a;

  public static int measure_state_warn_wear_not_support_title=0x7f140b4b;

  public static int measure_vascular_compare_hard=0x7f140b4c;

  public static int measure_vascular_compare_normal=0x7f140b4d;

  public static int measure_vascular_compare_soft=0x7f140b4e;

  public static int measure_vascular_compared_with_explanation=0x7f140b4f;

  public static int measure_vascular_compared_with_peers1=0x7f140b50;

  public static int measure_vascular_compared_with_peers2=0x7f140b51;

  public static int measure_vascular_compared_with_peers3=0x7f140b52;

  public static int measure_vascular_content1=0x7f140b53;

  public static int measure_vascular_content2=0x7f140b54;

  public static int measure_vascular_content3=0x7f140b55;

  public static int measure_vascular_content4=0x7f140b56;

  public static int measure_vascular_elasticity=0x7f140b57;

  public static int measure_vascular_elasticity_detail_tips=0x7f140b58;

  public static int measure_vascular_elasticity_hard=0x7f140b59;

  public static int measure_vascular_elasticity_low=0x7f140b5a;

  public static int measure_vascular_elasticity_medium=0x7f140b5b;

  public static int measure_vascular_elasticity_normal=0x7f140b5c;

  public static int measure_vascular_elasticity_tips=0x7f140b5d;

  public static int measure_vascular_health_bottom_content=0x7f140b5e;

  public static int measure_vascular_health_bottom_title=0x7f140b5f;

  public static int measure_vascular_health_title=0x7f140b60;

  public static int measure_vascular_health_title_about=0x7f140b61;

  public static int measure_vascular_healthy_soft=0x7f140b62;

  public static int measure_vascular_high_risk=0x7f140b63;

  public static int measure_vascular_low_risk=0x7f140b64;

  public static int measure_vascular_normal=0x7f140b65;

  public static int measure_vascular_normal_range=0x7f140b66;

  public static int measure_vascular_pulse_wave_velocity_compared_with_peers=0x7f140b67;

  public static int measure_vascular_reference_age=0x7f140b68;

  public static int measure_vascular_reference_age_value=0x7f140b69;

  public static int measure_vascular_result_tips=0x7f140b6a;

  public static int measure_vascular_subtitle1=0x7f140b6b;

  public static int measure_vascular_subtitle1_tips=0x7f140b6c;

  public static int measure_vascular_subtitle2=0x7f140b6d;

  public static int measure_vascular_title1=0x7f140b6e;

  public static int measure_vascular_title2=0x7f140b6f;

  public static int measure_vascular_title4=0x7f140b70;

  public static int measure_vascular_title4_content1=0x7f140b71;

  public static int measure_vascular_title4_content2=0x7f140b72;

  public static int measure_vascular_title4_content3=0x7f140b73;

  public static int measure_vascular_unit_content=0x7f140b74;

  public static int measure_vascular_unit_content2=0x7f140b75;

  public static int measure_vascular_unit_content3=0x7f140b76;

  public static int measure_vascular_unit_content4=0x7f140b77;

  public static int measure_vascular_unit_content5=0x7f140b78;

  public static int measure_vascular_unit_title=0x7f140b79;

  public static int measure_vascular_xinhe_name=0x7f140b7a;

  public static int measure_your_position=0x7f140b7b;

  public static int pwv_advice_content=0x7f140d50;

  public static int pwv_advice_over_weight=0x7f140d51;

  public static int pwv_advice_serious_weight=0x7f140d52;

  public static int pwv_advice_summary_detail_invalid=0x7f140d53;

  public static int pwv_advice_summary_detail_normal_compare_hard=0x7f140d54;

  public static int pwv_advice_summary_detail_normal_compare_not_hard=0x7f140d55;

  public static int pwv_advice_summary_detail_risk_eat=0x7f140d56;

  public static int pwv_advice_summary_detail_risk_medicine=0x7f140d57;

  public static int pwv_advice_summary_detail_risk_smoke=0x7f140d58;

  public static int pwv_advice_summary_detail_risk_sport=0x7f140d59;

  public static int pwv_advice_summary_detail_risk_stay_up=0x7f140d5a;

  public static int pwv_advice_summary_detail_risk_tea=0x7f140d5b;

  public static int pwv_advice_summary_detail_risk_wine_man=0x7f140d5c;

  public static int pwv_advice_summary_detail_risk_wine_woman=0x7f140d5d;

  public static int pwv_advice_summary_high_risk=0x7f140d5e;

  public static int pwv_advice_summary_little_high=0x7f140d5f;

  public static int pwv_advice_summary_little_low=0x7f140d60;

  public static int pwv_advice_summary_low_risk=0x7f140d61;

  public static int pwv_advice_summary_normal=0x7f140d62;

  public static int pwv_advice_summary_normal_range=0x7f140d63;

  public static int pwv_dialog_wear_ble=0x7f140d64;

  public static int pwv_known=0x7f140d65;

  public static int pwv_measure_age_change_tip=0x7f140d66;

  public static int pwv_quit_project_halfway_prompt=0x7f140d67;

  /**
   * Spelled meaasure. A reference must use this exact spelling.
   */
  public static int pwv_start_meaasure_tips=0x7f140d68;

  public static int pwv_try_to_know=0x7f140d69;

  public static int vascular_all_day_monitoring_close=0x7f141083;

  public static int vascular_all_day_monitoring_closed=0x7f141084;

  public static int vascular_all_day_monitoring_open=0x7f141085;

  public static int vascular_all_day_monitoring_open_tip=0x7f141086;

  public static int vascular_all_day_monitoring_opened=0x7f141087;

  public static int vascular_all_day_monitoring_tip=0x7f141088;

  public static int vascular_all_day_tip_close=0x7f141089;

  public static int vascular_all_day_tip_yesterday_have_data=0x7f14108a;

  public static int vascular_all_day_tip_yesterday_no_data=0x7f14108b;

  public static int vascular_all_day_vascular_elasticity=0x7f14108c;

  public static int vascular_all_day_vascular_elasticity_item=0x7f14108d;

  public static int vascular_history_select_date=0x7f14108e;

  public static int vascular_pwa_no_waveform_data=0x7f14108f;

  public static int vascular_question=0x7f141090;

  public static int vascular_question1=0x7f141091;

  public static int vascular_question1_content1=0x7f141092;

  public static int vascular_question1_content2=0x7f141093;

  public static int vascular_question1_content3=0x7f141094;

  public static int vascular_question2=0x7f141095;

  public static int vascular_question2_content1=0x7f141096;

  public static int vascular_question2_content2=0x7f141097;

  public static int vascular_question2_content3=0x7f141098;

  public static int vascular_question2_content4=0x7f141099;

  /**
   * Spelled massage. A reference must use this exact spelling.
   */
  public static int vascular_switch_watch_massage=0x7f14109a;

  public static int vascular_yesterday_vascular_elasticity=0x7f14109b;

  /**
   * The private constructor keeps the holder from being instantiated.
   */
  private R$string() {
  }
}
