/*
 * Lists 108 layout resource ids as public static int fields in a class with a private constructor,
 * so it carries values and is never instantiated. Values start at 2131558459 and step by one per
 * field in declared order up to 2131558566, so a field's value equals the first id plus its
 * zero-based position. Being non-final, each field is read from this class at run time rather than
 * folded into callers as a compile-time constant.
 */
package com.heytap.research.compro;

public final class R$layout {
    /**
     * Twenty-nine com_pro_activity_* ids come first, 2131558459 through 2131558487;
     * com_pro_activity_main sits at position 17, giving 2131558459 plus 17, which is 2131558476.
     */
    public static int com_pro_activity_add_diet = 2131558459;
    public static int com_pro_activity_add_self_customize_diet = 2131558460;
    public static int com_pro_activity_add_test_report = 2131558461;
    public static int com_pro_activity_all_record = 2131558462;
    public static int com_pro_activity_blood_pressure_details = 2131558463;
    public static int com_pro_activity_bp_detail = 2131558464;
    public static int com_pro_activity_diet_analysis_report = 2131558465;
    public static int com_pro_activity_diet_diary_detail = 2131558466;
    public static int com_pro_activity_diet_intake_history = 2131558467;
    public static int com_pro_activity_diet_search = 2131558468;
    public static int com_pro_activity_ecg_detail = 2131558469;
    public static int com_pro_activity_ecg_detail_wave = 2131558470;
    public static int com_pro_activity_ecg_explain = 2131558471;
    public static int com_pro_activity_fill_in_the_questionnaire = 2131558472;
    public static int com_pro_activity_fitness_authorization = 2131558473;
    public static int com_pro_activity_food_detail = 2131558474;
    public static int com_pro_activity_heart_rate = 2131558475;
    /**
     * MainActivity does not reference this id, since its onCreate sets no content view.
     */
    public static int com_pro_activity_main = 2131558476;
    public static int com_pro_activity_message_reminder = 2131558477;
    public static int com_pro_activity_nutrition_analysis_report = 2131558478;
    public static int com_pro_activity_sport = 2131558479;
    public static int com_pro_activity_sport_clock = 2131558480;
    public static int com_pro_activity_sport_record = 2131558481;
    public static int com_pro_activity_sport_record_detail = 2131558482;
    public static int com_pro_activity_sport_report = 2131558483;
    public static int com_pro_activity_upload_food = 2131558484;
    public static int com_pro_activity_upload_inspection_report = 2131558485;
    public static int com_pro_activity_weight_detail = 2131558486;
    public static int com_pro_activity_weight_record = 2131558487;
    /**
     * The two add diet fragment ids and add_food_dialog follow at 2131558488 to 2131558490.
     */
    public static int com_pro_add_diet_common_fragment = 2131558488;
    public static int com_pro_add_diet_self_customize_fragment = 2131558489;
    public static int com_pro_add_food_dialog = 2131558490;
    public static int com_pro_bp_detail_chart_card_view = 2131558491;
    public static int com_pro_bp_measure_dialog_layout = 2131558492;
    public static int com_pro_calorie_card_view = 2131558493;
    public static int com_pro_date_switch_bar_layout = 2131558494;
    /**
     * Eight com_pro_dialog_* ids occupy 2131558495 to 2131558502; other dialog layouts such as
     * com_pro_add_food_dialog and com_pro_examples_dialog sit elsewhere in the list.
     */
    public static int com_pro_dialog_choose_diet_food = 2131558495;
    public static int com_pro_dialog_diet_edit = 2131558496;
    public static int com_pro_dialog_photo = 2131558497;
    public static int com_pro_dialog_project_filter = 2131558498;
    public static int com_pro_dialog_project_join = 2131558499;
    public static int com_pro_dialog_project_quit_in_process = 2131558500;
    public static int com_pro_dialog_update_agreement = 2131558501;
    public static int com_pro_dialog_weight_picker = 2131558502;
    /**
     * Diet card, progress, dosage, feedback, photo, calendar item and unit dialog ids run
     * 2131558503 to 2131558509.
     */
    public static int com_pro_diet_card_layout = 2131558503;
    public static int com_pro_diet_diary_progress_layout = 2131558504;
    public static int com_pro_diet_dosage_layout = 2131558505;
    public static int com_pro_diet_feedback_item = 2131558506;
    public static int com_pro_diet_photo_item = 2131558507;
    public static int com_pro_diet_record_calendar_item = 2131558508;
    public static int com_pro_diet_unit_choose_dialog_view = 2131558509;
    public static int com_pro_doctor_advice_card_view = 2131558510;
    /**
     * The ecg card and chart ids are 2131558511 to 2131558513, between doctor_advice_card_view at
     * 2131558510 and examples_dialog at 2131558514.
     */
    public static int com_pro_ecg_abnormal_card_view = 2131558511;
    public static int com_pro_ecg_abnormal_view = 2131558512;
    public static int com_pro_ecg_chart_day_card = 2131558513;
    public static int com_pro_examples_dialog = 2131558514;
    public static int com_pro_food_detail_toolbar = 2131558515;
    public static int com_pro_food_item_layout = 2131558516;
    public static int com_pro_food_photo_sample = 2131558517;
    public static int com_pro_food_upload_view = 2131558518;
    public static int com_pro_four_business_view = 2131558519;
    /**
     * The three com_pro_fragment_* ids (bp record list, ecg record list, main after join) are
     * 2131558520 to 2131558522.
     */
    public static int com_pro_fragment_bp_record_list = 2131558520;
    public static int com_pro_fragment_ecg_record_list = 2131558521;
    public static int com_pro_fragment_main_after_join = 2131558522;
    public static int com_pro_heart_rate_item_layout = 2131558523;
    /**
     * Nine com_pro_item_* ids span 2131558524 to 2131558532.
     */
    public static int com_pro_item_bp_detail_property = 2131558524;
    public static int com_pro_item_detail_jump = 2131558525;
    public static int com_pro_item_diet = 2131558526;
    public static int com_pro_item_diet_analysis_report = 2131558527;
    public static int com_pro_item_diet_intake_condition = 2131558528;
    public static int com_pro_item_message_reminder_adapter_tab = 2131558529;
    public static int com_pro_item_photo_layout = 2131558530;
    public static int com_pro_item_showtestreport = 2131558531;
    public static int com_pro_item_weight_record = 2131558532;
    public static int com_pro_layout_add_diet_choose = 2131558533;
    public static int com_pro_layout_diet_common_toolbar_search = 2131558534;
    /**
     * Ten com_pro_listitem_* ids run 2131558535 to 2131558544.
     */
    public static int com_pro_listitem_add_test_report = 2131558535;
    public static int com_pro_listitem_fill_in_the_questionnaire = 2131558536;
    public static int com_pro_listitem_finish_questionnaire = 2131558537;
    public static int com_pro_listitem_joined = 2131558538;
    public static int com_pro_listitem_message_reminder = 2131558539;
    public static int com_pro_listitem_projcet_of_join_the_group = 2131558540;
    public static int com_pro_listitem_project_article = 2131558541;
    public static int com_pro_listitem_sport_clock = 2131558542;
    public static int com_pro_listitem_unjoined = 2131558543;
    public static int com_pro_listitem_upload_inspection_report = 2131558544;
    /**
     * Nutrient card and recycler item ids take 2131558545 to 2131558547.
     */
    public static int com_pro_main_nutrient_card_view = 2131558545;
    public static int com_pro_other_nutrient_card_view = 2131558546;
    public static int com_pro_other_nutrient_recycler_item = 2131558547;
    public static int com_pro_pre_estimate_dialog_view = 2131558548;
    public static int com_pro_project_auth_remind_view = 2131558549;
    public static int com_pro_questionnaire_fail_dialog = 2131558550;
    public static int com_pro_questionnaire_results_dialog = 2131558551;
    /**
     * com_pro_record_bp_item and com_pro_record_data_item are adjacent at 2131558552 and
     * 2131558553.
     */
    public static int com_pro_record_bp_item = 2131558552;
    public static int com_pro_record_data_item = 2131558553;
    /**
     * Seven sport layouts, from select_sport_layout to sport_record_list_item, fill 2131558554 to
     * 2131558560.
     */
    public static int com_pro_select_sport_layout = 2131558554;
    public static int com_pro_sport_detail_item = 2131558555;
    public static int com_pro_sport_feedback = 2131558556;
    public static int com_pro_sport_item_layout = 2131558557;
    public static int com_pro_sport_record_bp_dialog = 2131558558;
    public static int com_pro_sport_record_chart_layout = 2131558559;
    public static int com_pro_sport_record_list_item = 2131558560;
    public static int com_pro_three_business_view = 2131558561;
    /**
     * The title select and unselect ids differ by one, 2131558563 and 2131558564.
     */
    public static int com_pro_time_picker_dialog_view = 2131558562;
    public static int com_pro_title_select_view = 2131558563;
    public static int com_pro_title_unselect_view = 2131558564;
    public static int com_pro_upload_photo_item = 2131558565;
    /**
     * This is the last and highest layout id here; because every value is a literal, reordering
     * fields leaves each id unchanged.
     */
    public static int com_pro_widget_calendar_switch_bar = 2131558566;

    /**
     * Private constructor keeps this a holder of static ids only.
     */
    private R$layout() {
    }
}
