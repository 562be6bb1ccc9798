/* Stand-in for the BLE blood-pressure SDK (com.ixdadex.lib, a closed vendor SDK): its log-masking levels. */
package com.ixdadex.lib.common;

public enum OMRONLOGENUM {
    OMRONLOG_NONE, OMRONLOG_HALF, OMRONLOG_ALL
}
