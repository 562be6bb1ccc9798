/*
 * Integer ID of one style resource; the class cannot be instantiated.
 */
package com.heytap.research.image;

public final class R$style {
    public static int IMG_SELECT_NO_ACTIONBAR = 2132083228;

    private R$style() {
    }
}
