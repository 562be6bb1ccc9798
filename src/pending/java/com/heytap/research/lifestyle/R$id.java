/*
 * View ID constants for the lifestyle package: static ints that layouts assign to their views,
 * which can be passed to findViewById or compared with View.getId. Unlike the contiguous color,
 * drawable, layout and string classes, these values climb down the list but skip numbers, for
 * example 2131361994 then 2131361998. Neighbouring names therefore need not hold neighbouring IDs.
 * Every value shares the 0x7F0A upper half (2131361994 is 0x7F0A00CA), so no view ID equals a
 * drawable, string or layout ID. The fields are static and not final, so callers read their values
 * at run time rather than having them folded in.
 */
package com.heytap.research.lifestyle;

/**
 * IDs are assigned when resources are built and can differ from one build to the next. Saved state
 * that must outlive a build should store the entry name, which Resources.getResourceEntryName
 * returns, rather than the int.
 */
public final class R$id {
    /**
     * Entry part 0xCA, the lowest in the class. Subtracting 2131361792, the 0x7F0A0000 base, from
     * any value here gives its entry number; for example 2131361998 - 2131361792 = 206.
     */
    public static int answers_to_dietary_questions = 2131361994;
    /**
     * The step from 2131361994 to 2131361998 skips three values that this class does not list.
     * Arithmetic between neighbouring fields is therefore never a way to reach another ID.
     */
    public static int apl_appbar = 2131361998;
    public static int atv_adjust_goal = 2131362011;
    public static int atv_bottom_tip = 2131362013;
    public static int atv_custom_goal = 2131362018;
    public static int atv_custom_goal_unit = 2131362019;
    public static int atv_daily_goal_adjust_tip = 2131362020;
    public static int atv_daily_goal_adjust_title = 2131362021;
    public static int atv_empty = 2131362036;
    public static int atv_goal_name = 2131362038;
    public static int atv_goal_stage = 2131362039;
    public static int atv_goal_tip = 2131362040;
    public static int atv_goal_unit = 2131362041;
    public static int atv_goal_value = 2131362042;
    public static int atv_guide_content_1 = 2131362043;
    public static int atv_guide_content_2 = 2131362044;
    public static int atv_guide_title_1 = 2131362045;
    public static int atv_guide_title_2 = 2131362046;
    public static int atv_health_sport_adjust_goal = 2131362047;
    public static int atv_health_sport_center_goal_title = 2131362048;
    public static int atv_health_sport_center_goal_value = 2131362049;
    public static int atv_health_sport_consume_num = 2131362050;
    public static int atv_health_sport_data_tip_1 = 2131362051;
    public static int atv_health_sport_data_tip_2 = 2131362052;
    public static int atv_health_sport_data_tip_title = 2131362053;
    public static int atv_health_sport_goal_title = 2131362054;
    public static int atv_health_sport_goal_value = 2131362055;
    public static int atv_health_sport_left_goal_title = 2131362056;
    public static int atv_health_sport_left_goal_value = 2131362057;
    public static int atv_health_sport_right_goal_title = 2131362058;
    public static int atv_health_sport_right_goal_value = 2131362059;
    public static int atv_health_sport_tip_title = 2131362060;
    public static int atv_health_sport_title = 2131362061;
    public static int atv_health_sport_trend_title = 2131362062;
    public static int atv_health_sport_wear_tip_content = 2131362063;
    public static int atv_health_sport_wear_tip_title = 2131362064;
    /**
     * The numbered _guide_step_ IDs are separate ints with no shared base. Step_1 and step_2 here
     * are adjacent, at 2131362065 and 2131362066, but that adjacency follows from name order and
     * does not hold across groups.
     */
    public static int atv_huawei_phone_guide_step_1 = 2131362065;
    public static int atv_huawei_phone_guide_step_2 = 2131362066;
    public static int atv_more = 2131362067;
    public static int atv_more_tip = 2131362068;
    public static int atv_other_phone_guide_content = 2131362070;
    public static int atv_reward_status = 2131362071;
    public static int atv_reward_tip = 2131362072;
    public static int atv_save_setting = 2131362073;
    public static int atv_sport_recommend_cover_time = 2131362076;
    public static int atv_sport_recommend_cover_title = 2131362077;
    public static int atv_sport_recommend_title = 2131362078;
    public static int atv_start_sport = 2131362079;
    public static int atv_vivo_phone_guide_step_1 = 2131362081;
    public static int atv_vivo_phone_guide_step_2 = 2131362082;
    public static int atv_vivo_phone_guide_step_3 = 2131362083;
    public static int atv_xiaomi_phone_guide_step_1 = 2131362085;
    public static int atv_xiaomi_phone_guide_step_2 = 2131362086;
    /**
     * findViewById returns null when the hierarchy it searches has no view carrying the given ID.
     * A lookup with one of these fields against a layout that lacks it fails only later, at the
     * first use of the result.
     */
    public static int bp_bar_chart_label = 2131362129;
    public static int bp_chart_viewstub = 2131362137;
    public static int bp_day_chart = 2131362139;
    public static int bp_overview_chart = 2131362161;
    public static int bp_overview_layout = 2131362162;
    public static int bp_overview_title = 2131362163;
    /**
     * bt_sure (2131362196) and bu_select_new_target (2131362214) are far from this one. A click
     * handler that tells them apart compares View.getId with each field, and because the fields
     * are not final, it needs an if-else chain rather than a switch.
     */
    public static int bt_confirm_objectives = 2131362179;
    public static int bt_sure = 2131362196;
    public static int bu_select_new_target = 2131362214;
    public static int calendar_selected_ic = 2131362228;
    public static int calendar_view = 2131362241;
    public static int camp_guide_btn = 2131362258;
    public static int camp_guide_btn02 = 2131362259;
    public static int camp_guide_img01 = 2131362260;
    public static int camp_guide_img02 = 2131362261;
    public static int cl_complete_goal = 2131362313;
    public static int cl_dialog_goal_adjust = 2131362323;
    public static int cl_diet_illustrate = 2131362329;
    public static int cl_dietary_progress = 2131362330;
    public static int cl_first_stage_goal_adjust = 2131362335;
    public static int cl_goal_card = 2131362338;
    public static int cl_health_layout_background = 2131362340;
    public static int cl_health_sport_data_tip_card = 2131362342;
    public static int cl_health_sport_info_card = 2131362343;
    public static int cl_health_sport_summary_card = 2131362344;
    public static int cl_health_sport_wear_tip = 2131362345;
    public static int cl_huawei_phone_guide_content = 2131362346;
    public static int cl_lifestyle_health = 2131362353;
    public static int cl_music = 2131362362;
    /**
     * If more than one view in a hierarchy carries the same ID, findViewById returns the first
     * match in its search order. A general name such as cl_root therefore resolves to whichever
     * such view that search reaches first.
     */
    public static int cl_root = 2131362376;
    public static int cl_select_target = 2131362377;
    public static int cl_sport_data = 2131362397;
    public static int cl_sport_recommend = 2131362401;
    public static int cl_vivo_phone_guide_content = 2131362411;
    public static int cl_xiaomi_phone_guide_content = 2131362416;
    public static int come_back_tomorrow_iv = 2131362455;
    public static int confirm_objectives_button = 2131362467;
    /**
     * A single ID does not fix the view's class. The cast applied after findViewById must match
     * the class of the view that carries the ID in the layout, or it throws ClassCastException.
     */
    public static int cpv_health_sport_goal_progress_bar = 2131362525;
    public static int current_goal_cl = 2131362541;
    public static int current_goal_title = 2131362542;
    public static int current_goal_tv = 2131362543;
    public static int device_check_button = 2131362632;
    public static int device_image_iv = 2131362656;
    public static int device_name_tv = 2131362664;
    public static int device_status_tv = 2131362669;
    public static int device_wear_dialog_button = 2131362679;
    public static int device_wear_dialog_img = 2131362680;
    public static int device_wear_dialog_not_start = 2131362681;
    public static int device_wear_dialog_tip = 2131362682;
    public static int dialog_center_content = 2131362700;
    public static int diet_calories_chart = 2131362769;
    public static int diet_calories_title = 2131362771;
    public static int diet_class_text = 2131362775;
    public static int diet_complete = 2131362776;
    /**
     * The capital letter is part of the name and must be matched exactly. In this list the entry
     * sits at 2131362778, ahead of the lowercase diet_diary_advice_ names from 2131362779 onward.
     */
    public static int diet_diary_Layout = 2131362778;
    public static int diet_diary_advice_analysis_close_img = 2131362779;
    public static int diet_diary_advice_analysis_layout = 2131362780;
    public static int diet_diary_advice_analysis_tv = 2131362781;
    public static int diet_diary_advice_title = 2131362782;
    public static int diet_diary_advice_value_tv = 2131362783;
    public static int diet_diary_go_record_tv = 2131362785;
    public static int diet_diary_line = 2131362786;
    public static int diet_diary_progress_tips_tv = 2131362787;
    public static int diet_diary_progress_title = 2131362788;
    public static int diet_diary_progress_value_tv = 2131362789;
    public static int diet_diary_progress_view = 2131362790;
    public static int diet_diary_record_title = 2131362791;
    public static int diet_diary_record_value_tv = 2131362792;
    public static int diet_diary_ruler_view = 2131362793;
    public static int diet_diary_tips_tv = 2131362794;
    public static int diet_diary_title = 2131362795;
    public static int diet_goals_title = 2131362827;
    public static int diet_goals_value = 2131362828;
    public static int diet_goals_wave = 2131362829;
    public static int diet_item_ic = 2131362837;
    public static int diet_item_title = 2131362841;
    public static int diet_na_label = 2131362844;
    public static int diet_na_oil_chart = 2131362845;
    public static int diet_na_oil_recommend = 2131362847;
    public static int diet_na_oil_title = 2131362848;
    public static int diet_oil_label = 2131362850;
    public static int diet_overview_layout = 2131362851;
    public static int diet_overview_list = 2131362852;
    public static int diet_overview_text = 2131362853;
    /**
     * Like bp_chart_viewstub and sleep_overview_viewstub, this is an ordinary view ID. Whatever
     * view carries it at lookup time is what findViewById returns.
     */
    public static int diet_overview_viewstub = 2131362854;
    public static int diet_small_classroom_analysis_content_tv = 2131362869;
    public static int diet_small_classroom_analysis_result_tv = 2131362870;
    public static int diet_small_classroom_choose_ll = 2131362871;
    public static int diet_target_text = 2131362872;
    public static int diet_title = 2131362873;
    public static int dimension_goals_layout = 2131362877;
    public static int drl_health_sport = 2131362917;
    public static int empty_layout = 2131362949;
    public static int evaluate_line = 2131362975;
    public static int evaluate_result_text = 2131362976;
    public static int evaluate_time = 2131362977;
    public static int fl_sport_calendar_bar = 2131363043;
    public static int has_read_icon = 2131363102;
    public static int health_card_content = 2131363107;
    public static int health_classroom_cl = 2131363108;
    public static int health_data_card = 2131363109;
    public static int health_diet_dl = 2131363111;
    public static int health_dimension_guideline = 2131363112;
    public static int health_dimensions_bg = 2131363113;
    public static int health_dimensions_view = 2131363114;
    public static int health_evaluation_content = 2131363116;
    public static int health_evaluation_icon = 2131363117;
    public static int health_evaluation_title = 2131363118;
    public static int health_main_fragment_vp = 2131363120;
    public static int health_main_title_list = 2131363121;
    public static int health_sleep_daisyfresh_layout = 2131363125;
    public static int health_sport_divide_1 = 2131363126;
    public static int health_sport_divide_2 = 2131363127;
    public static int health_tips_card = 2131363128;
    public static int health_tips_cl = 2131363129;
    public static int health_tips_head = 2131363130;
    public static int health_tips_icon = 2131363131;
    public static int health_tips_title = 2131363132;
    public static int home_sport_calendar_bar = 2131363374;
    public static int home_sport_chart_card = 2131363375;
    public static int home_sport_type_group = 2131363406;
    public static int img_line = 2131363468;
    public static int improve_days_text = 2131363478;
    public static int item_click_arrow = 2131363505;
    public static int iv_add = 2131363524;
    /**
     * The seven _complete IDs for balanced_diet, fruit, oil, salt, sugar, vegetable and wine are
     * spread across 2131363531 to 2131363689, with unrelated IDs between them. They can be paired
     * with their item only by name.
     */
    public static int iv_balanced_diet_complete = 2131363531;
    public static int iv_course_status_done = 2131363543;
    public static int iv_fruit_complete = 2131363582;
    public static int iv_goal_type = 2131363592;
    public static int iv_health_sport_data_tip = 2131363595;
    public static int iv_health_sport_wear_tip = 2131363596;
    public static int iv_huawei_phone_guide_step_1 = 2131363599;
    public static int iv_huawei_phone_guide_step_3 = 2131363600;
    public static int iv_icon_1 = 2131363602;
    public static int iv_icon_2 = 2131363603;
    public static int iv_lifestyle_frame_device_tip = 2131363611;
    public static int iv_minus = 2131363620;
    public static int iv_natural = 2131363622;
    public static int iv_noisy = 2131363625;
    public static int iv_oil_complete = 2131363629;
    public static int iv_progress_pointer = 2131363636;
    public static int iv_questionnaire_scale_pic = 2131363637;
    public static int iv_right_arrow = 2131363645;
    public static int iv_salt_complete = 2131363649;
    public static int iv_soothing = 2131363673;
    public static int iv_sport_recommend = 2131363676;
    public static int iv_sugar_complete = 2131363679;
    public static int iv_vegetable_complete = 2131363682;
    /**
     * The five numbered step IDs on this stem are contiguous, 2131363683 to 2131363687. The
     * shorter step groups nearby break off at different points, so no loop over a step count fits
     * every group.
     */
    public static int iv_vivo_phone_guide_step_1 = 2131363683;
    public static int iv_vivo_phone_guide_step_2 = 2131363684;
    public static int iv_vivo_phone_guide_step_3 = 2131363685;
    public static int iv_vivo_phone_guide_step_4 = 2131363686;
    public static int iv_vivo_phone_guide_step_5 = 2131363687;
    public static int iv_wine_complete = 2131363689;
    public static int iv_xiaomi_phone_guide_step_1 = 2131363690;
    public static int iv_xiaomi_phone_guide_step_2 = 2131363691;
    public static int iv_xiaomi_phone_guide_step_3 = 2131363692;
    public static int iv_xiaomi_phone_guide_step_4 = 2131363693;
    public static int joined_days_text = 2131363695;
    public static int lifestyle_diet_answer_tv = 2131363744;
    public static int lifestyle_diet_classroom_iv = 2131363745;
    public static int lifestyle_diet_classroom_title_tv = 2131363746;
    public static int lifestyle_diet_content1 = 2131363747;
    public static int lifestyle_diet_content2 = 2131363748;
    public static int lifestyle_diet_content22 = 2131363749;
    public static int lifestyle_diet_dialog_button = 2131363750;
    public static int lifestyle_diet_dialog_img = 2131363751;
    public static int lifestyle_diet_dialog_not_start = 2131363752;
    public static int lifestyle_diet_dialog_tip = 2131363753;
    public static int lifestyle_diet_dialog_titie = 2131363754;
    public static int lifestyle_diet_option_one = 2131363755;
    public static int lifestyle_diet_option_two = 2131363756;
    public static int lifestyle_dietary_goals = 2131363757;
    public static int lifestyle_frame_device_tip_title = 2131363758;
    public static int lifestyle_imageview = 2131363759;
    public static int lifestyle_imageview4 = 2131363760;
    public static int lifestyle_linearlayout = 2131363761;
    public static int lifestyle_textview = 2131363762;
    public static int lifestyle_user_response_tv = 2131363763;
    /**
     * line1 to line4 are consecutive, 2131363766 to 2131363769. Like every ID here, they stay
     * plain ints, and a loop that adds an index to line1 depends on that run staying unbroken.
     */
    public static int line1 = 2131363766;
    public static int line2 = 2131363767;
    public static int line3 = 2131363768;
    public static int line4 = 2131363769;
    /**
     * The ll_ group uses the same seven item suffixes as the pv_, rl_, tv_ and iv_..._complete
     * groups, but its values (2131363788, 2131363808, 2131363821 and so on) do not line up with
     * any of them by offset.
     */
    public static int ll_balanced_diet = 2131363788;
    public static int ll_button_background = 2131363792;
    public static int ll_evaluate_result = 2131363802;
    public static int ll_fruit = 2131363808;
    public static int ll_lifestyle_frame_device_tip = 2131363815;
    public static int ll_oil = 2131363821;
    public static int ll_salt = 2131363833;
    public static int ll_save_setting = 2131363834;
    public static int ll_sugar = 2131363847;
    public static int ll_target_progress = 2131363848;
    public static int ll_vegetable = 2131363851;
    public static int ll_viewReport = 2131363852;
    public static int ll_wine = 2131363855;
    public static int main_scroll_view = 2131363877;
    public static int message_number = 2131363992;
    public static int month_switch_bar = 2131364077;
    /**
     * The camel-case name is used as it stands; any code that looks it up by string must spell it
     * exactly so.
     */
    public static int noSleepRecordGroup = 2131364148;
    public static int no_bp_text = 2131364150;
    public static int no_diet_group = 2131364155;
    public static int nsv_detail = 2131364182;
    public static int plan_select_title_text = 2131364404;
    public static int plan_sport_parent = 2131364433;
    public static int plan_unselect_title_text = 2131364460;
    public static int problem_source_tv = 2131364485;
    public static int progress_bar = 2131364493;
    public static int project_home_layout = 2131364507;
    public static int project_home_vp = 2131364508;
    public static int project_joined_days = 2131364512;
    public static int project_name_title = 2131364516;
    /**
     * The seven pv_ IDs are contiguous, 2131364550 to 2131364556, while the matching rl_ IDs below
     * run 2131364736, 2131364742, 2131364748 and on, with gaps. Code that maps one group onto
     * another must pair them by name, not by offset.
     */
    public static int pv_balanced_diet = 2131364550;
    public static int pv_fruit = 2131364551;
    public static int pv_oil = 2131364552;
    public static int pv_salt = 2131364553;
    public static int pv_sugar = 2131364554;
    public static int pv_vegetable = 2131364555;
    public static int pv_wine = 2131364556;
    public static int questionnaire_tab_rl = 2131364636;
    public static int questionnaire_vp = 2131364637;
    public static int refresh_questionnaire_layout = 2131364700;
    public static int reward_ic = 2131364714;
    public static int rl_balanced_diet = 2131364736;
    public static int rl_fruit = 2131364742;
    public static int rl_oil = 2131364748;
    public static int rl_salt = 2131364751;
    public static int rl_sugar = 2131364762;
    public static int rl_vegetable = 2131364764;
    public static int rl_wine = 2131364765;
    /**
     * The rv_ IDs sit close together, at 2131364790, 2131364801 and 2131364805, yet each names a
     * separate view. Lookups must use the field that matches the list being filled.
     */
    public static int rv_goal_adjust = 2131364790;
    public static int rv_questionnaire = 2131364801;
    public static int rv_sport_recommend = 2131364805;
    public static int scroll_text = 2131364828;
    public static int sleep_class_text = 2131364898;
    public static int sleep_diary_abnormal_img = 2131364904;
    public static int sleep_diary_abnormal_title_tip_tv = 2131364905;
    public static int sleep_diary_abnormal_title_tv = 2131364906;
    public static int sleep_diary_calendar = 2131364908;
    public static int sleep_diary_calendar_layout = 2131364909;
    public static int sleep_diary_content_tv = 2131364910;
    public static int sleep_diary_data_view = 2131364912;
    public static int sleep_diary_edit_date_picker = 2131364913;
    public static int sleep_diary_edit_setting_day = 2131364914;
    public static int sleep_diary_edit_setting_day_tv = 2131364915;
    public static int sleep_diary_edit_setting_hour = 2131364916;
    public static int sleep_diary_edit_setting_hour_tv = 2131364917;
    public static int sleep_diary_edit_setting_minute = 2131364918;
    public static int sleep_diary_edit_setting_minute_tv = 2131364919;
    /**
     * next_btn is 2131364920 and pre_btn 2131364921. Their order follows their names, so it says
     * nothing about which button comes first on screen.
     */
    public static int sleep_diary_edit_setting_next_btn = 2131364920;
    public static int sleep_diary_edit_setting_pre_btn = 2131364921;
    public static int sleep_diary_edit_setting_tips_explain_tv = 2131364922;
    public static int sleep_diary_edit_setting_tips_tv = 2131364923;
    public static int sleep_diary_edit_tip_tv = 2131364924;
    public static int sleep_diary_edit_title_tv = 2131364925;
    public static int sleep_diary_efficent_char_card_layout = 2131364927;
    public static int sleep_diary_efficent_chart = 2131364928;
    public static int sleep_diary_efficent_chart_title = 2131364929;
    public static int sleep_diary_efficent_layout = 2131364930;
    public static int sleep_diary_efficent_refill_tv = 2131364931;
    /**
     * The seven and thirty entries are adjacent (2131364932, 2131364933), and type_group follows
     * at 2131364935. Any code mapping a chosen ID back to a day count has to compare against each
     * field.
     */
    public static int sleep_diary_efficent_seven_rb = 2131364932;
    public static int sleep_diary_efficent_thirty_rb = 2131364933;
    public static int sleep_diary_efficent_title = 2131364934;
    public static int sleep_diary_efficent_type_group = 2131364935;
    public static int sleep_diary_efficent_view = 2131364936;
    public static int sleep_diary_go_record_btn = 2131364938;
    public static int sleep_diary_go_record_tv = 2131364939;
    public static int sleep_diary_home_data_view = 2131364941;
    public static int sleep_diary_layout = 2131364942;
    public static int sleep_diary_no_content_view = 2131364944;
    public static int sleep_diary_scroll_view = 2131364946;
    public static int sleep_diary_setting_view = 2131364947;
    public static int sleep_diary_start_experience_btn = 2131364951;
    public static int sleep_diary_tips_tv = 2131364952;
    public static int sleep_diary_title = 2131364953;
    public static int sleep_efficent_abnormal_img = 2131364954;
    public static int sleep_efficent_abnormal_title_tip_tv = 2131364955;
    public static int sleep_efficent_abnormal_title_tv = 2131364956;
    public static int sleep_efficent_lie_bed_title = 2131364957;
    public static int sleep_efficent_lie_bed_value_tv = 2131364958;
    public static int sleep_efficent_line = 2131364959;
    public static int sleep_efficent_progress = 2131364960;
    public static int sleep_efficent_progress_text = 2131364961;
    public static int sleep_efficent_progress_title = 2131364962;
    public static int sleep_efficent_recommand_advice_tv = 2131364963;
    public static int sleep_efficent_sleep_time_title = 2131364964;
    public static int sleep_efficent_sleep_time_value_tv = 2131364965;
    public static int sleep_efficent_title_tv = 2131364966;
    public static int sleep_efficiency_chart = 2131364967;
    public static int sleep_efficiency_title = 2131364969;
    public static int sleep_efficiency_value = 2131364970;
    public static int sleep_efficiency_wave = 2131364971;
    public static int sleep_get_up_img = 2131364975;
    public static int sleep_get_up_time_tv = 2131364976;
    public static int sleep_get_up_title = 2131364977;
    public static int sleep_goto_bed_img = 2131364979;
    public static int sleep_goto_bed_time_tv = 2131364980;
    public static int sleep_goto_bed_title = 2131364981;
    public static int sleep_goto_sleep_img = 2131364982;
    public static int sleep_goto_sleep_time_tv = 2131364983;
    public static int sleep_goto_sleep_title = 2131364984;
    public static int sleep_guide_img = 2131364985;
    public static int sleep_habits_data_layout = 2131364986;
    public static int sleep_habits_moon = 2131364987;
    public static int sleep_habits_moon_time_tv = 2131364988;
    public static int sleep_habits_setting_img = 2131364989;
    public static int sleep_habits_sun = 2131364990;
    public static int sleep_habits_sun_time_tv = 2131364991;
    public static int sleep_habits_time_tv = 2131364992;
    public static int sleep_habits_tips_tv = 2131364993;
    public static int sleep_habits_title = 2131364994;
    public static int sleep_overview_layout = 2131365009;
    public static int sleep_overview_list = 2131365010;
    public static int sleep_overview_text = 2131365011;
    public static int sleep_overview_viewstub = 2131365012;
    public static int sleep_quality_all_day_sleep_Layout = 2131365015;
    public static int sleep_quality_all_day_sleep_time_tv = 2131365016;
    public static int sleep_quality_awake_time_tv = 2131365017;
    public static int sleep_quality_awake_title = 2131365018;
    /**
     * Each sleep stage has a _progress_bar, _progress_tv, _time_tv and _title ID. For the deep
     * stage these four fill 2131365019 to 2131365022, so the four IDs of one stage are adjacent
     * here but not interleaved with the others.
     */
    public static int sleep_quality_deep_progress_bar = 2131365019;
    public static int sleep_quality_deep_progress_tv = 2131365020;
    public static int sleep_quality_deep_sleep_time_tv = 2131365021;
    public static int sleep_quality_deep_sleep_title = 2131365022;
    public static int sleep_quality_detail_calendar = 2131365023;
    public static int sleep_quality_detail_calendar_layout = 2131365024;
    public static int sleep_quality_detail_look_btn = 2131365025;
    public static int sleep_quality_detail_look_tips_tv = 2131365026;
    public static int sleep_quality_detail_view = 2131365027;
    public static int sleep_quality_layout = 2131365028;
    public static int sleep_quality_light_progress_bar = 2131365029;
    public static int sleep_quality_light_progress_tv = 2131365030;
    public static int sleep_quality_light_sleep_time_tv = 2131365031;
    public static int sleep_quality_light_sleep_title = 2131365032;
    public static int sleep_quality_no_data_layout = 2131365033;
    public static int sleep_quality_quick_move_eye_progress_bar = 2131365034;
    public static int sleep_quality_quick_move_eye_progress_tv = 2131365035;
    public static int sleep_quality_quick_move_eye_time_tv = 2131365036;
    public static int sleep_quality_quick_move_eye_title = 2131365037;
    public static int sleep_quality_score_tv = 2131365038;
    public static int sleep_quality_title = 2131365039;
    public static int sleep_quality_title_line = 2131365040;
    public static int sleep_quality_value_tv = 2131365041;
    public static int sleep_small_classroom_analysis_content_tv = 2131365042;
    public static int sleep_small_classroom_analysis_result_tv = 2131365043;
    public static int sleep_small_classroom_answer_analysis_layout = 2131365044;
    public static int sleep_small_classroom_answer_result_tv = 2131365045;
    public static int sleep_small_classroom_choose_layout = 2131365046;
    public static int sleep_small_classroom_layout = 2131365047;
    /**
     * In the sleep classroom, look_btn is 2131365048, no_btn 2131365049 and yes_btn 2131365052,
     * with source_tv and question_tv between them. Answer handling must compare against each
     * button field directly.
     */
    public static int sleep_small_classroom_question_look_btn = 2131365048;
    public static int sleep_small_classroom_question_no_btn = 2131365049;
    public static int sleep_small_classroom_question_source_tv = 2131365050;
    public static int sleep_small_classroom_question_tv = 2131365051;
    public static int sleep_small_classroom_question_yes_btn = 2131365052;
    public static int sleep_small_classroom_title = 2131365053;
    public static int sleep_small_classroom_tomorrow_come_img = 2131365054;
    public static int sleep_small_classroom_view = 2131365055;
    public static int sleep_target_efficent_status_tv = 2131365060;
    public static int sleep_target_efficent_title = 2131365061;
    public static int sleep_target_efficent_value_tv = 2131365062;
    public static int sleep_target_go_know_tv = 2131365063;
    public static int sleep_target_know_content01_tv = 2131365064;
    public static int sleep_target_know_content02_tv = 2131365065;
    public static int sleep_target_know_titile01_tv = 2131365066;
    public static int sleep_target_know_titile02_tv = 2131365067;
    public static int sleep_target_layout = 2131365068;
    public static int sleep_target_line = 2131365069;
    public static int sleep_target_model_status_tv = 2131365070;
    public static int sleep_target_model_title = 2131365071;
    public static int sleep_target_model_value_tv = 2131365072;
    public static int sleep_target_title = 2131365073;
    public static int sleep_title = 2131365081;
    public static int sleep_wake_up_img = 2131365089;
    public static int sleep_wake_up_time_tv = 2131365090;
    public static int sleep_wake_up_title = 2131365091;
    /**
     * The sport_ entries run from 2131365120 to 2131365196 with many gaps, for example
     * sport_duration at 2131365139 and sport_num at 2131365160. Their positions in the list carry
     * no ranking.
     */
    public static int sport_chart = 2131365120;
    public static int sport_consume_title = 2131365122;
    public static int sport_consume_value = 2131365123;
    public static int sport_consume_wave = 2131365124;
    public static int sport_consumption = 2131365125;
    public static int sport_data_bg = 2131365128;
    public static int sport_data_icon = 2131365129;
    public static int sport_data_list = 2131365130;
    public static int sport_data_unit = 2131365131;
    public static int sport_data_value = 2131365132;
    public static int sport_duration = 2131365139;
    public static int sport_num = 2131365160;
    public static int sport_overview_encourage = 2131365161;
    public static int sport_overview_layout = 2131365162;
    public static int sport_overview_list = 2131365163;
    public static int sport_overview_text = 2131365164;
    public static int sport_overview_title = 2131365165;
    public static int sport_steps = 2131365196;
    public static int start_evaluate_text = 2131365232;
    public static int sv_diet = 2131365265;
    public static int sv_sleep = 2131365266;
    /**
     * The task_ entries have gaps of their own: 2131365303, then 2131365321 to 2131365324, then
     * 2131365326 and 2131365328.
     */
    public static int task_completion_overview = 2131365303;
    public static int task_overview_layout = 2131365321;
    public static int task_overview_prompt = 2131365322;
    public static int task_overview_radar_chart = 2131365323;
    public static int task_progress = 2131365324;
    public static int task_progress_prompt = 2131365326;
    public static int task_progress_value = 2131365328;
    public static int today_todo_list = 2131365386;
    public static int today_todo_title = 2131365387;
    public static int todo_item_button = 2131365390;
    public static int todo_item_layout = 2131365391;
    public static int todo_item_name = 2131365392;
    public static int todo_process = 2131365394;
    public static int total_complete_title = 2131365410;
    public static int total_complete_value = 2131365411;
    public static int training_record_layout = 2131365433;
    public static int tv_adjusting_goals = 2131365459;
    public static int tv_balanced_diet = 2131365474;
    public static int tv_classroom_title = 2131365488;
    public static int tv_feedback_content = 2131365620;
    public static int tv_feedback_options_1 = 2131365622;
    public static int tv_feedback_options_2 = 2131365623;
    public static int tv_fruit = 2131365638;
    public static int tv_goal_title = 2131365645;
    public static int tv_goal_title_2 = 2131365646;
    public static int tv_health_tips_head = 2131365650;
    public static int tv_info = 2131365674;
    public static int tv_lifestyle_title_1 = 2131365715;
    public static int tv_lifestyle_title_2 = 2131365716;
    public static int tv_lifestyle_title_3 = 2131365717;
    public static int tv_look_questionnaire = 2131365719;
    public static int tv_oil = 2131365780;
    public static int tv_questionnaire_scale_describe = 2131365807;
    public static int tv_questionnaire_scale_name = 2131365808;
    public static int tv_questionnaire_total = 2131365810;
    public static int tv_salt = 2131365843;
    public static int tv_sugar = 2131366004;
    public static int tv_target = 2131366009;
    public static int tv_vegetable = 2131366049;
    public static int tv_wine = 2131366074;
    /**
     * view1 to view3 are consecutive, 2131366120 to 2131366122, and carry no meaning beyond being
     * distinct ints.
     */
    public static int view1 = 2131366120;
    public static int view2 = 2131366121;
    public static int view3 = 2131366122;
    public static int week_day_container = 2131366168;
    public static int week_day_text = 2131366170;
    public static int week_report_click = 2131366173;
    public static int week_report_content = 2131366174;
    public static int week_report_date = 2131366175;
    public static int week_report_layout = 2131366176;
    public static int week_report_list = 2131366177;
    public static int week_report_read_status = 2131366178;
    public static int week_report_time = 2131366179;
    public static int week_report_time_range = 2131366180;
    public static int week_report_title = 2131366181;
    /**
     * Highest ID in the class, 2131366182 or 0x7F0A1126. The span from 0xCA to 0x1126 covers 4189
     * values but holds only the 503 entries listed, which is the gap pattern at work.
     */
    public static int week_report_toolbar = 2131366182;

    /**
     * Private, so the class only holds static IDs and is never instantiated.
     */
    private R$id() {
    }
}
