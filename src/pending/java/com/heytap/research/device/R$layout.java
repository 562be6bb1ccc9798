/*
 * Integer ids of the layout resources for activities, dialogs and list items. They are passed to
 * setContentView for an activity, or to LayoutInflater.inflate for dialogs and adapter rows. The
 * view ids in R$id only resolve once the layout here that declares them has been inflated. When
 * inflating list rows, pass the parent with attachToRoot false so the row's layout parameters
 * apply and the adapter attaches the view itself.
 */
package com.heytap.research.device;

public final class R$layout {
    /**
     * The device_activity_ entries are whole-screen layouts. The device_dialog_ and
     * device_listitem_ entries below are inflated into dialogs and list rows.
     */
    public static int device_activity_add_device = 2131558787;
    public static int device_activity_bind_device = 2131558788;
    public static int device_activity_device_detail = 2131558789;
    public static int device_activity_device_ecg_paste_detail = 2131558790;
    public static int device_activity_device_sphygmomanometer_detail = 2131558791;
    public static int device_activity_guide = 2131558792;
    public static int device_activity_main = 2131558793;
    public static int device_code_edit_dialog = 2131558794;
    public static int device_detail_listitem = 2131558795;
    public static int device_dialog_bp_measure_end = 2131558796;
    public static int device_dialog_collection_start = 2131558797;
    public static int device_dialog_collection_verify = 2131558798;
    public static int device_dialog_common = 2131558799;
    public static int device_dialog_connect = 2131558800;
    public static int device_dialog_container = 2131558801;
    public static int device_dialog_ecg_connect = 2131558802;
    public static int device_dialog_end_progress = 2131558803;
    public static int device_dialog_progress = 2131558804;
    public static int device_dialog_select = 2131558805;
    public static int device_dialog_wear = 2131558806;
    public static int device_dialog_wear_watch = 2131558807;
    public static int device_ecg_paste_information = 2131558808;
    public static int device_guide_item = 2131558809;
    public static int device_listitem_bind_device = 2131558810;
    public static int device_listitem_bind_device_child = 2131558811;
    public static int device_listitem_device_data = 2131558812;
    public static int device_measure_result_layout = 2131558813;
    public static int device_ixdadex_detail = 2131558814;
    public static int device_select_item = 2131558815;
    public static int device_wear_detail_item = 2131558816;
    /**
     * layout_manager_camera is the only entry here without the device_ prefix.
     */
    public static int layout_manager_camera = 2131558850;

    private R$layout() {
    }
}
