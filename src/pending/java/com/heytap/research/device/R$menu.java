/*
 * Holds the single menu resource id, which is inflated into a Menu through MenuInflater.
 */
package com.heytap.research.device;

public final class R$menu {
    public static int device_dialog_menu = 2131689473;

    private R$menu() {
    }
}
