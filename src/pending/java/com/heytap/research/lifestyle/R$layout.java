/*
 * Layout resource IDs for the lifestyle package, as static ints to pass to
 * Activity.setContentView, LayoutInflater.inflate or a data-binding inflate call. The 55 entries
 * run without a gap from 2131558900 to 2131558954, which is 0x7F0D01F4 to 0x7F0D022A, rising by
 * one per line in name order. A layout ID only names the layout. The view IDs inside it come from
 * the separate view ID class, and a view lookup works only once this layout has been inflated into
 * the hierarchy being searched. The fields are static but not final, so they are read at run time.
 */
package com.heytap.research.lifestyle;

public final class R$layout {
    /**
     * The 0x7F0D upper half is shared by every layout here. Passing one of these where a drawable
     * or string ID is expected fails to resolve rather than loading some other resource.
     */
    public static int lifestyle_activity_adjusting_dietary_goals = 2131558900;
    public static int lifestyle_activity_health_sport_goal_adjust = 2131558901;
    public static int lifestyle_activity_main = 2131558902;
    public static int lifestyle_activity_relation_start_guide = 2131558903;
    public static int lifestyle_activity_sleep_diary_detail = 2131558904;
    public static int lifestyle_activity_sleep_quality_detail = 2131558905;
    public static int lifestyle_activity_sleep_target_know = 2131558906;
    public static int lifestyle_activity_sport_detail = 2131558907;
    public static int lifestyle_activity_week_report = 2131558908;
    public static int lifestyle_activity_week_report_list = 2131558909;
    public static int lifestyle_background_of_dietary_goals = 2131558910;
    public static int lifestyle_bp_overview_layout = 2131558911;
    public static int lifestyle_camp_fragment = 2131558912;
    public static int lifestyle_device_dialog_wear = 2131558913;
    public static int lifestyle_dialog_health_sport_goal_adjust = 2131558914;
    public static int lifestyle_dialog_sport_reward = 2131558915;
    public static int lifestyle_diet_diary_progress_layout = 2131558916;
    public static int lifestyle_diet_fragment = 2131558917;
    /**
     * This ID and lifystyle_diet_list_item at the end of the list are different layouts,
     * 2131558918 and 2131558954. Their names differ by one letter, so each inflate call gets
     * exactly the one it names.
     */
    public static int lifestyle_diet_list_item = 2131558918;
    public static int lifestyle_diet_target_dialog = 2131558919;
    public static int lifestyle_fragment_main_sport = 2131558920;
    public static int lifestyle_health_dimension_layout = 2131558921;
    public static int lifestyle_health_evaluation_dialog = 2131558922;
    public static int lifestyle_health_fragment = 2131558923;
    public static int lifestyle_health_sleep_fragment = 2131558924;
    public static int lifestyle_health_tip_layout = 2131558925;
    public static int lifestyle_home_fragment = 2131558926;
    public static int lifestyle_info_dialog = 2131558927;
    public static int lifestyle_item_sport_first_goal_adapter = 2131558928;
    public static int lifestyle_item_sport_recommend_adapter = 2131558929;
    public static int lifestyle_item_sport_second_goal_adapter = 2131558930;
    public static int lifestyle_layout_camp_guide = 2131558931;
    public static int lifestyle_layout_home_sleep_efficent = 2131558932;
    public static int lifestyle_layout_sleep_diary_time_edit = 2131558933;
    public static int lifestyle_layout_sleep_efficent = 2131558934;
    public static int lifestyle_layout_sleep_set_progress = 2131558935;
    public static int lifestyle_listitem_fill_in_the_questionnaire = 2131558936;
    public static int lifestyle_listitem_finish_questionnaire = 2131558937;
    /**
     * lifestyle_questionnaire_activity and lifestyle_questionnaire_fragment are adjacent
     * (2131558938, 2131558939) but separate layouts, each with its own view tree.
     */
    public static int lifestyle_questionnaire_activity = 2131558938;
    public static int lifestyle_questionnaire_fragment = 2131558939;
    public static int lifestyle_sleep_habits_layout = 2131558940;
    public static int lifestyle_sleep_quality_layout = 2131558941;
    public static int lifestyle_sleep_small_classroom_layout = 2131558942;
    public static int lifestyle_sport_data_item = 2131558943;
    public static int lifestyle_target_progress_layout = 2131558944;
    public static int lifestyle_task_questionnaire_fragment = 2131558945;
    public static int lifestyle_title_select_view = 2131558946;
    public static int lifestyle_title_unselect_view = 2131558947;
    public static int lifestyle_todo_item = 2131558948;
    public static int lifestyle_training_record_activity = 2131558949;
    public static int lifestyle_week_calendar_item = 2131558950;
    public static int lifestyle_week_report_diet = 2131558951;
    public static int lifestyle_week_report_item = 2131558952;
    public static int lifestyle_week_report_sleep = 2131558953;
    /**
     * This name's spelling sorts after every lifestyle_ name, which places it last with the
     * highest ID, 2131558954 (0x7F0D022A). Searching for the lifestyle_ prefix alone will not find
     * it.
     */
    public static int lifystyle_diet_list_item = 2131558954;

    private R$layout() {
    }
}
