/*
 * Integer IDs of three color resources, as static fields in a class that cannot be instantiated.
 */
package com.heytap.research.image;

public final class R$color {
    public static int img_select_actionbar_color = 2131100721;
    public static int img_select_default_text_color = 2131100722;
    public static int img_select_folder_text_color = 2131100723;

    private R$color() {
    }
}
