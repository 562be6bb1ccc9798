/*
 * Attribute arrays for the MaskView and ScanBoxView styleables, plus index constants into them.
 * Each index picks the matching attribute id from R$attr: ScanBoxView_camera_scale is 5, and
 * ScanBoxView[5] is 0x7f0400fc, the value of R$attr.camera_scale.
 */
package com.heytap.research.zxing;

public final class R$styleable {
    public static int MaskView_camera_clearById = 0x00000000;
    public static int MaskView_camera_maskBgColor = 0x00000001;
    public static int ScanBoxView_camera_box_color = 0x00000000;
    public static int ScanBoxView_camera_box_scale = 0x00000001;
    public static int ScanBoxView_camera_box_width = 0x00000002;
    public static int ScanBoxView_camera_boxline_color = 0x00000003;
    public static int ScanBoxView_camera_boxline_width = 0x00000004;
    public static int ScanBoxView_camera_scale = 0x00000005;
    public static int ScanBoxView_camera_scanloading_duration = 0x00000006;
    public static int ScanBoxView_camera_scanloading_height = 0x00000007;
    public static int ScanBoxView_camera_scanloading_res = 0x00000008;
    /**
     * Indices 0 and 1 pick camera_clearById and camera_maskBgColor.
     */
    public static int[] MaskView = { 0x7f0400fa, 0x7f0400fb };
    public static int[] ScanBoxView = { 0x7f0400f5, 0x7f0400f6, 0x7f0400f7, 0x7f0400f8, 0x7f0400f9, 0x7f0400fc, 0x7f0400fd, 0x7f0400fe, 0x7f0400ff };

    private R$styleable() {}
}
