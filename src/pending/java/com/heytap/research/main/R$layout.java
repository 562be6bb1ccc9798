/*
 * Integer resource ids for this module's layouts, one static field per layout name, covering
 * activity, item and dialog layouts.
 */
package com.heytap.research.main;

public final class R$layout {
  public static int activity_main = 2131558434;

  public static int activity_no_research_projects = 2131558435;

  public static int activity_splash = 2131558437;

  public static int item_custom_view = 2131558838;

  public static int main_dialog_different_user = 2131558960;

  public static int main_full_page_statement_layout = 2131558961;

  public static int main_user_agreement_dialog_layout = 2131558962;

  private R$layout() {
  }
}
