/*
 * Holds the single menu resource id, 0x7f0f0004, which is passed to the platform to inflate the
 * toolbar menu.
 */
package com.heytap.research.common;

public final class R$menu {
    public static int menu_toolbar_add = 0x7f0f0004;

    private R$menu() {
    }
}
