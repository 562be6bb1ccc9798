/*
 * Lists drawable resource ids under the 0x7f08 prefix for icons, backgrounds, shapes and
 * selectors. Code passes a field to the platform's drawable lookup to load the image. The values
 * mostly rise with the names, but not everywhere. lib_common_sollelor_default_banner, 0x7f080a18,
 * comes before lib_common_device_ic_not_connect, 0x7f080a19, so neither name order nor adding one
 * to an id reliably finds a neighbour.
 */
package com.heytap.research.common;

public final class R$drawable {
    public static int bg_dialog_fragment_bg = 0x7f0806e4;
    public static int bg_dialog_fragment_photo_bg = 0x7f0806e5;
    public static int bg_loading_bg = 0x7f0806e6;
    public static int btn_back_menu = 0x7f0806e7;
    public static int callback_white_icon = 0x7f0806f0;
    /**
     * The common_ entries jump from 0x7f0807b0 to 0x7f0807c4, so these ids are not a dense range
     * either.
     */
    public static int common_circle_shadow_icon = 0x7f0807b0;
    public static int common_no_data_icon = 0x7f0807c4;
    public static int common_no_healthy_plan = 0x7f0807c5;
    public static int common_photo_dailog = 0x7f0807c6;
    public static int common_progress_bar = 0x7f0807c7;
    public static int common_shape_btn_error_bg = 0x7f0807c8;
    public static int common_web_404 = 0x7f0807c9;
    public static int common_web_load_fail = 0x7f0807ca;
    public static int default_label_bg = 0x7f080983;
    public static int ic_add_device = 0x7f0809d2;
    public static int lib_common_bp_picker_selected = 0x7f080a16;
    public static int lib_common_circle_bg = 0x7f080a17;
    /**
     * This entry is out of alphabetical order relative to the next line; the values shown are what
     * the code uses.
     */
    public static int lib_common_sollelor_default_banner = 0x7f080a18;
    public static int lib_common_device_ic_not_connect = 0x7f080a19;
    public static int lib_common_ic_back_arrow = 0x7f080a1a;
    public static int lib_common_ic_blue_dot = 0x7f080a1b;
    public static int lib_common_ic_blue_line = 0x7f080a1c;
    public static int lib_common_ic_close = 0x7f080a1d;
    public static int lib_common_ic_cloud_not_open = 0x7f080a1e;
    public static int lib_common_ic_down_arrow = 0x7f080a1f;
    public static int lib_common_ic_green_dot = 0x7f080a20;
    public static int lib_common_ic_green_line = 0x7f080a21;
    public static int lib_common_ic_health_evaluation = 0x7f080a22;
    public static int lib_common_ic_health_evaluation_round = 0x7f080a23;
    public static int lib_common_ic_next_arrow = 0x7f080a24;
    public static int lib_common_ic_plan_deletion = 0x7f080a25;
    public static int lib_common_ic_report_placeholder = 0x7f080a26;
    public static int lib_common_ic_server_error_small = 0x7f080a27;
    public static int lib_common_ic_stage_background = 0x7f080a28;
    /**
     * The four status backgrounds take contiguous ids 0x7f080a29 to 0x7f080a2c in name order:
     * high, low, normal, too_high. The numeric order therefore says nothing about severity.
     */
    public static int lib_common_ic_text_status_high_bg = 0x7f080a29;
    public static int lib_common_ic_text_status_low_bg = 0x7f080a2a;
    public static int lib_common_ic_text_status_normal_bg = 0x7f080a2b;
    public static int lib_common_ic_text_status_too_high_bg = 0x7f080a2c;
    public static int lib_common_ic_triangle_left = 0x7f080a2d;
    public static int lib_common_ic_triangle_right = 0x7f080a2e;
    public static int lib_common_ic_yellow_dot = 0x7f080a2f;
    public static int lib_common_ic_yellow_line = 0x7f080a30;
    public static int lib_common_left_round_rect = 0x7f080a31;
    public static int lib_common_no_medical_report = 0x7f080a32;
    public static int lib_common_no_project = 0x7f080a33;
    public static int lib_common_no_test_report = 0x7f080a34;
    public static int lib_common_pwv_default_banner = 0x7f080a35;
    public static int lib_common_report_ic_frame = 0x7f080a36;
    public static int lib_common_right_round_rect = 0x7f080a37;
    /**
     * Digits and hex-like text in these shape names are only part of the name; the drawn size and
     * colour live in the resource.
     */
    public static int lib_common_shape_26_stroke_2ad181 = 0x7f080a38;
    public static int lib_common_shape_5_circle_2ad181 = 0x7f080a39;
    public static int lib_common_shape_radius_12_solide_ffffff = 0x7f080a3a;
    public static int lib_common_text_button_bg_selector = 0x7f080a3b;
    /**
     * Although the name ends in text_color, this field sits in the drawable class, so its id
     * carries the 0x7f08 type prefix.
     */
    public static int lib_common_text_button_text_color = 0x7f080a3c;
    public static int lib_res_ic_list_arrow_grey = 0x7f080a8a;
    public static int lib_right_row_icon = 0x7f080b40;
    /**
     * The four navbar icons are contiguous, 0x7f080c8f to 0x7f080c92.
     */
    public static int navbar_icon_add = 0x7f080c8f;
    public static int navbar_icon_close = 0x7f080c90;
    public static int navbar_icon_notice = 0x7f080c91;
    public static int navbar_icon_return = 0x7f080c92;
    public static int rotate_progress_bg = 0x7f080cd7;
    /**
     * round here is 0x7f080cd8, while R$attr.round is 0x7f04079a and R$id.round is 0x7f0a0ba0. Use
     * the class that matches the lookup.
     */
    public static int round = 0x7f080cd8;
    public static int ruler_cursor = 0x7f080cd9;
    public static int usecar_icon_star = 0x7f080e1d;
    public static int usecar_list_icon_into = 0x7f080e1e;

    /**
     * The private constructor means the class only carries static ids.
     */
    private R$drawable() {
    }
}
