/*
 * Color resource IDs for the lifestyle package, each a static int to pass to lookups such as
 * ContextCompat.getColor or Resources.getColor. The 25 values run without a gap from 2131101083 to
 * 2131101107, that is 0x7F06059B to 0x7F0605B3, so every entry shares the 0x7F06 upper half that
 * marks this resource type. That shared upper half means no color ID can equal an ID from the
 * drawable, string or layout classes.
 */
package com.heytap.research.lifestyle;

public final class R$color {
    public static int lifestyle_color_07dba8 = 2131101083;
    public static int lifestyle_color_0FA75E = 2131101084;
    public static int lifestyle_color_20d0cd = 2131101085;
    public static int lifestyle_color_38E5A2 = 2131101086;
    public static int lifestyle_color_4dd4ff = 2131101087;
    public static int lifestyle_color_6bf1d1 = 2131101088;
    public static int lifestyle_color_7af4d7 = 2131101089;
    public static int lifestyle_color_7feff8 = 2131101090;
    /**
     * A name here is only a key: the int carries no color value, and the color itself comes from
     * the resource table each time the ID is resolved.
     */
    public static int lifestyle_color_80C1FCFF = 2131101091;
    public static int lifestyle_color_80D4CFFF = 2131101092;
    public static int lifestyle_color_80DFFBFF = 2131101093;
    public static int lifestyle_color_80E9E7FF = 2131101094;
    public static int lifestyle_color_82b1ff = 2131101095;
    public static int lifestyle_color_88F2BF = 2131101096;
    public static int lifestyle_color_9262f8 = 2131101097;
    public static int lifestyle_color_CCCCCC = 2131101098;
    public static int lifestyle_color_FDD799 = 2131101099;
    public static int lifestyle_color_FF0A864E = 2131101100;
    public static int lifestyle_color_FF9D94 = 2131101101;
    public static int lifestyle_color_FFDC00 = 2131101102;
    public static int lifestyle_color_c5acfc = 2131101103;
    public static int lifestyle_color_d0bcfd = 2131101104;
    public static int lifestyle_color_e3fdff = 2131101105;
    public static int lifestyle_color_e6f9f0 = 2131101106;
    public static int lifestyle_color_f8f4ff = 2131101107;

    private R$color() {
    }
}
