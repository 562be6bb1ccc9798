/*
 * Pairs each chart attribute array with the index of its attribute inside that array.
 * obtainStyledAttributes(attrs, device_EcgDataChart) returns a TypedArray whose index
 * device_EcgDataChart_device_ecgDataColor, which is 0, holds the value for attribute 2130969641,
 * the same id as R$attr.device_ecgDataColor.
 */
package com.heytap.research.device;

public final class R$styleable {
    /**
     * An index is a position in its array, not a resource id. device_EcgLineChart has one element,
     * 2130969642, so device_EcgLineChart_device_ecgLineColor is 0.
     */
    public static int device_EcgDataChart_device_ecgDataColor = 0;
    public static int device_EcgLineChart_device_ecgLineColor = 0;
    /**
     * Each array lists attribute ids from R$attr. The TypedArray that obtainStyledAttributes
     * returns for it should be recycled once the values have been read.
     */
    public static int[] device_EcgDataChart = {2130969641};
    public static int[] device_EcgLineChart = {2130969642};

    private R$styleable() {
    }
}
