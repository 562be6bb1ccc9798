/*
 * Holds the update module's string resource ids as static int fields. The private constructor
 * keeps the class from being instantiated, so the fields are only read statically.
 */
package com.heytap.research.update;

public final class R$string {
  private R$string() {
  }

  public static int update_app_version = 2132021365;

  public static int update_check_title = 2132021366;

  public static int update_dialog_download_continue = 2132021367;

  public static int update_dialog_download_error = 2132021368;

  public static int update_dialog_download_title = 2132021369;

  public static int update_install_wait = 2132021370;

  public static int update_update_later = 2132021371;

  public static int update_update_now = 2132021372;

  public static int update_upgrade_size = 2132021373;
}
