/*
 * Maps each drawable name used by the plan screens to its integer resource ID, so code can hand an
 * R$drawable field to resource-loading calls such as setImageResource or getDrawable instead of a
 * literal number. The class holds only static int fields and a private constructor, so it keeps no
 * state beyond these values. The fields are not final, so they are not compile-time constants:
 * they cannot serve as switch case labels, and any code that reassigned one would change the ID
 * every later reader sees.
 */
package com.heytap.research.plan;

public final class R$drawable {
    /**
     * Values rise by exactly one per entry in alphabetical order of name, from 2131233953 here to
     * 2131234001 for plan_text_color_selector_white, 49 entries in all; callers should still name
     * each field rather than derive one ID from another by offset.
     */
    public static int plan_diet_card_bg = 2131233953;
    public static int plan_diet_card_big_bg = 2131233954;
    public static int plan_diet_illustration = 2131233955;
    public static int plan_ic_analysis_report = 2131233956;
    public static int plan_ic_calendar = 2131233957;
    public static int plan_ic_calendar_expend = 2131233958;
    public static int plan_ic_calendar_shrik = 2131233959;
    public static int plan_ic_calorie = 2131233960;
    public static int plan_ic_card_view_header = 2131233961;
    public static int plan_ic_complete_pic = 2131233962;
    public static int plan_ic_date_bar_back_arrow = 2131233963;
    public static int plan_ic_date_bar_next_arrow = 2131233964;
    public static int plan_ic_doctor_advice = 2131233965;
    public static int plan_ic_food_detail_banner = 2131233966;
    public static int plan_ic_food_error = 2131233967;
    public static int plan_ic_gray_right_vector = 2131233968;
    public static int plan_ic_green_right_vector = 2131233969;
    public static int plan_ic_heart_rate = 2131233970;
    public static int plan_ic_history = 2131233971;
    public static int plan_ic_info = 2131233972;
    public static int plan_ic_no_meal = 2131233973;
    public static int plan_ic_no_plan = 2131233974;
    public static int plan_ic_nutrition_carbon = 2131233975;
    public static int plan_ic_nutrition_cholesterin = 2131233976;
    public static int plan_ic_nutrition_fat = 2131233977;
    public static int plan_ic_nutrition_protein = 2131233978;
    public static int plan_ic_rectangle_compklete = 2131233979;
    public static int plan_ic_rectangle_radius_3 = 2131233980;
    public static int plan_ic_rest_day = 2131233981;
    public static int plan_ic_schedule_single_sport_bg = 2131233982;
    public static int plan_ic_selected_button = 2131233983;
    public static int plan_ic_sport_aerobic = 2131233984;
    public static int plan_ic_sport_intensity = 2131233985;
    public static int plan_ic_sport_resistance = 2131233986;
    public static int plan_ic_title_under_line = 2131233987;
    public static int plan_ic_today_task_red = 2131233988;
    public static int plan_ic_unselect_button = 2131233989;
    public static int plan_psychic_card_bg = 2131233990;
    public static int plan_psychic_card_big_bg = 2131233991;
    public static int plan_schedule_calendar_item_selector = 2131233992;
    public static int plan_selector_radius_30_2ad181 = 2131233993;
    public static int plan_shape_food_placeholder = 2131233994;
    public static int plan_shape_radius_12_80e8effc = 2131233995;
    public static int plan_shape_stroke_main = 2131233996;
    public static int plan_sport_card_bg = 2131233997;
    public static int plan_sport_card_big_bg = 2131233998;
    public static int plan_table_bg = 2131233999;
    public static int plan_table_header = 2131234000;
    public static int plan_text_color_selector_white = 2131234001;

    /**
     * Private so the class is never instantiated; every field is reached statically.
     */
    private R$drawable() {
    }
}
