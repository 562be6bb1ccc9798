/*
 * Integer ids for two dimension resources, read through Resources.getDimension or
 * getDimensionPixelSize.
 */
package com.heytap.research.device;

public final class R$dimen {
    public static int device_dp10 = 2131166484;
    public static int device_dp2 = 2131166485;

    private R$dimen() {
    }
}
