/*
 * Holds one quantity-string id, which is read together with a count so that the wording matches
 * the number.
 */
package com.heytap.research.common;

public final class R$plurals {
    public static int lib_common_perms_change_perms_in_settings = 0x7f120000;

    private R$plurals() {
    }
}
