/*
 * Holds the app_name string resource id in a non-final static field.
 */
package com.heytap.nearx.visulization_assist;

public final class R$string {
    public static int app_name = 2132017305;

    private R$string() {}
}
