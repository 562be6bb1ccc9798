/*
 * Holds ids of the three attributes that R$styleable.CircleProgress lists in this same order.
 */
package com.heytap.research.base;

public final class R$attr {
    public static int circleColor = 2130968901;
    public static int circleRadius = 2130968904;
    public static int numOfCircles = 2130970366;

    private R$attr() {
    }
}
