/*
 * Maps each string resource name in the plan module to its integer resource ID, the value given to
 * getString, setText(int) or similar calls to fetch localized text at run time. The class has only
 * static int fields and a private constructor, so it keeps no state of its own. Because the fields
 * are not final they are not compile-time constants and cannot be switch case labels. Several
 * names here repeat names in R$id or R$layout, but each class holds different values for them, so
 * the field must be taken from the class that matches the resource type the call expects.
 */
package com.heytap.research.plan;

public final class R$string {
    /**
     * app_name is 2132017305, while the next field starts at 2132020407, 3102 higher, so the plan_
     * strings cannot be reached by offset from app_name.
     */
    public static int app_name = 2132017305;
    /**
     * From here to plan_week_wen the 148 IDs are consecutive, 2132020407 to 2132020554, one per
     * field in alphabetical order.
     */
    public static int plan_action_course_difficulty = 2132020407;
    public static int plan_action_course_duration = 2132020408;
    public static int plan_add_training_schedule = 2132020409;
    public static int plan_advice_history = 2132020410;
    public static int plan_advice_more = 2132020411;
    public static int plan_advice_title = 2132020412;
    public static int plan_aerobic_sport = 2132020413;
    public static int plan_aerobics_duration = 2132020414;
    public static int plan_aerobics_heart_rate_range = 2132020415;
    /**
     * plan_advice_title also exists in R$id as 2131364296; this string ID, 2132020412, is the one
     * getString accepts.
     */
    public static int plan_analysis_report = 2132020416;
    public static int plan_attention_title = 2132020417;
    public static int plan_card_diet_title = 2132020418;
    public static int plan_card_psychic_title = 2132020419;
    public static int plan_card_sport_title = 2132020420;
    public static int plan_check_whole_schedule = 2132020421;
    public static int plan_complete_days_title_text = 2132020422;
    public static int plan_complete_days_unit = 2132020423;
    public static int plan_config_date_success = 2132020424;
    public static int plan_daily_training_count = 2132020425;
    /**
     * plan_diet_checkin_rate_title here is 2132020426, while the view of the same name in R$id is
     * 2131364318; setting a TextView's text means finding the view with the R$id field and passing
     * this one to setText.
     */
    public static int plan_diet_checkin_rate_title = 2132020426;
    public static int plan_diet_recomend_intake_heat_title = 2132020427;
    /**
     * The difficulty fields follow alphabetical order, not the order their names suggest: first is
     * 2132020428, forth 2132020429, second 2132020430 and third 2132020431, so indexing from
     * plan_difficulty_first by level would pick the wrong string.
     */
    public static int plan_difficulty_first = 2132020428;
    public static int plan_difficulty_forth = 2132020429;
    public static int plan_difficulty_second = 2132020430;
    public static int plan_difficulty_third = 2132020431;
    public static int plan_food_already_done = 2132020432;
    public static int plan_food_calorie_title = 2132020433;
    public static int plan_food_calorie_unit = 2132020434;
    public static int plan_food_detail_care_for_eat_title = 2132020435;
    public static int plan_food_detail_food_count = 2132020436;
    public static int plan_food_detail_food_size = 2132020437;
    public static int plan_food_detail_food_team = 2132020438;
    public static int plan_food_detail_meal_breakfast = 2132020439;
    public static int plan_food_detail_meal_dinner = 2132020440;
    public static int plan_food_detail_meal_extra = 2132020441;
    public static int plan_food_detail_meal_lunch = 2132020442;
    public static int plan_food_detail_meals_title = 2132020443;
    public static int plan_food_detail_meals_unit = 2132020444;
    public static int plan_food_detail_nutrition_goal_title = 2132020445;
    public static int plan_food_detail_suggest_calorie_titel = 2132020446;
    public static int plan_food_detail_suggest_calorie_unit = 2132020447;
    public static int plan_food_detail_suggest_to_eat_title = 2132020448;
    public static int plan_food_detail_title = 2132020449;
    public static int plan_food_detail_update_time = 2132020450;
    public static int plan_food_manager_title = 2132020451;
    public static int plan_food_meal_introduce = 2132020452;
    public static int plan_food_meal_introduce_img_title = 2132020453;
    public static int plan_food_meal_introduce_text_title = 2132020454;
    public static int plan_food_no_meal = 2132020455;
    public static int plan_food_type_recommend = 2132020456;
    public static int plan_food_type_taboo = 2132020457;
    public static int plan_fragment_title = 2132020458;
    public static int plan_healthy_plan = 2132020459;
    public static int plan_history_title = 2132020460;
    public static int plan_my_plan_more = 2132020461;
    public static int plan_my_plan_title = 2132020462;
    public static int plan_my_task_back_today = 2132020463;
    public static int plan_my_task_complete_title = 2132020464;
    public static int plan_my_task_title = 2132020465;
    public static int plan_no_content = 2132020466;
    public static int plan_no_description = 2132020467;
    public static int plan_no_doctor_config = 2132020468;
    public static int plan_no_record = 2132020469;
    public static int plan_no_sample_picture = 2132020470;
    /**
     * The 30 plan_nutrient_ IDs run consecutively from 2132020471 to 2132020500 in alphabetical
     * order of suffix, so mapping any other key to one of these labels must pair names and fields
     * one by one.
     */
    public static int plan_nutrient_aad = 2132020471;
    public static int plan_nutrient_ca = 2132020472;
    public static int plan_nutrient_cho = 2132020473;
    public static int plan_nutrient_chol = 2132020474;
    public static int plan_nutrient_cu = 2132020475;
    public static int plan_nutrient_df = 2132020476;
    public static int plan_nutrient_e160a = 2132020477;
    public static int plan_nutrient_fat = 2132020478;
    public static int plan_nutrient_fe = 2132020479;
    public static int plan_nutrient_fh4 = 2132020480;
    public static int plan_nutrient_i = 2132020481;
    public static int plan_nutrient_idf = 2132020482;
    public static int plan_nutrient_k = 2132020483;
    public static int plan_nutrient_mg = 2132020484;
    public static int plan_nutrient_mn = 2132020485;
    public static int plan_nutrient_mt = 2132020486;
    public static int plan_nutrient_na = 2132020487;
    public static int plan_nutrient_p = 2132020488;
    /**
     * plan_nutrient_protein falls between plan_nutrient_p (2132020488) and plan_nutrient_se
     * (2132020490) purely by alphabetical order.
     */
    public static int plan_nutrient_protein = 2132020489;
    public static int plan_nutrient_se = 2132020490;
    public static int plan_nutrient_va = 2132020491;
    public static int plan_nutrient_vb1 = 2132020492;
    public static int plan_nutrient_vb12 = 2132020493;
    public static int plan_nutrient_vb2 = 2132020494;
    public static int plan_nutrient_vb3 = 2132020495;
    public static int plan_nutrient_vb6 = 2132020496;
    public static int plan_nutrient_vc = 2132020497;
    public static int plan_nutrient_vd = 2132020498;
    public static int plan_nutrient_ve = 2132020499;
    public static int plan_nutrient_zn = 2132020500;
    public static int plan_psychic_title = 2132020501;
    public static int plan_psychic_training_count = 2132020502;
    public static int plan_psychic_training_duration = 2132020503;
    public static int plan_psychic_training_ferqunecy = 2132020504;
    public static int plan_psychological_course_title = 2132020505;
    public static int plan_psychological_training_advice = 2132020506;
    public static int plan_psychological_training_frequency = 2132020507;
    public static int plan_psychological_training_time_setting = 2132020508;
    /**
     * Same name as R$id and R$layout entries; only this value, 2132020509, is a string ID.
     */
    public static int plan_recommend_taboo_title = 2132020509;
    public static int plan_refresh_frequently = 2132020510;
    public static int plan_resistance_sport = 2132020511;
    public static int plan_rest_day = 2132020512;
    public static int plan_schedule_rest_day = 2132020513;
    public static int plan_schedule_setting = 2132020514;
    public static int plan_schedule_setting_prompt = 2132020515;
    public static int plan_schedule_setting_title = 2132020516;
    public static int plan_sport_course_title = 2132020517;
    public static int plan_sport_duration = 2132020518;
    public static int plan_sport_duration_banner_text = 2132020519;
    public static int plan_sport_frequency = 2132020520;
    public static int plan_sport_frequency_low = 2132020521;
    public static int plan_sport_frequency_text = 2132020522;
    public static int plan_sport_groups = 2132020523;
    public static int plan_sport_heart_rate_banner_text = 2132020524;
    public static int plan_sport_heart_rate_range = 2132020525;
    public static int plan_sport_heart_rate_range_title = 2132020526;
    public static int plan_sport_intensity = 2132020527;
    public static int plan_sport_schedule_complete_text = 2132020528;
    public static int plan_sport_stretching = 2132020529;
    public static int plan_sport_stretching_empty = 2132020530;
    public static int plan_sport_stretching_title = 2132020531;
    public static int plan_sport_tips_title = 2132020532;
    public static int plan_sport_title = 2132020533;
    public static int plan_sport_total_time_title = 2132020534;
    public static int plan_sport_universal = 2132020535;
    public static int plan_sport_warm_up = 2132020536;
    public static int plan_sport_warm_up_empty = 2132020537;
    public static int plan_sport_warm_up_title = 2132020538;
    /**
     * plan_target_nutrient_name (2132020539) is a string, distinct from the view ID
     * target_nutrient_name (2131365298) in R$id.
     */
    public static int plan_target_nutrient_name = 2132020539;
    public static int plan_target_nutrient_recommend = 2132020540;
    public static int plan_task_need_wear = 2132020541;
    public static int plan_task_need_wear_unit_hour = 2132020542;
    public static int plan_task_need_wear_unit_munite = 2132020543;
    public static int plan_task_wear_during = 2132020544;
    public static int plan_training_frequency_low = 2132020545;
    public static int plan_training_schedule_prompt = 2132020546;
    public static int plan_training_time_dialog_title = 2132020547;
    /**
     * The seven plan_week_ fields, 2132020548 to 2132020554, follow alphabetical order of their
     * suffixes, so any other ordering must list the fields explicitly rather than add an offset to
     * plan_week_fri.
     */
    public static int plan_week_fri = 2132020548;
    public static int plan_week_mon = 2132020549;
    public static int plan_week_sat = 2132020550;
    public static int plan_week_sun = 2132020551;
    public static int plan_week_thu = 2132020552;
    public static int plan_week_tus = 2132020553;
    public static int plan_week_wen = 2132020554;

    /**
     * Private so the class is never instantiated.
     */
    private R$string() {
    }
}
