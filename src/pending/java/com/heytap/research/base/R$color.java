/*
 * Lists the color ids this module refers to by name. Each field is a static int read directly, and
 * the private constructor keeps the holder from being instantiated.
 */
package com.heytap.research.base;

public final class R$color {
    public static int colorAccent = 2131099724;
    public static int colorPrimary = 2131099725;
    public static int colorPrimaryDark = 2131099726;
    public static int color_black = 2131099732;
    public static int color_white = 2131099736;
    /**
     * The lib_res_color fields are sorted by name, not by id order or shade; read each value
     * through its field.
     */
    public static int lib_res_color_2878ff = 2131100811;
    public static int lib_res_color_B9C7C0 = 2131100906;
    public static int lib_res_color_F2F2F2 = 2131100977;
    public static int lib_res_color_fbfcff = 2131101063;
    public static int lib_res_color_main_bg = 2131101073;
    /**
     * main_color_bar and the three menu_color entries are the only non-library colors past the
     * lib_res block.
     */
    public static int main_color_bar = 2131101545;
    public static int menu_color = 2131101716;
    public static int menu_color_normal = 2131101717;
    public static int menu_color_select = 2131101718;
    public static int textColorPrimary = 2131101919;

    private R$color() {
    }
}
