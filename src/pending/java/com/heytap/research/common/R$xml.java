/*
 * Holds the single XML resource id, 0x7f170000, which code passes to the platform to load the
 * file_paths XML resource.
 */
package com.heytap.research.common;

public final class R$xml {
    public static int file_paths = 0x7f170000;

    private R$xml() {
    }
}
