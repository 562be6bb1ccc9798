/*
 * Maps each layout name in the plan module to its integer resource ID, the value given to
 * setContentView or LayoutInflater.inflate to build a view hierarchy from XML. The class has only
 * static int fields and a private constructor, and because the fields are not final they cannot be
 * used as switch case labels.
 */
package com.heytap.research.plan;

public final class R$layout {
    /**
     * The 39 IDs are consecutive in alphabetical order, from 2131559088 here to 2131559126 for
     * plan_view_calendar.
     */
    public static int plan_activity_food_detail = 2131559088;
    public static int plan_activity_history = 2131559089;
    public static int plan_activity_main = 2131559090;
    public static int plan_activity_meal_introduce = 2131559091;
    public static int plan_activity_psychic_detail = 2131559092;
    public static int plan_activity_schedule_setting = 2131559093;
    public static int plan_activity_sport_detail = 2131559094;
    public static int plan_calendar_adapter_item = 2131559095;
    public static int plan_check_more_footer = 2131559096;
    public static int plan_doctor_advice_card = 2131559097;
    public static int plan_food_card_v2_layout = 2131559098;
    public static int plan_food_detail_meals_view = 2131559099;
    public static int plan_food_snapshot_view = 2131559100;
    public static int plan_fragment_food_history = 2131559101;
    public static int plan_fragment_main = 2131559102;
    public static int plan_fragment_main_food = 2131559103;
    public static int plan_fragment_main_psychic = 2131559104;
    public static int plan_fragment_main_sport = 2131559105;
    public static int plan_fragment_psychic_history = 2131559106;
    public static int plan_fragment_sport_history = 2131559107;
    public static int plan_history_item = 2131559108;
    public static int plan_history_layout = 2131559109;
    public static int plan_item_day_task = 2131559110;
    public static int plan_item_meals_detail = 2131559111;
    public static int plan_meal_intro_img_item = 2131559112;
    public static int plan_nutrition_recommend_item = 2131559113;
    public static int plan_psychic_manage_card_view = 2131559114;
    /**
     * The name plan_recommend_taboo_title also appears in R$id (2131364398) and R$string
     * (2132020509) with different values, so the field must come from the class that matches the
     * call: inflate takes this one, findViewById the R$id one.
     */
    public static int plan_recommend_taboo_title = 2131559115;
    public static int plan_schedule_calenadar_item = 2131559116;
    public static int plan_schedule_content_list_item = 2131559117;
    public static int plan_schedule_psychological_layout = 2131559118;
    public static int plan_schedule_setting_layout = 2131559119;
    public static int plan_sport_card_v2_layout = 2131559120;
    public static int plan_sport_item_layout = 2131559121;
    public static int plan_sport_schedule_layout = 2131559122;
    public static int plan_suggest_food_type_item = 2131559123;
    public static int plan_title_select_view = 2131559124;
    public static int plan_title_unselect_view = 2131559125;
    public static int plan_view_calendar = 2131559126;

    /**
     * Private so the class is never instantiated.
     */
    private R$layout() {
    }
}
