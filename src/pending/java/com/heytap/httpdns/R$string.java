/*
 * Holds a single int field, app_name; the private constructor prevents instances.
 */
package com.heytap.httpdns;

public final class R$string {
  public static int app_name = 2132017305;

  private R$string() {}
}
