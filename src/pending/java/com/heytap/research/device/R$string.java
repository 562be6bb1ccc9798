/*
 * Maps string names to the integer ids of localized texts. These are resolved through
 * Context.getString or Resources.getString, or passed straight to TextView.setText and
 * Toast.makeText, which both accept a resource id. The platform picks the text for the current
 * locale at lookup time, so the id stays the same across languages and only the resolved text
 * changes. A string with format placeholders must be resolved with getString(id, args). Passing
 * such an id straight to setText shows the placeholders unfilled.
 */
package com.heytap.research.device;

public final class R$string {
    public static int device_add = 2132018088;
    public static int device_add_device = 2132018089;
    public static int device_bind_device = 2132018090;
    public static int device_binding_device = 2132018091;
    public static int device_binding_watch = 2132018092;
    /**
     * device_bluetooth_not_open and device_bluetooth_not_support_ble are separate ids, one for
     * each failure, so the two cases can carry different wording.
     */
    public static int device_bluetooth_not_open = 2132018093;
    public static int device_bluetooth_not_support_ble = 2132018094;
    public static int device_bp_settings_title = 2132018095;
    public static int device_check_equipment = 2132018096;
    public static int device_check_location_service = 2132018097;
    public static int device_collection_app_installed = 2132018098;
    public static int device_connect_device = 2132018099;
    public static int device_connection_disconnected = 2132018100;
    public static int device_connection_ecg_failed = 2132018101;
    public static int device_connection_ecg_successful = 2132018102;
    public static int device_connection_failed = 2132018103;
    public static int device_connection_successful = 2132018104;
    public static int device_device_bind = 2132018105;
    public static int device_device_default_name = 2132018106;
    /**
     * Every entry from here through device_dialog_wear_title carries the device_dialog_ prefix.
     * Within a family, the plain name and its _prompt variant are separate ids, for example
     * device_dialog_bp_measure_ready and device_dialog_bp_measure_ready_prompt.
     */
    public static int device_dialog_actual_result_range = 2132018107;
    public static int device_dialog_all_measure_complete = 2132018108;
    public static int device_dialog_all_measure_complete_prompt = 2132018109;
    /**
     * The spelling of device_dialog_all_measure_complte_waiting is part of the identifier.
     * References must match it exactly, or the build fails on an unknown field.
     */
    public static int device_dialog_all_measure_complte_waiting = 2132018110;
    public static int device_dialog_all_monitor_measure_complete_prompt = 2132018111;
    /**
     * The device_dialog_bp_ block gives each connect, measure, monitoring, restart, unsatisfied
     * and task state its own id. A new state needs a new id rather than reusing a neighbour's
     * text.
     */
    public static int device_dialog_bp_check_data_prompt = 2132018112;
    public static int device_dialog_bp_connect_content = 2132018113;
    public static int device_dialog_bp_connect_failed = 2132018114;
    public static int device_dialog_bp_connect_success = 2132018115;
    public static int device_dialog_bp_expend = 2132018116;
    public static int device_dialog_bp_fetching = 2132018117;
    public static int device_dialog_bp_measure_again = 2132018118;
    public static int device_dialog_bp_measure_connect_error = 2132018119;
    public static int device_dialog_bp_measure_connect_success = 2132018120;
    public static int device_dialog_bp_measure_connecting = 2132018121;
    public static int device_dialog_bp_measure_failed = 2132018122;
    /**
     * device_dialog_bp_measure_failed, _failed_multiple and _failed_prompt are three separate
     * texts, so a single failure and repeated failures can be worded differently.
     */
    public static int device_dialog_bp_measure_failed_multiple = 2132018123;
    public static int device_dialog_bp_measure_failed_prompt = 2132018124;
    public static int device_dialog_bp_measure_feedback = 2132018125;
    public static int device_dialog_bp_measure_ready = 2132018126;
    public static int device_dialog_bp_measure_ready_prompt = 2132018127;
    public static int device_dialog_bp_measure_success = 2132018128;
    public static int device_dialog_bp_measure_success_prompt = 2132018129;
    public static int device_dialog_bp_measuring = 2132018130;
    public static int device_dialog_bp_monitoring_ready = 2132018131;
    public static int device_dialog_bp_monitoring_ready_prompt = 2132018132;
    public static int device_dialog_bp_need_complete = 2132018133;
    public static int device_dialog_bp_open_device = 2132018134;
    public static int device_dialog_bp_open_device_prompt = 2132018135;
    public static int device_dialog_bp_raycome_measuring = 2132018136;
    public static int device_dialog_bp_restart_prompt = 2132018137;
    public static int device_dialog_bp_restart_tips = 2132018138;
    public static int device_dialog_bp_retry_get_data = 2132018139;
    public static int device_dialog_bp_select_measure_device = 2132018140;
    public static int device_dialog_bp_shrink = 2132018141;
    public static int device_dialog_bp_task_complete = 2132018142;
    public static int device_dialog_bp_task_pause = 2132018143;
    public static int device_dialog_bp_u36t_connect_error = 2132018144;
    public static int device_dialog_bp_u36t_connect_prompt = 2132018145;
    public static int device_dialog_bp_u36t_measure_ready_prompt = 2132018146;
    public static int device_dialog_bp_unit = 2132018147;
    public static int device_dialog_bp_unsatisfied_prompt = 2132018148;
    public static int device_dialog_bp_unsatisfied_tips = 2132018149;
    public static int device_dialog_bp_unsatisfied_title = 2132018150;
    public static int device_dialog_bp_wear_device = 2132018151;
    public static int device_dialog_bp_wear_device_prompt = 2132018152;
    public static int device_dialog_check_data = 2132018153;
    public static int device_dialog_check_guide = 2132018154;
    public static int device_dialog_collecting_prompt = 2132018155;
    public static int device_dialog_confirm = 2132018156;
    /**
     * The three device_dialog_connect_status_ ids give one text each for the connected, connecting
     * and fail states.
     */
    public static int device_dialog_connect_status_connected = 2132018157;
    public static int device_dialog_connect_status_connecting = 2132018158;
    public static int device_dialog_connect_status_fail = 2132018159;
    public static int device_dialog_connect_title = 2132018160;
    public static int device_dialog_content_uncomplete = 2132018161;
    public static int device_dialog_countdown = 2132018162;
    public static int device_dialog_current_measure_end = 2132018163;
    public static int device_dialog_data_in_one_hour = 2132018164;
    /**
     * device_dialog_diastolic_offset and device_dialog_systolic_offset each have a _value
     * companion id, so a label and its value text are resolved separately.
     */
    public static int device_dialog_diastolic_offset = 2132018165;
    public static int device_dialog_diastolic_offset_value = 2132018166;
    public static int device_dialog_disable_guide = 2132018167;
    public static int device_dialog_ecg_button_feedback = 2132018168;
    public static int device_dialog_ecg_button_later = 2132018169;
    /**
     * The device_dialog_ecg_ block covers connect, lead-off, task and upload states. The upload
     * part has a title and content pair for each of prepare, uploading, complete and error.
     */
    public static int device_dialog_ecg_connect_failed = 2132018170;
    public static int device_dialog_ecg_connect_success = 2132018171;
    public static int device_dialog_ecg_connected = 2132018172;
    public static int device_dialog_ecg_connected_error = 2132018173;
    public static int device_dialog_ecg_connecting = 2132018174;
    public static int device_dialog_ecg_disconnect_tip = 2132018175;
    public static int device_dialog_ecg_host_content = 2132018176;
    public static int device_dialog_ecg_host_title = 2132018177;
    public static int device_dialog_ecg_lead_off = 2132018178;
    public static int device_dialog_ecg_task_complete = 2132018179;
    public static int device_dialog_ecg_task_need_complete = 2132018180;
    public static int device_dialog_ecg_task_need_complete_title = 2132018181;
    public static int device_dialog_ecg_task_pause = 2132018182;
    public static int device_dialog_ecg_task_start = 2132018183;
    public static int device_dialog_ecg_upload_complete_content = 2132018184;
    public static int device_dialog_ecg_upload_complete_title = 2132018185;
    public static int device_dialog_ecg_upload_error_content = 2132018186;
    /**
     * Four error texts (device_or_user, network, service, update) sit beside the general upload
     * error content. Each failure cause can therefore have its own wording next to the generic
     * content id.
     */
    public static int device_dialog_ecg_upload_error_device_or_user = 2132018187;
    public static int device_dialog_ecg_upload_error_network = 2132018188;
    public static int device_dialog_ecg_upload_error_service = 2132018189;
    public static int device_dialog_ecg_upload_error_title = 2132018190;
    public static int device_dialog_ecg_upload_error_update = 2132018191;
    public static int device_dialog_ecg_upload_prepare_content = 2132018192;
    public static int device_dialog_ecg_upload_prepare_title = 2132018193;
    public static int device_dialog_ecg_uploading_content = 2132018194;
    public static int device_dialog_ecg_uploading_title = 2132018195;
    public static int device_dialog_empty_data = 2132018196;
    public static int device_dialog_init_error = 2132018197;
    public static int device_dialog_measure_again = 2132018198;
    public static int device_dialog_measure_failed_reason = 2132018199;
    public static int device_dialog_measure_waiting = 2132018200;
    public static int device_dialog_measure_waiting_prompt = 2132018201;
    public static int device_dialog_measured_times = 2132018202;
    public static int device_dialog_monitor_not_satisfied_prompt = 2132018203;
    public static int device_dialog_need_measure_times = 2132018204;
    public static int device_dialog_next_step = 2132018205;
    public static int device_dialog_no_bound = 2132018206;
    public static int device_dialog_no_bound_prompt = 2132018207;
    public static int device_dialog_not_pair = 2132018208;
    public static int device_dialog_not_satisfied_prompt = 2132018209;
    public static int device_dialog_not_start = 2132018210;
    public static int device_dialog_repeat_times = 2132018211;
    public static int device_dialog_require_result_range = 2132018212;
    public static int device_dialog_result_not_satisfied = 2132018213;
    public static int device_dialog_systolic_offset = 2132018214;
    public static int device_dialog_systolic_offset_value = 2132018215;
    public static int device_dialog_task_checking_prompt = 2132018216;
    public static int device_dialog_task_failed = 2132018217;
    public static int device_dialog_task_failed_feedback_prompt = 2132018218;
    public static int device_dialog_task_failed_prompt = 2132018219;
    public static int device_dialog_task_success = 2132018220;
    public static int device_dialog_task_success_prompt = 2132018221;
    /**
     * The device_dialog_title_ ids are kept apart from the body text of the same state, such as
     * device_dialog_title_bp_measuring beside device_dialog_bp_measuring. Setting a title and a
     * body needs both ids.
     */
    public static int device_dialog_title_bp_fetching = 2132018222;
    public static int device_dialog_title_bp_measuring = 2132018223;
    public static int device_dialog_title_collect_failed = 2132018224;
    public static int device_dialog_title_collecting = 2132018225;
    public static int device_dialog_title_complete = 2132018226;
    public static int device_dialog_title_failed = 2132018227;
    public static int device_dialog_title_lead_off = 2132018228;
    public static int device_dialog_title_pause = 2132018229;
    public static int device_dialog_title_recollect = 2132018230;
    public static int device_dialog_title_start = 2132018231;
    public static int device_dialog_title_uncomplete = 2132018232;
    public static int device_dialog_total_measure_times = 2132018233;
    public static int device_dialog_verify_time_interval_failed = 2132018234;
    public static int device_dialog_wait_collect_data = 2132018235;
    public static int device_dialog_waiting = 2132018236;
    public static int device_dialog_watch_complete_task_tip = 2132018237;
    public static int device_dialog_watch_measure_complete = 2132018238;
    public static int device_dialog_watch_measure_ready = 2132018239;
    public static int device_dialog_watch_no_device_tip = 2132018240;
    public static int device_dialog_watch_pause_task_tip = 2132018241;
    public static int device_dialog_watch_start_task_tip = 2132018242;
    /**
     * device_dialog_wear_button_ and device_dialog_wear_tip_ each come in on and off forms. Code
     * that shows one state should take both the button text and the tip from the same form.
     */
    public static int device_dialog_wear_button_off = 2132018243;
    public static int device_dialog_wear_button_on = 2132018244;
    public static int device_dialog_wear_tip_off = 2132018245;
    public static int device_dialog_wear_tip_on = 2132018246;
    public static int device_dialog_wear_title = 2132018247;
    public static int device_ecg_settings_title = 2132018248;
    public static int device_full_intelligent_mode = 2132018249;
    public static int device_guide_title = 2132018250;
    public static int device_join_project_failed = 2132018251;
    public static int device_join_project_title = 2132018252;
    /**
     * device_jonied_tip is spelled as shown and must be referenced exactly that way.
     */
    public static int device_jonied_tip = 2132018253;
    public static int device_manual_pair_tips = 2132018254;
    public static int device_my_devices = 2132018255;
    public static int device_new_devices = 2132018256;
    /**
     * device_no_auth_watch_content and device_not_connect_watch_content each have a separate
     * content1 id, giving two texts per case that are resolved independently.
     */
    public static int device_no_auth_watch_content = 2132018257;
    public static int device_no_auth_watch_content1 = 2132018258;
    public static int device_no_bindable_devices = 2132018259;
    public static int device_no_binding_watch_content = 2132018260;
    public static int device_no_binding_watch_title = 2132018261;
    public static int device_no_devices = 2132018262;
    public static int device_not_connect_watch_content = 2132018263;
    public static int device_not_connect_watch_content1 = 2132018264;
    /**
     * The ixdadex texts cover no-data, timeout and SDK-expiry cases as separate ids. Merging them
     * would lose the distinction callers show to the user.
     */
    public static int device_ixdadex_measure_no_data_timeout = 2132018265;
    public static int device_ixdadex_no_data_error = 2132018266;
    public static int device_ixdadex_sdk_expire_error = 2132018267;
    public static int device_ixdadex_timeout_no_loc_service = 2132018268;
    public static int device_project_id_error = 2132018269;
    public static int device_remind_message = 2132018270;
    public static int device_scan_code_bing = 2132018271;
    public static int device_scan_dialog_hint = 2132018272;
    public static int device_scan_tips = 2132018273;
    /**
     * device_scan_tips and device_scan_tips_projrct are distinct ids; the second is spelled
     * exactly as shown.
     */
    public static int device_scan_tips_projrct = 2132018274;
    /**
     * The device_state_ ids give one label per state: bind, binded, unbind, connect, disconnect,
     * unconnect, pair, unpair, and the three permission states get, has and no. disconnect and
     * unconnect are separate ids with separate texts.
     */
    public static int device_state_bind = 2132018275;
    public static int device_state_binded = 2132018276;
    public static int device_state_connect = 2132018277;
    public static int device_state_disconnect = 2132018278;
    public static int device_state_get_permission = 2132018279;
    public static int device_state_has_permission = 2132018280;
    public static int device_state_no_permission = 2132018281;
    public static int device_state_pair = 2132018282;
    public static int device_state_unbind = 2132018283;
    public static int device_state_unconnect = 2132018284;
    public static int device_state_unpair = 2132018285;
    public static int device_suggest = 2132018286;
    public static int device_tips = 2132018287;
    /**
     * These two ids can be passed directly to Toast.makeText, which resolves the text through the
     * given context's resources.
     */
    public static int device_toast_input_error = 2132018288;
    public static int device_toast_scan_error = 2132018289;
    public static int device_watch_dialog_tip_ble1 = 2132018290;
    public static int device_wear = 2132018291;
    public static int device_wear_name = 2132018292;
    public static int device_wear_start_no_permission = 2132018293;
    public static int device_wear_type = 2132018294;
    public static int device_wear_unauthorized_title = 2132018295;

    /**
     * Private, so code outside the class cannot create an instance; every member is static and is
     * read through the class name.
     */
    private R$string() {
    }
}
