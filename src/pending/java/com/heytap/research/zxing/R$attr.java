/*
 * Int ids for the custom camera scan-box and mask attributes. The fields are not final, so they
 * are not compile-time constants and are read at run time; the private constructor blocks
 * instances.
 */
package com.heytap.research.zxing;

public final class R$attr {
    public static int camera_box_color = 0x7f0400f5;
    public static int camera_box_scale = 0x7f0400f6;
    public static int camera_box_width = 0x7f0400f7;
    public static int camera_boxline_color = 0x7f0400f8;
    public static int camera_boxline_width = 0x7f0400f9;
    public static int camera_clearById = 0x7f0400fa;
    public static int camera_maskBgColor = 0x7f0400fb;
    public static int camera_scale = 0x7f0400fc;
    public static int camera_scanloading_duration = 0x7f0400fd;
    public static int camera_scanloading_height = 0x7f0400fe;
    public static int camera_scanloading_res = 0x7f0400ff;

    private R$attr() {}
}
