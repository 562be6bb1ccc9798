/*
 * Holds thirty-six drawable resource ids as public static int fields, and the private constructor
 * keeps the class from being instantiated. The fields are not final, so they are not compile-time
 * constants, and callers read their values at run time instead of having them inlined.
 */
package com.heytap.research.cognition;

public final class R$drawable {
    private R$drawable() {}

    /**
     * Fields are in ASCII order of their names, and their values rise by one each, from 2131232498
     * here to 2131232533 for cognition_share_wisdom_explorer, so no two fields share an id.
     */
    public static int cognition_background = 2131232498;

    public static int cognition_days_background = 2131232499;

    public static int cognition_fraction_back_ground = 2131232500;

    /**
     * cognition_guide_map1 to cognition_guide_map3 hold three consecutive ids, 2131232501 to
     * 2131232503.
     */
    public static int cognition_guide_map1 = 2131232501;

    public static int cognition_guide_map2 = 2131232502;

    public static int cognition_guide_map3 = 2131232503;

    public static int cognition_ic_animal_identification = 2131232504;

    public static int cognition_ic_array_breadth = 2131232505;

    public static int cognition_ic_attention = 2131232506;

    public static int cognition_ic_background = 2131232507;

    public static int cognition_ic_chain = 2131232508;

    public static int cognition_ic_dashed_line = 2131232509;

    public static int cognition_ic_digital_connection = 2131232510;

    public static int cognition_ic_evaluation = 2131232511;

    public static int cognition_ic_evaluation_land = 2131232512;

    public static int cognition_ic_executive_force = 2131232513;

    public static int cognition_ic_memory = 2131232514;

    public static int cognition_ic_oracle_bone_code = 2131232515;

    public static int cognition_ic_reaction_rate = 2131232516;

    public static int cognition_ic_reference_to_literature_1 = 2131232517;

    public static int cognition_ic_reference_to_literature_2 = 2131232518;

    public static int cognition_ic_share_background = 2131232519;

    public static int cognition_ic_share_partners = 2131232520;

    public static int cognition_ic_share_partners_card = 2131232521;

    public static int cognition_ic_share_partners_card_2 = 2131232522;

    public static int cognition_ic_share_title_bg = 2131232523;

    public static int cognition_individual_training = 2131232524;

    public static int cognition_individual_training_disable_land = 2131232525;

    public static int cognition_individual_training_land = 2131232526;

    public static int cognition_individual_training_not_clickable = 2131232527;

    public static int cognition_radio_choose = 2131232528;

    public static int cognition_radio_no_choose = 2131232529;

    public static int cognition_selector_radio = 2131232530;

    public static int cognition_share_brain_king = 2131232531;

    public static int cognition_share_cognitive_experts = 2131232532;

    public static int cognition_share_wisdom_explorer = 2131232533;
}
