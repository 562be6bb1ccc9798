/*
 * Maps drawable names to the integer resource ids that images and backgrounds are set from, for
 * example through ImageView.setImageResource, View.setBackgroundResource or
 * ContextCompat.getDrawable. The class only holds static ids, and its private constructor stops
 * code outside it from creating an instance. The fields are not final, so they are not
 * compile-time constants and cannot serve as switch case labels. Code that picks an image by state
 * has to compare with if-else chains or look the id up in a map.
 */
package com.heytap.research.device;

public final class R$drawable {
    public static int device_ic_album = 2131233161;
    public static int device_ic_ble = 2131233162;
    public static int device_ic_bp_measure_ready = 2131233163;
    public static int device_ic_dialog_cancel = 2131233164;
    public static int device_ic_dialog_ecg_task_complete = 2131233165;
    public static int device_ic_dialog_ok = 2131233166;
    public static int device_ic_dialog_ok_enable = 2131233167;
    public static int device_ic_ecg_connect_host = 2131233168;
    public static int device_ic_ecg_connecting = 2131233169;
    public static int device_ic_ecg_data_upload_ready = 2131233170;
    public static int device_ic_ecg_disconnect = 2131233171;
    public static int device_ic_ecg_lead_off = 2131233172;
    public static int device_ic_ecg_wear = 2131233173;
    public static int device_ic_no_device = 2131233174;
    /**
     * The j760 entries come as a set of four per-state images: connecting, disconnected, failed
     * and start measure. The u36t entries below add a fifth, complete, for five in all.
     */
    public static int device_ic_ixdadex_j760_connecting = 2131233175;
    public static int device_ic_ixdadex_j760_disconnected = 2131233176;
    public static int device_ic_ixdadex_j760_failed = 2131233177;
    public static int device_ic_ixdadex_j760_start_measure = 2131233178;
    public static int device_ic_ixdadex_u36t_complete = 2131233179;
    public static int device_ic_ixdadex_u36t_connecting = 2131233180;
    public static int device_ic_ixdadex_u36t_disconnected = 2131233181;
    public static int device_ic_ixdadex_u36t_failed = 2131233182;
    public static int device_ic_ixdadex_u36t_start_measure = 2131233183;
    /**
     * The raycome entries form a third per-state image set with six ids: complete, measure
     * complete, measure failed, open device, start measure and wear device.
     */
    public static int device_ic_raycome_complete = 2131233184;
    public static int device_ic_raycome_measure_complete = 2131233185;
    public static int device_ic_raycome_measure_failed = 2131233186;
    public static int device_ic_raycome_open_device = 2131233187;
    public static int device_ic_raycome_start_measure = 2131233188;
    public static int device_ic_raycome_wear_device = 2131233189;
    public static int device_ic_remind = 2131233190;
    public static int device_ic_upload_watch_data = 2131233191;
    public static int device_ic_watch_measure_ready = 2131233192;
    public static int device_ic_watch_monitoring_ready = 2131233193;
    public static int device_listitem_background = 2131233194;
    public static int device_shape_radius_12_stroke_0f000000 = 2131233195;
    public static int device_task_pause = 2131233196;
    public static int device_type_background = 2131233197;
    public static int device_wear_watch_connected = 2131233198;
    public static int device_wear_watch_task_start = 2131233199;
    /**
     * From ic_blue_dot through lib_res_wear_watch_screen_locked the names drop the device_ prefix.
     * They are still read through this class under exactly these names.
     */
    public static int ic_blue_dot = 2131233237;
    public static int ic_conner_device = 2131233247;
    public static int ic_green_dot = 2131233254;
    public static int ic_grey_dot = 2131233255;
    public static int ic_red_dot = 2131233270;
    public static int ic_right_arrow = 2131233271;
    public static int ic_right_arrow_green = 2131233272;
    /**
     * The three lib_res_wear_watch ids give one drawable each for the checking, not-worn and
     * screen-locked watch states.
     */
    public static int lib_res_wear_watch_checking = 2131233594;
    public static int lib_res_wear_watch_not_wear = 2131233598;
    public static int lib_res_wear_watch_screen_locked = 2131233599;

    private R$drawable() {
    }
}
