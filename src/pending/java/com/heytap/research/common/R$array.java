/*
 * Maps the names of array resources to int ids under the 0x7f03 prefix. Code passes a field to the
 * platform's array lookup to get the list of values behind it, such as selector entries or
 * calendar titles.
 */
package com.heytap.research.common;

public final class R$array {
    public static int array_cuff_standard = 0x7f030000;
    public static int array_measuring_position = 0x7f030001;
    public static int array_medication_status = 0x7f030002;
    /**
     * The ids jump from 0x7f030002 to 0x7f03001e here, so an id cannot be worked out from its
     * neighbour; read it from the field.
     */
    public static int lib_common_bfr_info_metric_for_selector = 0x7f03001e;
    public static int lib_common_camera_photos = 0x7f03001f;
    public static int lib_common_diastolic_selector = 0x7f030020;
    public static int lib_common_education_year_selector = 0x7f030021;
    public static int lib_common_height_info_selector = 0x7f030022;
    public static int lib_common_open_tripartite_app = 0x7f030023;
    public static int lib_common_photos = 0x7f030024;
    public static int lib_common_systolic_selector = 0x7f030025;
    public static int lib_common_week_calendar_title = 0x7f030026;
    public static int lib_common_weight_decimal_metric_for_selector = 0x7f030027;
    public static int lib_common_weight_info_metric_for_selector = 0x7f030028;

    private R$array() {
    }
}
