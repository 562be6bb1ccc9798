/*
 * Gives the five style resources int ids under the 0x7f15 prefix. A theme or animation style is
 * applied by passing its field.
 */
package com.heytap.research.common;

public final class R$style {
    public static int AnimationActivity = 0x7f150033;
    public static int HorizontalProgressBarTheme = 0x7f15021b;
    /**
     * The three lib_common_ styles are contiguous, 0x7f1506a7 to 0x7f1506a9.
     */
    public static int lib_common_AppTheme = 0x7f1506a7;
    public static int lib_common_ListSelectPicker_five = 0x7f1506a8;
    public static int lib_common_doubleSelectPicker_three = 0x7f1506a9;

    private R$style() {
    }
}
