/*
 * Maps drawable resource names to int ids that share the 0x7f08 prefix. Views load an image by
 * passing one of these ids to setImageResource, setBackgroundResource or a Resources lookup. Like
 * every Android resource id, each value packs a package byte, a type byte and a 16-bit entry
 * index. Code should read the field rather than copy the hex value, because the build tool assigns
 * these numbers.
 */
package com.heytap.research.vascular;

public final class R$drawable {
  /**
   * Worked split of 0x7f080e21: package byte 0x7f, type byte 0x08, entry index 0x0e21. The index
   * is 3617 in decimal.
   */
  public static int vascular_all_day_monitoring=0x7f080e21;

  public static int vascular_date_dot=0x7f080e22;

  public static int vascular_empty_banner=0x7f080e23;

  public static int vascular_empty_banner_big=0x7f080e24;

  public static int vascular_ic_arrow_round=0x7f080e25;

  public static int vascular_ic_bottom=0x7f080e26;

  public static int vascular_ic_bubble=0x7f080e27;

  public static int vascular_ic_close=0x7f080e28;

  public static int vascular_ic_close_white=0x7f080e29;

  public static int vascular_ic_data_processing=0x7f080e2a;

  public static int vascular_ic_datetime=0x7f080e2b;

  public static int vascular_ic_dose=0x7f080e2c;

  public static int vascular_ic_down_arrow=0x7f080e2d;

  public static int vascular_ic_health_advice=0x7f080e2e;

  public static int vascular_ic_history_cancel_date_filter=0x7f080e2f;

  public static int vascular_ic_history_date_filter=0x7f080e30;

  public static int vascular_ic_join_sollelor_gradient=0x7f080e31;

  public static int vascular_ic_load_backgreen=0x7f080e32;

  public static int vascular_ic_location=0x7f080e33;

  public static int vascular_ic_pwv_advice_banner=0x7f080e34;

  public static int vascular_ic_pwv_data_sync=0x7f080e35;

  public static int vascular_ic_pwv_data_sync_failed=0x7f080e36;

  public static int vascular_ic_pwv_data_sync_timeout=0x7f080e37;

  public static int vascular_ic_pwv_event=0x7f080e38;

  public static int vascular_ic_pwv_sync_failed=0x7f080e39;

  public static int vascular_ic_pwv_sync_timeout=0x7f080e3a;

  public static int vascular_ic_pwv_warning=0x7f080e3b;

  public static int vascular_ic_ring=0x7f080e3c;

  public static int vascular_ic_share=0x7f080e3d;

  /**
   * Each status icon from bath to wine has a _selected partner with the next id. For example, bath
   * is 0x7f080e3e and bath_selected is 0x7f080e3f, and coffee is 0x7f080e40 and coffee_selected is
   * 0x7f080e41. Code that swaps an icon on selection must take both ids from the same pair.
   */
  public static int vascular_ic_status_bath=0x7f080e3e;

  public static int vascular_ic_status_bath_selected=0x7f080e3f;

  public static int vascular_ic_status_coffee=0x7f080e40;

  public static int vascular_ic_status_coffee_selected=0x7f080e41;

  public static int vascular_ic_status_eat=0x7f080e42;

  public static int vascular_ic_status_eat_selected=0x7f080e43;

  public static int vascular_ic_status_medicine=0x7f080e44;

  public static int vascular_ic_status_medicine_selected=0x7f080e45;

  public static int vascular_ic_status_smoke=0x7f080e46;

  public static int vascular_ic_status_smoke_selected=0x7f080e47;

  public static int vascular_ic_status_sport=0x7f080e48;

  public static int vascular_ic_status_sport_selected=0x7f080e49;

  public static int vascular_ic_status_stay_up=0x7f080e4a;

  public static int vascular_ic_status_stay_up_selected=0x7f080e4b;

  public static int vascular_ic_status_tea=0x7f080e4c;

  public static int vascular_ic_status_tea_selected=0x7f080e4d;

  public static int vascular_ic_status_wine=0x7f080e4e;

  public static int vascular_ic_status_wine_selected=0x7f080e4f;

  /**
   * Spelled mearsuring. A reference must use this exact spelling to compile.
   */
  public static int vascular_ic_watch_mearsuring=0x7f080e50;

  public static int vascular_ic_watch_not_supported=0x7f080e51;

  public static int vascular_join_sollelor_big=0x7f080e52;

  public static int vascular_pwv_warn_next=0x7f080e53;

  public static int vascular_selector_data_bg=0x7f080e54;

  public static int vascular_selector_data_textcolor=0x7f080e55;

  public static int vascular_shape_circle_hard=0x7f080e56;

  public static int vascular_shape_circle_normal=0x7f080e57;

  public static int vascular_shape_circle_soft=0x7f080e58;

  public static int vascular_shape_pwv_tag=0x7f080e59;

  /**
   * The private constructor and the final class keep this a pure holder of static fields that is
   * never instantiated or subclassed.
   */
  private R$drawable() {
  }
}
