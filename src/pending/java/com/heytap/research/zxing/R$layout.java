/*
 * Holds the int id of the single scan-view layout.
 */
package com.heytap.research.zxing;

public final class R$layout {
    public static int lib_zxing_scanview = 0x7f0d01f3;

    private R$layout() {}
}
