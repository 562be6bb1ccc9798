/* Stand-in for the FastBle library (com.clj.fastble, not served by the registry) over a BLE radio that cannot be had
 * here: the devices (ECG patch) are not rebuilt, so no device is ever in range; called members only. */
package com.clj.fastble.scan;

public class BleScanRuleConfig {
    private String[] deviceNames;
    private boolean fuzzy;

    public String[] getDeviceNames() {
        return deviceNames;
    }

    public boolean isFuzzy() {
        return fuzzy;
    }

    public static class Builder {
        private final BleScanRuleConfig config = new BleScanRuleConfig();

        public Builder setDeviceName(boolean fuzzy, String... names) {
            config.fuzzy = fuzzy;
            config.deviceNames = names;
            return this;
        }

        public BleScanRuleConfig build() {
            return config;
        }
    }
}
