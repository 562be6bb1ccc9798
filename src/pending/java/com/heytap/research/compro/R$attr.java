/*
 * Maps each custom attribute name to an integer resource id held in a static field, and the
 * private constructor leaves the class as a holder of values only. The values rise in declared
 * order but with gaps, so they are not consecutive. R$styleable repeats these same ids inside its
 * int arrays, which is how an attribute here is found by position there.
 */
package com.heytap.research.compro;

public final class R$attr {
    public static int bg_fill_color = 2130968743;
    public static int bg_stroke_color = 2130968744;
    public static int cursor_img = 2130969604;
    public static int default_text_color = 2130969634;
    public static int default_value = 2130969635;
    public static int diet_icon = 2130969654;
    public static int diet_title = 2130969655;
    public static int diet_type = 2130969656;
    public static int enableRightAxis = 2130969722;
    public static int enableTouch = 2130969723;
    public static int isFill = 2130969983;
    public static int leftAxisColor = 2130970145;
    /**
     * lineColor (2130970154) and line_color (2130970160) are distinct attributes; R$styleable
     * lists the first under DietCurveLineChart and the second under DietUnitScaleRulerView.
     */
    public static int lineColor = 2130970154;
    public static int lineType = 2130970159;
    public static int line_color = 2130970160;
    public static int max_value = 2130970275;
    public static int min_value = 2130970293;
    public static int progress_ring_width = 2130970482;
    public static int rightAxisColor = 2130970516;
    public static int secondLineColor = 2130970540;
    public static int segments = 2130970546;
    public static int select_text_color = 2130970548;
    public static int text_color = 2130970883;
    public static int upload_title = 2130970986;
    public static int value_spacing = 2130970992;

    private R$attr() {
    }
}
