/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.heytap.research.device.dialog;

public abstract class DeviceDialogMarker {
}
