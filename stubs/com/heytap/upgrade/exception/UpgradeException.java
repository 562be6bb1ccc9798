/* Stand-in for the closed HeyTap in-app upgrade SDK (com.heytap.upgrade.exception.UpgradeException). */
package com.heytap.upgrade.exception;

public class UpgradeException extends Exception {
    public UpgradeException(String message) {
        super(message);
    }
}
