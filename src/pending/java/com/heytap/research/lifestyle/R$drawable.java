/*
 * Drawable resource IDs for the lifestyle package, as static ints to hand to
 * ImageView.setImageResource, View.setBackgroundResource, ContextCompat.getDrawable and similar
 * lookups. The 152 entries form one unbroken run from 2131233606 to 2131233757, which is
 * 0x7F080B46 to 0x7F080BDD, each one greater than the line before. The values rise in the same
 * order as the names in the list. The fields are static but not final, so they are not
 * compile-time constants: each is read at run time, and none can serve as a case label in a
 * switch.
 */
package com.heytap.research.lifestyle;

public final class R$drawable {
    /**
     * Written in hex this is 0x7F080B46. The top byte is the package slot, and the next byte,
     * 0x08, is the type slot that every drawable here shares, so none of these can equal a color,
     * string or layout ID.
     */
    public static int lifestyle_arrow_down = 2131233606;
    public static int lifestyle_arrow_up = 2131233607;
    public static int lifestyle_background_of_catering_classroom_title_9 = 2131233608;
    public static int lifestyle_camp_guide_01 = 2131233609;
    public static int lifestyle_camp_guide_02 = 2131233610;
    public static int lifestyle_central_background = 2131233611;
    public static int lifestyle_central_background_2 = 2131233612;
    public static int lifestyle_dialog_gradient_bg = 2131233613;
    public static int lifestyle_diet_goals_complete = 2131233614;
    public static int lifestyle_diet_gray_btn_bg = 2131233615;
    public static int lifestyle_dietary_goals_background = 2131233616;
    /**
     * The _not_optional entry and the _selected entry that follows are two separate IDs,
     * 2131233617 and 2131233618. Which one a view shows is decided only by the code that passes
     * one of them in; nothing in this class links the two.
     */
    public static int lifestyle_dietary_goals_not_optional = 2131233617;
    public static int lifestyle_dietary_goals_selected = 2131233618;
    public static int lifestyle_dimensions_dash_bg = 2131233619;
    public static int lifestyle_explain_index_icon = 2131233620;
    public static int lifestyle_health_sport_data_tip = 2131233621;
    public static int lifestyle_health_sport_goal_activity_time_selector = 2131233622;
    public static int lifestyle_health_sport_goal_bg_selector = 2131233623;
    public static int lifestyle_health_sport_goal_calorie_selector = 2131233624;
    public static int lifestyle_health_sport_goal_content_selector = 2131233625;
    public static int lifestyle_health_sport_goal_duration_selector = 2131233626;
    public static int lifestyle_health_sport_goal_step_selector = 2131233627;
    public static int lifestyle_health_sport_wear_tip = 2131233628;
    public static int lifestyle_huawei_phone_guide_1 = 2131233629;
    public static int lifestyle_huawei_phone_guide_2 = 2131233630;
    /**
     * Each _normal and _select pair, here 2131233631 and 2131233632, is two independent IDs.
     * Switching a view between them means setting the other ID on it, and a check such as
     * comparing a stored ID with one field has to name that exact field.
     */
    public static int lifestyle_ic_activity_time_normal = 2131233631;
    public static int lifestyle_ic_activity_time_select = 2131233632;
    public static int lifestyle_ic_add = 2131233633;
    public static int lifestyle_ic_balanced_diet = 2131233634;
    /**
     * The blue, purple and yellow bubble IDs are far apart, at 2131233635, 2131233680 and
     * 2131233700. They cannot be reached by adding an index to one of them, so any
     * colour-to-bubble mapping has to list each field by name.
     */
    public static int lifestyle_ic_blue_bubble = 2131233635;
    public static int lifestyle_ic_bp_overview = 2131233636;
    public static int lifestyle_ic_calorie_normal = 2131233637;
    public static int lifestyle_ic_calorie_select = 2131233638;
    public static int lifestyle_ic_complete_goal = 2131233639;
    public static int lifestyle_ic_dialog_content_1 = 2131233640;
    public static int lifestyle_ic_dialog_content_2 = 2131233641;
    public static int lifestyle_ic_diet = 2131233642;
    public static int lifestyle_ic_diet_class = 2131233643;
    public static int lifestyle_ic_diet_complete = 2131233644;
    /**
     * For the six diet items from fruit to wine, each _normal entry sits directly before its
     * _press entry, as 2131233645 then 2131233646. The offset of one comes only from name order,
     * so it holds only while no new name sorts between a pair.
     */
    public static int lifestyle_ic_diet_fruit_normal = 2131233645;
    public static int lifestyle_ic_diet_fruit_press = 2131233646;
    public static int lifestyle_ic_diet_occupy_bitmap = 2131233647;
    public static int lifestyle_ic_diet_oil_normal = 2131233648;
    public static int lifestyle_ic_diet_oil_press = 2131233649;
    public static int lifestyle_ic_diet_overview = 2131233650;
    public static int lifestyle_ic_diet_ring = 2131233651;
    public static int lifestyle_ic_diet_salt_normal = 2131233652;
    public static int lifestyle_ic_diet_salt_press = 2131233653;
    public static int lifestyle_ic_diet_sugar_normal = 2131233654;
    public static int lifestyle_ic_diet_sugar_press = 2131233655;
    public static int lifestyle_ic_diet_tips = 2131233656;
    public static int lifestyle_ic_diet_vegetable_normal = 2131233657;
    public static int lifestyle_ic_diet_vegetable_press = 2131233658;
    public static int lifestyle_ic_diet_wine_normal = 2131233659;
    public static int lifestyle_ic_diet_wine_press = 2131233660;
    public static int lifestyle_ic_dietary_goal_progress_indicator = 2131233661;
    public static int lifestyle_ic_error_occupy_bitmap = 2131233662;
    public static int lifestyle_ic_excecise_duration_normal = 2131233663;
    public static int lifestyle_ic_excecise_duration_select = 2131233664;
    public static int lifestyle_ic_feedback_options_1 = 2131233665;
    public static int lifestyle_ic_feedback_options_2 = 2131233666;
    public static int lifestyle_ic_fruit = 2131233667;
    public static int lifestyle_ic_less_oil = 2131233668;
    public static int lifestyle_ic_less_salt = 2131233669;
    public static int lifestyle_ic_less_sugar = 2131233670;
    public static int lifestyle_ic_minus = 2131233671;
    public static int lifestyle_ic_more_vegetable = 2131233672;
    public static int lifestyle_ic_motion_consume = 2131233673;
    public static int lifestyle_ic_motion_count = 2131233674;
    public static int lifestyle_ic_natural_music = 2131233675;
    public static int lifestyle_ic_no_drinking = 2131233676;
    public static int lifestyle_ic_noisy_music = 2131233677;
    public static int lifestyle_ic_ixdadex_tips = 2131233678;
    public static int lifestyle_ic_problem = 2131233679;
    public static int lifestyle_ic_purple_bubble = 2131233680;
    /**
     * The three reasonable_diet states take 2131233681 to 2131233683 in name order (normal,
     * not_optional, press). That order is alphabetical, not an order of states, so a state number
     * cannot be turned into one of these IDs by adding an offset.
     */
    public static int lifestyle_ic_reasonable_diet_normal = 2131233681;
    public static int lifestyle_ic_reasonable_diet_not_optional = 2131233682;
    public static int lifestyle_ic_reasonable_diet_press = 2131233683;
    public static int lifestyle_ic_rectangle_radius_3 = 2131233684;
    public static int lifestyle_ic_sleep = 2131233685;
    public static int lifestyle_ic_sleep_overview = 2131233686;
    public static int lifestyle_ic_sleep_ring = 2131233687;
    public static int lifestyle_ic_sleep_tips = 2131233688;
    public static int lifestyle_ic_soothing_music = 2131233689;
    public static int lifestyle_ic_sport = 2131233690;
    public static int lifestyle_ic_sport_overview = 2131233691;
    public static int lifestyle_ic_sport_ring = 2131233692;
    public static int lifestyle_ic_sport_tips = 2131233693;
    public static int lifestyle_ic_step_normal = 2131233694;
    public static int lifestyle_ic_step_select = 2131233695;
    public static int lifestyle_ic_steps = 2131233696;
    public static int lifestyle_ic_task_overview = 2131233697;
    public static int lifestyle_ic_timer = 2131233698;
    public static int lifestyle_ic_todo_type = 2131233699;
    public static int lifestyle_ic_yellow_bubble = 2131233700;
    public static int lifestyle_icon_of_catering_classroom_title = 2131233701;
    public static int lifestyle_joint_release = 2131233702;
    public static int lifestyle_message_remind = 2131233703;
    public static int lifestyle_progress_perimeter = 2131233704;
    public static int lifestyle_search_diet_clear_icon = 2131233705;
    public static int lifestyle_search_diet_no_data_bg = 2131233706;
    /**
     * The entries from here to lifestyle_shape_search_cursor_color share one naming stem for
     * shapes and selectors, yet each is a plain int. Any per-state behaviour lives in the resource
     * the ID points to, not in this class.
     */
    public static int lifestyle_selected_ic_selector = 2131233707;
    public static int lifestyle_selector_radio_text = 2131233708;
    public static int lifestyle_selector_radius_18_solid_2ad081 = 2131233709;
    public static int lifestyle_shape_backgreend_white_edge_green = 2131233710;
    public static int lifestyle_shape_radius_18_solid_0a000000 = 2131233711;
    public static int lifestyle_shape_radius_18_solid_0d000000 = 2131233712;
    public static int lifestyle_shape_search_cursor_color = 2131233713;
    public static int lifestyle_sleep_check_detail_btn_bg = 2131233714;
    public static int lifestyle_sleep_classroom_tomorrow_come = 2131233715;
    public static int lifestyle_sleep_diary_date_setting_select_bg = 2131233716;
    public static int lifestyle_sleep_diary_no_content = 2131233717;
    public static int lifestyle_sleep_diary_setting_guide = 2131233718;
    public static int lifestyle_sleep_diary_sleep_not_refill = 2131233719;
    public static int lifestyle_sleep_diary_sleep_so_lack = 2131233720;
    public static int lifestyle_sleep_diary_sleep_so_long = 2131233721;
    /**
     * Each of get_up, goto_sleep and wake_up has a plain and a _gray ID, for example 2131233722
     * and 2131233723 here. Choosing the grey or normal form is up to the caller.
     */
    public static int lifestyle_sleep_get_up = 2131233722;
    public static int lifestyle_sleep_get_up_gray = 2131233723;
    public static int lifestyle_sleep_go_record_btn_bg = 2131233724;
    public static int lifestyle_sleep_goto_bed = 2131233725;
    public static int lifestyle_sleep_goto_sleep = 2131233726;
    public static int lifestyle_sleep_goto_sleep_gray = 2131233727;
    public static int lifestyle_sleep_habits_line = 2131233728;
    public static int lifestyle_sleep_habits_setting_btn_bg = 2131233729;
    public static int lifestyle_sleep_icon_sleep_moon = 2131233730;
    public static int lifestyle_sleep_icon_sleep_sun = 2131233731;
    public static int lifestyle_sleep_next_step_btn_bg = 2131233732;
    public static int lifestyle_sleep_progress_bar_bg = 2131233733;
    public static int lifestyle_sleep_small_classroom_icon = 2131233734;
    public static int lifestyle_sleep_small_classroom_title_bg = 2131233735;
    public static int lifestyle_sleep_wake_up = 2131233736;
    public static int lifestyle_sleep_wake_up_gray = 2131233737;
    public static int lifestyle_sport_arrow_up = 2131233738;
    public static int lifestyle_sport_course_done = 2131233739;
    public static int lifestyle_sport_reward = 2131233740;
    public static int lifestyle_text_arrow_down = 2131233741;
    public static int lifestyle_text_arrow_up = 2131233742;
    public static int lifestyle_todo_completed_bg = 2131233743;
    /**
     * The five numbered guide images on this stem run 2131233744 to 2131233748. An array built
     * from them keeps step order only if it is written out field by field, because nothing here
     * groups them.
     */
    public static int lifestyle_vivo_phone_guide_1 = 2131233744;
    public static int lifestyle_vivo_phone_guide_2 = 2131233745;
    public static int lifestyle_vivo_phone_guide_3 = 2131233746;
    public static int lifestyle_vivo_phone_guide_4 = 2131233747;
    public static int lifestyle_vivo_phone_guide_5 = 2131233748;
    public static int lifestyle_week_report_bg = 2131233749;
    public static int lifestyle_week_report_card_bg = 2131233750;
    public static int lifestyle_week_report_gradient_bg = 2131233751;
    public static int lifestyle_week_selector_bg = 2131233752;
    public static int lifestyle_week_textcolor_selector = 2131233753;
    public static int lifestyle_xiaomi_phone_guide_1 = 2131233754;
    public static int lifestyle_xiaomi_phone_guide_2 = 2131233755;
    public static int lifestyle_xiaomi_phone_guide_3 = 2131233756;
    /**
     * The last drawable, 2131233757 or 0x7F080BDD. Its entry part 0xBDD minus the first entry
     * 0xB46, plus one, gives the 152 IDs in the class (3037 - 2886 + 1).
     */
    public static int lifestyle_xiaomi_phone_guide_4 = 2131233757;

    /**
     * Private, so the class only holds static IDs and is never instantiated.
     */
    private R$drawable() {
    }
}
