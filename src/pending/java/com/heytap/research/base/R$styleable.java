/*
 * Lists the attribute set for CircleProgress and the index of each attribute within it.
 */
package com.heytap.research.base;

public final class R$styleable {
    public static int[] CircleProgress = {2130968901, 2130968904, 2130970366};
    /**
     * Each index matches a position in the array: 0 holds R$attr.circleColor's id 2130968901, 1
     * circleRadius, 2 numOfCircles.
     */
    public static int CircleProgress_circleColor = 0;
    public static int CircleProgress_circleRadius = 1;
    public static int CircleProgress_numOfCircles = 2;

    private R$styleable() {
    }
}
