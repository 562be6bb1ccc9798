/*
 * Int ids for the scanner's string resources: camera-permission prompts, Bluetooth and location
 * requests, device-binding messages and dialog labels. Like the other holders here, the fields are
 * non-final statics, so each read happens at run time, and the private constructor keeps the class
 * from being instantiated.
 */
package com.heytap.research.zxing;

public final class R$string {
    public static int lib_zxing_bind_fail_bluetooth_not_enable = 0x7f1408e7;
    public static int lib_zxing_camera_permission_content = 0x7f1408e8;
    public static int lib_zxing_camera_permission_title = 0x7f1408e9;
    public static int lib_zxing_close = 0x7f1408ea;
    public static int lib_zxing_connect_device_need_bluetooth_enable = 0x7f1408eb;
    public static int lib_zxing_device_bind_device_request_location_desc = 0x7f1408ec;
    public static int lib_zxing_device_exist = 0x7f1408ed;
    public static int lib_zxing_device_retry = 0x7f1408ee;
    public static int lib_zxing_dialog_cancel = 0x7f1408ef;
    public static int lib_zxing_go_setting = 0x7f1408f0;
    public static int lib_zxing_no_camera = 0x7f1408f1;
    public static int lib_zxing_open = 0x7f1408f2;
    public static int lib_zxing_open_bluetooth = 0x7f1408f3;
    public static int lib_zxing_request_location_desc = 0x7f1408f4;

    private R$string() {}
}
