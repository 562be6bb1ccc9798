/*
 * Lists 150 drawable resource ids as public static int fields, one per drawable name, inside a
 * class whose private constructor blocks instances. The ids rise by exactly one per field in
 * declared order, from 2131232538 at the top to 2131232687 at the bottom. Each value is a literal,
 * so moving a field does not change its id. Because the fields are not final, Java reads them from
 * this class at run time instead of copying them into callers as compile-time constants.
 */
package com.heytap.research.compro;

public final class R$drawable {
    /**
     * The three com_pro_add_diet_* ids come first, 2131232538 to 2131232540; the choose_no and
     * choose_yes pair differ by one.
     */
    public static int com_pro_add_diet_choose_no = 2131232538;
    public static int com_pro_add_diet_choose_yes = 2131232539;
    public static int com_pro_add_diet_take_photo_icon = 2131232540;
    /**
     * Eight com_pro_add_self_customize_* ids follow, 2131232541 through 2131232548, one per add,
     * button background, chosen, delete, edit and sever_hava name.
     */
    public static int com_pro_add_self_customize_add_green_icon = 2131232541;
    public static int com_pro_add_self_customize_add_icon = 2131232542;
    public static int com_pro_add_self_customize_add_solid_green_icon = 2131232543;
    public static int com_pro_add_self_customize_btn_bg = 2131232544;
    public static int com_pro_add_self_customize_choosed_icon = 2131232545;
    public static int com_pro_add_self_customize_delete_icon = 2131232546;
    public static int com_pro_add_self_customize_edit_icon = 2131232547;
    public static int com_pro_add_self_customize_sever_hava_icon = 2131232548;
    /**
     * Each base diet image sits just before its _selected and _unselected variants, so
     * com_pro_diet_add is 2131232549 and its unselected form is 2131232551; breakfast, dinner and
     * launch repeat that three-id pattern.
     */
    public static int com_pro_diet_add = 2131232549;
    public static int com_pro_diet_add_selected = 2131232550;
    public static int com_pro_diet_add_unselected = 2131232551;
    /**
     * The analysis level ids (high, low, normal) occupy 2131232552 to 2131232554, and the three
     * rank ids continue at 2131232555 to 2131232557.
     */
    public static int com_pro_diet_analysis_level_high = 2131232552;
    public static int com_pro_diet_analysis_level_low = 2131232553;
    public static int com_pro_diet_analysis_level_normal = 2131232554;
    public static int com_pro_diet_analysis_rank_01 = 2131232555;
    public static int com_pro_diet_analysis_rank_02 = 2131232556;
    public static int com_pro_diet_analysis_rank_03 = 2131232557;
    public static int com_pro_diet_analysis_report_vertical_line = 2131232558;
    /**
     * com_pro_diet_arrow_down and _arrow_up are 2131232559 and 2131232560; the separate text_arrow
     * pair later in the diet run gets 2131232586 and 2131232587.
     */
    public static int com_pro_diet_arrow_down = 2131232559;
    public static int com_pro_diet_arrow_up = 2131232560;
    public static int com_pro_diet_breakfast = 2131232561;
    public static int com_pro_diet_breakfast_selected = 2131232562;
    public static int com_pro_diet_breakfast_unselected = 2131232563;
    public static int com_pro_diet_default_icon = 2131232564;
    public static int com_pro_diet_diary_no_content = 2131232565;
    public static int com_pro_diet_diary_no_data_bg = 2131232566;
    public static int com_pro_diet_dinner = 2131232567;
    public static int com_pro_diet_dinner_selected = 2131232568;
    public static int com_pro_diet_dinner_unselected = 2131232569;
    /**
     * The three dosage thumb ids differ only by color suffix and are consecutive: green
     * 2131232570, red 2131232571, yellow 2131232572.
     */
    public static int com_pro_diet_dosage_thumb_green = 2131232570;
    public static int com_pro_diet_dosage_thumb_red = 2131232571;
    public static int com_pro_diet_dosage_thumb_yellow = 2131232572;
    public static int com_pro_diet_error_occupy_bitmap = 2131232573;
    public static int com_pro_diet_explain_index_icon = 2131232574;
    public static int com_pro_diet_goals_complete = 2131232575;
    public static int com_pro_diet_gray_btn_bg = 2131232576;
    public static int com_pro_diet_launch = 2131232577;
    public static int com_pro_diet_launch_selected = 2131232578;
    public static int com_pro_diet_launch_unselected = 2131232579;
    public static int com_pro_diet_occupy_bitmap = 2131232580;
    public static int com_pro_diet_record_date_selector_bg = 2131232581;
    public static int com_pro_diet_record_textcolor_selector = 2131232582;
    public static int com_pro_diet_search_clear_icon = 2131232583;
    public static int com_pro_diet_search_icon = 2131232584;
    public static int com_pro_diet_shape_search_cursor_color = 2131232585;
    public static int com_pro_diet_text_arrow_down = 2131232586;
    public static int com_pro_diet_text_arrow_up = 2131232587;
    /**
     * com_pro_ecg_chart_fill_bg follows the com_pro_diet_* run; the last diet id, text_arrow_up,
     * is 2131232587 and this one is 2131232588.
     */
    public static int com_pro_ecg_chart_fill_bg = 2131232588;
    public static int com_pro_example_placeholder = 2131232589;
    public static int com_pro_green_arrow_right = 2131232590;
    /**
     * The com_pro_ic_* block runs from 2131232591 here to com_pro_ic_yellow_radio at 2131232656,
     * sixty-six ids in all.
     */
    public static int com_pro_ic_add_sport_record = 2131232591;
    public static int com_pro_ic_aerobics_training = 2131232592;
    public static int com_pro_ic_analysis = 2131232593;
    public static int com_pro_ic_blood_pressure_standards = 2131232594;
    public static int com_pro_ic_blood_sugar = 2131232595;
    public static int com_pro_ic_bottom_down_arrow = 2131232596;
    public static int com_pro_ic_bottom_up_arrow = 2131232597;
    /**
     * Meal icons inside the ic block are not adjacent: breakfast 2131232598, dinner 2131232612,
     * extra_meal 2131232615 and lunch 2131232626, so no fixed offset links them.
     */
    public static int com_pro_ic_breakfast = 2131232598;
    public static int com_pro_ic_card_down_select_arrow = 2131232599;
    public static int com_pro_ic_card_ecg_wearing = 2131232600;
    public static int com_pro_ic_card_full_screen = 2131232601;
    public static int com_pro_ic_card_view_header = 2131232602;
    public static int com_pro_ic_check = 2131232603;
    public static int com_pro_ic_conner_device = 2131232604;
    public static int com_pro_ic_course_training = 2131232605;
    public static int com_pro_ic_date_bar_back_arrow = 2131232606;
    public static int com_pro_ic_date_bar_next_arrow = 2131232607;
    public static int com_pro_ic_delete = 2131232608;
    public static int com_pro_ic_detail_wave_exit = 2131232609;
    public static int com_pro_ic_diet_recommend = 2131232610;
    public static int com_pro_ic_diet_recommend_na = 2131232611;
    public static int com_pro_ic_dinner = 2131232612;
    public static int com_pro_ic_down_more_arrow = 2131232613;
    public static int com_pro_ic_ecg_analysis = 2131232614;
    public static int com_pro_ic_extra_meal = 2131232615;
    public static int com_pro_ic_food_detail_toolbar_add = 2131232616;
    public static int com_pro_ic_food_upload = 2131232617;
    /**
     * Dot and line icons are spread out too: green_dot 2131232618, grey_dot 2131232622, red_dot
     * 2131232640, with green_line 2131232619 and red_line 2131232641.
     */
    public static int com_pro_ic_green_dot = 2131232618;
    public static int com_pro_ic_green_line = 2131232619;
    public static int com_pro_ic_green_radio = 2131232620;
    public static int com_pro_ic_green_right_vector = 2131232621;
    public static int com_pro_ic_grey_dot = 2131232622;
    public static int com_pro_ic_heart_lung = 2131232623;
    public static int com_pro_ic_heart_rate = 2131232624;
    public static int com_pro_ic_list_arrow = 2131232625;
    public static int com_pro_ic_lunch = 2131232626;
    public static int com_pro_ic_main_info = 2131232627;
    public static int com_pro_ic_medication = 2131232628;
    public static int com_pro_ic_message_alert = 2131232629;
    /**
     * The three com_pro_ic_no_* ids, 2131232630 to 2131232632, sit next to each other.
     */
    public static int com_pro_ic_no_aerobics = 2131232630;
    public static int com_pro_ic_no_nutrient_report = 2131232631;
    public static int com_pro_ic_no_resistance = 2131232632;
    public static int com_pro_ic_nutrient_check = 2131232633;
    public static int com_pro_ic_nutrient_down_arrow = 2131232634;
    public static int com_pro_ic_on_message = 2131232635;
    /**
     * questionnaire_fail, _results and _success are consecutive, 2131232636 to 2131232638.
     */
    public static int com_pro_ic_questionnaire_fail = 2131232636;
    public static int com_pro_ic_questionnaire_results = 2131232637;
    public static int com_pro_ic_questionnaire_success = 2131232638;
    public static int com_pro_ic_rectangle_radius_3 = 2131232639;
    public static int com_pro_ic_red_dot = 2131232640;
    public static int com_pro_ic_red_line = 2131232641;
    public static int com_pro_ic_report_default = 2131232642;
    public static int com_pro_ic_rpe = 2131232643;
    public static int com_pro_ic_sport_checked = 2131232644;
    public static int com_pro_ic_sport_clock_delete = 2131232645;
    public static int com_pro_ic_sport_normal = 2131232646;
    public static int com_pro_ic_sport_record_next = 2131232647;
    public static int com_pro_ic_start_sport = 2131232648;
    /**
     * switch_date_next comes one before switch_date_prev (2131232649, 2131232650), while in the
     * date_bar pair back precedes next.
     */
    public static int com_pro_ic_switch_date_next = 2131232649;
    public static int com_pro_ic_switch_date_prev = 2131232650;
    public static int com_pro_ic_test_report_analysis = 2131232651;
    public static int com_pro_ic_top_arrow = 2131232652;
    public static int com_pro_ic_up_more_arrow = 2131232653;
    public static int com_pro_ic_upload_food_next_arrow = 2131232654;
    public static int com_pro_ic_warn = 2131232655;
    public static int com_pro_ic_yellow_radio = 2131232656;
    /**
     * After the ic block the ids resume with com_pro_medication_card_bg at 2131232657, one past
     * com_pro_ic_yellow_radio.
     */
    public static int com_pro_medication_card_bg = 2131232657;
    /**
     * Seven com_pro_message_* ids share one prefix and span 2131232658 to 2131232664.
     */
    public static int com_pro_message_ic_health_plan = 2131232658;
    public static int com_pro_message_ic_proposal = 2131232659;
    public static int com_pro_message_ic_report_analysis = 2131232660;
    public static int com_pro_message_ic_test = 2131232661;
    public static int com_pro_message_ic_week_test_xml = 2131232662;
    public static int com_pro_message_read_all = 2131232663;
    public static int com_pro_message_remind = 2131232664;
    public static int com_pro_rate_look_detail_btn_bg = 2131232665;
    public static int com_pro_search_diet_no_data_bg = 2131232666;
    /**
     * Selector ids run from selected_ic_selector at 2131232667 to selector_sport_radio_bg at
     * 2131232673.
     */
    public static int com_pro_selected_ic_selector = 2131232667;
    public static int com_pro_selector_data_bg = 2131232668;
    public static int com_pro_selector_data_textcolor = 2131232669;
    public static int com_pro_selector_done = 2131232670;
    public static int com_pro_selector_radio_text = 2131232671;
    public static int com_pro_selector_radius_18_solid_2ad081 = 2131232672;
    public static int com_pro_selector_sport_radio_bg = 2131232673;
    public static int com_pro_shape_backgreend_white_edge_green = 2131232674;
    public static int com_pro_shape_card_slector_bg = 2131232675;
    /**
     * The seven com_pro_shape_circle_* ids, 2131232676 to 2131232682, differ only by the
     * six-character suffix in each name.
     */
    public static int com_pro_shape_circle_2ad18a = 2131232676;
    public static int com_pro_shape_circle_82b1ff = 2131232677;
    public static int com_pro_shape_circle_e34e2d = 2131232678;
    public static int com_pro_shape_circle_f39058 = 2131232679;
    public static int com_pro_shape_circle_f8c170 = 2131232680;
    public static int com_pro_shape_circle_fe776e = 2131232681;
    public static int com_pro_shape_circle_ff4c25 = 2131232682;
    public static int com_pro_shape_join_the_group_bg = 2131232683;
    public static int com_pro_sport_label_bg = 2131232684;
    public static int com_pro_start_sport_round_bg = 2131232685;
    /**
     * The table header and outer ids are the final two, 2131232686 and 2131232687, the largest
     * values in this class.
     */
    public static int com_pro_table_header_bg = 2131232686;
    public static int com_pro_table_outer_bg = 2131232687;

    /**
     * With the constructor private, the class exists only for its static fields and no instance
     * can be created.
     */
    private R$drawable() {
    }
}
