/*
 * Assigns the int ids that layouts give their views, under the 0x7f0a prefix, and code finds each
 * view by passing the matching field. Upper-case names such as HORIZONTAL, SINGLE and BEZIER take
 * ids from the same space as view names like btn_confirm, so each id is distinct across the whole
 * class. Grouped names, such as the date_calendar_ or week_task_ entries, often take contiguous
 * ids, but gaps appear between groups. Fields are static and not final, so they cannot serve as
 * switch case labels.
 */
package com.heytap.research.common;

public final class R$id {
    /**
     * The upper-case ids come first, from 0x7f0a0001 to 0x7f0a0022, ahead of every lower-case
     * name.
     */
    public static int BEZIER = 0x7f0a0001;
    public static int HORIZONTAL = 0x7f0a000d;
    public static int ImageButton = 0x7f0a000e;
    public static int LINE = 0x7f0a000f;
    public static int MULTI = 0x7f0a0011;
    public static int NONE = 0x7f0a0013;
    /**
     * SINGLE and SINGLE_IRREVOCABLY are two separate ids, 0x7f0a001a and 0x7f0a001b.
     */
    public static int SINGLE = 0x7f0a001a;
    public static int SINGLE_IRREVOCABLY = 0x7f0a001b;
    public static int TextView = 0x7f0a0020;
    public static int VERTICAL = 0x7f0a0022;
    /**
     * The lower-case names start here at 0x7f0a00f5, after a jump from the last upper-case id.
     */
    public static int atv_expand_select_day_text = 0x7f0a00f5;
    public static int back_today_btn = 0x7f0a0130;
    public static int back_today_week_only_btn = 0x7f0a0131;
    public static int bevel = 0x7f0a013e;
    public static int bottom = 0x7f0a0144;
    public static int bottom_time_picker = 0x7f0a014b;
    /**
     * The four bp_chart_explain_ ids are contiguous, 0x7f0a0153 to 0x7f0a0156. Diastolic comes
     * before systolic, and line before point.
     */
    public static int bp_chart_explain_diastolic_line = 0x7f0a0153;
    public static int bp_chart_explain_diastolic_point = 0x7f0a0154;
    public static int bp_chart_explain_systolic_line = 0x7f0a0155;
    public static int bp_chart_explain_systolic_point = 0x7f0a0156;
    /**
     * bp_expend and bp_shrink each have a container, a picker and a value id. For example
     * bp_expend_picker is 0x7f0a016a and bp_shrink_picker is 0x7f0a0175.
     */
    public static int bp_expend = 0x7f0a0169;
    public static int bp_expend_picker = 0x7f0a016a;
    public static int bp_expend_value = 0x7f0a016d;
    public static int bp_shrink = 0x7f0a0174;
    public static int bp_shrink_picker = 0x7f0a0175;
    public static int bp_shrink_value = 0x7f0a0178;
    /**
     * The left and right common dialog buttons are adjacent ids, 0x7f0a019c and 0x7f0a019d, with
     * btn_confirm right after them.
     */
    public static int btn_common_dialog_left = 0x7f0a019c;
    public static int btn_common_dialog_right = 0x7f0a019d;
    public static int btn_confirm = 0x7f0a019e;
    public static int button_text = 0x7f0a01ac;
    /**
     * The five card_ ids are contiguous, 0x7f0a01de to 0x7f0a01e2.
     */
    public static int card_alarm = 0x7f0a01de;
    public static int card_data = 0x7f0a01df;
    public static int card_date = 0x7f0a01e0;
    public static int card_icon = 0x7f0a01e1;
    public static int card_title = 0x7f0a01e2;
    public static int center = 0x7f0a01e6;
    public static int cl_my_device = 0x7f0a023b;
    public static int common_progress = 0x7f0a029a;
    public static int common_web_view = 0x7f0a029c;
    public static int data_explain_text = 0x7f0a030a;
    /**
     * The date_calendar_ block runs without a gap from 0x7f0a030d to 0x7f0a031f, nineteen ids in
     * all.
     */
    public static int date_calendar_back_today = 0x7f0a030d;
    public static int date_calendar_item_view = 0x7f0a030e;
    public static int date_calendar_month_text = 0x7f0a030f;
    public static int date_calendar_recycle = 0x7f0a0310;
    public static int date_calendar_switch_month_cl = 0x7f0a0311;
    public static int date_calendar_switch_month_tv = 0x7f0a0312;
    public static int date_calendar_switch_next_date_ic = 0x7f0a0313;
    public static int date_calendar_switch_next_date_ll = 0x7f0a0314;
    public static int date_calendar_switch_pre_date_ic = 0x7f0a0315;
    public static int date_calendar_switch_pre_date_ll = 0x7f0a0316;
    public static int date_calendar_switch_type_text = 0x7f0a0317;
    public static int date_calendar_week_day_ll = 0x7f0a0318;
    /**
     * The weekday ids follow name order, not the order of the week: fri is 0x7f0a0319 and wed is
     * 0x7f0a031f, so looping over ids does not visit Monday to Sunday.
     */
    public static int date_calendar_week_fri = 0x7f0a0319;
    public static int date_calendar_week_mon = 0x7f0a031a;
    public static int date_calendar_week_sat = 0x7f0a031b;
    public static int date_calendar_week_sun = 0x7f0a031c;
    public static int date_calendar_week_thur = 0x7f0a031d;
    public static int date_calendar_week_tues = 0x7f0a031e;
    public static int date_calendar_week_wed = 0x7f0a031f;
    /**
     * day, hour, min, second, week, month and year are spread across the class; for example day is
     * 0x7f0a0328 and year is 0x7f0a115a. Nothing links them numerically.
     */
    public static int day = 0x7f0a0328;
    public static int device_icon = 0x7f0a035f;
    /**
     * The four device_wear_dialog_ ids are contiguous, 0x7f0a0377 to 0x7f0a037a.
     */
    public static int device_wear_dialog_button = 0x7f0a0377;
    public static int device_wear_dialog_img = 0x7f0a0378;
    public static int device_wear_dialog_not_start = 0x7f0a0379;
    public static int device_wear_dialog_tip = 0x7f0a037a;
    public static int dialog_album = 0x7f0a0384;
    public static int dialog_center_content = 0x7f0a038c;
    public static int dialog_photograph = 0x7f0a0395;
    public static int dialog_title = 0x7f0a039d;
    /**
     * dot1 to dot3 are contiguous, 0x7f0a0457 to 0x7f0a0459.
     */
    public static int dot1 = 0x7f0a0457;
    public static int dot2 = 0x7f0a0458;
    public static int dot3 = 0x7f0a0459;
    public static int expand_collapse = 0x7f0a04b3;
    public static int expandable_text = 0x7f0a04b6;
    /**
     * fill_parent, match_parent and wrap_content are ordinary ids here. They are separate values
     * (0x7f0a04c7, 0x7f0a082f, 0x7f0a1154), not layout size constants.
     */
    public static int fill_parent = 0x7f0a04c7;
    public static int fl_container = 0x7f0a04dc;
    public static int glide_tag = 0x7f0a050e;
    public static int health_data_card_list = 0x7f0a0526;
    public static int health_evaluation_card = 0x7f0a052b;
    public static int health_evaluation_icon = 0x7f0a052d;
    public static int health_evaluation_title = 0x7f0a052e;
    public static int hour = 0x7f0a066d;
    public static int ic_day_event = 0x7f0a0671;
    public static int image_item = 0x7f0a0686;
    public static int img_err = 0x7f0a0689;
    public static int img_left_icon = 0x7f0a068b;
    public static int img_progress = 0x7f0a068d;
    public static int img_right_icon = 0x7f0a068f;
    public static int iv_delete_photo = 0x7f0a06de;
    public static int iv_expand = 0x7f0a06f6;
    public static int iv_fold = 0x7f0a06fb;
    public static int iv_preview_back = 0x7f0a0733;
    /**
     * The two label_tag_key_ ids, 0x7f0a0774 and 0x7f0a0775, are plain ints that can also serve as
     * view tag keys.
     */
    public static int label_tag_key_data = 0x7f0a0774;
    public static int label_tag_key_position = 0x7f0a0775;
    public static int layout_setting_bar = 0x7f0a078d;
    public static int left = 0x7f0a0792;
    /**
     * The lib_common_dialog_warn_ content and title ids are contiguous, 0x7f0a079a to 0x7f0a079c.
     */
    public static int lib_common_dialog_warn_content1 = 0x7f0a079a;
    public static int lib_common_dialog_warn_content2 = 0x7f0a079b;
    public static int lib_common_dialog_warn_title = 0x7f0a079c;
    public static int list_footer_text = 0x7f0a07c4;
    public static int ll_empty_page = 0x7f0a07d9;
    public static int main_dialog_cancel = 0x7f0a081c;
    public static int main_img = 0x7f0a081e;
    public static int main_tip_tv = 0x7f0a0827;
    public static int match_parent = 0x7f0a082f;
    public static int measure_date = 0x7f0a084c;
    public static int measure_date_value = 0x7f0a084d;
    public static int measure_time = 0x7f0a087c;
    public static int measure_time_picker = 0x7f0a087d;
    public static int measure_time_value = 0x7f0a087e;
    public static int menu_add = 0x7f0a0894;
    public static int min = 0x7f0a089c;
    /**
     * The three mine_dialog_weight_ ids are contiguous, 0x7f0a08a6 to 0x7f0a08a8.
     */
    public static int mine_dialog_weight_content = 0x7f0a08a6;
    public static int mine_dialog_weight_picker = 0x7f0a08a7;
    public static int mine_dialog_weight_title = 0x7f0a08a8;
    public static int miter = 0x7f0a08e3;
    public static int month = 0x7f0a08e6;
    public static int month_calendar_vp = 0x7f0a08e7;
    public static int more_project_banner = 0x7f0a08f3;
    public static int more_project_title = 0x7f0a08f4;
    public static int msg = 0x7f0a08f6;
    public static int no_data_text = 0x7f0a0939;
    public static int normal_bottom_date_picker = 0x7f0a094a;
    /**
     * options1 to options3 are contiguous, 0x7f0a097d to 0x7f0a097f, with optionspicker right
     * after them.
     */
    public static int options1 = 0x7f0a097d;
    public static int options2 = 0x7f0a097e;
    public static int options3 = 0x7f0a097f;
    public static int optionspicker = 0x7f0a0980;
    public static int oval = 0x7f0a098a;
    public static int picker = 0x7f0a09b4;
    /**
     * picker_1 and picker_2 follow picker directly, 0x7f0a09b4 to 0x7f0a09b6.
     */
    public static int picker_1 = 0x7f0a09b5;
    public static int picker_2 = 0x7f0a09b6;
    public static int preview_vp = 0x7f0a0a81;
    public static int progress_horizontal = 0x7f0a0a90;
    public static int progress_text = 0x7f0a0a91;
    public static int project_introduce_sub_title = 0x7f0a0a9e;
    public static int project_introduce_title = 0x7f0a0a9f;
    /**
     * The two radio button ids, 0x7f0a0b29 and 0x7f0a0b2a, and their group id rg_blood_type,
     * 0x7f0a0b6d, are not adjacent.
     */
    public static int rb_blood_type_high = 0x7f0a0b29;
    public static int rb_blood_type_normal = 0x7f0a0b2a;
    public static int rg_blood_type = 0x7f0a0b6d;
    public static int right = 0x7f0a0b74;
    /**
     * round is 0x7f0a0ba0 here; R$drawable.round and R$attr.round are different values.
     */
    public static int round = 0x7f0a0ba0;
    /**
     * The four sau_dialog_ ids are contiguous, 0x7f0a0bc9 to 0x7f0a0bcc. The name descrpition is
     * used as spelled.
     */
    public static int sau_dialog_descrpition = 0x7f0a0bc9;
    public static int sau_dialog_network_prompt = 0x7f0a0bca;
    public static int sau_dialog_size = 0x7f0a0bcb;
    public static int sau_dialog_vername = 0x7f0a0bcc;
    public static int second = 0x7f0a0bf0;
    public static int select_day_text = 0x7f0a0bf6;
    public static int support_device_card = 0x7f0a0d8d;
    public static int support_device_name = 0x7f0a0d8e;
    public static int support_device_slogan = 0x7f0a0d8f;
    public static int support_device_title = 0x7f0a0d90;
    /**
     * The switch_date_ ids follow name order: current 0x7f0a0d96, next 0x7f0a0d97, prev
     * 0x7f0a0d98.
     */
    public static int switch_date_current = 0x7f0a0d96;
    public static int switch_date_next = 0x7f0a0d97;
    public static int switch_date_prev = 0x7f0a0d98;
    public static int tab_title = 0x7f0a0da0;
    public static int text_button_list = 0x7f0a0ddc;
    public static int timepicker = 0x7f0a0df2;
    public static int title_cl = 0x7f0a0e02;
    public static int top = 0x7f0a0e1e;
    /**
     * From here the tv_ ids are spread out, from 0x7f0a0e52 to 0x7f0a1099.
     */
    public static int tv_add_device = 0x7f0a0e52;
    public static int tv_cancel = 0x7f0a0e6d;
    public static int tv_finish = 0x7f0a0ef8;
    public static int tv_interpretation = 0x7f0a0f32;
    public static int tv_my_device = 0x7f0a0f7b;
    /**
     * tv_my_device, tv_my_device_hint and tv_my_device_title are contiguous, 0x7f0a0f7b to
     * 0x7f0a0f7d.
     */
    public static int tv_my_device_hint = 0x7f0a0f7c;
    public static int tv_my_device_title = 0x7f0a0f7d;
    public static int tv_permission_desc = 0x7f0a0f9c;
    public static int tv_permission_desc_title = 0x7f0a0f9d;
    public static int tv_preview_process = 0x7f0a0fa2;
    public static int tv_unit = 0x7f0a1099;
    /**
     * The txt_ ids run from 0x7f0a10be to 0x7f0a10c8 with small gaps, so they are not a dense
     * range.
     */
    public static int txt_common_dialog_describe = 0x7f0a10be;
    public static int txt_common_dialog_title = 0x7f0a10bf;
    public static int txt_err_title = 0x7f0a10c1;
    public static int txt_progress = 0x7f0a10c4;
    public static int txt_set_content = 0x7f0a10c5;
    public static int txt_set_title = 0x7f0a10c6;
    public static int txt_subtitle = 0x7f0a10c8;
    public static int view_halving_line = 0x7f0a10ee;
    public static int week = 0x7f0a1115;
    /**
     * week_calendar_vp, week_date, week_day_list and week_only_vp have close but non-contiguous
     * ids.
     */
    public static int week_calendar_vp = 0x7f0a1116;
    public static int week_date = 0x7f0a1117;
    public static int week_day_list = 0x7f0a1119;
    public static int week_only_vp = 0x7f0a111c;
    /**
     * The week_task_ ids are contiguous from 0x7f0a1135 to 0x7f0a1139, then jump to 0x7f0a114a for
     * total and total_title.
     */
    public static int week_task_completed = 0x7f0a1135;
    public static int week_task_completed_title = 0x7f0a1136;
    public static int week_task_completion = 0x7f0a1137;
    public static int week_task_completion_title = 0x7f0a1138;
    public static int week_task_progress_bar = 0x7f0a1139;
    public static int week_task_total = 0x7f0a114a;
    public static int week_task_total_title = 0x7f0a114b;
    public static int wrap_content = 0x7f0a1154;
    public static int year = 0x7f0a115a;

    /**
     * The private constructor leaves the class as a holder of static ids.
     */
    private R$id() {
    }
}
