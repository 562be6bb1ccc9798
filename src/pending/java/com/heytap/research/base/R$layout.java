/*
 * Lists the layout ids this module refers to by name, for base activity and fragment screens,
 * toolbars, dialogs and error or loading states.
 */
package com.heytap.research.base;

public final class R$layout {
    public static int activity_base = 2131558430;
    public static int fragment_base = 2131558825;
    public static int layout_common_toolbar = 2131558846;
    public static int layout_common_toolbar_leftbtn = 2131558847;
    /**
     * The eight lib_base layouts hold consecutive ids from 2131558851 to 2131558858 in name order.
     */
    public static int lib_base_complete_agreement_dialog = 2131558851;
    public static int lib_base_data_error = 2131558852;
    public static int lib_base_init_loading = 2131558853;
    public static int lib_base_interceptor_dialog = 2131558854;
    public static int lib_base_network_error = 2131558855;
    public static int lib_base_nodata_error = 2131558856;
    public static int lib_base_stub_trans_loading = 2131558857;
    public static int lib_base_trans_loading = 2131558858;

    private R$layout() {
    }
}
