/*
 * Attribute array and index constants for reading WaveProgressView attributes from a TypedArray.
 */
package com.heytap.research.lifestyle;

public final class R$styleable {
    /**
     * Index 0 holds 2130969915, equal to R$attr.icon, and each index constant below points at its
     * matching attr.
     */
    public static int[] WaveProgressView = {2130969915, 2130971014, 2130971015, 2130971016};
    public static int WaveProgressView_icon = 0;
    public static int WaveProgressView_wave_background = 1;
    public static int WaveProgressView_wave_end_color = 2;
    public static int WaveProgressView_wave_start_color = 3;

    private R$styleable() {
    }
}
