/*
 * Holds the int id of the single scan-cancel menu.
 */
package com.heytap.research.zxing;

public final class R$menu {
    public static int lib_zxing_menu_scan_cancel = 0x7f0f0002;

    private R$menu() {}
}
