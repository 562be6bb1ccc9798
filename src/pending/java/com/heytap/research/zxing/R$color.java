/*
 * Int ids for color resources: chart colors under lib_core_charts and shared colors under lib_res.
 * The values rise down the list but are not contiguous; for example
 * lib_core_charts_common_marker_indicator is 0x7f060437 and the next, lib_core_charts_grid_line,
 * is 0x7f060448. The fields are non-final, so code reading them gets the value held at run time
 * rather than a constant folded in at compile time.
 */
package com.heytap.research.zxing;

public final class R$color {
    public static int lib_core_charts_axis_label = 0x7f060434;
    public static int lib_core_charts_common_markerView_content_color = 0x7f060435;
    public static int lib_core_charts_common_markerView_title_color = 0x7f060436;
    public static int lib_core_charts_common_marker_indicator = 0x7f060437;
    public static int lib_core_charts_grid_line = 0x7f060448;
    public static int lib_core_charts_heart_rate_day = 0x7f060449;
    public static int lib_core_charts_heart_rate_day_bar = 0x7f06044a;
    public static int lib_core_charts_heart_rate_day_bar_invisible = 0x7f06044b;
    public static int lib_core_charts_heart_rate_day_limit_line = 0x7f06044c;
    public static int lib_core_charts_heart_rate_day_line = 0x7f06044d;
    public static int lib_core_charts_heart_rate_day_line_circle_color = 0x7f06044e;
    public static int lib_core_charts_heart_rate_day_line_invisible = 0x7f06044f;
    public static int lib_core_charts_heart_rate_day_middle_bar = 0x7f060450;
    public static int lib_core_charts_heart_rate_day_middle_bar_invisible = 0x7f060451;
    public static int lib_core_charts_heart_rate_line_start = 0x7f060452;
    public static int lib_core_charts_value_marker_text_color = 0x7f060453;
    public static int lib_res_TextColorGray = 0x7f060454;
    public static int lib_res_TextColor_3 = 0x7f060455;
    public static int lib_res_TextColor_9c = 0x7f060456;
    public static int lib_res_ThemeRed = 0x7f060457;
    public static int lib_res_color_00A3FF = 0x7f06045e;
    public static int lib_res_color_111111 = 0x7f060475;
    public static int lib_res_color_666666 = 0x7f0604b8;
    public static int lib_res_color_7F7F7F = 0x7f0604c3;
    public static int lib_res_color_B5B5B5 = 0x7f0604e8;
    public static int lib_res_color_D8D8D8 = 0x7f060501;
    public static int lib_res_color_EEEEEE = 0x7f060526;
    public static int lib_res_color_F4F4F4 = 0x7f060536;
    public static int lib_res_color_F6F6F6 = 0x7f06053d;
    public static int lib_res_color_F7350F = 0x7f06053f;
    public static int lib_res_color_FF2E2E = 0x7f06055f;

    /**
     * Private so the holder can't be instantiated; it only carries static fields.
     */
    private R$color() {}
}
