/*
 * Integer IDs of twelve drawable resources, as static fields in a class that cannot be
 * instantiated. The values are consecutive, rising by one per field in the order listed.
 */
package com.heytap.research.image;

public final class R$drawable {
    public static int img_default_error = 2131233287;
    public static int img_select_action_btn = 2131233288;
    public static int img_select_asv = 2131233289;
    public static int img_select_asy = 2131233290;
    public static int img_select_btn_back = 2131233291;
    public static int img_select_btn_selected = 2131233292;
    public static int img_select_btn_unselected = 2131233293;
    public static int img_select_default_check = 2131233294;
    public static int img_select_default_check_s = 2131233295;
    public static int img_select_ic_menu_back = 2131233296;
    public static int img_select_selector_indicator = 2131233297;
    public static int img_select_text_indicator = 2131233298;

    private R$drawable() {
    }
}
