package com.heytap.research.base.view.loadsir;

/**
 * The state pages a LoadSir-managed content area can show. SUCCESS is the original content.
 */
public enum LoadSirPlatform {
    SUCCESS,
    LOADING,
    EMPTY,
    ERROR,
    NETERROR
}
