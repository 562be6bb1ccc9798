/*
 * Integer IDs of twenty-three view identifiers, as static fields in a class that cannot be
 * instantiated.
 */
package com.heytap.research.image;

public final class R$id {
    public static int bottom = 2131362116;
    public static int bt_ok = 2131362189;
    public static int btn_back = 2131362202;
    public static int btn_cancel = 2131362203;
    public static int category_btn = 2131362277;
    public static int checkView = 2131362289;
    /**
     * The names circle, palace and rectangle match the names of the three ClipView shape types.
     */
    public static int circle = 2131362301;
    public static int clipViewLayout = 2131362419;
    public static int commit = 2131362456;
    public static int cover = 2131362524;
    public static int footer = 2131363063;
    public static int grid = 2131363091;
    public static int image = 2131363460;
    public static int image_grid = 2131363461;
    public static int indicator = 2131363484;
    public static int mask = 2131363884;
    public static int name = 2131364114;
    public static int palace = 2131364239;
    public static int path = 2131364254;
    public static int rectangle = 2131364688;
    public static int refresh_layout = 2131364699;
    public static int size = 2131364889;
    public static int toolbar = 2131365399;

    private R$id() {
    }
}
