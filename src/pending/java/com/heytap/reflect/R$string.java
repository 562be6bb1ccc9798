/*
 * Exposes the app_name string resource id as a reassignable static int.
 */
package com.heytap.reflect;

public final class R$string {
    public static int app_name = 2132017305;

    private R$string() {}
}
