/*
 * Lists the style ids this module refers to by name: its app themes, toolbar styles and an action
 * bar theme without spacing.
 */
package com.heytap.research.base;

public final class R$style {
    public static int AppTheme_BackBar = 2132082742;
    public static int AppTheme_BlackBackBar = 2132082743;
    public static int NearToolbarStyle = 2132083257;
    public static int NoSpaceActionBarTheme = 2132083258;
    public static int ToolbarTheme = 2132083845;
    public static int lib_base_AppTheme = 2132084389;

    private R$style() {
    }
}
