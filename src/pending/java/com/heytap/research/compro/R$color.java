/*
 * Static ids of four color resources, consecutive from 2131099737 to 2131099740, held in a class
 * that cannot be instantiated.
 */
package com.heytap.research.compro;

public final class R$color {
    public static int com_pro_default_ring_color = 2131099737;
    public static int com_pro_dividing_color = 2131099738;
    public static int com_pro_slider_layer_end_color = 2131099739;
    public static int com_pro_slider_layer_start_color = 2131099740;

    private R$color() {
    }
}
