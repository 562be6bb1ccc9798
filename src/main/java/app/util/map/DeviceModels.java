/*
 * Fixed map from three model codes to identifier strings, built with MapUtils.mapOf.
 */
package app.util.map;

import java.util.Map;

public abstract class DeviceModels {
    public static final Map SUPPORTED_DEVICES = MapUtils.mapOf(
            "U36T", "BLEsmart_00000376",
            "J760", "BLEsmart_00000341",
            "BP70A1T", "BLESmart_000000AA"
    );
}
