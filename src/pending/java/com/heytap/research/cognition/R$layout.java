/*
 * Holds fourteen layout resource ids as public static int fields behind a private constructor.
 * Twelve of the names match layouts that DataBinderMapperImpl binds. activity_main, which
 * MainActivity shows, and cognition_info_dialog have no entry in that mapper's tables.
 */
package com.heytap.research.cognition;

public final class R$layout {
    private R$layout() {}

    public static int activity_main = 2131558434;

    public static int cognition_activity_evaluation_info = 2131558442;

    public static int cognition_activity_history_data = 2131558443;

    public static int cognition_activity_result = 2131558444;

    public static int cognition_activity_share = 2131558445;

    public static int cognition_dimension_rating_card_layout = 2131558446;

    public static int cognition_first_boot = 2131558447;

    public static int cognition_fragment_home = 2131558448;

    public static int cognition_history_data_item = 2131558449;

    public static int cognition_info_dialog = 2131558450;

    public static int cognition_layout_evaluation_item = 2131558451;

    public static int cognition_partners_card_layout = 2131558452;

    public static int cognition_score_card_layout = 2131558453;

    public static int cognition_share_page = 2131558454;
}
