/*
 * String resource IDs for the lifestyle package, as static ints to pass to Context.getString,
 * Resources.getString or TextView.setText(int). The 324 entries run without a gap from 2132019454
 * to 2132019777, which is 0x7F1408FE to 0x7F140A41, rising by one per line in the same order as
 * the names. An ID holds no text. The text is looked up in the current configuration's resources
 * each time it is resolved, so the same ID can yield different strings per locale. The fields are
 * static but not final, so they are read at run time and cannot be case labels in a switch.
 */
package com.heytap.research.lifestyle;

public final class R$string {
    /**
     * The diastolic and systolic entries each have a plain and a _critical ID. They are not
     * adjacent across the pair, 2132019454 and 2132019455 for diastolic against 2132019459 and
     * 2132019460 for systolic, because the bp_overview_ names sort between them.
     */
    public static int lifestyle_bp_diastolic = 2132019454;
    public static int lifestyle_bp_diastolic_critical = 2132019455;
    public static int lifestyle_bp_overview_empty = 2132019456;
    public static int lifestyle_bp_overview_with_abnormal = 2132019457;
    public static int lifestyle_bp_overview_without_abnormal = 2132019458;
    public static int lifestyle_bp_systolic = 2132019459;
    public static int lifestyle_bp_systolic_critical = 2132019460;
    public static int lifestyle_camp_guide_btn_text = 2132019461;
    /**
     * complete_days, fall, improve and keep take 2132019462 to 2132019465 in name order. That is
     * not an order of meaning, so code choosing among fall, improve and keep maps each case to its
     * own field.
     */
    public static int lifestyle_class_complete_days = 2132019462;
    public static int lifestyle_class_fall_text = 2132019463;
    public static int lifestyle_class_improve_text = 2132019464;
    public static int lifestyle_class_keep_text = 2132019465;
    public static int lifestyle_classroom_title = 2132019466;
    public static int lifestyle_complete_goal_dialog_context = 2132019467;
    public static int lifestyle_complete_goal_dialog_title = 2132019468;
    public static int lifestyle_diet_analysis = 2132019469;
    public static int lifestyle_diet_answer = 2132019470;
    public static int lifestyle_diet_balanced_diet = 2132019471;
    public static int lifestyle_diet_calories_title = 2132019472;
    public static int lifestyle_diet_class_keep_low_text = 2132019473;
    /**
     * The two complete titles, _1 and _2, are consecutive (2132019474, 2132019475). Selecting one
     * by adding a number to _1 relies on nothing sorting between them.
     */
    public static int lifestyle_diet_complete_title_1 = 2132019474;
    public static int lifestyle_diet_complete_title_2 = 2132019475;
    public static int lifestyle_diet_completing_goals = 2132019476;
    public static int lifestyle_diet_current_goal_title = 2132019477;
    public static int lifestyle_diet_diary = 2132019478;
    /**
     * The bmi_ strings fill 2132019479 to 2132019485 in name order: go_update, high_content,
     * high_title, low_content, low_title, tips, tips01. High and low come in content-then-title
     * pairs, so a title is not its content ID plus a fixed offset across both levels.
     */
    public static int lifestyle_diet_diary_bmi_go_update = 2132019479;
    public static int lifestyle_diet_diary_bmi_high_content = 2132019480;
    public static int lifestyle_diet_diary_bmi_high_title = 2132019481;
    public static int lifestyle_diet_diary_bmi_low_content = 2132019482;
    public static int lifestyle_diet_diary_bmi_low_title = 2132019483;
    public static int lifestyle_diet_diary_bmi_tips = 2132019484;
    public static int lifestyle_diet_diary_bmi_tips01 = 2132019485;
    /**
     * Resources.getString throws Resources.NotFoundException when the ID has no entry in the
     * loaded resources, so an int that did not come from one of these fields can fail at the call.
     */
    public static int lifestyle_diet_diary_detail_recommand_kcal = 2132019486;
    public static int lifestyle_diet_diary_edit_food_tips = 2132019487;
    public static int lifestyle_diet_diary_home_have_data_tips = 2132019488;
    public static int lifestyle_diet_diary_home_no_data_tips = 2132019489;
    public static int lifestyle_diet_diary_kcal = 2132019490;
    public static int lifestyle_diet_diary_no_data_tips = 2132019491;
    public static int lifestyle_diet_diary_no_record = 2132019492;
    public static int lifestyle_diet_diary_recommand_kcal = 2132019493;
    public static int lifestyle_diet_diary_record = 2132019494;
    public static int lifestyle_diet_diary_record_times = 2132019495;
    public static int lifestyle_diet_diary_suggest_intake_kcal_title = 2132019496;
    public static int lifestyle_diet_diary_times = 2132019497;
    public static int lifestyle_diet_diary_today_intake_kcal_title = 2132019498;
    public static int lifestyle_diet_goals_title = 2132019499;
    /**
     * The dietary item labels (less_oil, less_salt, less_sugar, mfc, more_vegetable) run
     * 2132019500 to 2132019504, with no_drinking further down at 2132019508, so the item set does
     * not form one unbroken block.
     */
    public static int lifestyle_diet_less_oil = 2132019500;
    public static int lifestyle_diet_less_salt = 2132019501;
    public static int lifestyle_diet_less_sugar = 2132019502;
    public static int lifestyle_diet_mfc = 2132019503;
    public static int lifestyle_diet_more_vegetable = 2132019504;
    public static int lifestyle_diet_na_oil_recommend = 2132019505;
    public static int lifestyle_diet_na_oil_trend = 2132019506;
    public static int lifestyle_diet_no_class = 2132019507;
    public static int lifestyle_diet_no_drinking = 2132019508;
    public static int lifestyle_diet_no_record = 2132019509;
    public static int lifestyle_diet_overview_text = 2132019510;
    public static int lifestyle_diet_small_classroom_lifestyle_user_response = 2132019511;
    public static int lifestyle_diet_small_classroom_problem_source = 2132019512;
    public static int lifestyle_diet_target_illustrate = 2132019513;
    public static int lifestyle_diet_target_illustrate_complete = 2132019514;
    public static int lifestyle_diet_target_illustrate_next = 2132019515;
    public static int lifestyle_diet_target_list = 2132019516;
    public static int lifestyle_diet_target_not_selectable = 2132019517;
    public static int lifestyle_diet_target_text = 2132019518;
    public static int lifestyle_diet_target_unselect = 2132019519;
    /**
     * Names here are used exactly as spelled. A lookup by name, such as Resources.getIdentifier,
     * must pass the same spelling with the string type to find the entry.
     */
    public static int lifestyle_dietary_goals_modification_limitt = 2132019520;
    public static int lifestyle_dietary_goals_not_selected = 2132019521;
    public static int lifestyle_dietary_goals_selective_repeat = 2132019522;
    public static int lifestyle_dietary_goals_statement_1 = 2132019523;
    public static int lifestyle_dietary_goals_statement_2 = 2132019524;
    public static int lifestyle_dietary_goals_title_1 = 2132019525;
    public static int lifestyle_dietary_goals_title_2 = 2132019526;
    public static int lifestyle_dietary_goals_title_3 = 2132019527;
    public static int lifestyle_failed_to_modify_target = 2132019528;
    public static int lifestyle_health_ball = 2132019529;
    public static int lifestyle_health_diet_tip = 2132019530;
    public static int lifestyle_health_sleep_tip = 2132019531;
    public static int lifestyle_health_sport_activity_consume_title = 2132019532;
    public static int lifestyle_health_sport_activity_num = 2132019533;
    public static int lifestyle_health_sport_adjust_goal = 2132019534;
    public static int lifestyle_health_sport_adjust_goal_unable_tip = 2132019535;
    public static int lifestyle_health_sport_blood_pressure_tip = 2132019536;
    public static int lifestyle_health_sport_boold_pressure_tip_content = 2132019537;
    public static int lifestyle_health_sport_calorie_consume_title = 2132019538;
    public static int lifestyle_health_sport_course_done = 2132019539;
    public static int lifestyle_health_sport_course_reward_tip = 2132019540;
    /**
     * The daily goal strings start here and continue through the goal_ entries to 2132019583. The
     * type, num and unit strings for one goal are scattered by name order, so code assembling a
     * goal's text takes each field separately.
     */
    public static int lifestyle_health_sport_daily_goal_adjust = 2132019541;
    public static int lifestyle_health_sport_daily_goal_type_time = 2132019542;
    public static int lifestyle_health_sport_data_tip_1 = 2132019543;
    public static int lifestyle_health_sport_data_tip_2 = 2132019544;
    public static int lifestyle_health_sport_data_tip_title = 2132019545;
    public static int lifestyle_health_sport_dialog_button_adjust_goal = 2132019546;
    public static int lifestyle_health_sport_dialog_content = 2132019547;
    public static int lifestyle_health_sport_exercise_consume_title = 2132019548;
    public static int lifestyle_health_sport_exercise_time = 2132019549;
    public static int lifestyle_health_sport_first_goal_adjust_tip = 2132019550;
    public static int lifestyle_health_sport_goal_activity_num = 2132019551;
    public static int lifestyle_health_sport_goal_activity_num_unit = 2132019552;
    public static int lifestyle_health_sport_goal_adjust_goal = 2132019553;
    public static int lifestyle_health_sport_goal_adjust_tip = 2132019554;
    public static int lifestyle_health_sport_goal_adjust_title = 2132019555;
    public static int lifestyle_health_sport_goal_calorie_empty = 2132019556;
    public static int lifestyle_health_sport_goal_calorie_num = 2132019557;
    public static int lifestyle_health_sport_goal_calorie_unit = 2132019558;
    public static int lifestyle_health_sport_goal_done = 2132019559;
    public static int lifestyle_health_sport_goal_done_tip = 2132019560;
    public static int lifestyle_health_sport_goal_highest_tip = 2132019561;
    public static int lifestyle_health_sport_goal_lowest_tip = 2132019562;
    public static int lifestyle_health_sport_goal_save_fail_tip = 2132019563;
    public static int lifestyle_health_sport_goal_save_ok_tip = 2132019564;
    public static int lifestyle_health_sport_goal_save_setting = 2132019565;
    /**
     * Each stage name and its _tip text alternate: advance at 2132019566 and advance_tip at
     * 2132019567, base at 568 and base_tip at 569, best at 570 and best_tip at 571. A stage's tip
     * is its ID plus one only while no new name sorts between a stage and its tip.
     */
    public static int lifestyle_health_sport_goal_stage_advance = 2132019566;
    public static int lifestyle_health_sport_goal_stage_advance_tip = 2132019567;
    public static int lifestyle_health_sport_goal_stage_base = 2132019568;
    public static int lifestyle_health_sport_goal_stage_base_tip = 2132019569;
    public static int lifestyle_health_sport_goal_stage_best = 2132019570;
    public static int lifestyle_health_sport_goal_stage_best_tip = 2132019571;
    /**
     * The step, time and calorie goals each have a _num and a _unit ID, as step_num 2132019572 and
     * step_unit 2132019573. The separate unit_ strings for kilocalorie, minute, num and step sit
     * further down at 2132019580 to 2132019583.
     */
    public static int lifestyle_health_sport_goal_step_num = 2132019572;
    public static int lifestyle_health_sport_goal_step_unit = 2132019573;
    public static int lifestyle_health_sport_goal_time_num = 2132019574;
    public static int lifestyle_health_sport_goal_time_unit = 2132019575;
    public static int lifestyle_health_sport_goal_tip_dialog_positive_button = 2132019576;
    public static int lifestyle_health_sport_goal_type_activity_num = 2132019577;
    public static int lifestyle_health_sport_goal_type_calorie = 2132019578;
    public static int lifestyle_health_sport_goal_type_step = 2132019579;
    public static int lifestyle_health_sport_goal_unit_kilocalorie = 2132019580;
    public static int lifestyle_health_sport_goal_unit_minute = 2132019581;
    public static int lifestyle_health_sport_goal_unit_num = 2132019582;
    public static int lifestyle_health_sport_goal_unit_step = 2132019583;
    /**
     * Difficulty levels 1 to 4 are 2132019584 to 2132019587, so level n is 2132019583 plus n in
     * the current list. That holds only while no name sorts between them, which is why naming each
     * field directly is the form that keeps working after edits.
     */
    public static int lifestyle_health_sport_recommend_difficulty_1 = 2132019584;
    public static int lifestyle_health_sport_recommend_difficulty_2 = 2132019585;
    public static int lifestyle_health_sport_recommend_difficulty_3 = 2132019586;
    public static int lifestyle_health_sport_recommend_difficulty_4 = 2132019587;
    public static int lifestyle_health_sport_recommend_exercise_time = 2132019588;
    public static int lifestyle_health_sport_recommend_time_and_difficulty = 2132019589;
    public static int lifestyle_health_sport_recommend_title = 2132019590;
    public static int lifestyle_health_sport_second_goal_adjust_tip = 2132019591;
    public static int lifestyle_health_sport_start = 2132019592;
    public static int lifestyle_health_sport_step_consume_title = 2132019593;
    public static int lifestyle_health_sport_tip = 2132019594;
    public static int lifestyle_health_sport_top_tip = 2132019595;
    public static int lifestyle_health_sport_total_calorie = 2132019596;
    public static int lifestyle_health_sport_total_step = 2132019597;
    public static int lifestyle_health_sport_wear_tip_content = 2132019598;
    public static int lifestyle_health_sport_wear_tip_title = 2132019599;
    /**
     * Tab titles for diet, sleep and sport take 2132019600 to 2132019602 in name order. These
     * values carry no tab position.
     */
    public static int lifestyle_health_tab_diet_title = 2132019600;
    public static int lifestyle_health_tab_sleep_title = 2132019601;
    public static int lifestyle_health_tab_sport_title = 2132019602;
    public static int lifestyle_joined_days = 2132019603;
    public static int lifestyle_joined_improve_days_text = 2132019604;
    public static int lifestyle_main_device_tip_title = 2132019605;
    public static int lifestyle_modify_goal_completed = 2132019606;
    public static int lifestyle_modify_objectives_title_1 = 2132019607;
    public static int lifestyle_modify_objectives_title_2 = 2132019608;
    public static int lifestyle_modify_objectives_title_3 = 2132019609;
    /**
     * na_label (2132019610) and oil_label (2132019615) are split by unrelated entries, so the two
     * labels must each be named rather than reached from one another.
     */
    public static int lifestyle_na_label = 2132019610;
    public static int lifestyle_no_content = 2132019611;
    public static int lifestyle_no_more_week_report = 2132019612;
    public static int lifestyle_no_questionnaire = 2132019613;
    public static int lifestyle_no_week_report = 2132019614;
    public static int lifestyle_oil_label = 2132019615;
    public static int lifestyle_ordinary_questionnaire = 2132019616;
    public static int lifestyle_project_name = 2132019617;
    public static int lifestyle_questionnaire_no_evaluation = 2132019618;
    public static int lifestyle_refresh_frequently = 2132019619;
    public static int lifestyle_relax_tool = 2132019620;
    public static int lifestyle_select_new_target = 2132019621;
    public static int lifestyle_sleep = 2132019622;
    public static int lifestyle_sleep_class_keep_low_text = 2132019623;
    public static int lifestyle_sleep_condition = 2132019624;
    public static int lifestyle_sleep_diary = 2132019625;
    public static int lifestyle_sleep_diary_chart_no_data = 2132019626;
    public static int lifestyle_sleep_diary_efficent_advice_content_tips = 2132019627;
    public static int lifestyle_sleep_diary_efficent_over_3day_tips = 2132019628;
    public static int lifestyle_sleep_diary_efficent_over_3day_tips01 = 2132019629;
    public static int lifestyle_sleep_diary_efficent_over_3day_tips02 = 2132019630;
    public static int lifestyle_sleep_diary_fall_sleep = 2132019631;
    public static int lifestyle_sleep_diary_get_up = 2132019632;
    public static int lifestyle_sleep_diary_go_record = 2132019633;
    public static int lifestyle_sleep_diary_goto_bed = 2132019634;
    public static int lifestyle_sleep_diary_guide_tips = 2132019635;
    public static int lifestyle_sleep_diary_guide_title = 2132019636;
    /**
     * Hour and minute each have two IDs, as _hour at 2132019637 and _hour_str at 2132019638. They
     * are separate resources, so the one passed must match how the caller formats it.
     * Context.getString(id, args) applies String.format-style arguments and ignores any extra
     * ones.
     */
    public static int lifestyle_sleep_diary_hour = 2132019637;
    public static int lifestyle_sleep_diary_hour_str = 2132019638;
    public static int lifestyle_sleep_diary_minute = 2132019639;
    public static int lifestyle_sleep_diary_minute_str = 2132019640;
    public static int lifestyle_sleep_diary_next_step = 2132019641;
    public static int lifestyle_sleep_diary_ok = 2132019642;
    public static int lifestyle_sleep_diary_onbed_time = 2132019643;
    public static int lifestyle_sleep_diary_pre_step = 2132019644;
    public static int lifestyle_sleep_diary_save_failed_tips = 2132019645;
    public static int lifestyle_sleep_diary_save_tips = 2132019646;
    public static int lifestyle_sleep_diary_setting_fill_up_tips = 2132019647;
    public static int lifestyle_sleep_diary_setting_get_up_tips = 2132019648;
    public static int lifestyle_sleep_diary_setting_goto_bed_remind_tips = 2132019649;
    public static int lifestyle_sleep_diary_setting_goto_bed_tips = 2132019650;
    public static int lifestyle_sleep_diary_setting_goto_sleep_tips = 2132019651;
    public static int lifestyle_sleep_diary_setting_hava_watch_data_tips = 2132019652;
    public static int lifestyle_sleep_diary_setting_not_hava_watch_data_tips = 2132019653;
    public static int lifestyle_sleep_diary_setting_refill_tips = 2132019654;
    public static int lifestyle_sleep_diary_setting_time_tips = 2132019655;
    public static int lifestyle_sleep_diary_setting_title = 2132019656;
    public static int lifestyle_sleep_diary_setting_wake_up_tips = 2132019657;
    /**
     * seven_day (2132019658) and thirty_day (2132019666) are eight apart, with other sleep diary
     * strings between them, so they cannot be paired by offset.
     */
    public static int lifestyle_sleep_diary_seven_day = 2132019658;
    public static int lifestyle_sleep_diary_sleep_efficent = 2132019659;
    public static int lifestyle_sleep_diary_sleep_efficient_advice = 2132019660;
    public static int lifestyle_sleep_diary_sleep_refill = 2132019661;
    public static int lifestyle_sleep_diary_sleep_so_lack = 2132019662;
    public static int lifestyle_sleep_diary_sleep_so_long = 2132019663;
    public static int lifestyle_sleep_diary_sleep_time = 2132019664;
    public static int lifestyle_sleep_diary_start_experice = 2132019665;
    public static int lifestyle_sleep_diary_thirty_day = 2132019666;
    public static int lifestyle_sleep_diary_tips01 = 2132019667;
    public static int lifestyle_sleep_diary_tips02 = 2132019668;
    /**
     * today is 2132019669 and yesterday 2132019671, with wake_up between them at 2132019670, so
     * the day labels are not a contiguous block.
     */
    public static int lifestyle_sleep_diary_today = 2132019669;
    public static int lifestyle_sleep_diary_wake_up = 2132019670;
    public static int lifestyle_sleep_diary_yesterday = 2132019671;
    public static int lifestyle_sleep_efficiency_chart_title = 2132019672;
    /**
     * The efficiency low and normal strings are adjacent (2132019673, 2132019674) in name order.
     * Which one is shown depends only on the caller's choice.
     */
    public static int lifestyle_sleep_efficiency_low = 2132019673;
    public static int lifestyle_sleep_efficiency_normal = 2132019674;
    public static int lifestyle_sleep_efficiency_tips = 2132019675;
    public static int lifestyle_sleep_efficiency_title = 2132019676;
    public static int lifestyle_sleep_habits = 2132019677;
    public static int lifestyle_sleep_habits_go_setting = 2132019678;
    public static int lifestyle_sleep_habits_no_data_tips = 2132019679;
    public static int lifestyle_sleep_know_target = 2132019680;
    public static int lifestyle_sleep_model = 2132019681;
    public static int lifestyle_sleep_no_class = 2132019682;
    public static int lifestyle_sleep_no_record = 2132019683;
    public static int lifestyle_sleep_quality = 2132019684;
    public static int lifestyle_sleep_quality_awake = 2132019685;
    public static int lifestyle_sleep_quality_check_detail = 2132019686;
    public static int lifestyle_sleep_quality_check_detail_tip = 2132019687;
    public static int lifestyle_sleep_quality_deep_sleep = 2132019688;
    public static int lifestyle_sleep_quality_explain_tips = 2132019689;
    public static int lifestyle_sleep_quality_light_sleep = 2132019690;
    public static int lifestyle_sleep_quality_no_data = 2132019691;
    public static int lifestyle_sleep_quality_no_score = 2132019692;
    public static int lifestyle_sleep_quality_no_score_tips = 2132019693;
    public static int lifestyle_sleep_quality_quick_move_eye = 2132019694;
    public static int lifestyle_sleep_quality_sleep_all_day = 2132019695;
    public static int lifestyle_sleep_show_space_time = 2132019696;
    public static int lifestyle_sleep_show_str_time = 2132019697;
    public static int lifestyle_sleep_show_time = 2132019698;
    public static int lifestyle_sleep_show_time_hour = 2132019699;
    public static int lifestyle_sleep_show_time_minute = 2132019700;
    public static int lifestyle_sleep_small_classroom = 2132019701;
    public static int lifestyle_sleep_small_classroom_answer_right_tips = 2132019702;
    public static int lifestyle_sleep_small_classroom_answer_wrong_tips = 2132019703;
    public static int lifestyle_sleep_small_classroom_question_look_anser = 2132019704;
    /**
     * The risk levels sort high at 2132019706, low at 707, medium at 708 and normal at 711, with
     * no_data_tips and no_evaluate between them at 709 and 710. ID order follows the names, not
     * the level, so a level-to-text lookup has to name each field.
     */
    public static int lifestyle_sleep_snoring_risk = 2132019705;
    public static int lifestyle_sleep_snoring_risk_high = 2132019706;
    public static int lifestyle_sleep_snoring_risk_low = 2132019707;
    public static int lifestyle_sleep_snoring_risk_medium = 2132019708;
    public static int lifestyle_sleep_snoring_risk_no_data_tips = 2132019709;
    public static int lifestyle_sleep_snoring_risk_no_evaluate = 2132019710;
    public static int lifestyle_sleep_snoring_risk_normal = 2132019711;
    public static int lifestyle_sleep_target = 2132019712;
    /**
     * The efficiency target has finish and not_finish (2132019713, 2132019714). The model target
     * at 2132019717 to 2132019719 adds a lack_data case that sits between its finish and
     * not_finish.
     */
    public static int lifestyle_sleep_target_efficent_status_finish = 2132019713;
    public static int lifestyle_sleep_target_efficent_status_not_finish = 2132019714;
    public static int lifestyle_sleep_target_know_content = 2132019715;
    public static int lifestyle_sleep_target_know_title = 2132019716;
    public static int lifestyle_sleep_target_model_status_finish = 2132019717;
    public static int lifestyle_sleep_target_model_status_lack_data = 2132019718;
    public static int lifestyle_sleep_target_model_status_not_finish = 2132019719;
    public static int lifestyle_sleep_target_regular_schedule = 2132019720;
    public static int lifestyle_sleep_target_regular_schedule_desc = 2132019721;
    public static int lifestyle_sport_adjust_dialog_title = 2132019722;
    public static int lifestyle_sport_chart_no_data = 2132019723;
    public static int lifestyle_sport_consume_title = 2132019724;
    public static int lifestyle_sport_detail_card_title = 2132019725;
    public static int lifestyle_sport_detail_circle_title = 2132019726;
    public static int lifestyle_sport_detail_more_tip = 2132019727;
    public static int lifestyle_sport_detail_trend_title = 2132019728;
    public static int lifestyle_sport_num_title = 2132019729;
    /**
     * The sport overview messages (days, fall, first_awesome, improve, keep, keep_low, no_closed,
     * title) fill 2132019730 to 2132019737. lifesytle_sport_overview_first_fighting, which goes
     * with them, sits apart at 2132019776 because of its spelling.
     */
    public static int lifestyle_sport_overview_days = 2132019730;
    public static int lifestyle_sport_overview_fall_content = 2132019731;
    public static int lifestyle_sport_overview_first_awesome = 2132019732;
    public static int lifestyle_sport_overview_improve_content = 2132019733;
    public static int lifestyle_sport_overview_keep_content = 2132019734;
    public static int lifestyle_sport_overview_keep_low_content = 2132019735;
    public static int lifestyle_sport_overview_no_closed = 2132019736;
    public static int lifestyle_sport_overview_title = 2132019737;
    public static int lifestyle_sport_target_value = 2132019738;
    public static int lifestyle_sport_time_title = 2132019739;
    /**
     * The sport types calories, num, steps and time are 2132019740 to 2132019743 in name order.
     * Type codes held elsewhere do not map onto these by offset unless they share that exact
     * alphabetical order.
     */
    public static int lifestyle_sport_type_calories = 2132019740;
    public static int lifestyle_sport_type_num = 2132019741;
    public static int lifestyle_sport_type_steps = 2132019742;
    public static int lifestyle_sport_type_time = 2132019743;
    public static int lifestyle_start_evaluation = 2132019744;
    public static int lifestyle_start_improving_button = 2132019745;
    public static int lifestyle_steps_title = 2132019746;
    public static int lifestyle_suggest_imporve_dialog_content = 2132019747;
    public static int lifestyle_suggest_imporve_dialog_title = 2132019748;
    public static int lifestyle_suggest_improve_days_text = 2132019749;
    public static int lifestyle_sure = 2132019750;
    public static int lifestyle_task_questionnaire = 2132019751;
    public static int lifestyle_task_unit = 2132019752;
    public static int lifestyle_to_save_modifications_dialog = 2132019753;
    public static int lifestyle_today_todo = 2132019754;
    public static int lifestyle_todo_complete = 2132019755;
    public static int lifestyle_todo_diet_classroom = 2132019756;
    public static int lifestyle_todo_diet_target = 2132019757;
    public static int lifestyle_todo_doing = 2132019758;
    public static int lifestyle_todo_go_select = 2132019759;
    public static int lifestyle_todo_health_evaluation = 2132019760;
    public static int lifestyle_todo_incomplete = 2132019761;
    public static int lifestyle_todo_motion_doing_warn = 2132019762;
    public static int lifestyle_todo_prompt = 2132019763;
    public static int lifestyle_todo_sleep_classroom = 2132019764;
    public static int lifestyle_todo_sport_circle = 2132019765;
    public static int lifestyle_todo_yesterday_sleep = 2132019766;
    public static int lifestyle_total_completed_in_week = 2132019767;
    public static int lifestyle_training_record = 2132019768;
    public static int lifestyle_view_reevaluation = 2132019769;
    public static int lifestyle_week_report = 2132019770;
    public static int lifestyle_week_report_click = 2132019771;
    public static int lifestyle_week_report_content = 2132019772;
    public static int lifestyle_week_report_new_prompt = 2132019773;
    public static int lifestyle_week_task_overview_title = 2132019774;
    public static int lifestyle_week_task_proportion = 2132019775;
    /**
     * These two names start with lifesytle, which sorts after every lifestyle_ name, so they take
     * the last two IDs, 2132019776 and 2132019777. Searching for the lifestyle_ prefix alone will
     * not find them.
     */
    public static int lifesytle_sport_overview_first_fighting = 2132019776;
    public static int lifesytle_todo_all_completed = 2132019777;

    /**
     * Private, so the class only holds static IDs and is never instantiated.
     */
    private R$string() {
    }
}
