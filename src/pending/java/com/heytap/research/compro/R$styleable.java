/*
 * Pairs each custom view's attribute list, an int array of ids from R$attr, with named index
 * constants that give each attribute's position in that array. The index for a name is its slot:
 * DietCardView_diet_type is 2, and DietCardView[2] is 2130969656, the value of R$attr.diet_type.
 * Each array lists its ids in ascending order.
 */
package com.heytap.research.compro;

public final class R$styleable {
    public static int DietCardView_diet_icon = 0;
    public static int DietCardView_diet_title = 1;
    public static int DietCardView_diet_type = 2;
    public static int DietCurveLineChart_enableRightAxis = 0;
    public static int DietCurveLineChart_enableTouch = 1;
    public static int DietCurveLineChart_isFill = 2;
    public static int DietCurveLineChart_leftAxisColor = 3;
    /**
     * DietCurveLineChart_lineColor is 4, and slot 4 of its array holds 2130970154,
     * R$attr.lineColor, not line_color.
     */
    public static int DietCurveLineChart_lineColor = 4;
    public static int DietCurveLineChart_lineType = 5;
    public static int DietCurveLineChart_rightAxisColor = 6;
    public static int DietCurveLineChart_secondLineColor = 7;
    public static int DietUnitScaleRulerView_bg_fill_color = 0;
    public static int DietUnitScaleRulerView_bg_stroke_color = 1;
    public static int DietUnitScaleRulerView_cursor_img = 2;
    public static int DietUnitScaleRulerView_default_value = 3;
    /**
     * DietUnitScaleRulerView_line_color is also 4, but slot 4 of its own array holds 2130970160,
     * R$attr.line_color.
     */
    public static int DietUnitScaleRulerView_line_color = 4;
    public static int DietUnitScaleRulerView_max_value = 5;
    public static int DietUnitScaleRulerView_min_value = 6;
    public static int DietUnitScaleRulerView_text_color = 7;
    public static int DietUnitScaleRulerView_value_spacing = 8;
    public static int DietUnitTextView_default_text_color = 0;
    public static int DietUnitTextView_select_text_color = 1;
    public static int FoodUploadView_upload_title = 0;
    public static int SegmentsProgressView_progress_ring_width = 0;
    public static int SegmentsProgressView_segments = 1;
    public static int[] DietCardView = {2130969654, 2130969655, 2130969656};
    public static int[] DietCurveLineChart = {2130969722, 2130969723, 2130969983, 2130970145, 2130970154, 2130970159, 2130970516, 2130970540};
    public static int[] DietUnitScaleRulerView = {2130968743, 2130968744, 2130969604, 2130969635, 2130970160, 2130970275, 2130970293, 2130970883, 2130970992};
    public static int[] DietUnitTextView = {2130969634, 2130970548};
    /**
     * A one-entry array: FoodUploadView_upload_title is 0, pointing at 2130970986.
     */
    public static int[] FoodUploadView = {2130970986};
    public static int[] SegmentsProgressView = {2130970482, 2130970546};

    private R$styleable() {
    }
}
