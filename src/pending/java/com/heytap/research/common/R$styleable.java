/*
 * Describes, for each custom view, which attributes it reads and where each one lands. Each int[]
 * holds attribute ids in ascending order, and each ViewName_attr constant is that attribute's
 * position in the matching array. With the platform's obtainStyledAttributes, slot i of the result
 * holds the value for array[i], so the constant picks it out. For example
 * LabelsView_label_TextColor is 0, and LabelsView[0] is 2130970043, which is 0x7f0405bb,
 * R$attr.label_TextColor. Ids below 0x7f000000, such as 16843091 in CollapseTextView, are platform
 * attributes, and their index names carry an android_ prefix.
 */
package com.heytap.research.common;

/**
 * Index fields and arrays are static and not final, so each is read at run time. One array
 * instance is shared by every reader.
 */
public final class R$styleable {
    /**
     * BarChartView has four slots. bar_orientation and bar_width take 0 and 1 because their ids,
     * 2130968725 and 2130968726, are the two smallest; is_round_bar and touch_enable follow.
     */
    public static int BarChartView_bar_orientation = 0;
    public static int BarChartView_bar_width = 1;
    public static int BarChartView_is_round_bar = 2;
    public static int BarChartView_touch_enable = 3;
    /**
     * CircularProgressView slot 0 is backColor, 0x7f04006f or 2130968687, and slot 6 is progress,
     * 0x7f04076d or 2130970477.
     */
    public static int CircularProgressView_backColor = 0;
    public static int CircularProgressView_backWidth = 1;
    public static int CircularProgressView_progColor = 2;
    public static int CircularProgressView_progFirstColor = 3;
    public static int CircularProgressView_progStartColor = 4;
    public static int CircularProgressView_progWidth = 5;
    public static int CircularProgressView_progress = 6;
    /**
     * android_maxLines is slot 0 because the platform id 16843091 is smaller than every 0x7f id in
     * the array.
     */
    public static int CollapseTextView_android_maxLines = 0;
    public static int CollapseTextView_collapse_close_suffix = 1;
    public static int CollapseTextView_collapse_new_line = 2;
    public static int CollapseTextView_collapse_open_suffix = 3;
    public static int CollapseTextView_collapse_text_color = 4;
    /**
     * These four set_ slots index ComImgTextMsgBarView. set_msg_num is slot 2, or 2130970562, even
     * though the set_msg_ ids come after set_left_icon ids that belong to SettingBarView.
     */
    public static int ComImgTextMsgBarView_set_item_icon = 0;
    public static int ComImgTextMsgBarView_set_item_title = 1;
    public static int ComImgTextMsgBarView_set_msg_num = 2;
    public static int ComImgTextMsgBarView_set_msg_visable = 3;
    /**
     * CurveLineChart slot 0 is enableRightAxis, 0x7f04047a or 2130969722, and slot 7 is
     * secondLineColor, 0x7f0407ac or 2130970540.
     */
    public static int CurveLineChart_enableRightAxis = 0;
    public static int CurveLineChart_enableTouch = 1;
    public static int CurveLineChart_isFill = 2;
    public static int CurveLineChart_leftAxisColor = 3;
    public static int CurveLineChart_lineColor = 4;
    public static int CurveLineChart_lineMode = 5;
    public static int CurveLineChart_rightAxisColor = 6;
    public static int CurveLineChart_secondLineColor = 7;
    /**
     * DaisyRefreshLayout slot 0 is autorefresh, 2130968686, and slot 5 is refreshing, 2130970507.
     * The three command attributes sit between them by id order.
     */
    public static int DaisyRefreshLayout_autorefresh = 0;
    public static int DaisyRefreshLayout_loadmore = 1;
    public static int DaisyRefreshLayout_onAutoRefreshCommand = 2;
    public static int DaisyRefreshLayout_onLoadMoreCommand = 3;
    public static int DaisyRefreshLayout_onRefreshCommand = 4;
    public static int DaisyRefreshLayout_refreshing = 5;
    /**
     * DashboardProgressView slot 6 is sweepAngle, 0x7f040896 or 2130970774, the largest id in that
     * array.
     */
    public static int DashboardProgressView_dotColor = 0;
    public static int DashboardProgressView_dotSize = 1;
    public static int DashboardProgressView_overProgressColor = 2;
    public static int DashboardProgressView_progressColor = 3;
    public static int DashboardProgressView_progressWidth = 4;
    public static int DashboardProgressView_showProgressDash = 5;
    public static int DashboardProgressView_sweepAngle = 6;
    /**
     * ExpandableTextView has nine slots; maxCollapsedLines at 8 is 0x7f040698, or 2130970264.
     */
    public static int ExpandableTextView_animAlphaStart = 0;
    public static int ExpandableTextView_animDuration = 1;
    public static int ExpandableTextView_collapseIndicator = 2;
    public static int ExpandableTextView_expandCollapseToggleId = 3;
    public static int ExpandableTextView_expandIndicator = 4;
    public static int ExpandableTextView_expandToggleOnTextClick = 5;
    public static int ExpandableTextView_expandToggleType = 6;
    public static int ExpandableTextView_expandableTextId = 7;
    public static int ExpandableTextView_maxCollapsedLines = 8;
    /**
     * GradientBackground slot 0 is ColorAfterStart, 2130968577, which is lower than colorBeforeEnd
     * at slot 1. The capital letter puts it first among the names and its id is the smallest.
     */
    public static int GradientBackground_ColorAfterStart = 0;
    public static int GradientBackground_colorBeforeEnd = 1;
    public static int GradientBackground_colorEnd = 2;
    public static int GradientBackground_colorStart = 3;
    public static int GradientBackground_round = 4;
    /**
     * The gradient bar puts its end color at slot 0 and its start color at slot 1, following id
     * order, 2130969911 then 2130969912.
     */
    public static int GradientHorizontalProgressBar_horizontalProgressEndColor = 0;
    public static int GradientHorizontalProgressBar_horizontalProgressStartColor = 1;
    /**
     * HorizontalProgressBar slot 0 is horizontalBackgroundColor, 0x7f040532 or 2130969906.
     */
    public static int HorizontalProgressBar_horizontalBackgroundColor = 0;
    public static int HorizontalProgressBar_horizontalProgressColor = 1;
    /**
     * The ImgLinearLayout slots 0 to 3 match the four contiguous imglinear_ attribute ids,
     * starting at 2130969944.
     */
    public static int ImgLinearLayout_imglinear_delete = 0;
    public static int ImgLinearLayout_imglinear_margin = 1;
    public static int ImgLinearLayout_imglinear_number = 2;
    public static int ImgLinearLayout_imglinear_size = 3;
    /**
     * LabelsView has twenty slots, 0 to 19, matching the twenty consecutive label_ attribute ids
     * in the same order.
     */
    public static int LabelsView_label_TextColor = 0;
    public static int LabelsView_label_TextHeight = 1;
    public static int LabelsView_label_TextPadding = 2;
    public static int LabelsView_label_TextPaddingBottom = 3;
    public static int LabelsView_label_TextPaddingLeft = 4;
    public static int LabelsView_label_TextPaddingRight = 5;
    public static int LabelsView_label_TextPaddingTop = 6;
    public static int LabelsView_label_TextSize = 7;
    public static int LabelsView_label_TextWidth = 8;
    public static int LabelsView_label_isIndicator = 9;
    public static int LabelsView_label_labelBackground = 10;
    public static int LabelsView_label_labelGravity = 11;
    public static int LabelsView_label_layoutGravity = 12;
    public static int LabelsView_label_lineMargin = 13;
    public static int LabelsView_label_maxLines = 14;
    public static int LabelsView_label_maxSelect = 15;
    public static int LabelsView_label_minSelect = 16;
    public static int LabelsView_label_selectType = 17;
    public static int LabelsView_label_singleLine = 18;
    public static int LabelsView_label_wordMargin = 19;
    /**
     * MagicTextView slot 0 is backgroundcolor, 2130968702, slot 1 is foreground, 2130969864, and
     * slot 14 is typeface, 2130970980.
     */
    public static int MagicTextView_backgroundcolor = 0;
    public static int MagicTextView_foreground = 1;
    public static int MagicTextView_innerShadowColor = 2;
    public static int MagicTextView_innerShadowDx = 3;
    public static int MagicTextView_innerShadowDy = 4;
    public static int MagicTextView_innerShadowRadius = 5;
    public static int MagicTextView_outerShadowColor = 6;
    public static int MagicTextView_outerShadowDx = 7;
    public static int MagicTextView_outerShadowDy = 8;
    public static int MagicTextView_outerShadowRadius = 9;
    public static int MagicTextView_strokeColor = 10;
    public static int MagicTextView_strokeJoinStyle = 11;
    public static int MagicTextView_strokeMiter = 12;
    public static int MagicTextView_strokeWidth = 13;
    public static int MagicTextView_typeface = 14;
    /**
     * MaxHeightScrollView puts max height at slot 0 and min height at slot 1, 2130970532 and
     * 2130970533.
     */
    public static int MaxHeightScrollView_scrollViewMaxHeight = 0;
    public static int MaxHeightScrollView_scrollViewMinHeight = 1;
    /**
     * NiceImageView has twelve slots, from border_color, 2130968751, at 0 to mask_color,
     * 0x7f040664 or 2130970212, at 11.
     */
    public static int NiceImageView_border_color = 0;
    public static int NiceImageView_border_width = 1;
    public static int NiceImageView_corner_bottom_left_radius = 2;
    public static int NiceImageView_corner_bottom_right_radius = 3;
    public static int NiceImageView_corner_radius = 4;
    public static int NiceImageView_corner_top_left_radius = 5;
    public static int NiceImageView_corner_top_right_radius = 6;
    public static int NiceImageView_inner_border_color = 7;
    public static int NiceImageView_inner_border_width = 8;
    public static int NiceImageView_is_circle = 9;
    public static int NiceImageView_is_cover_src = 10;
    public static int NiceImageView_mask_color = 11;
    /**
     * RadarChart slot 0 is labelHeight, 2130970039, and slot 4 is showPercentValue, 2130970590.
     */
    public static int RadarChart_labelHeight = 0;
    public static int RadarChart_labelWidth = 1;
    public static int RadarChart_radarAreaColor = 2;
    public static int RadarChart_radarLineColor = 3;
    public static int RadarChart_showPercentValue = 4;
    /**
     * The arrays below hold the same ids as the R$attr fields written in decimal. The first entry
     * here, 2130968725, is 0x7f040095, bar_orientation.
     */
    public static int[] BarChartView = {2130968725, 2130968726, 2130970001, 2130970954};
    public static int[] CircularProgressView = {2130968687, 2130968689, 2130970473, 2130970474, 2130970475, 2130970476,
            2130970477};
    /**
     * CollapseTextView has five slots, and only the first id comes from the platform range.
     */
    public static int[] CollapseTextView = {16843091, 2130968936, 2130968937, 2130968938, 2130968939};
    public static int[] ComImgTextMsgBarView = {2130970558, 2130970559, 2130970562, 2130970563};
    public static int[] CurveLineChart = {2130969722, 2130969723, 2130969983, 2130970145, 2130970154, 2130970156,
            2130970516, 2130970540};
    /**
     * DaisyRefreshLayout's six ids run from 2130968686 to 2130970507 in ascending order, which
     * matches index constants 0 to 5.
     */
    public static int[] DaisyRefreshLayout = {2130968686, 2130970182, 2130970374, 2130970377, 2130970380, 2130970507};
    public static int[] DashboardProgressView = {2130969675, 2130969678, 2130970402, 2130970480, 2130970481, 2130970591,
            2130970774};
    public static int[] ExpandableTextView = {2130968639, 2130968640, 2130968935, 2130969760, 2130969761, 2130969764,
            2130969765, 2130969766, 2130970264};
    public static int[] GradientBackground = {2130968577, 2130968954, 2130968960, 2130969000, 2130970522};
    public static int[] GradientHorizontalProgressBar = {2130969911, 2130969912};
    public static int[] HorizontalProgressBar = {2130969906, 2130969910};
    public static int[] ImgLinearLayout = {2130969944, 2130969945, 2130969946, 2130969947};
    /**
     * The LabelsView ids run from 2130970043 to 2130970062 with no gap.
     */
    public static int[] LabelsView = {2130970043, 2130970044, 2130970045, 2130970046, 2130970047, 2130970048,
            2130970049, 2130970050, 2130970051, 2130970052, 2130970053, 2130970054, 2130970055, 2130970056, 2130970057,
            2130970058, 2130970059, 2130970060, 2130970061, 2130970062};
    public static int[] MagicTextView = {2130968702, 2130969864, 2130969963, 2130969964, 2130969965, 2130969966,
            2130970397, 2130970398, 2130970399, 2130970400, 2130970720, 2130970721, 2130970722, 2130970723, 2130970980};
    public static int[] MaxHeightScrollView = {2130970532, 2130970533};
    /**
     * The twelve NiceImageView ids match the index constants 0 to 11 above.
     */
    public static int[] NiceImageView = {2130968751, 2130968752, 2130969059, 2130969060, 2130969061, 2130969062,
            2130969063, 2130969967, 2130969968, 2130969999, 2130970000, 2130970212};
    public static int[] RadarChart = {2130970039, 2130970042, 2130970490, 2130970491, 2130970590};
    /**
     * RecyclerView mixes three platform ids, 16842948, 16842987 and 16842993, with ten 0x7f ids.
     * The platform ids take slots 0 to 2 because they are the smallest.
     */
    public static int[] RecyclerView = {16842948, 16842987, 16842993, 2130969805, 2130969806, 2130969807, 2130969808,
            2130969809, 2130970071, 2130970161, 2130970514, 2130970616, 2130970691};
    /**
     * The android_ index fields are not listed in slot order: clipToPadding is 1 and
     * descendantFocusability is 2, while orientation is 0, since its id 16842948 is the lowest.
     */
    public static int RecyclerView_android_clipToPadding = 1;
    public static int RecyclerView_android_descendantFocusability = 2;
    public static int RecyclerView_android_orientation = 0;
    public static int RecyclerView_fastScrollEnabled = 3;
    public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
    public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
    public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;
    public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;
    public static int RecyclerView_layoutManager = 8;
    /**
     * linearLayoutManager is slot 9, or 2130970161, which is 0x7f040631,
     * R$attr.linearLayoutManager.
     */
    public static int RecyclerView_linearLayoutManager = 9;
    public static int RecyclerView_reverseLayout = 10;
    public static int RecyclerView_spanCount = 11;
    public static int RecyclerView_stackFromEnd = 12;
    /**
     * SettingBarView has seven slots, from set_content at 0, 2130970556, to set_title at 6,
     * 2130970566.
     */
    public static int SettingBarView_set_content = 0;
    public static int SettingBarView_set_content_hint = 1;
    public static int SettingBarView_set_left_icon = 2;
    public static int SettingBarView_set_left_icon_visable = 3;
    public static int SettingBarView_set_right_icon = 4;
    public static int SettingBarView_set_right_icon_visable = 5;
    public static int SettingBarView_set_title = 6;
    /**
     * SharpEditText has fourteen slots, from arrowDirection, 2130968672, at 0 to startBgColor,
     * 2130970693, at 13.
     */
    public static int SharpEditText_arrowDirection = 0;
    public static int SharpEditText_backgroundColor = 1;
    public static int SharpEditText_border = 2;
    public static int SharpEditText_borderColor = 3;
    public static int SharpEditText_endBgColor = 4;
    public static int SharpEditText_left_bottom_radius = 5;
    public static int SharpEditText_left_top_radius = 6;
    public static int SharpEditText_middleBgColor = 7;
    public static int SharpEditText_radius = 8;
    public static int SharpEditText_relativePosition = 9;
    public static int SharpEditText_right_bottom_radius = 10;
    public static int SharpEditText_right_top_radius = 11;
    public static int SharpEditText_sharpSize = 12;
    public static int SharpEditText_startBgColor = 13;
    /**
     * SharpImageView reads only eight of the Sharp attributes, so the same attribute has a
     * different index here. radius is 3 here but 8 in SharpEditText, with both pointing at
     * 2130970493. Index constants cannot be swapped between views.
     */
    public static int SharpImageView_arrowDirection = 0;
    public static int SharpImageView_left_bottom_radius = 1;
    public static int SharpImageView_left_top_radius = 2;
    public static int SharpImageView_radius = 3;
    public static int SharpImageView_relativePosition = 4;
    public static int SharpImageView_right_bottom_radius = 5;
    public static int SharpImageView_right_top_radius = 6;
    public static int SharpImageView_sharpSize = 7;
    /**
     * SharpLinearLayout uses the same fourteen ids and indices as SharpEditText.
     */
    public static int SharpLinearLayout_arrowDirection = 0;
    public static int SharpLinearLayout_backgroundColor = 1;
    public static int SharpLinearLayout_border = 2;
    public static int SharpLinearLayout_borderColor = 3;
    public static int SharpLinearLayout_endBgColor = 4;
    public static int SharpLinearLayout_left_bottom_radius = 5;
    public static int SharpLinearLayout_left_top_radius = 6;
    public static int SharpLinearLayout_middleBgColor = 7;
    public static int SharpLinearLayout_radius = 8;
    public static int SharpLinearLayout_relativePosition = 9;
    public static int SharpLinearLayout_right_bottom_radius = 10;
    public static int SharpLinearLayout_right_top_radius = 11;
    public static int SharpLinearLayout_sharpSize = 12;
    public static int SharpLinearLayout_startBgColor = 13;
    /**
     * SharpRelativeLayout also repeats the fourteen Sharp slots, so radius is again 8.
     */
    public static int SharpRelativeLayout_arrowDirection = 0;
    public static int SharpRelativeLayout_backgroundColor = 1;
    public static int SharpRelativeLayout_border = 2;
    public static int SharpRelativeLayout_borderColor = 3;
    public static int SharpRelativeLayout_endBgColor = 4;
    public static int SharpRelativeLayout_left_bottom_radius = 5;
    public static int SharpRelativeLayout_left_top_radius = 6;
    public static int SharpRelativeLayout_middleBgColor = 7;
    public static int SharpRelativeLayout_radius = 8;
    public static int SharpRelativeLayout_relativePosition = 9;
    public static int SharpRelativeLayout_right_bottom_radius = 10;
    public static int SharpRelativeLayout_right_top_radius = 11;
    public static int SharpRelativeLayout_sharpSize = 12;
    public static int SharpRelativeLayout_startBgColor = 13;
    /**
     * SharpTextView is the fourth view with the same fourteen Sharp slots.
     */
    public static int SharpTextView_arrowDirection = 0;
    public static int SharpTextView_backgroundColor = 1;
    public static int SharpTextView_border = 2;
    public static int SharpTextView_borderColor = 3;
    public static int SharpTextView_endBgColor = 4;
    public static int SharpTextView_left_bottom_radius = 5;
    public static int SharpTextView_left_top_radius = 6;
    public static int SharpTextView_middleBgColor = 7;
    public static int SharpTextView_radius = 8;
    public static int SharpTextView_relativePosition = 9;
    public static int SharpTextView_right_bottom_radius = 10;
    public static int SharpTextView_right_top_radius = 11;
    public static int SharpTextView_sharpSize = 12;
    public static int SharpTextView_startBgColor = 13;
    /**
     * SlidingDeleteLayout slot 0 is canLeftSwipe, 2130968832, slot 2 is contentView, 2130969043,
     * and slot 3 is fraction, 2130969866.
     */
    public static int SlidingDeleteLayout_canLeftSwipe = 0;
    public static int SlidingDeleteLayout_canRightSwipe = 1;
    public static int SlidingDeleteLayout_contentView = 2;
    public static int SlidingDeleteLayout_fraction = 3;
    public static int SlidingDeleteLayout_leftView = 4;
    public static int SlidingDeleteLayout_rightView = 5;
    /**
     * WaterfallChart's three slots match the contiguous waterfall ids, 2130971005 to 2130971007.
     */
    public static int WaterfallChart_waterfall_enable_touch = 0;
    public static int WaterfallChart_waterfall_end_color = 1;
    public static int WaterfallChart_waterfall_start_color = 2;
    /**
     * WeightScaleRulerView has nine slots. cursor_img is 2, or 2130969604, and default_value is 3,
     * or 2130969635.
     */
    public static int WeightScaleRulerView_bg_fill_color = 0;
    public static int WeightScaleRulerView_bg_stroke_color = 1;
    public static int WeightScaleRulerView_cursor_img = 2;
    public static int WeightScaleRulerView_default_value = 3;
    public static int WeightScaleRulerView_line_color = 4;
    public static int WeightScaleRulerView_max_value = 5;
    public static int WeightScaleRulerView_min_value = 6;
    public static int WeightScaleRulerView_text_color = 7;
    public static int WeightScaleRulerView_value_spacing = 8;
    /**
     * The SettingBarView ids run from 2130970556 to 2130970566, in the same order as the seven
     * index constants.
     */
    public static int[] SettingBarView = {2130970556, 2130970557, 2130970560, 2130970561, 2130970564, 2130970565,
            2130970566};
    /**
     * SharpEditText, SharpLinearLayout, SharpRelativeLayout and SharpTextView list the same
     * fourteen values but are four separate array instances.
     */
    public static int[] SharpEditText = {2130968672, 2130968691, 2130968746, 2130968747, 2130969725, 2130970147,
            2130970148, 2130970281, 2130970493, 2130970512, 2130970518, 2130970519, 2130970579, 2130970693};
    /**
     * This eight-entry array keeps the Sharp ids that have no colour or border meaning, so the
     * positions shift compared with the fourteen-entry arrays.
     */
    public static int[] SharpImageView = {2130968672, 2130970147, 2130970148, 2130970493, 2130970512, 2130970518,
            2130970519, 2130970579};
    public static int[] SharpLinearLayout = {2130968672, 2130968691, 2130968746, 2130968747, 2130969725, 2130970147,
            2130970148, 2130970281, 2130970493, 2130970512, 2130970518, 2130970519, 2130970579, 2130970693};
    public static int[] SharpRelativeLayout = {2130968672, 2130968691, 2130968746, 2130968747, 2130969725, 2130970147,
            2130970148, 2130970281, 2130970493, 2130970512, 2130970518, 2130970519, 2130970579, 2130970693};
    public static int[] SharpTextView = {2130968672, 2130968691, 2130968746, 2130968747, 2130969725, 2130970147,
            2130970148, 2130970281, 2130970493, 2130970512, 2130970518, 2130970519, 2130970579, 2130970693};
    /**
     * SlidingDeleteLayout's six ids run from 2130968832 to 2130970517 and line up with index
     * constants 0 to 5.
     */
    public static int[] SlidingDeleteLayout = {2130968832, 2130968833, 2130969043, 2130969866, 2130970146, 2130970517};
    public static int[] WaterfallChart = {2130971005, 2130971006, 2130971007};
    /**
     * WeightScaleRulerView's nine ids run from 2130968743 to 2130970992.
     */
    public static int[] WeightScaleRulerView = {2130968743, 2130968744, 2130969604, 2130969635, 2130970160, 2130970275,
            2130970293, 2130970883, 2130970992};
    /**
     * The star array has a lower-case name; its four ids are isEdit, margin, score and size, in
     * that order.
     */
    public static int[] star = {2130969982, 2130970207, 2130970528, 2130970606};
    /**
     * star_isEdit is 0 because isEdit, 0x7f04057e or 2130969982, is the smallest of the four ids.
     */
    public static int star_isEdit = 0;
    public static int star_margin = 1;
    public static int star_score = 2;
    public static int star_size = 3;

    /**
     * The private constructor means the class only carries static ids and arrays.
     */
    private R$styleable() {
    }
}
