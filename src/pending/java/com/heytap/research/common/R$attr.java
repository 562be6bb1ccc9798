/*
 * Gives each custom view attribute an int id under the 0x7f04 prefix. The same ids appear in
 * decimal inside the int[] arrays of R$styleable in this package, which is how a styled view finds
 * its attributes. For example bar_orientation, 0x7f040095, is 2130968725, the first entry of
 * R$styleable.BarChartView. Names that differ only in case or underscores, such as backgroundColor
 * and backgroundcolor, are separate attributes with separate ids.
 */
package com.heytap.research.common;

/**
 * The fields are static but not final, so none is a compile-time constant: the value is read from
 * the field at run time, and a switch case label cannot use it.
 */
public final class R$attr {
    /**
     * The capitalised name sorts ahead of the lower-case ones and takes the lowest id here,
     * 0x7f040001, which is 2130968577, index 0 of R$styleable.GradientBackground.
     */
    public static int ColorAfterStart = 0x7f040001;
    public static int animAlphaStart = 0x7f04003f;
    public static int animDuration = 0x7f040040;
    public static int arrowDirection = 0x7f040060;
    public static int autorefresh = 0x7f04006e;
    public static int backColor = 0x7f04006f;
    public static int backWidth = 0x7f040071;
    /**
     * backgroundColor, 0x7f040073 or 2130968691, is slot 1 of the Sharp view arrays.
     * backgroundcolor on the next line, 0x7f04007e or 2130968702, is slot 0 of MagicTextView.
     * Swapping them points a view at an attribute it never reads.
     */
    public static int backgroundColor = 0x7f040073;
    public static int backgroundcolor = 0x7f04007e;
    public static int bar_orientation = 0x7f040095;
    public static int bar_width = 0x7f040096;
    public static int bg_fill_color = 0x7f0400a7;
    public static int bg_stroke_color = 0x7f0400a8;
    public static int border = 0x7f0400aa;
    /**
     * borderColor, 0x7f0400ab or 2130968747, is read by the Sharp views. border_color, 0x7f0400af
     * or 2130968751, is the first entry of NiceImageView. The two names hold two distinct ids.
     */
    public static int borderColor = 0x7f0400ab;
    public static int border_color = 0x7f0400af;
    public static int border_width = 0x7f0400b0;
    public static int canLeftSwipe = 0x7f040100;
    public static int canRightSwipe = 0x7f040101;
    public static int collapseIndicator = 0x7f040167;
    public static int collapse_close_suffix = 0x7f040168;
    public static int collapse_new_line = 0x7f040169;
    public static int collapse_open_suffix = 0x7f04016a;
    public static int collapse_text_color = 0x7f04016b;
    public static int colorBeforeEnd = 0x7f04017a;
    public static int colorEnd = 0x7f040180;
    public static int colorStart = 0x7f0401a8;
    public static int contentView = 0x7f0401d3;
    /**
     * The five corner ids belong to NiceImageView. corner_bottom_left_radius, 0x7f0401e3, is
     * 2130969059, slot 2 of that array.
     */
    public static int corner_bottom_left_radius = 0x7f0401e3;
    public static int corner_bottom_right_radius = 0x7f0401e4;
    public static int corner_radius = 0x7f0401e5;
    public static int corner_top_left_radius = 0x7f0401e6;
    public static int corner_top_right_radius = 0x7f0401e7;
    public static int cursor_img = 0x7f040404;
    public static int default_value = 0x7f040423;
    public static int dotColor = 0x7f04044b;
    public static int dotSize = 0x7f04044e;
    public static int enableRightAxis = 0x7f04047a;
    public static int enableTouch = 0x7f04047b;
    public static int endBgColor = 0x7f04047d;
    public static int expandCollapseToggleId = 0x7f0404a0;
    public static int expandIndicator = 0x7f0404a1;
    public static int expandToggleOnTextClick = 0x7f0404a4;
    public static int expandToggleType = 0x7f0404a5;
    public static int expandableTextId = 0x7f0404a6;
    public static int foreground = 0x7f040508;
    public static int fraction = 0x7f04050a;
    public static int horizontalBackgroundColor = 0x7f040532;
    public static int horizontalProgressColor = 0x7f040536;
    public static int horizontalProgressEndColor = 0x7f040537;
    public static int horizontalProgressStartColor = 0x7f040538;
    /**
     * These four contiguous ids, 0x7f040558 to 0x7f04055b, are the whole ImgLinearLayout array in
     * the same order: delete, margin, number, size.
     */
    public static int imglinear_delete = 0x7f040558;
    public static int imglinear_margin = 0x7f040559;
    public static int imglinear_number = 0x7f04055a;
    public static int imglinear_size = 0x7f04055b;
    public static int innerShadowColor = 0x7f04056b;
    public static int innerShadowDx = 0x7f04056c;
    public static int innerShadowDy = 0x7f04056d;
    public static int innerShadowRadius = 0x7f04056e;
    public static int inner_border_color = 0x7f04056f;
    public static int inner_border_width = 0x7f040570;
    public static int isEdit = 0x7f04057e;
    public static int isFill = 0x7f04057f;
    public static int is_circle = 0x7f04058f;
    public static int is_cover_src = 0x7f040590;
    public static int is_round_bar = 0x7f040591;
    public static int labelHeight = 0x7f0405b7;
    public static int labelWidth = 0x7f0405ba;
    /**
     * The label_ ids run without a gap from 0x7f0405bb to 0x7f0405ce, twenty in all. They make up
     * the LabelsView array in this order, so label_TextColor is slot 0 and label_wordMargin is
     * slot 19.
     */
    public static int label_TextColor = 0x7f0405bb;
    public static int label_TextHeight = 0x7f0405bc;
    public static int label_TextPadding = 0x7f0405bd;
    public static int label_TextPaddingBottom = 0x7f0405be;
    public static int label_TextPaddingLeft = 0x7f0405bf;
    public static int label_TextPaddingRight = 0x7f0405c0;
    public static int label_TextPaddingTop = 0x7f0405c1;
    public static int label_TextSize = 0x7f0405c2;
    public static int label_TextWidth = 0x7f0405c3;
    public static int label_isIndicator = 0x7f0405c4;
    public static int label_labelBackground = 0x7f0405c5;
    public static int label_labelGravity = 0x7f0405c6;
    public static int label_layoutGravity = 0x7f0405c7;
    public static int label_lineMargin = 0x7f0405c8;
    public static int label_maxLines = 0x7f0405c9;
    public static int label_maxSelect = 0x7f0405ca;
    public static int label_minSelect = 0x7f0405cb;
    public static int label_selectType = 0x7f0405cc;
    public static int label_singleLine = 0x7f0405cd;
    public static int label_wordMargin = 0x7f0405ce;
    /**
     * leftAxisColor here and rightAxisColor further down sit in CurveLineChart at slots 3 and 6,
     * because that array is ordered by id value rather than by meaning.
     */
    public static int leftAxisColor = 0x7f040621;
    public static int leftView = 0x7f040622;
    public static int left_bottom_radius = 0x7f040623;
    public static int left_top_radius = 0x7f040624;
    public static int lineColor = 0x7f04062a;
    public static int lineMode = 0x7f04062c;
    public static int line_color = 0x7f040630;
    public static int linearLayoutManager = 0x7f040631;
    public static int loadmore = 0x7f040646;
    public static int margin = 0x7f04065f;
    public static int mask_color = 0x7f040664;
    public static int maxCollapsedLines = 0x7f040698;
    public static int max_value = 0x7f0406a3;
    public static int middleBgColor = 0x7f0406a9;
    public static int min_value = 0x7f0406b5;
    /**
     * The three command ids and autorefresh, loadmore and refreshing together form the six
     * DaisyRefreshLayout entries.
     */
    public static int onAutoRefreshCommand = 0x7f040706;
    public static int onLoadMoreCommand = 0x7f040709;
    public static int onRefreshCommand = 0x7f04070c;
    public static int outerShadowColor = 0x7f04071d;
    public static int outerShadowDx = 0x7f04071e;
    public static int outerShadowDy = 0x7f04071f;
    public static int outerShadowRadius = 0x7f040720;
    public static int overProgressColor = 0x7f040722;
    public static int progColor = 0x7f040769;
    public static int progFirstColor = 0x7f04076a;
    public static int progStartColor = 0x7f04076b;
    public static int progWidth = 0x7f04076c;
    public static int progress = 0x7f04076d;
    public static int progressColor = 0x7f040770;
    public static int progressWidth = 0x7f040771;
    public static int radarAreaColor = 0x7f04077a;
    public static int radarLineColor = 0x7f04077b;
    public static int radius = 0x7f04077d;
    public static int refreshing = 0x7f04078b;
    public static int relativePosition = 0x7f040790;
    public static int rightAxisColor = 0x7f040794;
    public static int rightView = 0x7f040795;
    public static int right_bottom_radius = 0x7f040796;
    public static int right_top_radius = 0x7f040797;
    /**
     * The name round also appears in R$drawable and R$id with other values. Importing the wrong
     * class still compiles, since all of them are ints, but it yields a wrong id.
     */
    public static int round = 0x7f04079a;
    public static int score = 0x7f0407a0;
    public static int scrollViewMaxHeight = 0x7f0407a4;
    public static int scrollViewMinHeight = 0x7f0407a5;
    public static int secondLineColor = 0x7f0407ac;
    /**
     * The set_ ids are split between two views. set_item_icon, set_item_title, set_msg_num and
     * set_msg_visable go to ComImgTextMsgBarView, and the other seven go to SettingBarView. For
     * example set_item_icon, 0x7f0407be, is 2130970558.
     */
    public static int set_content = 0x7f0407bc;
    public static int set_content_hint = 0x7f0407bd;
    public static int set_item_icon = 0x7f0407be;
    public static int set_item_title = 0x7f0407bf;
    public static int set_left_icon = 0x7f0407c0;
    public static int set_left_icon_visable = 0x7f0407c1;
    public static int set_msg_num = 0x7f0407c2;
    public static int set_msg_visable = 0x7f0407c3;
    public static int set_right_icon = 0x7f0407c4;
    public static int set_right_icon_visable = 0x7f0407c5;
    public static int set_title = 0x7f0407c6;
    public static int sharpSize = 0x7f0407d3;
    public static int showPercentValue = 0x7f0407de;
    public static int showProgressDash = 0x7f0407df;
    /**
     * size is 0x7f0407ee, or 2130970606, the last slot of the lower-case star array. isEdit,
     * margin and score fill the slots before it.
     */
    public static int size = 0x7f0407ee;
    public static int startBgColor = 0x7f040845;
    public static int strokeColor = 0x7f040860;
    public static int strokeJoinStyle = 0x7f040861;
    public static int strokeMiter = 0x7f040862;
    public static int strokeWidth = 0x7f040863;
    public static int sweepAngle = 0x7f040896;
    public static int text_color = 0x7f040903;
    public static int touch_enable = 0x7f04094a;
    public static int typeface = 0x7f040964;
    public static int value_spacing = 0x7f040970;
    /**
     * The three waterfall ids are contiguous, 2130971005 to 2130971007, and make up the
     * WaterfallChart array in this order.
     */
    public static int waterfall_enable_touch = 0x7f04097d;
    public static int waterfall_end_color = 0x7f04097e;
    public static int waterfall_start_color = 0x7f04097f;

    /**
     * The private constructor leaves the class as a holder of static ids only.
     */
    private R$attr() {
    }
}
