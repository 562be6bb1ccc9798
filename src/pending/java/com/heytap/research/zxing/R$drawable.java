/*
 * Int ids for scanner drawables; BaseCaptureActivity sets a drawable named lib_zxing_x_close as
 * its toolbar navigation icon.
 */
package com.heytap.research.zxing;

public final class R$drawable {
    public static int lib_zxing_ic_close_light = 0x7f080b41;
    public static int lib_zxing_ic_open_light = 0x7f080b42;
    public static int lib_zxing_ic_photo = 0x7f080b43;
    public static int lib_zxing_scan_green = 0x7f080b44;
    public static int lib_zxing_x_close = 0x7f080b45;

    private R$drawable() {}
}
