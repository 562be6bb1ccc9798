/*
 * Holds the integer ids of two custom view attributes; the chart attribute arrays in R$styleable
 * refer to these same values.
 */
package com.heytap.research.device;

public final class R$attr {
    /**
     * Each id here is also the only element of an array in R$styleable: 2130969641 sits in
     * device_EcgDataChart and 2130969642 sits in device_EcgLineChart.
     */
    public static int device_ecgDataColor = 2130969641;
    public static int device_ecgLineColor = 2130969642;

    private R$attr() {
    }
}
