/*
 * Names color resource ids under the 0x7f06 prefix. There are seven Theme entries followed by a
 * run of ECG chart colors, several of which come in day, night and night_card forms. Code resolves
 * a field through the platform to get the actual color.
 */
package com.heytap.research.common;

public final class R$color {
    /**
     * A suffix such as _D3D is only part of the name. The color itself is held by the resource
     * this id points to.
     */
    public static int ThemeBgColor_D3D = 0x7f060000;
    public static int ThemeBtColor_F99 = 0x7f060001;
    public static int ThemeFondColor_111 = 0x7f060002;
    public static int ThemeFondColor_666 = 0x7f060003;
    public static int ThemeFondColor_7F7 = 0x7f060004;
    public static int ThemeLineColor = 0x7f060005;
    public static int ThemeRedColor = 0x7f060006;
    public static int lib_core_charts_ecg_axis_middle_line = 0x7f060438;
    /**
     * The night and night_card variants are separate ids. Code that switches theme must pick the
     * right field itself, because no id is derived from another.
     */
    public static int lib_core_charts_ecg_axis_middle_line_night = 0x7f060439;
    public static int lib_core_charts_ecg_axis_middle_line_night_card = 0x7f06043a;
    public static int lib_core_charts_ecg_axis_text = 0x7f06043b;
    public static int lib_core_charts_ecg_axis_text_night = 0x7f06043c;
    public static int lib_core_charts_ecg_background_bar_start = 0x7f06043d;
    public static int lib_core_charts_ecg_background_bar_stop = 0x7f06043e;
    public static int lib_core_charts_ecg_data_line = 0x7f06043f;
    public static int lib_core_charts_ecg_data_start = 0x7f060440;
    public static int lib_core_charts_ecg_data_stop = 0x7f060441;
    public static int lib_core_charts_ecg_grid_line = 0x7f060442;
    public static int lib_core_charts_ecg_grid_line_night = 0x7f060443;
    public static int lib_core_charts_ecg_grid_line_night_card = 0x7f060444;
    public static int lib_core_charts_ecg_reference_line_color = 0x7f060445;
    /**
     * The share_ variants are also separate entries, with their own ids 0x7f060446 and 0x7f060447.
     */
    public static int lib_core_charts_ecg_share_axis_middle_line = 0x7f060446;
    public static int lib_core_charts_ecg_share_grid_line = 0x7f060447;

    private R$color() {
    }
}
