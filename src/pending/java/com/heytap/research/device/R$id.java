/*
 * Lists the integer ids of views declared in this module's layouts, for passing to findViewById on
 * an Activity, a Dialog or a View. An id only finds a view inside a hierarchy that declares it. A
 * lookup against the wrong inflated layout returns null at run time instead of failing at compile
 * time. All ids share one flat namespace: a name used in several layouts maps to the single value
 * here. Each lookup searches only the hierarchy it is called on and returns the first matching
 * view it meets.
 */
package com.heytap.research.device;

public final class R$id {
    public static int authorization_tv = 2131362087;
    /**
     * The bp_device_* rows (type, name, code, systolic alarm, diastolic alarm) and the
     * bp_*_range_cl rows each have their own id. A screen can therefore show, hide or fill one row
     * without touching the others.
     */
    public static int bp_device_code_cl = 2131362147;
    public static int bp_device_diastolic_alarm_cl = 2131362148;
    public static int bp_device_name_cl = 2131362149;
    public static int bp_device_systolic_alarm_cl = 2131362150;
    public static int bp_device_type_cl = 2131362151;
    public static int bp_diastolic_range_cl = 2131362152;
    /**
     * bp_expend_* and bp_shrink_* come as parallel triples of status, title and value. Code that
     * fills one triple must use the same prefix for all three, or it writes one side's text into
     * the other side's view.
     */
    public static int bp_expend_status = 2131362155;
    public static int bp_expend_title = 2131362156;
    public static int bp_expend_value = 2131362157;
    public static int bp_shrink_status = 2131362166;
    public static int bp_shrink_title = 2131362167;
    public static int bp_shrink_value = 2131362168;
    public static int bp_systolic_range_cl = 2131362169;
    /**
     * Names here mix camelCase (btRetry, ivImg, tvContent) with snake_case. A lookup must use the
     * exact field name, since the casing is part of the identifier.
     */
    public static int btRetry = 2131362175;
    public static int cancel_tv = 2131362265;
    /**
     * The cl_ rows for cuff standard, maximum and minimum heart rate, measuring position and
     * medication status share their suffixes with tv_ ids further down, for example
     * cl_cuff_standard with tv_cuff_standard and tv_cuff_standard_result.
     */
    public static int cl_cuff_standard = 2131362317;
    public static int cl_maximum_heart_rate = 2131362355;
    public static int cl_measuring_position = 2131362357;
    public static int cl_medication_status = 2131362359;
    public static int cl_minimum_heart_rate = 2131362361;
    /**
     * The collection_* ids cover an image and its title, repeat-times title, value and unit, and
     * the requirement, range and verify areas. collection_repeat_times_title and
     * collection_repeat_times_title_in_hour are separate ids, so both can live in one layout and
     * be set independently.
     */
    public static int collection_img = 2131362444;
    public static int collection_img_title = 2131362445;
    public static int collection_repeat_times_title = 2131362446;
    public static int collection_repeat_times_title_in_hour = 2131362447;
    public static int collection_repeat_times_unit = 2131362448;
    public static int collection_repeat_times_value = 2131362449;
    public static int collection_require_range_layout = 2131362450;
    public static int collection_requirement_layout = 2131362451;
    public static int collection_verify_content = 2131362452;
    public static int collection_verify_result_layout = 2131362453;
    public static int confirm_btn = 2131362465;
    public static int data_name = 2131362571;
    public static int device_bing = 2131362630;
    public static int device_bp_measure_end_image = 2131362631;
    public static int device_check_button = 2131362632;
    public static int device_code_rl = 2131362633;
    public static int device_common_content = 2131362634;
    public static int device_detail_interval = 2131362635;
    public static int device_dialog_content = 2131362636;
    public static int device_dialog_content_bottom = 2131362637;
    public static int device_dialog_content_top = 2131362638;
    public static int device_dialog_content_tv = 2131362639;
    public static int device_dialog_measure_end_tv = 2131362640;
    public static int device_dialog_menu_cancel = 2131362641;
    public static int device_dialog_menu_ok = 2131362642;
    /**
     * Three dialog families each have their own button, image and tip ids.
     * device_ecg_connect_dialog_ adds a cancel text, device_ecg_task_dialog_ adds not_start with
     * device_ecg_task_progress_bar beside it, and device_wear_dialog_ adds not_start.
     */
    public static int device_ecg_connect_dialog_button = 2131362643;
    public static int device_ecg_connect_dialog_cancel_text = 2131362644;
    public static int device_ecg_connect_dialog_img = 2131362645;
    public static int device_ecg_connect_dialog_tip = 2131362646;
    public static int device_ecg_task_dialog_button = 2131362647;
    public static int device_ecg_task_dialog_img = 2131362648;
    public static int device_ecg_task_dialog_not_start = 2131362649;
    public static int device_ecg_task_dialog_tip = 2131362650;
    public static int device_ecg_task_progress_bar = 2131362651;
    public static int device_guide_content = 2131362652;
    public static int device_guide_image = 2131362653;
    public static int device_guide_vp = 2131362654;
    public static int device_image_iv = 2131362656;
    public static int device_join_project_ll = 2131362657;
    public static int device_linearlayout2 = 2131362659;
    public static int device_list_rv = 2131362660;
    public static int device_main_layout = 2131362661;
    public static int device_measure_result_list = 2131362662;
    public static int device_name_rl = 2131362663;
    public static int device_name_tv = 2131362664;
    public static int device_scan_dialog_edit = 2131362665;
    public static int device_scan_dialog_toolbar = 2131362666;
    public static int device_select_layout = 2131362667;
    public static int device_state_right = 2131362668;
    public static int device_status_tv = 2131362669;
    public static int device_type_rl = 2131362673;
    public static int device_unauthorized_cl = 2131362674;
    public static int device_unauthorized_tv = 2131362675;
    public static int device_wear_detail_cl = 2131362677;
    public static int device_wear_detail_list = 2131362678;
    public static int device_wear_dialog_button = 2131362679;
    public static int device_wear_dialog_img = 2131362680;
    public static int device_wear_dialog_not_start = 2131362681;
    public static int device_wear_dialog_tip = 2131362682;
    /**
     * The device_wear_* fields name, sn, status and type each pair with a _title id, and status
     * also has a _layout id. Setting only the value id leaves its title view unchanged.
     */
    public static int device_wear_name = 2131362683;
    public static int device_wear_name_title = 2131362684;
    public static int device_wear_sn = 2131362685;
    public static int device_wear_sn_title = 2131362686;
    public static int device_wear_status = 2131362687;
    public static int device_wear_status_layout = 2131362688;
    public static int device_wear_status_title = 2131362689;
    public static int device_wear_type = 2131362690;
    public static int device_wear_type_title = 2131362691;
    public static int dialog_bottom_tips = 2131362694;
    public static int dialog_cancel_text = 2131362699;
    public static int dialog_center_content = 2131362700;
    public static int dialog_confirm_button = 2131362701;
    public static int dialog_device_list = 2131362703;
    public static int dialog_main_content = 2131362705;
    public static int dialog_measure_result_title = 2131362706;
    public static int dialog_middle_text = 2131362707;
    public static int dialog_process_unit = 2131362710;
    public static int dialog_progress = 2131362711;
    public static int dialog_progress_text = 2131362712;
    public static int dialog_progress_title = 2131362713;
    public static int dialog_select_content = 2131362714;
    /**
     * ecg_device_name_rl, ecg_device_type_rl and ecg_device_code_rl are ids separate from
     * device_name_rl, device_type_rl and device_code_rl, so one layout can hold both sets without
     * a clash.
     */
    public static int ecg_device_code_rl = 2131362925;
    public static int ecg_device_name_rl = 2131362926;
    public static int ecg_device_type_rl = 2131362927;
    public static int fl_device_guid = 2131363037;
    public static int home_root_view = 2131363371;
    public static int im_paired = 2131363455;
    public static int im_state_dot = 2131363458;
    public static int ivImg = 2131363522;
    public static int iv_category_state = 2131363536;
    public static int iv_device_electric_quantity = 2131363552;
    public static int iv_forward = 2131363580;
    public static int iv_go_cs = 2131363584;
    /**
     * There are seven iv_go_ ids: cs, dbpr, maxhr, minhr, mp, ms and sbpr. Their suffixes are
     * short forms that stand as written, and each is a distinct value.
     */
    public static int iv_go_dbpr = 2131363585;
    public static int iv_go_maxhr = 2131363586;
    public static int iv_go_minhr = 2131363587;
    public static int iv_go_mp = 2131363588;
    public static int iv_go_ms = 2131363589;
    public static int iv_go_sbpr = 2131363590;
    public static int iv_open_light = 2131363630;
    public static int iv_scan_photo = 2131363650;
    public static int iv_watch = 2131363688;
    public static int join_project_device_title = 2131363694;
    public static int layout_info = 2131363723;
    public static int layout_sex = 2131363726;
    /**
     * left_process_* and right_process_* each have layout, title, unit and value ids, so the two
     * sides can be updated independently. dialog_process_unit and the dialog_progress_* ids form
     * another, separate set.
     */
    public static int left_process_layout = 2131363732;
    public static int left_process_title = 2131363733;
    public static int left_process_unit = 2131363734;
    public static int left_process_value = 2131363735;
    public static int lib_base_toolbar = 2131363737;
    public static int line_view = 2131363774;
    public static int ll_content = 2131363793;
    public static int ll_device = 2131363799;
    public static int ll_type_title = 2131363850;
    public static int main_img = 2131363870;
    public static int main_tip_tv = 2131363879;
    public static int measure_result_line = 2131363960;
    public static int no_device_layout = 2131364154;
    /**
     * ns_heart_rate_warning, ns_lead_shedding and ns_lowepower line up with tv_heart_rate_warning,
     * tv_lead_shedding and tv_lowpower. The low-power pair is spelled differently on each side
     * (lowepower versus lowpower), so building one name from the other by string, as with
     * Resources.getIdentifier, does not find it.
     */
    public static int ns_heart_rate_warning = 2131364179;
    public static int ns_lead_shedding = 2131364180;
    public static int ns_lowepower = 2131364181;
    public static int recview_joined = 2131364690;
    public static int repeat_times_layout = 2131364702;
    public static int result_layout = 2131364710;
    public static int right_process_layout = 2131364727;
    public static int right_process_title = 2131364728;
    public static int right_process_unit = 2131364729;
    public static int right_process_value = 2131364730;
    public static int rl_head = 2131364743;
    public static int rl_no_data = 2131364745;
    /**
     * rl_setting and rl_settings are two distinct ids that differ only by a trailing s. Each
     * resolves only in a layout that declares that exact id.
     */
    public static int rl_setting = 2131364752;
    public static int rl_settings = 2131364753;
    public static int rl_type = 2131364763;
    public static int rv_all_unbind_device = 2131364774;
    public static int scan_tip = 2131364820;
    public static int scanbox = 2131364821;
    public static int status_view = 2131365244;
    public static int top_guide_line = 2131365408;
    public static int tvContent = 2131365453;
    public static int tv_binding_device = 2131365480;
    public static int tv_category_name = 2131365487;
    public static int tv_code = 2131365489;
    public static int tv_cuff_standard = 2131365528;
    public static int tv_cuff_standard_result = 2131365529;
    public static int tv_device_address = 2131365557;
    public static int tv_device_code = 2131365558;
    public static int tv_device_name = 2131365559;
    public static int tv_device_state = 2131365560;
    public static int tv_device_typeName = 2131365563;
    public static int tv_diastolic_blood_pressure_range_title = 2131365570;
    public static int tv_diastolic_pressure_range = 2131365571;
    public static int tv_disconnect = 2131365579;
    public static int tv_electric_quantity = 2131365596;
    public static int tv_equipment_code = 2131365602;
    public static int tv_head = 2131365648;
    public static int tv_heart_rate_warning = 2131365655;
    public static int tv_join_project = 2131365693;
    public static int tv_lead_shedding = 2131365703;
    public static int tv_lowpower = 2131365720;
    public static int tv_maximum_heart_rate = 2131365722;
    public static int tv_maximum_heart_rate_value = 2131365723;
    public static int tv_measuring_position = 2131365726;
    public static int tv_measuring_position_result = 2131365727;
    public static int tv_medication_status = 2131365735;
    public static int tv_medication_status_result = 2131365736;
    public static int tv_minimum_heart_rate = 2131365751;
    public static int tv_minimum_heart_rate_value = 2131365752;
    public static int tv_model_number = 2131365753;
    public static int tv_no_device = 2131365767;
    public static int tv_reconnect = 2131365819;
    public static int tv_repair = 2131365826;
    public static int tv_systolic_blood_pressure_range_title = 2131366007;
    public static int tv_systolic_pressure_range = 2131366008;
    public static int tv_times_per_minute_max = 2131366022;
    public static int tv_times_per_minute_min = 2131366023;
    public static int tv_tips = 2131366025;
    public static int tv_type = 2131366038;
    public static int unauthorized_title_tv = 2131366095;
    public static int wv_device_guid = 2131366230;

    /**
     * Private, so code outside the class cannot create an instance; every member is static and is
     * read through the class name.
     */
    private R$id() {
    }
}
