/*
 * Groups the three clip attributes into one array, with named indexes for reading them.
 */
package com.heytap.research.image;

public final class R$styleable {
    public static int ClipViewLayout_clipBorderWidth = 0;
    public static int ClipViewLayout_clipType = 1;
    public static int ClipViewLayout_horizontalPadding = 2;
    /**
     * Holds the same values as clipBorderWidth, clipType and horizontalPadding in R$attr, in index
     * order.
     */
    public static int[] ClipViewLayout = {2130968914, 2130968916, 2130969909};

    private R$styleable() {
    }
}
