/*
 * Holds the resource ids of the update module's two XML resources.
 */
package com.heytap.research.update;

public final class R$xml {
  private R$xml() {
  }

  public static int update_file_paths = 2132213762;

  public static int update_network_security_config = 2132213763;
}
