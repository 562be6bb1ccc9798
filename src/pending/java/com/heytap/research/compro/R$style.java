/*
 * Two style resource ids, 2132083036 and 2132083254, which are not adjacent values.
 */
package com.heytap.research.compro;

public final class R$style {
    public static int BottomSheetDialogStyle = 2132083036;
    public static int MessageNumberStyle = 2132083254;

    private R$style() {
    }
}
