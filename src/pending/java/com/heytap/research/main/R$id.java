/*
 * Integer ids for this module's views, one static field per id name. The fields are static but not
 * final, so they are not compile-time constants: they cannot serve as switch case labels and could
 * be reassigned while the app runs.
 */
package com.heytap.research.main;

public final class R$id {
  public static int app_statement_layout = 2131362000;

  public static int banner_image = 2131362100;

  public static int bottom_view = 2131362124;

  public static int cl_main_view = 2131362354;

  public static int confirm_btn = 2131362465;

  public static int cv_content_view = 2131362552;

  public static int home_dialog_project_filter_content = 2131363237;

  public static int home_dialog_project_filter_title = 2131363238;

  public static int iv_no_project = 2131363624;

  public static int main_textview = 2131363878;

  public static int scroll_text = 2131364828;

  public static int statement_title = 2131365238;

  public static int tv_code_scanning_join = 2131365490;

  public static int tv_disagree = 2131365577;

  public static int tv_project = 2131365800;

  public static int tv_use_full_function = 2131366045;

  public static int txt_statement = 2131366087;

  /**
   * The private constructor keeps the class from being instantiated.
   */
  private R$id() {
  }
}
