/*
 * Maps string resource ids under the 0x7f14 prefix to their names. User-facing text is looked up
 * through these fields, so each locale's resources supply the wording. The ids from
 * lib_common_about_pwv, 0x7f14066c, to lib_project_auth_data_update_title, 0x7f1406f4, form one
 * gap-free run of 137 entries following the names' order. app_name sits apart at 0x7f140099.
 * Fields are static and not final, so they are read at run time.
 */
package com.heytap.research.common;

public final class R$string {
    /**
     * app_name is far below the lib_ run, so it cannot be reached by counting from those ids.
     */
    public static int app_name = 0x7f140099;
    public static int lib_common_about_pwv = 0x7f14066c;
    public static int lib_common_add_device = 0x7f14066d;
    public static int lib_common_always_on = 0x7f14066e;
    public static int lib_common_auth_update_remind_tips = 0x7f14066f;
    public static int lib_common_bp_value_input_error = 0x7f140670;
    public static int lib_common_calendar_back_today = 0x7f140671;
    /**
     * canlendar is spelled this way in the field names; code must use the names exactly as they
     * stand.
     */
    public static int lib_common_canlendar_more = 0x7f140672;
    public static int lib_common_canlendar_pack_up = 0x7f140673;
    public static int lib_common_check_device = 0x7f140674;
    public static int lib_common_check_project_detail = 0x7f140675;
    /**
     * This is one of several error texts in the block, alongside bp_value_input_error at
     * 0x7f140670.
     */
    public static int lib_common_choose_future_time_error = 0x7f140676;
    public static int lib_common_cloud_not_open = 0x7f140677;
    public static int lib_common_cloud_not_open_tips = 0x7f140678;
    /**
     * The collapse open and close texts are adjacent, 0x7f140679 and 0x7f14067a, with close first
     * because of name order.
     */
    public static int lib_common_collapse_text_close = 0x7f140679;
    public static int lib_common_collapse_text_open = 0x7f14067a;
    public static int lib_common_complete_function_title = 0x7f14067b;
    public static int lib_common_complete_function_title_msg = 0x7f14067c;
    public static int lib_common_connect_device = 0x7f14067d;
    public static int lib_common_date = 0x7f14067e;
    /**
     * The device_ strings cover connected, connecting, dialog_auth, disconnect and its hint, and
     * wear_start_no_permission, in contiguous ids 0x7f14067f to 0x7f140684.
     */
    public static int lib_common_device_connected = 0x7f14067f;
    public static int lib_common_device_connecting_hint = 0x7f140680;
    public static int lib_common_device_dialog_auth = 0x7f140681;
    public static int lib_common_device_disconnect = 0x7f140682;
    public static int lib_common_device_disconnect_hint = 0x7f140683;
    public static int lib_common_device_wear_start_no_permission = 0x7f140684;
    /**
     * The album, cancel and photograph dialog strings are contiguous, 0x7f140685 to 0x7f140687.
     */
    public static int lib_common_dialog_album = 0x7f140685;
    public static int lib_common_dialog_cancel = 0x7f140686;
    public static int lib_common_dialog_photograph = 0x7f140687;
    /**
     * diastolic and diastolic_limit are adjacent, as are systolic and systolic_limit further down,
     * 0x7f1406da and 0x7f1406db.
     */
    public static int lib_common_diastolic = 0x7f140688;
    public static int lib_common_diastolic_limit = 0x7f140689;
    public static int lib_common_exit_project_wear_lock_screen_dialog_context = 0x7f14068a;
    /**
     * The two footer check strings put less before more, 0x7f14068b and 0x7f14068c.
     */
    public static int lib_common_footer_check_less = 0x7f14068b;
    public static int lib_common_footer_check_more = 0x7f14068c;
    public static int lib_common_footer_data_explain = 0x7f14068d;
    /**
     * The weekday strings follow name order, not the week: friday 0x7f14068e, monday 0x7f140697,
     * saturday 0x7f1406d7, sunday 0x7f1406d8, thursday 0x7f1406df, tuesday 0x7f1406e2, wednesday
     * 0x7f1406ef. A day-of-week index therefore cannot be added to one id to reach another.
     */
    public static int lib_common_friday = 0x7f14068e;
    public static int lib_common_go_fill = 0x7f14068f;
    public static int lib_common_go_fill_prompt = 0x7f140690;
    public static int lib_common_go_setting = 0x7f140691;
    public static int lib_common_health_evaluation_content = 0x7f140692;
    public static int lib_common_health_evaluation_title = 0x7f140693;
    public static int lib_common_html_cannot_open = 0x7f140694;
    /**
     * The input and modify bp titles are separate strings, 0x7f140695 and 0x7f140696.
     */
    public static int lib_common_input_bp_title = 0x7f140695;
    public static int lib_common_modify_bp_title = 0x7f140696;
    public static int lib_common_monday = 0x7f140697;
    public static int lib_common_more_research_project = 0x7f140698;
    public static int lib_common_my_bond_device = 0x7f140699;
    public static int lib_common_my_device = 0x7f14069a;
    public static int lib_common_my_device_hint = 0x7f14069b;
    public static int lib_common_no_fill_now = 0x7f14069c;
    public static int lib_common_not_yet = 0x7f14069d;
    public static int lib_common_open_health_dialog_title = 0x7f14069e;
    public static int lib_common_open_only_once = 0x7f14069f;
    /**
     * Most permission entries come as a title and content pair with neighbouring ids. Because of
     * name order, content comes before title, for example camera_content 0x7f1406a8 and
     * camera_title 0x7f1406a9.
     */
    public static int lib_common_permission_bind_notification_listener = 0x7f1406a0;
    public static int lib_common_permission_bind_notification_listener_content = 0x7f1406a1;
    /**
     * Calendar permissions have separate read and write strings, with both contents first
     * (0x7f1406a2, 0x7f1406a3) and then both titles (0x7f1406a4, 0x7f1406a5).
     */
    public static int lib_common_permission_calendar_content_read = 0x7f1406a2;
    public static int lib_common_permission_calendar_content_write = 0x7f1406a3;
    public static int lib_common_permission_calendar_title_read = 0x7f1406a4;
    public static int lib_common_permission_calendar_title_write = 0x7f1406a5;
    public static int lib_common_permission_call_record_content = 0x7f1406a6;
    public static int lib_common_permission_call_record_title = 0x7f1406a7;
    public static int lib_common_permission_camera_content = 0x7f1406a8;
    public static int lib_common_permission_camera_title = 0x7f1406a9;
    public static int lib_common_permission_location_content = 0x7f1406aa;
    public static int lib_common_permission_location_title = 0x7f1406ab;
    public static int lib_common_permission_nearby_equipment = 0x7f1406ac;
    public static int lib_common_permission_nearby_equipment_tip = 0x7f1406ad;
    /**
     * The notice_ strings pb, t and t2 are contiguous, 0x7f1406ae to 0x7f1406b0.
     */
    public static int lib_common_permission_notice_pb = 0x7f1406ae;
    public static int lib_common_permission_notice_t = 0x7f1406af;
    public static int lib_common_permission_notice_t2 = 0x7f1406b0;
    public static int lib_common_permission_notification_content = 0x7f1406b1;
    public static int lib_common_permission_notification_title = 0x7f1406b2;
    public static int lib_common_permission_package_usage_stat = 0x7f1406b3;
    public static int lib_common_permission_package_usage_stat_content = 0x7f1406b4;
    /**
     * The phone permission has three contents and three titles, from 0x7f1406b5 to 0x7f1406ba,
     * with the unnumbered entry first in each set.
     */
    public static int lib_common_permission_phone_content = 0x7f1406b5;
    public static int lib_common_permission_phone_content_1 = 0x7f1406b6;
    public static int lib_common_permission_phone_content_2 = 0x7f1406b7;
    public static int lib_common_permission_phone_title = 0x7f1406b8;
    public static int lib_common_permission_phone_title_1 = 0x7f1406b9;
    public static int lib_common_permission_phone_title_2 = 0x7f1406ba;
    public static int lib_common_permission_read_contacts_content = 0x7f1406bb;
    public static int lib_common_permission_read_contacts_title = 0x7f1406bc;
    public static int lib_common_permission_record_audio_content = 0x7f1406bd;
    public static int lib_common_permission_record_audio_title = 0x7f1406be;
    /**
     * The deny tips and the request description title are adjacent, 0x7f1406bf and 0x7f1406c0.
     */
    public static int lib_common_permission_request_deny_tips = 0x7f1406bf;
    public static int lib_common_permission_request_desc_title = 0x7f1406c0;
    public static int lib_common_permission_sms_content = 0x7f1406c1;
    public static int lib_common_permission_sms_title = 0x7f1406c2;
    public static int lib_common_permission_sport_content = 0x7f1406c3;
    public static int lib_common_permission_sport_title = 0x7f1406c4;
    public static int lib_common_permission_storage_content = 0x7f1406c5;
    public static int lib_common_permission_storage_title = 0x7f1406c6;
    /**
     * The perms_ strings start here and run to deni_dialog_title at 0x7f1406d1.
     */
    public static int lib_common_perms_agree_and_use = 0x7f1406c7;
    public static int lib_common_perms_allow_all_the_time = 0x7f1406c8;
    /**
     * The four numbered has_permission strings and the four route_perm strings each take
     * contiguous ids. Their names share a prefix with the plurals entry of the same stem, but that
     * one is a different resource type with its own id, 0x7f120000.
     */
    public static int lib_common_perms_change_perms_in_settings_has_permission_1 = 0x7f1406c9;
    public static int lib_common_perms_change_perms_in_settings_has_permission_2 = 0x7f1406ca;
    public static int lib_common_perms_change_perms_in_settings_has_permission_3 = 0x7f1406cb;
    public static int lib_common_perms_change_perms_in_settings_has_permission_4 = 0x7f1406cc;
    public static int lib_common_perms_change_perms_route_perm1 = 0x7f1406cd;
    public static int lib_common_perms_change_perms_route_perm2 = 0x7f1406ce;
    public static int lib_common_perms_change_perms_route_perm3 = 0x7f1406cf;
    public static int lib_common_perms_change_perms_route_perm4 = 0x7f1406d0;
    public static int lib_common_perms_deni_dialog_title = 0x7f1406d1;
    /**
     * photo and photo_load_failed are adjacent, 0x7f1406d2 and 0x7f1406d3.
     */
    public static int lib_common_photo = 0x7f1406d2;
    public static int lib_common_photo_load_failed = 0x7f1406d3;
    public static int lib_common_preview_process = 0x7f1406d4;
    public static int lib_common_progress_prompt = 0x7f1406d5;
    public static int lib_common_pwv_organization = 0x7f1406d6;
    public static int lib_common_saturday = 0x7f1406d7;
    public static int lib_common_sunday = 0x7f1406d8;
    public static int lib_common_support_device = 0x7f1406d9;
    public static int lib_common_systolic = 0x7f1406da;
    public static int lib_common_systolic_limit = 0x7f1406db;
    /**
     * The three task_week_ strings, completed_count, completion and total, are contiguous,
     * 0x7f1406dc to 0x7f1406de.
     */
    public static int lib_common_task_week_completed_count = 0x7f1406dc;
    public static int lib_common_task_week_completion = 0x7f1406dd;
    public static int lib_common_task_week_total = 0x7f1406de;
    public static int lib_common_thursday = 0x7f1406df;
    public static int lib_common_time = 0x7f1406e0;
    /**
     * today, 0x7f1406e1, is separate from calendar_back_today, 0x7f140671.
     */
    public static int lib_common_today = 0x7f1406e1;
    public static int lib_common_tuesday = 0x7f1406e2;
    public static int lib_common_uploading = 0x7f1406e3;
    /**
     * The five version_dialog_ strings are contiguous, 0x7f1406e4 to 0x7f1406e8.
     */
    public static int lib_common_version_dialog_content = 0x7f1406e4;
    public static int lib_common_version_dialog_know = 0x7f1406e5;
    public static int lib_common_version_dialog_last = 0x7f1406e6;
    public static int lib_common_version_dialog_unjoin = 0x7f1406e7;
    public static int lib_common_version_dialog_update = 0x7f1406e8;
    /**
     * The wear strings and the two lock-screen dialog strings run from 0x7f1406e9 to 0x7f1406ec.
     * exit_project_wear_lock_screen_dialog_context is a separate entry at 0x7f14068a.
     */
    public static int lib_common_wear_device = 0x7f1406e9;
    public static int lib_common_wear_device_slogan = 0x7f1406ea;
    public static int lib_common_wear_lock_screen_dialog_context = 0x7f1406eb;
    public static int lib_common_wear_lock_screen_dialog_title = 0x7f1406ec;
    /**
     * The web task complete and uncomplete tips are adjacent, 0x7f1406ed and 0x7f1406ee.
     */
    public static int lib_common_web_task_complete_tip = 0x7f1406ed;
    public static int lib_common_web_task_uncomplete_tip = 0x7f1406ee;
    public static int lib_common_wednesday = 0x7f1406ef;
    /**
     * lib_jump_ and lib_project_ come after every lib_common_ name, so they take the last ids of
     * the run, and erro is used as spelled.
     */
    public static int lib_jump_health_app_erro_tips = 0x7f1406f0;
    /**
     * The four lib_project_auth_ strings are contiguous, 0x7f1406f1 to 0x7f1406f4, ending the run.
     */
    public static int lib_project_auth_cloud_remind_tips = 0x7f1406f1;
    public static int lib_project_auth_data_remind_tips = 0x7f1406f2;
    public static int lib_project_auth_data_update_content = 0x7f1406f3;
    public static int lib_project_auth_data_update_title = 0x7f1406f4;

    /**
     * The private constructor leaves the class as a holder of static ids.
     */
    private R$string() {
    }
}
