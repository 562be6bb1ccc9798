/*
 * Holds nine color resource ids as public static int fields, sorted by name, with values that rise
 * by one each. The private constructor keeps the class from being instantiated, and the fields are
 * not final.
 */
package com.heytap.research.cognition;

public final class R$color {
    private R$color() {}

    public static int cognition_color_09B365 = 2131099715;

    public static int cognition_color_1B1F23 = 2131099716;

    public static int cognition_color_38E5A2 = 2131099717;

    public static int cognition_color_C32508 = 2131099718;

    public static int cognition_color_D9D9D9 = 2131099719;

    public static int cognition_color_FABD3A = 2131099720;

    public static int cognition_color_FF4C25 = 2131099721;

    public static int cognition_color_FF9100 = 2131099722;

    public static int cognition_color_FF9D94 = 2131099723;
}
