/*
 * Maps each view ID name used in the plan layouts to its integer resource ID, the value passed to
 * findViewById or compared with View.getId to find or tell apart views once a layout has been
 * inflated. The class has only static int fields and a private constructor, so it holds no
 * per-instance state. Because the fields are not final they are not compile-time constants, so
 * code that dispatches on a clicked view's ID must compare with an if-else chain rather than
 * switch case labels. The values rise in alphabetical order of name but are not evenly spaced.
 */
package com.heytap.research.plan;

public final class R$id {
    /**
     * The first eight IDs, action_course_cover through action_course_view, rise by one from
     * 2131361883 to 2131361890, but the next field, actv_sport_empty, jumps to 2131361912, a step
     * of 22; no ID may be computed by adding an offset to another.
     */
    public static int action_course_cover = 2131361883;
    public static int action_course_cover_title = 2131361884;
    public static int action_course_frequency_title = 2131361885;
    public static int action_course_frequency_value = 2131361886;
    public static int action_course_line = 2131361887;
    public static int action_course_time = 2131361888;
    public static int action_course_title = 2131361889;
    public static int action_course_view = 2131361890;
    /**
     * An ID only identifies a view; findViewById returns null when the inflated hierarchy holds no
     * view with that ID, so whether a lookup with one of these values succeeds depends on which
     * layout was inflated.
     */
    public static int actv_sport_empty = 2131361912;
    public static int actv_sport_stretching = 2131361913;
    public static int actv_sport_universal_course_time = 2131361914;
    public static int actv_sport_universal_course_title = 2131361915;
    public static int actv_sport_universal_title = 2131361916;
    public static int actv_sport_warm_up = 2131361917;
    public static int add_training_time = 2131361955;
    public static int aerobic_sport_title = 2131361959;
    public static int aerobic_sport_view = 2131361960;
    public static int analysis_report_dot = 2131361981;
    public static int calendar_week_day = 2131362242;
    public static int calendar_week_view = 2131362243;
    public static int calorie_intake_view = 2131362250;
    public static int calorie_top_line = 2131362256;
    public static int card_top_line = 2131362275;
    /**
     * Fields sharing a base name with an _02 suffix, such as cl_sport_intensity and
     * cl_sport_intensity_02, hold distinct IDs (2131362399 and 2131362400), so each names a
     * separate view and neither can stand in for the other.
     */
    public static int cl_plan_psychic = 2131362365;
    public static int cl_sport_intensity = 2131362399;
    public static int cl_sport_intensity_02 = 2131362400;
    public static int cl_sport_universal = 2131362403;
    public static int ctv_sport_intensity = 2131362529;
    public static int ctv_sport_intensity_02 = 2131362530;
    public static int diet_update_time = 2131362875;
    public static int expand_collapse_tv = 2131362996;
    public static int expand_group_title = 2131362997;
    /**
     * Checked across the whole list, every value here is strictly greater than the one before, so
     * no two names share an ID and comparing a view's ID with a field matches at most that one
     * name.
     */
    public static int fl_plan_loading = 2131363041;
    public static int food_advice_dot = 2131363047;
    public static int food_bg = 2131363048;
    public static int food_check_all_plan = 2131363049;
    public static int food_plan_drl = 2131363057;
    public static int home_textview4 = 2131363411;
    public static int img_line = 2131363468;
    /**
     * iv_sport_intensity (2131363674) and iv_sport_intensity_02 (2131363675) are adjacent, but
     * iv_sport_universal_course_cover jumps to 2131363678, three past the second.
     */
    public static int iv_sport_intensity = 2131363674;
    public static int iv_sport_intensity_02 = 2131363675;
    public static int iv_sport_universal_course_cover = 2131363678;
    public static int meal_introduce_content = 2131363909;
    public static int more_nutrition_tv = 2131364082;
    public static int no_introduce_ll = 2131364158;
    public static int nutrient_report_dot = 2131364193;
    public static int other_nutrient_layout = 2131364226;
    /**
     * From plan_advice_bottom_line here to plan_view, the 171 IDs are consecutive, 2131364291 up
     * to 2131364461, one per field in alphabetical order.
     */
    public static int plan_advice_bottom_line = 2131364291;
    public static int plan_advice_card = 2131364292;
    public static int plan_advice_content = 2131364293;
    public static int plan_advice_line = 2131364294;
    public static int plan_advice_time = 2131364295;
    public static int plan_advice_title = 2131364296;
    public static int plan_breakfast_img = 2131364297;
    public static int plan_calendar_item_view = 2131364298;
    public static int plan_calendar_recycle = 2131364299;
    public static int plan_calendar_switch_date_cl = 2131364300;
    public static int plan_calendar_switch_date_tv = 2131364301;
    public static int plan_calendar_switch_next_date_ic = 2131364302;
    public static int plan_calendar_switch_next_date_ll = 2131364303;
    public static int plan_calendar_switch_pre_date_ic = 2131364304;
    public static int plan_calendar_switch_pre_date_ll = 2131364305;
    public static int plan_calendar_type_switch_img = 2131364306;
    public static int plan_calendar_type_switch_ll = 2131364307;
    public static int plan_calendar_week_day_ll = 2131364308;
    public static int plan_calorie_intake_title = 2131364309;
    public static int plan_calorie_suggest = 2131364310;
    public static int plan_calorie_suggest_unit = 2131364311;
    public static int plan_check_more_advise = 2131364312;
    public static int plan_complete_schedule = 2131364313;
    public static int plan_day_task_radio_bt = 2131364314;
    public static int plan_day_task_right_arrow = 2131364315;
    public static int plan_day_task_status_tv = 2131364316;
    public static int plan_day_task_undo_red = 2131364317;
    public static int plan_diet_checkin_rate_title = 2131364318;
    public static int plan_diet_checkin_rate_unit = 2131364319;
    public static int plan_diet_checkin_rate_value = 2131364320;
    public static int plan_diet_detail_history = 2131364321;
    public static int plan_diet_recomend_intake_heat_unit = 2131364322;
    public static int plan_diet_recomend_intake_heat_value = 2131364323;
    public static int plan_diet_tips = 2131364324;
    public static int plan_dinner_img = 2131364325;
    public static int plan_doctor_avatar = 2131364326;
    public static int plan_doctor_name = 2131364327;
    public static int plan_doctor_organ = 2131364328;
    public static int plan_extra_img = 2131364329;
    public static int plan_food_advice = 2131364330;
    public static int plan_food_advice_and_report_layout = 2131364331;
    public static int plan_food_calorie_img = 2131364332;
    public static int plan_food_cardview = 2131364333;
    public static int plan_food_cardview02 = 2131364334;
    /**
     * The _viewstub field holds 2131364335 and plan_food_cardview02 holds 2131364334, so a lookup
     * with one never returns the view carrying the other.
     */
    public static int plan_food_cardview02_viewstub = 2131364335;
    public static int plan_food_detail_meals_list = 2131364336;
    public static int plan_food_detail_meals_ll = 2131364337;
    public static int plan_food_detail_scroll = 2131364338;
    public static int plan_food_history_list = 2131364339;
    public static int plan_food_history_refresh_layout = 2131364340;
    public static int plan_food_layout = 2131364341;
    public static int plan_food_manager_layout = 2131364342;
    public static int plan_food_manager_line = 2131364343;
    public static int plan_food_meals_content = 2131364344;
    public static int plan_food_no_meal_cl = 2131364345;
    public static int plan_food_no_meal_image = 2131364346;
    public static int plan_food_parent = 2131364347;
    public static int plan_food_recomend_intake_heat_title = 2131364348;
    public static int plan_food_recommend_title = 2131364349;
    public static int plan_food_report = 2131364350;
    public static int plan_food_snapshot_suggest = 2131364351;
    public static int plan_food_snapshot_suggest_calorie = 2131364352;
    public static int plan_food_snapshot_suggest_calorie_content = 2131364353;
    public static int plan_food_snapshot_title = 2131364354;
    public static int plan_food_unit_introduce = 2131364355;
    public static int plan_history_cl = 2131364356;
    public static int plan_history_fragment = 2131364357;
    public static int plan_history_item_cl = 2131364358;
    public static int plan_history_item_title = 2131364359;
    public static int plan_history_navi = 2131364360;
    public static int plan_history_time = 2131364361;
    public static int plan_history_title = 2131364362;
    public static int plan_item_meal_count = 2131364363;
    public static int plan_item_meal_name = 2131364364;
    public static int plan_lunch_img = 2131364365;
    public static int plan_main_fragment_vp = 2131364366;
    public static int plan_main_title_list = 2131364367;
    public static int plan_meal_introduce_description = 2131364368;
    public static int plan_meal_introduce_img = 2131364369;
    public static int plan_meal_introduce_img_cl = 2131364370;
    public static int plan_meal_introduce_img_content = 2131364371;
    public static int plan_meal_introduce_img_title = 2131364372;
    public static int plan_meal_introduce_navi = 2131364373;
    public static int plan_meal_introduce_text_cl = 2131364374;
    public static int plan_meal_introduce_text_title = 2131364375;
    /**
     * plan_nutrient_name is a view ID, 2131364376, and differs from the nutrient_name attribute ID
     * 2130970371 in R$attr, so the two cannot be swapped in calls.
     */
    public static int plan_nutrient_name = 2131364376;
    public static int plan_nutrient_weight = 2131364377;
    public static int plan_psychic_advice = 2131364378;
    public static int plan_psychic_advice_layout = 2131364379;
    public static int plan_psychic_cardview = 2131364380;
    public static int plan_psychic_content = 2131364381;
    public static int plan_psychic_detail_history = 2131364382;
    public static int plan_psychic_detail_scroll = 2131364383;
    public static int plan_psychic_history_list = 2131364384;
    public static int plan_psychic_history_refresh_layout = 2131364385;
    public static int plan_psychic_manage_layout = 2131364386;
    public static int plan_psychic_manage_title = 2131364387;
    public static int plan_psychic_parent = 2131364388;
    public static int plan_psychological_course_line = 2131364389;
    public static int plan_psychological_course_name = 2131364390;
    public static int plan_psychological_frequency_text = 2131364391;
    public static int plan_psychological_schedule = 2131364392;
    public static int plan_psychological_schedule_vs = 2131364393;
    public static int plan_psychological_training_advice = 2131364394;
    public static int plan_psychological_training_count = 2131364395;
    public static int plan_psychological_training_time_setting = 2131364396;
    public static int plan_recommend_taboo_list = 2131364397;
    public static int plan_recommend_taboo_title = 2131364398;
    public static int plan_schedule_list_item_bg = 2131364399;
    public static int plan_schedule_list_item_content = 2131364400;
    public static int plan_schedule_list_item_title = 2131364401;
    public static int plan_schedule_title = 2131364402;
    public static int plan_schedule_top_line = 2131364403;
    /**
     * Although its name mentions text, this is a view ID: no R$string field shares its value
     * 2131364404, so passing it to setText(int) compiles but the string lookup fails at run time
     * with Resources.NotFoundException.
     */
    public static int plan_select_title_text = 2131364404;
    public static int plan_sport_advice = 2131364405;
    public static int plan_sport_advice_layout = 2131364406;
    public static int plan_sport_aerobic_cl = 2131364407;
    public static int plan_sport_aerobic_duration_title = 2131364408;
    public static int plan_sport_aerobic_duration_title_02 = 2131364409;
    public static int plan_sport_aerobic_duration_value = 2131364410;
    public static int plan_sport_aerobic_duration_value_02 = 2131364411;
    public static int plan_sport_aerobic_frequency_title = 2131364412;
    public static int plan_sport_aerobic_frequency_title_02 = 2131364413;
    public static int plan_sport_aerobic_frequency_value = 2131364414;
    public static int plan_sport_aerobic_frequency_value_02 = 2131364415;
    public static int plan_sport_aerobic_gap = 2131364416;
    public static int plan_sport_aerobic_gap_02 = 2131364417;
    public static int plan_sport_content_card = 2131364418;
    /**
     * As with the food card, the _viewstub ID (2131364419) is one above plan_sport_content_card
     * (2131364418) and names a different view.
     */
    public static int plan_sport_content_card_viewstub = 2131364419;
    public static int plan_sport_content_parent = 2131364420;
    public static int plan_sport_course_frequency_text = 2131364421;
    public static int plan_sport_course_name = 2131364422;
    public static int plan_sport_detail_history = 2131364423;
    public static int plan_sport_detail_scroll = 2131364424;
    public static int plan_sport_frequency_text = 2131364425;
    public static int plan_sport_have_oxgen_card = 2131364426;
    public static int plan_sport_heart_rate_range_title = 2131364427;
    public static int plan_sport_heart_rate_range_value = 2131364428;
    public static int plan_sport_history_list = 2131364429;
    public static int plan_sport_history_refresh_layout = 2131364430;
    public static int plan_sport_name = 2131364431;
    public static int plan_sport_name_line = 2131364432;
    public static int plan_sport_parent = 2131364433;
    public static int plan_sport_report = 2131364434;
    public static int plan_sport_resistance_card = 2131364435;
    public static int plan_sport_resistance_cl = 2131364436;
    public static int plan_sport_resistance_duration_title = 2131364437;
    public static int plan_sport_resistance_duration_value = 2131364438;
    public static int plan_sport_resistance_frequency_title = 2131364439;
    public static int plan_sport_resistance_frequency_value = 2131364440;
    public static int plan_sport_resistance_gap = 2131364441;
    public static int plan_sport_resistance_title = 2131364442;
    public static int plan_sport_schedule = 2131364443;
    public static int plan_sport_schedule_complete_prompt = 2131364444;
    public static int plan_sport_schedule_confirm = 2131364445;
    /**
     * The four plan_sport_schedule IDs, 2131364443 to 2131364446, are adjacent but each matches
     * only the view declared with that exact name.
     */
    public static int plan_sport_schedule_vs = 2131364446;
    public static int plan_sport_total_time_gap = 2131364447;
    public static int plan_sport_total_time_title = 2131364448;
    public static int plan_sport_total_time_value = 2131364449;
    public static int plan_sport_update_time = 2131364450;
    public static int plan_suggest_food_type_item_img = 2131364451;
    public static int plan_suggest_food_type_item_name = 2131364452;
    public static int plan_target_nutrient_list = 2131364453;
    public static int plan_target_nutrient_title = 2131364454;
    public static int plan_three_meals_title = 2131364455;
    public static int plan_tips_line = 2131364456;
    public static int plan_tips_title = 2131364457;
    public static int plan_tips_view = 2131364458;
    public static int plan_today_task_title_tv = 2131364459;
    public static int plan_unselect_title_text = 2131364460;
    /**
     * plan_view, 2131364461, closes the consecutive plan_ run; the next field, psychic_bg, is
     * 2131364533, 72 higher.
     */
    public static int plan_view = 2131364461;
    /**
     * From psychic_bg to psychological_schedule_calendar the 17 IDs are again consecutive,
     * 2131364533 to 2131364549.
     */
    public static int psychic_bg = 2131364533;
    public static int psychic_check_all_plan = 2131364534;
    public static int psychic_course_cover = 2131364535;
    public static int psychic_course_cover_title = 2131364536;
    public static int psychic_course_duration = 2131364537;
    public static int psychic_plan_drl = 2131364538;
    public static int psychic_plan_publish_time = 2131364539;
    public static int psychic_training_count_title = 2131364540;
    public static int psychic_training_count_unit = 2131364541;
    public static int psychic_training_count_value = 2131364542;
    public static int psychic_training_duration_title = 2131364543;
    public static int psychic_training_duration_unit = 2131364544;
    public static int psychic_training_duration_value = 2131364545;
    public static int psychic_training_frequency_title = 2131364546;
    public static int psychic_training_frequency_unit = 2131364547;
    public static int psychic_training_frequency_value = 2131364548;
    public static int psychological_schedule_calendar = 2131364549;
    public static int recommend_button = 2131364673;
    public static int recommend_taboo_tab = 2131364682;
    public static int recommend_taboo_view = 2131364683;
    /**
     * The sport_ IDs are not consecutive: sport_aerobic_line is 2131365116 but sport_bg is
     * 2131365119, so the order of fields says nothing about their spacing.
     */
    public static int sport_advice_dot = 2131365115;
    public static int sport_aerobic_line = 2131365116;
    public static int sport_bg = 2131365119;
    public static int sport_check_all_plan = 2131365121;
    public static int sport_course_schedule_calendar = 2131365127;
    public static int sport_duration_title = 2131365141;
    public static int sport_duration_value = 2131365142;
    public static int sport_frequency_title = 2131365147;
    public static int sport_frequency_value = 2131365148;
    public static int sport_groups_value = 2131365149;
    public static int sport_heart_rate_range_title = 2131365151;
    public static int sport_heart_rate_range_value = 2131365152;
    public static int sport_heart_rate_title = 2131365154;
    public static int sport_heart_rate_value = 2131365156;
    public static int sport_icon = 2131365157;
    public static int sport_line = 2131365158;
    public static int sport_list = 2131365159;
    public static int sport_plan_drl = 2131365167;
    public static int sport_resistance_duration_value_title = 2131365185;
    public static int sport_resistance_line = 2131365186;
    /**
     * sport_schedule_calendar (2131365191), sport_course_schedule_calendar (2131365127) and
     * psychological_schedule_calendar (2131364549) are three distinct IDs, so each calendar view
     * must be looked up by its own field.
     */
    public static int sport_schedule_calendar = 2131365191;
    public static int sport_universal_line = 2131365209;
    public static int taboo_button = 2131365281;
    public static int target_nutrient_name = 2131365298;
    public static int target_nutrient_recommend = 2131365299;
    public static int target_nutrient_top_line = 2131365300;
    public static int target_nutrient_view = 2131365301;
    public static int text_line = 2131365346;
    public static int three_meals_top_line = 2131365354;
    public static int three_meals_view = 2131365355;
    public static int three_recommend_taboo_line = 2131365356;
    /**
     * training_schedule_list is 2131365434 and training_time_layout 2131365436, a gap of two
     * despite being adjacent here.
     */
    public static int training_schedule_list = 2131365434;
    public static int training_time_layout = 2131365436;
    public static int tv_mechanism = 2131365728;
    public static int tv_sport_intensity = 2131365985;
    public static int tv_sport_intensity_02 = 2131365986;
    public static int unread_dot = 2131366100;
    /**
     * The last field, vertical_line at 2131366118, holds the largest value in the class; the
     * smallest is action_course_cover at 2131361883.
     */
    public static int vertical_line = 2131366118;

    /**
     * Private so the class is never instantiated; fields are reached statically.
     */
    private R$id() {
    }
}
