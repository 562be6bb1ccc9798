/*
 * Attribute resource IDs, as static ints, for the four attributes that the WaveProgressView array
 * lists.
 */
package com.heytap.research.lifestyle;

public final class R$attr {
    public static int icon = 2130969915;
    public static int wave_background = 2130971014;
    public static int wave_end_color = 2130971015;
    public static int wave_start_color = 2130971016;

    private R$attr() {
    }
}
