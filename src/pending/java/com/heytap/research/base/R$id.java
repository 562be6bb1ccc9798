/*
 * Lists the view ids this module refers to by name, for toolbar parts, stubs, loading views, retry
 * and dialog controls. Each is read as a static int, and the order is by name.
 */
package com.heytap.research.base;

public final class R$id {
    public static int btRetry = 2131362175;
    public static int bt_toolbar_left = 2131362200;
    public static int confirm_btn = 2131362465;
    public static int guideline = 2131363099;
    public static int img_trans_loading = 2131363472;
    public static int interceptor_dialog_content = 2131363496;
    public static int ivImg = 2131363522;
    public static int iv_init_loading = 2131363605;
    public static int rl_no_data_root = 2131364746;
    public static int scroll_text = 2131364828;
    public static int statement_title = 2131365238;
    public static int toolbar_right = 2131365402;
    public static int toolbar_root = 2131365404;
    public static int toolbar_title = 2131365405;
    public static int top_guide_line = 2131365408;
    public static int tvContent = 2131365453;
    public static int tvPrompt = 2131365454;
    public static int tv_disagree = 2131365577;
    public static int txt_statement = 2131366087;
    /**
     * The four view_stub and view_trans_loading ids are consecutive, 2131366139 through
     * 2131366142.
     */
    public static int view_stub_content = 2131366139;
    public static int view_stub_toolbar = 2131366140;
    public static int view_stub_trans_loading = 2131366141;
    public static int view_trans_loading = 2131366142;

    private R$id() {
    }
}
