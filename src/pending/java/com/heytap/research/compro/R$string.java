/*
 * Maps string resource names to the int ids that Android's resource system uses, so code can pass
 * a named field such as R$string.home_app_name to calls like Context.getString(int) or
 * TextView.setText(int) rather than a bare number. The class holds only static int fields and a
 * private constructor, so nothing is created or accumulated at run time; callers read a field and
 * hand its value to the resource lookup. The fields fall into three runs by name prefix (com_pro_,
 * heart_rate_ and home_), and inside each run the ids rise by one per line in the sorted order of
 * the names.
 */
package com.heytap.research.compro;

/**
 * Declared final with a private constructor, so it cannot be subclassed or instantiated from
 * outside; it serves only as a namespace for the static id fields below. The dollar sign is an
 * ordinary legal character in a Java identifier, so other code refers to this type exactly as
 * R$string, dollar sign included.
 */
public final class R$string {
    /**
     * The fields are public static int but not final, so under Java's rules they are not constant
     * expressions: javac reads the field at run time instead of folding the number into the
     * caller, and no field here can serve as a case label in a switch statement, so dispatch on
     * these ids has to use if/else comparisons. Android packs a resource id as a package byte, a
     * type byte and a 16-bit entry index; every value in this class starts with 0x7f14, so only
     * the low 16 bits tell the fields apart, here 0x0105.
     */
    public static int com_pro_add_diet = 0x7f140105;
    /**
     * Ids follow the names sorted character by character: com_pro_add_diet is a prefix of
     * com_pro_add_diet_cancel, and the shorter name sorts first, so it takes 0x7f140105 and this
     * one takes the next id, 0x7f140106.
     */
    public static int com_pro_add_diet_cancel = 0x7f140106;
    public static int com_pro_add_diet_choose_dialog_title = 0x7f140107;
    public static int com_pro_add_diet_clear = 0x7f140108;
    public static int com_pro_add_diet_common = 0x7f140109;
    public static int com_pro_add_diet_delete_record = 0x7f14010a;
    public static int com_pro_add_diet_history_record = 0x7f14010b;
    public static int com_pro_add_diet_no_common_meal_tips = 0x7f14010c;
    public static int com_pro_add_diet_no_history_record_tips = 0x7f14010d;
    public static int com_pro_add_diet_no_self_customize_meal_tips = 0x7f14010e;
    public static int com_pro_add_diet_ok = 0x7f14010f;
    public static int com_pro_add_diet_ok_record = 0x7f140110;
    public static int com_pro_add_diet_over_limit_tips = 0x7f140111;
    public static int com_pro_add_diet_search = 0x7f140112;
    public static int com_pro_add_diet_search_input_tips = 0x7f140113;
    public static int com_pro_add_diet_search_no_data = 0x7f140114;
    public static int com_pro_add_diet_self_customize = 0x7f140115;
    public static int com_pro_add_diet_self_customize_meal = 0x7f140116;
    /**
     * com_pro_complete_goal_ names sort after every com_pro_add_diet_ name because the first
     * differing letter is 'c' against 'a'. The context name sorts before the title name, giving
     * 0x7f140117 and 0x7f140118.
     */
    public static int com_pro_complete_goal_dialog_context = 0x7f140117;
    public static int com_pro_complete_goal_dialog_title = 0x7f140118;
    /**
     * com_pro_delete_meal_content_tips falls between complete_goal and diet because "delete" and
     * "diet" first differ at their second letter, and 'e' sorts before 'i'. It therefore takes
     * 0x7f140119, and the diet_ names start right after it at 0x7f14011a.
     */
    public static int com_pro_delete_meal_content_tips = 0x7f140119;
    public static int com_pro_diet_already_add_tips = 0x7f14011a;
    public static int com_pro_diet_analysis = 0x7f14011b;
    /**
     * The five analysis_level_ names run from 0x7f14011c to 0x7f140120 in spelling order: high,
     * low, normal, not_exceed, not_intake. normal comes before not_ because 'r' sorts before 't'.
     * The id order carries no ranking of levels, so a caller mapping a level to text must pick the
     * field by name.
     */
    public static int com_pro_diet_analysis_level_high = 0x7f14011c;
    public static int com_pro_diet_analysis_level_low = 0x7f14011d;
    public static int com_pro_diet_analysis_level_normal = 0x7f14011e;
    public static int com_pro_diet_analysis_level_not_exceed = 0x7f14011f;
    public static int com_pro_diet_analysis_level_not_intake = 0x7f140120;
    public static int com_pro_diet_analysis_report = 0x7f140121;
    public static int com_pro_diet_analysis_report_bottom_tips = 0x7f140122;
    public static int com_pro_diet_analysis_report_na_explain_tips = 0x7f140123;
    public static int com_pro_diet_analysis_report_no_content_tips = 0x7f140124;
    public static int com_pro_diet_calories_title = 0x7f140125;
    public static int com_pro_diet_diary = 0x7f140126;
    public static int com_pro_diet_diary_add_meal = 0x7f140127;
    public static int com_pro_diet_diary_beakfast = 0x7f140128;
    /**
     * The suffix after com_pro_diet_diary_ decides the slot. Here can_not_generate_report_tips
     * follows beakfast because 'c' sorts after 'b', so it gets 0x7f140129, one above beakfast's
     * 0x7f140128.
     */
    public static int com_pro_diet_diary_can_not_generate_report_tips = 0x7f140129;
    public static int com_pro_diet_diary_detail_recommand_kcal = 0x7f14012a;
    public static int com_pro_diet_diary_detail_recommand_kcal_everyday = 0x7f14012b;
    public static int com_pro_diet_diary_dinner = 0x7f14012c;
    public static int com_pro_diet_diary_do_not_eat = 0x7f14012d;
    /**
     * com_pro_diet_diary_do_not_eat (0x7f14012d) is a prefix of the next two names, so it sorts
     * first. dialog_context (0x12e) then precedes tips (0x12f) because 'd' sorts before 't'.
     */
    public static int com_pro_diet_diary_do_not_eat_dialog_context = 0x7f14012e;
    public static int com_pro_diet_diary_do_not_eat_tips = 0x7f14012f;
    public static int com_pro_diet_diary_edit_food_tips = 0x7f140130;
    public static int com_pro_diet_diary_go_to_record = 0x7f140131;
    public static int com_pro_diet_diary_home_have_data_tips = 0x7f140132;
    public static int com_pro_diet_diary_home_no_data_tips = 0x7f140133;
    public static int com_pro_diet_diary_kcal = 0x7f140134;
    public static int com_pro_diet_diary_launch = 0x7f140135;
    public static int com_pro_diet_diary_look_today_analysis_report = 0x7f140136;
    public static int com_pro_diet_diary_no_data_tips = 0x7f140137;
    public static int com_pro_diet_diary_no_record = 0x7f140138;
    public static int com_pro_diet_diary_recommand_kcal = 0x7f140139;
    public static int com_pro_diet_diary_record = 0x7f14013a;
    public static int com_pro_diet_diary_record_times = 0x7f14013b;
    public static int com_pro_diet_diary_save_failed_tips = 0x7f14013c;
    public static int com_pro_diet_diary_suggest_intake_kcal_title = 0x7f14013d;
    public static int com_pro_diet_diary_times = 0x7f14013e;
    public static int com_pro_diet_diary_today_analysis_report_tips = 0x7f14013f;
    public static int com_pro_diet_diary_today_intake_kcal_title = 0x7f140140;
    /**
     * The dietary_structure names come after every diet_diary name: in "diary" against "dietary"
     * the third letter 'a' sorts before 'e'. The last diet_diary name, today_intake_kcal_title,
     * takes 0x7f140140, and this name takes 0x7f140141.
     */
    public static int com_pro_diet_dietary_structure_analysis = 0x7f140141;
    public static int com_pro_diet_dietary_structure_condition = 0x7f140142;
    public static int com_pro_diet_dietary_structure_condition_no_analysis_tips = 0x7f140143;
    public static int com_pro_diet_dietary_structure_condition_tips01 = 0x7f140144;
    public static int com_pro_diet_dietary_structure_condition_tips02 = 0x7f140145;
    public static int com_pro_diet_dietary_structure_name_tips01 = 0x7f140146;
    /**
     * The intake_ names run from 0x7f140147 to 0x7f14014e in spelling order. heat (0x149) precedes
     * heat_tips01 and heat_tips02 because a name that is a prefix of another sorts first, and
     * tips01 precedes tips02 by their last digit.
     */
    public static int com_pro_diet_intake_category = 0x7f140147;
    public static int com_pro_diet_intake_condition = 0x7f140148;
    public static int com_pro_diet_intake_heat = 0x7f140149;
    public static int com_pro_diet_intake_heat_tips01 = 0x7f14014a;
    public static int com_pro_diet_intake_heat_tips02 = 0x7f14014b;
    public static int com_pro_diet_intake_history = 0x7f14014c;
    public static int com_pro_diet_intake_origin = 0x7f14014d;
    public static int com_pro_diet_intake_title = 0x7f14014e;
    /**
     * na_label, na_oil_trend and na_recommend (0x14f to 0x151) sort before no_calories_data
     * because 'a' precedes 'o' at the second letter of the segment. The oil_ names follow at 0x154
     * and 0x155 after no_na_oil_data, so names that share a topic do not always sit next to each
     * other.
     */
    public static int com_pro_diet_na_label = 0x7f14014f;
    public static int com_pro_diet_na_oil_trend = 0x7f140150;
    public static int com_pro_diet_na_recommend = 0x7f140151;
    public static int com_pro_diet_no_calories_data = 0x7f140152;
    public static int com_pro_diet_no_na_oil_data = 0x7f140153;
    public static int com_pro_diet_oil_label = 0x7f140154;
    public static int com_pro_diet_oil_recommend = 0x7f140155;
    public static int com_pro_diet_overview_text = 0x7f140156;
    public static int com_pro_diet_recommand_intake_01 = 0x7f140157;
    public static int com_pro_diet_recommand_intake_02 = 0x7f140158;
    public static int com_pro_diet_recommend_calories = 0x7f140159;
    public static int com_pro_diet_record_label = 0x7f14015a;
    public static int com_pro_diet_report_no_more_early = 0x7f14015b;
    public static int com_pro_diet_report_no_more_least = 0x7f14015c;
    public static int com_pro_diet_search_name_limit_tips = 0x7f14015d;
    /**
     * com_pro_dietary_goals_ comes after all com_pro_diet_ names even though both begin with
     * "diet". The next character is '_' (0x5f) in one and 'a' (0x61) in the other, and the
     * underscore sorts lower. The diet_ group therefore ends at 0x7f14015d, and this name takes
     * 0x7f14015e.
     */
    public static int com_pro_dietary_goals_modification_limitt = 0x7f14015e;
    public static int com_pro_dietary_goals_not_selected = 0x7f14015f;
    public static int com_pro_dietary_goals_selective_repeat = 0x7f140160;
    /**
     * statement_1 and statement_2 (0x161, 0x162) and title_1 to title_3 (0x163 to 0x165) are in
     * suffix order. With single-digit suffixes, spelling order and numeric order agree, so within
     * each set the id rises by one per suffix.
     */
    public static int com_pro_dietary_goals_statement_1 = 0x7f140161;
    public static int com_pro_dietary_goals_statement_2 = 0x7f140162;
    public static int com_pro_dietary_goals_title_1 = 0x7f140163;
    public static int com_pro_dietary_goals_title_2 = 0x7f140164;
    public static int com_pro_dietary_goals_title_3 = 0x7f140165;
    public static int com_pro_failed_to_modify_target = 0x7f140166;
    /**
     * The two medication_manage names sit between failed_to_modify_target (0x166) and
     * modify_goal_completed (0x169) because "me" sorts between "fa" and "mo". They take 0x167 and
     * 0x168.
     */
    public static int com_pro_medication_manage = 0x7f140167;
    public static int com_pro_medication_manage_tools = 0x7f140168;
    public static int com_pro_modify_goal_completed = 0x7f140169;
    /**
     * modify_objectives_title_1 to title_3 take 0x16a, 0x16b and 0x16c. They follow
     * modify_goal_completed because 'o' sorts after 'g' at the segment after modify_.
     */
    public static int com_pro_modify_objectives_title_1 = 0x7f14016a;
    public static int com_pro_modify_objectives_title_2 = 0x7f14016b;
    public static int com_pro_modify_objectives_title_3 = 0x7f14016c;
    public static int com_pro_select_new_target = 0x7f14016d;
    /**
     * The self_customize_ names take 0x7f14016e through 0x7f14018a, 29 ids, since 0x18a minus
     * 0x16e is 0x1c, which is 28. protein (0x180) lands after meal (0x17f) and before takephoto
     * because sorting is letter by letter, so names with related roles can be separated in the id
     * range.
     */
    public static int com_pro_self_customize_carbohydrate = 0x7f14016e;
    public static int com_pro_self_customize_fat = 0x7f14016f;
    public static int com_pro_self_customize_food_energe = 0x7f140170;
    public static int com_pro_self_customize_food_energe_tips = 0x7f140171;
    /**
     * limit01_tips, limit02_tips and limit03_tips (0x172 to 0x174) precede food_name because
     * "limit" sorts before "name". Within them the two-digit suffixes share a leading zero, so
     * spelling order matches their number.
     */
    public static int com_pro_self_customize_food_limit01_tips = 0x7f140172;
    public static int com_pro_self_customize_food_limit02_tips = 0x7f140173;
    public static int com_pro_self_customize_food_limit03_tips = 0x7f140174;
    /**
     * food_name (0x175) is a prefix of the four food_name_ names, so it sorts first. Their
     * suffixes, empty, limit, same and tips, then take 0x176 to 0x179 in that order.
     */
    public static int com_pro_self_customize_food_name = 0x7f140175;
    public static int com_pro_self_customize_food_name_empty_tips = 0x7f140176;
    public static int com_pro_self_customize_food_name_limit_tips = 0x7f140177;
    public static int com_pro_self_customize_food_name_same_tips = 0x7f140178;
    public static int com_pro_self_customize_food_name_tips = 0x7f140179;
    public static int com_pro_self_customize_food_number = 0x7f14017a;
    public static int com_pro_self_customize_food_number_tips = 0x7f14017b;
    public static int com_pro_self_customize_food_save_tips = 0x7f14017c;
    public static int com_pro_self_customize_food_unit = 0x7f14017d;
    public static int com_pro_self_customize_food_unit_tips = 0x7f14017e;
    public static int com_pro_self_customize_meal = 0x7f14017f;
    public static int com_pro_self_customize_protein = 0x7f140180;
    public static int com_pro_self_customize_takephoto = 0x7f140181;
    /**
     * The nine unit_ ids run from 0x7f140182 to 0x7f14018a in name order: bowl, dish, indivual,
     * piece, plate, root, share, string, strip. string precedes strip because 'n' sorts before
     * 'p'. Code that lists units in any other order must map each entry to its field by name, not
     * by adding an offset to the first id.
     */
    public static int com_pro_self_customize_unit_bowl = 0x7f140182;
    public static int com_pro_self_customize_unit_dish = 0x7f140183;
    public static int com_pro_self_customize_unit_indivual = 0x7f140184;
    public static int com_pro_self_customize_unit_piece = 0x7f140185;
    public static int com_pro_self_customize_unit_plate = 0x7f140186;
    public static int com_pro_self_customize_unit_root = 0x7f140187;
    public static int com_pro_self_customize_unit_share = 0x7f140188;
    public static int com_pro_self_customize_unit_string = 0x7f140189;
    public static int com_pro_self_customize_unit_strip = 0x7f14018a;
    /**
     * start_improving_button (0x18b) and to_save_modifications_dialog (0x18c) follow
     * self_customize_ because 'st' sorts after 'se' and 't' sorts after 's'.
     */
    public static int com_pro_start_improving_button = 0x7f14018b;
    /**
     * This closes the com_pro_ run: 0x18c minus 0x105 is 0x87, which is 135, so the run holds 136
     * names with one id each and no id repeated.
     */
    public static int com_pro_to_save_modifications_dialog = 0x7f14018c;
    /**
     * The heart_rate_ run starts at 0x7f1404a5, not at 0x7f14018d next to the last com_pro_ id, so
     * the values in this class do not form one contiguous range. A range check from the smallest
     * to the largest field value would also accept ids that match none of these fields. The run's
     * eight names take 0x4a5 to 0x4ac.
     */
    public static int heart_rate_abnormal_even_notice = 0x7f1404a5;
    /**
     * heart_rate_hight (0x4a6) sorts before heart_rate_hight_value (0x4a7) because it is a prefix
     * of it. The low and low_value names follow the same pattern at 0x4aa and 0x4ab.
     */
    public static int heart_rate_hight = 0x7f1404a6;
    public static int heart_rate_hight_value = 0x7f1404a7;
    public static int heart_rate_look_detail_tips = 0x7f1404a8;
    public static int heart_rate_look_more = 0x7f1404a9;
    public static int heart_rate_low = 0x7f1404aa;
    public static int heart_rate_low_value = 0x7f1404ab;
    public static int heart_rate_normal_range = 0x7f1404ac;
    /**
     * The home_ run starts at 0x7f1404b6, ten ids above heart_rate_normal_range at 0x7f1404ac, and
     * ends at 0x7f14064d on the last field. 0x64d minus 0x4b6 is 0x197, which is 407, so the run
     * holds 408 consecutive ids.
     */
    public static int home_abnormal_business_frequency_unit = 0x7f1404b6;
    public static int home_abnormal_card_title = 0x7f1404b7;
    public static int home_abnormal_ecg_info_text = 0x7f1404b8;
    public static int home_abnormal_ring_title = 0x7f1404b9;
    public static int home_action_course_task_name = 0x7f1404ba;
    public static int home_actual_value = 0x7f1404bb;
    public static int home_add_food_name = 0x7f1404bc;
    public static int home_add_record = 0x7f1404bd;
    public static int home_add_sport_record = 0x7f1404be;
    public static int home_aerobics_task_name = 0x7f1404bf;
    public static int home_after_sport = 0x7f1404c0;
    public static int home_app_name = 0x7f1404c1;
    public static int home_article_task_name = 0x7f1404c2;
    public static int home_before_sport = 0x7f1404c3;
    public static int home_bfr_title = 0x7f1404c4;
    /**
     * The four blood_pressure_abnormal_business_ names take 0x4c5 to 0x4c8. The four level names
     * that follow are sorted by spelling (light 0x4c9, middle, normal, serious 0x4cc), so their id
     * order carries no meaning, and a caller choosing one by level must name the field explicitly.
     */
    public static int home_blood_pressure_abnormal_business_1 = 0x7f1404c5;
    public static int home_blood_pressure_abnormal_business_2 = 0x7f1404c6;
    public static int home_blood_pressure_abnormal_business_3 = 0x7f1404c7;
    public static int home_blood_pressure_abnormal_business_4 = 0x7f1404c8;
    public static int home_blood_pressure_abnormal_light = 0x7f1404c9;
    public static int home_blood_pressure_abnormal_middle = 0x7f1404ca;
    public static int home_blood_pressure_abnormal_normal = 0x7f1404cb;
    public static int home_blood_pressure_abnormal_serious = 0x7f1404cc;
    /**
     * description_1 through description_7 are consecutive from 0x4cd to 0x4d3, and single-digit
     * suffixes sort the same as their numbers. In the current values, the id for suffix n is
     * therefore 0x7f1404cc plus n, for example 0x4cc + 7 = 0x4d3. This holds only while no suffix
     * reaches two digits, as the rpe names below show.
     */
    public static int home_blood_pressure_description_1 = 0x7f1404cd;
    public static int home_blood_pressure_description_2 = 0x7f1404ce;
    public static int home_blood_pressure_description_3 = 0x7f1404cf;
    public static int home_blood_pressure_description_4 = 0x7f1404d0;
    public static int home_blood_pressure_description_5 = 0x7f1404d1;
    public static int home_blood_pressure_description_6 = 0x7f1404d2;
    public static int home_blood_pressure_description_7 = 0x7f1404d3;
    public static int home_blood_pressure_explain_title = 0x7f1404d4;
    public static int home_blood_pressure_load = 0x7f1404d5;
    public static int home_blood_pressure_number = 0x7f1404d6;
    public static int home_blood_pressure_source_text = 0x7f1404d7;
    public static int home_blood_sugar = 0x7f1404d8;
    public static int home_blood_sugar_report = 0x7f1404d9;
    public static int home_bmi_explain_tips = 0x7f1404da;
    public static int home_bmi_high_tips = 0x7f1404db;
    public static int home_bmi_low_tips = 0x7f1404dc;
    public static int home_bp_abnormal_title = 0x7f1404dd;
    /**
     * Under home_bp_day_chart_card_, the six bp_property_ names (0x4de to 0x4e3) come before the
     * three bp_type_ names (0x4e4 to 0x4e6), because 'p' sorts before 't'. bp_unit follows at
     * 0x4e7, then the expend and shrink titles.
     */
    public static int home_bp_day_chart_card_bp_property_avenge = 0x7f1404de;
    public static int home_bp_day_chart_card_bp_property_dynamic = 0x7f1404df;
    public static int home_bp_day_chart_card_bp_property_load = 0x7f1404e0;
    public static int home_bp_day_chart_card_bp_property_morning = 0x7f1404e1;
    public static int home_bp_day_chart_card_bp_property_sub = 0x7f1404e2;
    public static int home_bp_day_chart_card_bp_property_variation = 0x7f1404e3;
    public static int home_bp_day_chart_card_bp_type_all = 0x7f1404e4;
    public static int home_bp_day_chart_card_bp_type_day = 0x7f1404e5;
    public static int home_bp_day_chart_card_bp_type_night = 0x7f1404e6;
    public static int home_bp_day_chart_card_bp_unit = 0x7f1404e7;
    public static int home_bp_day_chart_card_expend_title = 0x7f1404e8;
    public static int home_bp_day_chart_card_percent_unit = 0x7f1404e9;
    public static int home_bp_day_chart_card_shrink_title = 0x7f1404ea;
    /**
     * Each explain base name sorts before its _bound variant: expend at 0x4ec precedes
     * expend_bound at 0x4ed, and shrink at 0x4ee precedes shrink_bound at 0x4ef.
     */
    public static int home_bp_day_chart_explain_avg = 0x7f1404eb;
    public static int home_bp_day_chart_explain_expend = 0x7f1404ec;
    public static int home_bp_day_chart_explain_expend_bound = 0x7f1404ed;
    public static int home_bp_day_chart_explain_shrink = 0x7f1404ee;
    public static int home_bp_day_chart_explain_shrink_bound = 0x7f1404ef;
    public static int home_bp_detail_activity_report_sub_tv = 0x7f1404f0;
    public static int home_bp_detail_activity_report_tv = 0x7f1404f1;
    public static int home_bp_detail_activity_title = 0x7f1404f2;
    public static int home_bp_diastolic_recommend_value = 0x7f1404f3;
    public static int home_bp_measure_date = 0x7f1404f4;
    public static int home_bp_measure_dialog_title = 0x7f1404f5;
    public static int home_bp_measure_expend = 0x7f1404f6;
    public static int home_bp_measure_result_prompt = 0x7f1404f7;
    public static int home_bp_measure_shrink = 0x7f1404f8;
    public static int home_bp_measure_time = 0x7f1404f9;
    public static int home_bp_recommend_normal_range = 0x7f1404fa;
    public static int home_bp_recommend_source = 0x7f1404fb;
    public static int home_bp_systolic_recommend_value = 0x7f1404fc;
    public static int home_bp_upload_error = 0x7f1404fd;
    /**
     * These four names show digits sorting before the underscore. home_check takes 0x4fe;
     * home_check1 takes 0x4ff because '1' (0x31) is lower than '_' (0x5f); and only then come
     * home_check_button at 0x500 and home_check_more at 0x501.
     */
    public static int home_check = 0x7f1404fe;
    public static int home_check1 = 0x7f1404ff;
    public static int home_check_button = 0x7f140500;
    public static int home_check_more = 0x7f140501;
    public static int home_completed = 0x7f140502;
    public static int home_daily_heart_rate_average = 0x7f140503;
    public static int home_daily_heart_rate_range = 0x7f140504;
    /**
     * The two date_string names sort by their first differing character, uppercase 'M' (0x4d)
     * against lowercase 'y' (0x79), so the MMddHHmm name takes 0x505 and the yyyyMMddHHmm name
     * takes 0x506.
     */
    public static int home_date_string_MMddHHmm = 0x7f140505;
    public static int home_date_string_yyyyMMddHHmm = 0x7f140506;
    public static int home_detail_activity_all_record_tv = 0x7f140507;
    public static int home_device_connect = 0x7f140508;
    public static int home_dialog_album = 0x7f140509;
    public static int home_dialog_cancel = 0x7f14050a;
    public static int home_dialog_input_hint = 0x7f14050b;
    public static int home_dialog_photograph = 0x7f14050c;
    public static int home_dialog_project_agreement = 0x7f14050d;
    public static int home_dialog_project_exit_content = 0x7f14050e;
    public static int home_dialog_project_exit_warn = 0x7f14050f;
    public static int home_dialog_project_filter_content = 0x7f140510;
    public static int home_dialog_project_quit_in_process_content = 0x7f140511;
    public static int home_dialog_project_sub_title = 0x7f140512;
    public static int home_dialog_project_title = 0x7f140513;
    public static int home_dialog_project_un_join = 0x7f140514;
    public static int home_dialog_select_project = 0x7f140515;
    public static int home_dialog_upload_food_content = 0x7f140516;
    public static int home_dialog_upload_medical_report = 0x7f140517;
    /**
     * home_diastolic_over_systolic_error (0x518) precedes home_diet_task_name (0x519) because
     * "dia" sorts before "die".
     */
    public static int home_diastolic_over_systolic_error = 0x7f140518;
    public static int home_diet_task_name = 0x7f140519;
    public static int home_diet_unit = 0x7f14051a;
    public static int home_doctor_advice = 0x7f14051b;
    /**
     * The ecg_abnormal_business_1 to _4 ids (0x51c to 0x51f) line up by suffix just as the
     * blood-pressure business names do. The card_bottom_expend and card_bottom_shrink names follow
     * at 0x520 and 0x521.
     */
    public static int home_ecg_abnormal_business_1 = 0x7f14051c;
    public static int home_ecg_abnormal_business_2 = 0x7f14051d;
    public static int home_ecg_abnormal_business_3 = 0x7f14051e;
    public static int home_ecg_abnormal_business_4 = 0x7f14051f;
    public static int home_ecg_abnormal_card_bottom_expend = 0x7f140520;
    public static int home_ecg_abnormal_card_bottom_shrink = 0x7f140521;
    public static int home_ecg_abnormal_card_result_title = 0x7f140522;
    public static int home_ecg_abnormal_card_title = 0x7f140523;
    public static int home_ecg_abnormal_happen_time = 0x7f140524;
    public static int home_ecg_arrhythmia = 0x7f140525;
    public static int home_ecg_arrhythmia_details_one = 0x7f140526;
    public static int home_ecg_arrhythmia_details_two = 0x7f140527;
    public static int home_ecg_atrial_fibrillation = 0x7f140528;
    public static int home_ecg_atrial_fibrillation_details = 0x7f140529;
    public static int home_ecg_chart_card_heart_avenge_title = 0x7f14052a;
    public static int home_ecg_chart_card_heart_range_title = 0x7f14052b;
    /**
     * The fast and slow heart-rate-type names (0x52c, 0x52d) are ordered by their spelling alone.
     */
    public static int home_ecg_chart_heart_rate_type_fast = 0x7f14052c;
    public static int home_ecg_chart_heart_rate_type_slow = 0x7f14052d;
    public static int home_ecg_chart_heart_rate_unit = 0x7f14052e;
    public static int home_ecg_detail_activity_report_sub_tv = 0x7f14052f;
    public static int home_ecg_detail_activity_report_tv = 0x7f140530;
    public static int home_ecg_detail_activity_title = 0x7f140531;
    public static int home_ecg_detail_wave_heart_avenge_title = 0x7f140532;
    public static int home_ecg_detail_wave_heart_range_title = 0x7f140533;
    public static int home_ecg_detail_wave_title = 0x7f140534;
    public static int home_ecg_exception = 0x7f140535;
    public static int home_ecg_integral_analysis = 0x7f140536;
    public static int home_ecg_no_exception = 0x7f140537;
    public static int home_ecg_record_no_event = 0x7f140538;
    public static int home_ecg_record_no_report = 0x7f140539;
    public static int home_ecg_st_explain = 0x7f14053a;
    public static int home_ecg_wait_for_results_message = 0x7f14053b;
    public static int home_ecg_wait_for_results_title = 0x7f14053c;
    public static int home_examples_dialog_button = 0x7f14053d;
    public static int home_examples_dialog_message = 0x7f14053e;
    public static int home_examples_dialog_title = 0x7f14053f;
    public static int home_exercise_feedback_success = 0x7f140540;
    public static int home_fill_in_the_questionnaire = 0x7f140541;
    public static int home_fitness_auth_success = 0x7f140542;
    public static int home_fitness_auth_title = 0x7f140543;
    public static int home_fold_more = 0x7f140544;
    /**
     * The food_detail_activity_ names run from 0x545 to 0x54d. analyze_click_title precedes
     * analyze_title because 'c' sorts before 't', and the bare title name comes last because
     * "title" sorts after "take_photo".
     */
    public static int home_food_detail_activity_add_meal = 0x7f140545;
    public static int home_food_detail_activity_analyze_click_title = 0x7f140546;
    public static int home_food_detail_activity_analyze_title = 0x7f140547;
    public static int home_food_detail_activity_breakfast = 0x7f140548;
    public static int home_food_detail_activity_dinner = 0x7f140549;
    public static int home_food_detail_activity_lunch = 0x7f14054a;
    public static int home_food_detail_activity_record_title = 0x7f14054b;
    public static int home_food_detail_activity_take_photo = 0x7f14054c;
    public static int home_food_detail_activity_title = 0x7f14054d;
    public static int home_food_item_num_max_prompt = 0x7f14054e;
    public static int home_food_name_optional_title = 0x7f14054f;
    public static int home_food_photo_sample_title = 0x7f140550;
    public static int home_food_unit_empty = 0x7f140551;
    public static int home_food_weight_zero = 0x7f140552;
    public static int home_four_items_of_blood_lipid = 0x7f140553;
    public static int home_four_items_of_blood_lipid_report = 0x7f140554;
    public static int home_go_update = 0x7f140555;
    public static int home_health_certification_instructions = 0x7f140556;
    public static int home_health_goto_main = 0x7f140557;
    public static int home_health_join_project = 0x7f140558;
    public static int home_health_plan = 0x7f140559;
    public static int home_health_project_activity_title_text = 0x7f14055a;
    public static int home_health_project_agreement_content_text = 0x7f14055b;
    public static int home_health_project_agreement_content_without_privacy_text = 0x7f14055c;
    public static int home_health_project_agreement_privacy_text = 0x7f14055d;
    public static int home_health_project_agreement_sub_title_text = 0x7f14055e;
    public static int home_health_project_agreement_title_text = 0x7f14055f;
    public static int home_health_project_agreement_user_text = 0x7f140560;
    public static int home_healthy_default_diet_value = 0x7f140561;
    public static int home_healthy_diet = 0x7f140562;
    public static int home_heart_lung = 0x7f140563;
    public static int home_heart_lung_report = 0x7f140564;
    /**
     * The ten home_heart_rate_ names take 0x565 to 0x56e. duration_avg (0x568) and high_alarm
     * (0x569) fall between daily and low_alarm purely by their first letters.
     */
    public static int home_heart_rate_all = 0x7f140565;
    public static int home_heart_rate_average = 0x7f140566;
    public static int home_heart_rate_daily = 0x7f140567;
    public static int home_heart_rate_duration_avg = 0x7f140568;
    public static int home_heart_rate_high_alarm = 0x7f140569;
    public static int home_heart_rate_low_alarm = 0x7f14056a;
    public static int home_heart_rate_minute = 0x7f14056b;
    public static int home_heart_rate_range = 0x7f14056c;
    public static int home_heart_rate_rest = 0x7f14056d;
    public static int home_heart_rate_sport = 0x7f14056e;
    public static int home_input_bp_manual = 0x7f14056f;
    public static int home_input_empty_food_type_prompt = 0x7f140570;
    public static int home_input_empty_image_prompt = 0x7f140571;
    public static int home_input_food_name_prompt = 0x7f140572;
    public static int home_input_food_weight_prompt = 0x7f140573;
    public static int home_inspection_items = 0x7f140574;
    public static int home_inspection_report = 0x7f140575;
    public static int home_invalid_card = 0x7f140576;
    public static int home_joined_project = 0x7f140577;
    public static int home_known = 0x7f140578;
    public static int home_main_card_date_string = 0x7f140579;
    /**
     * The nine main_card_title_ ids run from 0x57a (blood_pressure) to 0x582 (weight). sport
     * (0x580) precedes sport_record (0x581) because it is a prefix of it.
     */
    public static int home_main_card_title_blood_pressure = 0x7f14057a;
    public static int home_main_card_title_ecg = 0x7f14057b;
    public static int home_main_card_title_food = 0x7f14057c;
    public static int home_main_card_title_heart_rate = 0x7f14057d;
    public static int home_main_card_title_pressure = 0x7f14057e;
    public static int home_main_card_title_sleep = 0x7f14057f;
    public static int home_main_card_title_sport = 0x7f140580;
    public static int home_main_card_title_sport_record = 0x7f140581;
    public static int home_main_card_title_weight = 0x7f140582;
    public static int home_main_device_tip_title = 0x7f140583;
    public static int home_measure_bp_task_name = 0x7f140584;
    public static int home_measure_ecg_task_name = 0x7f140585;
    public static int home_medication = 0x7f140586;
    public static int home_message_alert = 0x7f140587;
    public static int home_message_reminder_title = 0x7f140588;
    public static int home_minute = 0x7f140589;
    public static int home_minute_unit = 0x7f14058a;
    public static int home_no_aerobics_record = 0x7f14058b;
    public static int home_no_bound_bp_device = 0x7f14058c;
    public static int home_no_diet_content = 0x7f14058d;
    public static int home_no_diet_description = 0x7f14058e;
    public static int home_no_diet_upload_prompt = 0x7f14058f;
    public static int home_no_doctor_advice = 0x7f140590;
    public static int home_no_message = 0x7f140591;
    public static int home_no_more_data_prompt = 0x7f140592;
    public static int home_no_nutrition_report = 0x7f140593;
    public static int home_no_record = 0x7f140594;
    public static int home_no_resistance_record = 0x7f140595;
    public static int home_no_sport_heart_rate = 0x7f140596;
    public static int home_no_sport_records = 0x7f140597;
    public static int home_no_sport_report = 0x7f140598;
    public static int home_not_joined_project = 0x7f140599;
    public static int home_not_require = 0x7f14059a;
    /**
     * The home_nutrition_ names take 0x59b to 0x5ab. calorie_intake, calorie_left,
     * calorie_recommend and calorie_unit are adjacent, and the four report_ names sit together at
     * 0x5a7 to 0x5aa.
     */
    public static int home_nutrition_calorie_intake = 0x7f14059b;
    public static int home_nutrition_calorie_left = 0x7f14059c;
    public static int home_nutrition_calorie_recommend = 0x7f14059d;
    public static int home_nutrition_calorie_unit = 0x7f14059e;
    public static int home_nutrition_carbon_water = 0x7f14059f;
    public static int home_nutrition_diet_feedback = 0x7f1405a0;
    public static int home_nutrition_fat = 0x7f1405a1;
    public static int home_nutrition_intake = 0x7f1405a2;
    public static int home_nutrition_name = 0x7f1405a3;
    public static int home_nutrition_protein = 0x7f1405a4;
    public static int home_nutrition_ration = 0x7f1405a5;
    public static int home_nutrition_recommend = 0x7f1405a6;
    public static int home_nutrition_report_calorie = 0x7f1405a7;
    public static int home_nutrition_report_doctor_advice = 0x7f1405a8;
    public static int home_nutrition_report_main_nutrient = 0x7f1405a9;
    public static int home_nutrition_report_other_nutrient = 0x7f1405aa;
    public static int home_nutrition_total_ratio = 0x7f1405ab;
    public static int home_other_nutrient_unit = 0x7f1405ac;
    public static int home_physical_fitness = 0x7f1405ad;
    public static int home_physical_fitness_assessment = 0x7f1405ae;
    public static int home_physical_fitness_report = 0x7f1405af;
    /**
     * please_enter_end_time (0x5b0) comes before please_enter_start_time (0x5b1) because 'e' sorts
     * before 's', so the id order is the reverse of the order in which the two times occur.
     */
    public static int home_please_enter_end_time = 0x7f1405b0;
    public static int home_please_enter_start_time = 0x7f1405b1;
    public static int home_please_select_prompt = 0x7f1405b2;
    public static int home_pre_estimate_title = 0x7f1405b3;
    public static int home_project_device_connected = 0x7f1405b4;
    public static int home_project_device_unconnected = 0x7f1405b5;
    public static int home_project_joined = 0x7f1405b6;
    public static int home_project_next = 0x7f1405b7;
    public static int home_project_of_join_the_group = 0x7f1405b8;
    public static int home_project_privacy_title = 0x7f1405b9;
    public static int home_project_sport_active_time = 0x7f1405ba;
    public static int home_project_sport_now = 0x7f1405bb;
    public static int home_project_sport_steps = 0x7f1405bc;
    public static int home_project_user_agreement_title = 0x7f1405bd;
    public static int home_psychology_task_name = 0x7f1405be;
    public static int home_pwv_history = 0x7f1405bf;
    public static int home_pwv_recent = 0x7f1405c0;
    /**
     * home_questionaire_task_name, spelled as it stands, sorts before all home_questionnaire_
     * names: after "question" the next letters are 'a' and 'n', and 'a' is lower. It therefore
     * takes 0x5c1, just ahead of them.
     */
    public static int home_questionaire_task_name = 0x7f1405c1;
    public static int home_questionnaire_dialog_conclusion = 0x7f1405c2;
    public static int home_questionnaire_dialog_fail = 0x7f1405c3;
    public static int home_questionnaire_dialog_fail_message = 0x7f1405c4;
    public static int home_questionnaire_dialog_fraction = 0x7f1405c5;
    public static int home_questionnaire_dialog_network_exception = 0x7f1405c6;
    public static int home_questionnaire_dialog_score = 0x7f1405c7;
    public static int home_questionnaire_dialog_success = 0x7f1405c8;
    public static int home_questionnaire_dialog_title = 0x7f1405c9;
    public static int home_questionnaire_failed = 0x7f1405ca;
    public static int home_questionnaire_no_evaluation = 0x7f1405cb;
    public static int home_questionnaire_request_aborted = 0x7f1405cc;
    public static int home_questionnaire_scale = 0x7f1405cd;
    public static int home_quit_project = 0x7f1405ce;
    public static int home_record_date = 0x7f1405cf;
    public static int home_report = 0x7f1405d0;
    public static int home_report_analysis = 0x7f1405d1;
    public static int home_report_entry = 0x7f1405d2;
    public static int home_required_item = 0x7f1405d3;
    public static int home_research_institutions = 0x7f1405d4;
    public static int home_resitance_task_name = 0x7f1405d5;
    public static int home_rest_heart_rate = 0x7f1405d6;
    public static int home_rest_heart_rate_average = 0x7f1405d7;
    public static int home_rest_heart_rate_range = 0x7f1405d8;
    /**
     * With two-digit suffixes, spelling order no longer matches numeric order. home_rpe_10 through
     * home_rpe_20 come first (0x5d9 to 0x5e3) because '1' and '2' sort before '6'. For n from 10
     * to 20 the id is 0x5d9 plus n minus 10; for example, n = 20 gives 0x5e3.
     */
    public static int home_rpe_10 = 0x7f1405d9;
    public static int home_rpe_11 = 0x7f1405da;
    public static int home_rpe_12 = 0x7f1405db;
    public static int home_rpe_13 = 0x7f1405dc;
    public static int home_rpe_14 = 0x7f1405dd;
    public static int home_rpe_15 = 0x7f1405de;
    public static int home_rpe_16 = 0x7f1405df;
    public static int home_rpe_17 = 0x7f1405e0;
    public static int home_rpe_18 = 0x7f1405e1;
    public static int home_rpe_19 = 0x7f1405e2;
    public static int home_rpe_20 = 0x7f1405e3;
    /**
     * home_rpe_6 through home_rpe_9 take 0x5e4 to 0x5e7, after home_rpe_20. Adding an offset to
     * home_rpe_6 therefore breaks past 9: 0x5e4 + 4 is 0x5e8, which is home_sample_report, not
     * home_rpe_10. Pick an rpe name explicitly for each value.
     */
    public static int home_rpe_6 = 0x7f1405e4;
    public static int home_rpe_7 = 0x7f1405e5;
    public static int home_rpe_8 = 0x7f1405e6;
    public static int home_rpe_9 = 0x7f1405e7;
    public static int home_sample_report = 0x7f1405e8;
    public static int home_select_sport_prompt = 0x7f1405e9;
    public static int home_select_week_sport_prompt = 0x7f1405ea;
    public static int home_sport_add_failed = 0x7f1405eb;
    public static int home_sport_add_record = 0x7f1405ec;
    public static int home_sport_add_succeed = 0x7f1405ed;
    /**
     * The home_sport_ names run from 0x5ee to 0x618, 43 ids, since 0x618 minus 0x5ee is 0x2a,
     * which is 42. Names of related fields such as time, duration and date are spread across this
     * range by spelling.
     */
    public static int home_sport_aerobic = 0x7f1405ee;
    public static int home_sport_bp_title = 0x7f1405ef;
    public static int home_sport_chart_no_data = 0x7f1405f0;
    public static int home_sport_check_in = 0x7f1405f1;
    public static int home_sport_consumption = 0x7f1405f2;
    public static int home_sport_consumption_title = 0x7f1405f3;
    public static int home_sport_count_index = 0x7f1405f4;
    public static int home_sport_count_title = 0x7f1405f5;
    public static int home_sport_date = 0x7f1405f6;
    public static int home_sport_distance = 0x7f1405f7;
    public static int home_sport_distance_title = 0x7f1405f8;
    public static int home_sport_duration = 0x7f1405f9;
    public static int home_sport_duration_title = 0x7f1405fa;
    public static int home_sport_edit = 0x7f1405fb;
    /**
     * home_sport_end_time (0x5fc) sits far from home_sport_start_time (0x612) because 'e' and 's'
     * sort apart. Code that pairs start and end must refer to both fields by name.
     */
    public static int home_sport_end_time = 0x7f1405fc;
    public static int home_sport_feedback = 0x7f1405fd;
    public static int home_sport_feedback_description = 0x7f1405fe;
    public static int home_sport_heart_rate_average = 0x7f1405ff;
    public static int home_sport_heart_rate_range = 0x7f140600;
    public static int home_sport_input_time = 0x7f140601;
    public static int home_sport_minute = 0x7f140602;
    public static int home_sport_pre_estimate = 0x7f140603;
    public static int home_sport_record = 0x7f140604;
    public static int home_sport_record_bp_manual = 0x7f140605;
    public static int home_sport_record_detail = 0x7f140606;
    public static int home_sport_record_duration = 0x7f140607;
    public static int home_sport_record_self = 0x7f140608;
    public static int home_sport_recording = 0x7f140609;
    public static int home_sport_report_day_index = 0x7f14060a;
    public static int home_sport_report_frequency = 0x7f14060b;
    public static int home_sport_report_title = 0x7f14060c;
    public static int home_sport_resistance = 0x7f14060d;
    public static int home_sport_select_rpe = 0x7f14060e;
    public static int home_sport_select_time = 0x7f14060f;
    public static int home_sport_select_type = 0x7f140610;
    public static int home_sport_seven_day_trend = 0x7f140611;
    public static int home_sport_start_time = 0x7f140612;
    public static int home_sport_steps = 0x7f140613;
    public static int home_sport_steps_title = 0x7f140614;
    public static int home_sport_time = 0x7f140615;
    public static int home_sport_time_duration_avg = 0x7f140616;
    public static int home_sport_type = 0x7f140617;
    public static int home_sport_unit = 0x7f140618;
    /**
     * home_start_end_time_error (0x619) follows home_sport_unit (0x618) because "sport" and
     * "start" first differ at their third letter, and 'p' sorts before 't'.
     */
    public static int home_start_end_time_error = 0x7f140619;
    public static int home_start_estimate = 0x7f14061a;
    public static int home_start_evaluation = 0x7f14061b;
    public static int home_start_sport = 0x7f14061c;
    public static int home_start_take_photo = 0x7f14061d;
    public static int home_take_photo_sample_prompt = 0x7f14061e;
    public static int home_task_complete = 0x7f14061f;
    public static int home_test_report_analysis = 0x7f140620;
    public static int home_tested = 0x7f140621;
    public static int home_tip_network_error = 0x7f140622;
    public static int home_toast_choose_image_update = 0x7f140623;
    public static int home_toast_choose_image_upload = 0x7f140624;
    public static int home_toast_updata_succeed = 0x7f140625;
    public static int home_today_health_data = 0x7f140626;
    public static int home_training_days_beyound_limit = 0x7f140627;
    public static int home_training_no_plan = 0x7f140628;
    public static int home_training_progress_title = 0x7f140629;
    /**
     * The home_upload_ names take 0x62a to 0x635. The six food-related ones (0x62c to 0x631) are
     * adjacent because they share home_upload_food and then sort by their last segment.
     */
    public static int home_upload_button = 0x7f14062a;
    public static int home_upload_failed = 0x7f14062b;
    public static int home_upload_food = 0x7f14062c;
    public static int home_upload_food_image = 0x7f14062d;
    public static int home_upload_food_name = 0x7f14062e;
    public static int home_upload_food_type = 0x7f14062f;
    public static int home_upload_food_unit = 0x7f140630;
    public static int home_upload_food_weight = 0x7f140631;
    public static int home_upload_image_exceeds_maximum = 0x7f140632;
    public static int home_upload_inspection_report = 0x7f140633;
    public static int home_upload_report = 0x7f140634;
    public static int home_upload_report_task_name = 0x7f140635;
    public static int home_upload_successful = 0x7f140636;
    public static int home_upload_time = 0x7f140637;
    public static int home_uploaded = 0x7f140638;
    /**
     * home_user_bmi (0x639) precedes home_user_height (0x63a) by first letter. The view_ names
     * follow at 0x63b to 0x63d because 'v' sorts after 'u'.
     */
    public static int home_user_bmi = 0x7f140639;
    public static int home_user_height = 0x7f14063a;
    public static int home_view_history_report = 0x7f14063b;
    public static int home_view_reevaluation = 0x7f14063c;
    public static int home_view_report = 0x7f14063d;
    public static int home_wear_bp_task_name = 0x7f14063e;
    public static int home_wear_ecg_task_name = 0x7f14063f;
    public static int home_week_sport_task_name = 0x7f140640;
    public static int home_week_task = 0x7f140641;
    /**
     * The home_weight_ names take 0x642 to 0x64d. chart_bubble_text (0x643) precedes
     * chart_bubble_text_2 (0x644) as its prefix, and first_dialog_content1 and content2 follow by
     * their last digit.
     */
    public static int home_weight_bottom_tips = 0x7f140642;
    public static int home_weight_chart_bubble_text = 0x7f140643;
    public static int home_weight_chart_bubble_text_2 = 0x7f140644;
    public static int home_weight_current_title = 0x7f140645;
    public static int home_weight_data_error = 0x7f140646;
    public static int home_weight_first_dialog_content1 = 0x7f140647;
    public static int home_weight_first_dialog_content2 = 0x7f140648;
    public static int home_weight_origin_title = 0x7f140649;
    public static int home_weight_over_weight = 0x7f14064a;
    public static int home_weight_serious_weight = 0x7f14064b;
    public static int home_weight_switch_tip = 0x7f14064c;
    /**
     * This is the last field, and its value 0x7f14064d is the largest in the class. Any new name
     * added to the resources would shift the ids of every field that sorts after it within its
     * run.
     */
    public static int home_weight_toast_update_success = 0x7f14064d;

    /**
     * Being private, this constructor is the only constructor, so no code outside this class can
     * create an instance. The fields are reached only through the class name.
     */
    private R$string() {
    }
}
