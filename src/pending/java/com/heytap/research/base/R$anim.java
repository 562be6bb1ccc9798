/*
 * Exposes the id of the one animation this module refers to by name.
 */
package com.heytap.research.base;

public final class R$anim {
    public static int rotate_anim = 2130772090;

    private R$anim() {
    }
}
