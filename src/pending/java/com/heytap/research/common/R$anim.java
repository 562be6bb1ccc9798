/*
 * Holds the int ids of five animation resources, all under the 0x7f01 prefix, so code can load
 * each transition by passing its field.
 */
package com.heytap.research.common;

public final class R$anim {
    public static int rotate_anim = 0x7f01007a;
    public static int slide_left_in = 0x7f01007b;
    public static int slide_left_out = 0x7f01007c;
    public static int slide_right_in = 0x7f01007d;
    public static int slide_right_out = 0x7f01007e;

    private R$anim() {
    }
}
