/* Stand-in for the closed HeyTap in-app upgrade SDK (com.heytap.upgrade.enums.ServerType). */
package com.heytap.upgrade.enums;

public enum ServerType {
    SERVER_NORMAL, SERVER_TEST
}
