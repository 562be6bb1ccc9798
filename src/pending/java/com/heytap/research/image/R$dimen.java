/*
 * Integer IDs of three dimension resources, as static fields in a class that cannot be
 * instantiated.
 */
package com.heytap.research.image;

public final class R$dimen {
    public static int img_select_folder_cover_size = 2131166522;
    public static int img_select_image_size = 2131166523;
    public static int img_select_space_size = 2131166524;

    private R$dimen() {
    }
}
