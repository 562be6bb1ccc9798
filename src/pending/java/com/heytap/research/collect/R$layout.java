/*
 * Five layout ids: activity_main, used by MainActivity, and four whose names the collect mapper
 * binds.
 */
package com.heytap.research.collect;

public final class R$layout {
  public static int activity_main = 2131558434;

  public static int collect_bp_card_layout = 2131558455;

  public static int collect_fragment_home = 2131558456;

  public static int collect_home_bp_measurement = 2131558457;

  public static int collect_status_view = 2131558458;

  private R$layout() {
  }
}
