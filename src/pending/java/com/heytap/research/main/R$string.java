/*
 * Integer resource ids for this module's strings, one static field per name, such as tab titles
 * and the exit prompt.
 */
package com.heytap.research.main;

public final class R$string {
  public static int main_app_name = 2132019814;

  public static int main_different_user_prompt = 2132019815;

  public static int main_real_exit = 2132019816;

  public static int main_title_health = 2132019817;

  public static int main_title_home = 2132019818;

  public static int main_title_my = 2132019819;

  public static int main_title_plan = 2132019820;

  public static int main_title_service = 2132019821;

  private R$string() {
  }
}
