/*
 * Int ids for views; lib_base_toolbar is also the name BaseCaptureActivity passes to findViewById
 * for its toolbar.
 */
package com.heytap.research.zxing;

public final class R$id {
    public static int cancel_select = 0x7f0a01d8;
    public static int iv_open_light = 0x7f0a072e;
    public static int iv_scan_photo = 0x7f0a0742;
    public static int lib_base_toolbar = 0x7f0a0799;
    public static int save_select = 0x7f0a0bcf;
    public static int scan_tip = 0x7f0a0bd4;
    public static int scanbox = 0x7f0a0bd5;
    public static int status_view = 0x7f0a0d7c;

    private R$id() {}
}
