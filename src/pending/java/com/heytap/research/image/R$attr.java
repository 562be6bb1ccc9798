/*
 * Integer IDs of three custom attributes; the private constructor blocks instances.
 */
package com.heytap.research.image;

public final class R$attr {
    public static int clipBorderWidth = 2130968914;
    public static int clipType = 2130968916;
    public static int horizontalPadding = 2130969909;

    private R$attr() {
    }
}
