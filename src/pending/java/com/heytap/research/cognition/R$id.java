/*
 * Holds eighty-nine view id resources as public static int fields, and the private constructor
 * keeps the class from being instantiated. The fields are not final, so they are not compile-time
 * constants, and their values are read at run time rather than inlined into callers. Field names
 * run in ASCII order, and their values rise strictly with them.
 */
package com.heytap.research.cognition;

public final class R$id {
    private R$id() {}

    /**
     * Values rise from 2131362196 here to 2131366179 for week_report_time, but with gaps
     * (camp_guide_btn is 2131362258 and the next field is 2131362260), so an id cannot be found by
     * adding one to a neighbour.
     */
    public static int bt_sure = 2131362196;

    public static int camp_guide_btn = 2131362258;

    public static int camp_guide_img01 = 2131362260;

    public static int camp_guide_img02 = 2131362261;

    public static int cl_cognition_guidance = 2131362312;

    public static int cl_guide = 2131362339;

    public static int cl_practice_entrance = 2131362367;

    public static int cl_share_cognition_result = 2131362381;

    /**
     * cognition_attention_imageview through cognition_textview3 form one unbroken run of twelve
     * ids, 2131362429 to 2131362440.
     */
    public static int cognition_attention_imageview = 2131362429;

    public static int cognition_executive_force_imageview = 2131362430;

    public static int cognition_imageview = 2131362431;

    public static int cognition_info_textview = 2131362432;

    public static int cognition_linearlayout = 2131362433;

    public static int cognition_linearlayout2 = 2131362434;

    public static int cognition_memory_imageview = 2131362435;

    public static int cognition_score_card_layout = 2131362436;

    public static int cognition_score_chart = 2131362437;

    public static int cognition_textview = 2131362438;

    public static int cognition_textview2 = 2131362439;

    public static int cognition_textview3 = 2131362440;

    public static int data_explain_text = 2131362570;

    public static int drl_cognition_record = 2131362916;

    public static int empty_layout = 2131362949;

    public static int et_value = 2131362974;

    public static int evaluation_title = 2131362986;

    public static int gl_back = 2131363084;

    public static int history_data_time_tv = 2131363161;

    public static int il_score_layout = 2131363451;

    public static int individual_title = 2131363486;

    public static int item_click_arrow = 2131363505;

    public static int iv_cognition_back = 2131363541;

    public static int iv_forward = 2131363580;

    /**
     * iv_share_cognition_image and iv_share_qr are adjacent, 2131363651 and 2131363652.
     */
    public static int iv_share_cognition_image = 2131363651;

    public static int iv_share_qr = 2131363652;

    public static int layout_bottom = 2131363714;

    public static int layout_cooperation_card = 2131363718;

    public static int layout_evaluation = 2131363721;

    public static int layout_individual_exercises = 2131363722;

    public static int ll_remind = 2131363827;

    public static int ll_result_background = 2131363831;

    public static int ll_share = 2131363836;

    /**
     * nb_back is 2131364125, while nb_save and nb_share sit apart from it at 2131364132 and
     * 2131364133.
     */
    public static int nb_back = 2131364125;

    public static int nb_save = 2131364132;

    public static int nb_share = 2131364133;

    public static int nsv_root = 2131364184;

    /**
     * The four pb_ fields hold the unbroken run 2131364256 to 2131364259.
     */
    public static int pb_attention_progress = 2131364256;

    public static int pb_attention_scoring_memory_progress = 2131364257;

    public static int pb_attention_scoring_progress = 2131364258;

    public static int pb_executive_executive_force_progress = 2131364259;

    public static int radio_group = 2131364640;

    public static int rb_left = 2131364651;

    public static int rb_right = 2131364652;

    public static int recycler_view = 2131364693;

    public static int rl_share_cognition_qr = 2131364754;

    public static int rv_cognition_record = 2131364776;

    public static int scroll_text = 2131364828;

    public static int scroll_view = 2131364829;

    public static int tv_button = 2131365484;

    /**
     * tv_cognition_attention_fraction to tv_cognition_info run from 2131365491 to 2131365495; the
     * next field, tv_cognition_memory_fraction, skips to 2131365497.
     */
    public static int tv_cognition_attention_fraction = 2131365491;

    public static int tv_cognition_conclusion = 2131365492;

    public static int tv_cognition_executive_force_fraction = 2131365493;

    public static int tv_cognition_executive_force_nuit = 2131365494;

    public static int tv_cognition_info = 2131365495;

    public static int tv_cognition_memory_fraction = 2131365497;

    public static int tv_cognition_memory_unit = 2131365498;

    public static int tv_cognition_reaction_rate_fraction = 2131365499;

    public static int tv_cognition_reaction_rate_nuit = 2131365500;

    public static int tv_cognition_title = 2131365501;

    public static int tv_cognition_to_test = 2131365502;

    /**
     * This sorts after every tv_cognition_ field because, in ASCII, underscore (95) comes before
     * lowercase a (97).
     */
    public static int tv_cognitionattention_nuit = 2131365503;

    public static int tv_evaluate = 2131365603;

    public static int tv_evaluation_time = 2131365612;

    public static int tv_history_data = 2131365664;

    public static int tv_illustrate = 2131365670;

    public static int tv_individual_exercises_illustrate = 2131365673;

    public static int tv_join_day = 2131365692;

    public static int tv_number = 2131365778;

    public static int tv_refer_to = 2131365822;

    /**
     * The four tv_share_cognition_ fields hold the consecutive ids 2131365852 to 2131365855.
     */
    public static int tv_share_cognition_partners_card = 2131365852;

    public static int tv_share_cognition_partners_text = 2131365853;

    public static int tv_share_cognition_result = 2131365854;

    public static int tv_share_cognition_title = 2131365855;

    public static int tv_sure = 2131366006;

    public static int tv_title = 2131366029;

    public static int tv_transcend = 2131366036;

    public static int tv_unit = 2131366041;

    public static int tv_value = 2131366047;

    public static int view_share_cognition_title_bg = 2131366135;

    public static int week_report_time = 2131366179;
}
