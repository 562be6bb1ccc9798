/*
 * Holds one style resource ID, 2132083254 (0x7F150236), to pass wherever a style is expected.
 */
package com.heytap.research.lifestyle;

public final class R$style {
    public static int MessageNumberStyle = 2132083254;

    private R$style() {
    }
}
