/*
 * Gives each layout resource an int id under the 0x7f0d prefix. Code inflates a layout by passing
 * the field, so the name here must match the layout resource it stands for. Most of the
 * lib_common_ layouts form one dense block, while the few others sit far from it.
 */
package com.heytap.research.common;

public final class R$layout {
    /**
     * activity_webview and button_network_err are adjacent, 0x7f0d0027 and 0x7f0d0028, well below
     * the lib_common_ block.
     */
    public static int activity_webview = 0x7f0d0027;
    public static int button_network_err = 0x7f0d0028;
    /**
     * fragment_common_dialog is 0x7f0d01aa, apart from the lib_common_ run that starts at
     * 0x7f0d01cb.
     */
    public static int fragment_common_dialog = 0x7f0d01aa;
    /**
     * The lib_common_ layouts run without a gap from 0x7f0d01cb to 0x7f0d01f2, forty ids in name
     * order.
     */
    public static int lib_common_activity_image_preview = 0x7f0d01cb;
    public static int lib_common_bp_chart_explain = 0x7f0d01cc;
    public static int lib_common_calendar_day_item = 0x7f0d01cd;
    public static int lib_common_date_calendar_view = 0x7f0d01ce;
    public static int lib_common_date_item_text_view = 0x7f0d01cf;
    public static int lib_common_date_switch_bar_layout = 0x7f0d01d0;
    public static int lib_common_device_dialog_wear = 0x7f0d01d1;
    /**
     * The four bottom picker layouts, for bp, date, time and weight, are contiguous: 0x7f0d01d2 to
     * 0x7f0d01d5.
     */
    public static int lib_common_dialog_bottom_bp_picker = 0x7f0d01d2;
    public static int lib_common_dialog_bottom_date_picker = 0x7f0d01d3;
    public static int lib_common_dialog_bottom_time_picker = 0x7f0d01d4;
    public static int lib_common_dialog_bottom_weight_picker = 0x7f0d01d5;
    public static int lib_common_dialog_cloud_sync = 0x7f0d01d6;
    public static int lib_common_dialog_progress = 0x7f0d01d7;
    public static int lib_common_dialog_warn = 0x7f0d01d8;
    public static int lib_common_expand_footer = 0x7f0d01d9;
    public static int lib_common_footer_data_explain = 0x7f0d01da;
    public static int lib_common_fragment_photo_select = 0x7f0d01db;
    public static int lib_common_health_data_card = 0x7f0d01dc;
    public static int lib_common_health_data_card_item = 0x7f0d01dd;
    public static int lib_common_health_evaluation_card = 0x7f0d01de;
    public static int lib_common_input_bp_dialog = 0x7f0d01df;
    public static int lib_common_layout_options_picker = 0x7f0d01e0;
    public static int lib_common_layout_time_picker = 0x7f0d01e1;
    public static int lib_common_list_double_picker = 0x7f0d01e2;
    public static int lib_common_list_select_dialog_view = 0x7f0d01e3;
    /**
     * The month and week calendar views are separate layouts with separate ids, 0x7f0d01e4 and
     * 0x7f0d01f1.
     */
    public static int lib_common_month_calendar_view = 0x7f0d01e4;
    public static int lib_common_more_project_view = 0x7f0d01e5;
    public static int lib_common_my_device_layout = 0x7f0d01e6;
    public static int lib_common_permission_desc_layout = 0x7f0d01e7;
    public static int lib_common_preview_image_item = 0x7f0d01e8;
    public static int lib_common_round_tab_layout = 0x7f0d01e9;
    public static int lib_common_string_list_choose_dialog_view = 0x7f0d01ea;
    public static int lib_common_support_device_layout = 0x7f0d01eb;
    public static int lib_common_text_button_item = 0x7f0d01ec;
    public static int lib_common_text_button_navi = 0x7f0d01ed;
    public static int lib_common_three_dot_loading_layout = 0x7f0d01ee;
    public static int lib_common_upgrade_info_dialog_layout = 0x7f0d01ef;
    /**
     * The week calendar item, week calendar view and week progress layouts are the last three of
     * the block, 0x7f0d01f0 to 0x7f0d01f2.
     */
    public static int lib_common_week_calendar_item = 0x7f0d01f0;
    public static int lib_common_week_calendar_view = 0x7f0d01f1;
    public static int lib_common_week_progress = 0x7f0d01f2;
    /**
     * rotate_progress_dialog_layout and round_message_view are adjacent, 0x7f0d02e8 and
     * 0x7f0d02e9.
     */
    public static int rotate_progress_dialog_layout = 0x7f0d02e8;
    public static int round_message_view = 0x7f0d02e9;
    /**
     * view_setting_bar, 0x7f0d0373, is the highest layout id here.
     */
    public static int view_setting_bar = 0x7f0d0373;

    /**
     * The private constructor means the class only carries static ids.
     */
    private R$layout() {
    }
}
