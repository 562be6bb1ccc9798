package com.heytap.research.image;

/**
 * Integer IDs of sixteen string resources, as static fields in a class that cannot be
 * instantiated. The values are consecutive, one per field in the order listed.
 */
public final class R$string {
    public static int img_select_action_button_string = 2132018768;
    public static int img_select_action_done = 2132018769;
    public static int img_select_error_image_not_exist = 2132018770;
    public static int img_select_error_no_permission = 2132018771;
    public static int img_select_folder_all = 2132018772;
    public static int img_select_msg_amount_limit = 2132018773;
    public static int img_select_msg_no_camera = 2132018774;
    public static int img_select_permission_dialog_cancel = 2132018775;
    public static int img_select_permission_dialog_ok = 2132018776;
    public static int img_select_permission_dialog_title = 2132018777;
    public static int img_select_permission_rationale = 2132018778;
    public static int img_select_permission_rationale_write_storage = 2132018779;
    public static int img_select_photo_unit = 2132018780;
    public static int img_select_preview = 2132018781;
    public static int img_select_take_photo_fail = 2132018782;
    public static int img_select_tip_take_photo = 2132018783;

    private R$string() {
    }
}
