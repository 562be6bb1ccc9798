/*
 * Holds sixty string resource ids as public static int fields, and the private constructor keeps
 * the class from being instantiated. The fields are not final, so their values are read at run
 * time rather than inlined into callers. Values run from 2132017338 to 2132017397 without a gap,
 * one per field in declaration order.
 */
package com.heytap.research.cognition;

public final class R$string {
    private R$string() {}

    /**
     * Fields are sorted by the ASCII codes of their names. After the shared prefix "cognition_",
     * uppercase I (73) sorts before underscore (95), which sorts before lowercase letters, so this
     * field comes first and cognition__info_modify_toast_not_complete second.
     */
    public static int cognition_Individual_score = 2132017338;

    public static int cognition__info_modify_toast_not_complete = 2132017339;

    public static int cognition_assessment_title = 2132017340;

    public static int cognition_attention_info_value = 2132017341;

    public static int cognition_attention_title = 2132017342;

    public static int cognition_basic_info = 2132017343;

    public static int cognition_chart_score = 2132017344;

    public static int cognition_click_look_evaluation_report = 2132017345;

    /**
     * This sorts by its doubled prefix, ahead of cognition_complete_information, so it does not
     * sit next to cognition_recommendation1; their ids differ by 29 (2132017375 minus 2132017346).
     */
    public static int cognition_cognition_recommendation2 = 2132017346;

    public static int cognition_complete_information = 2132017347;

    public static int cognition_disclaimer = 2132017348;

    public static int cognition_divide = 2132017349;

    public static int cognition_empty_record_list = 2132017350;

    public static int cognition_evaluation_time = 2132017351;

    public static int cognition_exceeding_the_number_of_people = 2132017352;

    public static int cognition_excellent = 2132017353;

    public static int cognition_executive_force = 2132017354;

    public static int cognition_executive_info_value = 2132017355;

    public static int cognition_guide_button_text = 2132017356;

    public static int cognition_history_data = 2132017357;

    public static int cognition_info_reference_to_literature = 2132017358;

    public static int cognition_info_sure = 2132017359;

    public static int cognition_info_value = 2132017360;

    /**
     * cognition_join_day1 and cognition_join_day2 are adjacent, 2132017361 and 2132017362.
     */
    public static int cognition_join_day1 = 2132017361;

    public static int cognition_join_day2 = 2132017362;

    public static int cognition_keep_trying = 2132017363;

    public static int cognition_memory_info_value = 2132017364;

    public static int cognition_memory_title = 2132017365;

    public static int cognition_partners = 2132017366;

    public static int cognition_person_count = 2132017367;

    public static int cognition_project_introduce = 2132017368;

    /**
     * The four cognition_rating_sector_ ids are consecutive, 2132017369 to 2132017372, in the
     * alphabetical order mild, moderate, normal, severe.
     */
    public static int cognition_rating_sector_mild = 2132017369;

    public static int cognition_rating_sector_moderate = 2132017370;

    public static int cognition_rating_sector_normal = 2132017371;

    public static int cognition_rating_sector_severe = 2132017372;

    public static int cognition_reaction_rate_info_value = 2132017373;

    public static int cognition_reaction_rate_title = 2132017374;

    public static int cognition_recommendation1 = 2132017375;

    public static int cognition_result_title = 2132017376;

    public static int cognition_return_home = 2132017377;

    public static int cognition_save = 2132017378;

    public static int cognition_save_person_erro_tips = 2132017379;

    public static int cognition_score = 2132017380;

    public static int cognition_score_title = 2132017381;

    public static int cognition_share = 2132017382;

    public static int cognition_share_brain_king = 2132017383;

    public static int cognition_share_cognition_result = 2132017384;

    public static int cognition_share_cognitive_experts = 2132017385;

    public static int cognition_share_or_save = 2132017386;

    public static int cognition_share_preview = 2132017387;

    public static int cognition_share_qr_hint = 2132017388;

    public static int cognition_share_wisdom_explorer = 2132017389;

    public static int cognition_sillustrate_title = 2132017390;

    public static int cognition_single_contact_title = 2132017391;

    public static int cognition_title = 2132017392;

    public static int cognition_to_complete_tips = 2132017393;

    public static int cognition_to_practice = 2132017394;

    public static int cognition_to_test = 2132017395;

    public static int cognition_unit = 2132017396;

    /**
     * This is the last and highest id, 2132017397, which is 59 above the first field's 2132017338,
     * matching sixty fields.
     */
    public static int cognition_year = 2132017397;
}
