/*
 * Int ids for four font resources, held in non-final static fields of an uninstantiable class.
 */
package com.heytap.research.zxing;

public final class R$font {
    public static int opposans_en_os_medium = 0x7f090000;
    public static int opposans_en_os_regular = 0x7f090001;
    public static int x_type301_bold = 0x7f090002;
    public static int x_type301_regular = 0x7f090003;

    private R$font() {}
}
