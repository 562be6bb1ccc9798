/*
 * Holds a resource identifier for the application name string.
 */
package com.heytap.epona;

public final class R$string {
    private R$string() {
    }

    /**
     * Application name
     */
    public static int app_name = 2132017305;
}
