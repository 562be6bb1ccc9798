/*
 * Thirteen view ids. Eight share names with the ids the binding classes list in sViewsWithIds; the
 * others, such as cl_measure_tips, are not used by those bindings.
 */
package com.heytap.research.collect;

public final class R$id {
  public static int bp_bar_chart_label = 2131362129;

  public static int bp_chart_title = 2131362135;

  public static int bp_chart_view = 2131362136;

  public static int bp_data_more = 2131362138;

  public static int bp_day_chart = 2131362139;

  public static int cl_measure_tips = 2131362356;

  public static int device_status_view = 2131362670;

  public static int device_warn_tips = 2131362676;

  public static int iv_bell = 2131363532;

  public static int project_content_container = 2131364504;

  public static int project_home_layout = 2131364507;

  public static int project_task_vp = 2131364527;

  public static int tv_measure_tips = 2131365725;

  private R$id() {
  }
}
