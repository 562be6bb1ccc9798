package com.coui.responsiveui.config;

/**
 * Stand-in for the closed COUI SDK's com.coui.responsiveui.config.UIConfig (screen layout state of
 * foldables). Only the Status values callers switch on.
 */
public class UIConfig {
    public enum Status {
        FOLD,
        UNFOLD,
        UNKNOWN
    }
}
