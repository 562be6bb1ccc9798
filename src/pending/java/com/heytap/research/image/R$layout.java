/*
 * Integer IDs of seven layout resources, as static fields in a class that cannot be instantiated.
 */
package com.heytap.research.image;

public final class R$layout {
    public static int activity_clip_image = 2131558431;
    /**
     * From here the IDs run consecutively; only activity_clip_image sits apart from the rest.
     */
    public static int img_select_activity_default = 2131558832;
    public static int img_select_cmp_customer_actionbar = 2131558833;
    public static int img_select_fragment_multi_image = 2131558834;
    public static int img_select_list_item_camera = 2131558835;
    public static int img_select_list_item_folder = 2131558836;
    public static int img_select_list_item_image = 2131558837;

    private R$layout() {
    }
}
