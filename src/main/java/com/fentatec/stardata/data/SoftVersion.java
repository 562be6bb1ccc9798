/*
 * Splits a 40-byte record into four trimmed UTF-8 strings, a master version and suffix and a BLE
 * version and suffix. The two prefix constants are public for callers.
 */
package com.fentatec.stardata.data;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class SoftVersion {
    public static final String MST_PREFIX = "SCI311_APOL";
    public static final String BLE_PREFIX = "SCI311_BLE";
    private String masterVersion;
    private String masterSuffix;
    private String bleVersion;
    private String bleSuffix;

    public String getBleSuffix() {
        return bleSuffix;
    }

    public String getBleVersion() {
        return bleVersion;
    }

    public String getMasterSuffix() {
        return masterSuffix;
    }

    public String getMasterVersion() {
        return masterVersion;
    }

    /**
     * Layout: bytes 0–10 master version, 11–19 master suffix, 20–30 BLE version, 31–39 BLE suffix.
     * Each slice is trimmed so NUL or space padding is dropped.
     */
    public static SoftVersion invoke(byte[] source) {
        SoftVersion softVersion = new SoftVersion();
        softVersion.masterVersion = new String(Arrays.copyOfRange(source, 0x00, 0x00 + 11), StandardCharsets.UTF_8).trim();
        softVersion.masterSuffix = new String(Arrays.copyOfRange(source, 0x00 + 11, 0x00 + 11 + 9), StandardCharsets.UTF_8).trim();
        softVersion.bleVersion = new String(Arrays.copyOfRange(source, 0x00 + 11 + 9, 0x00 + 11 + 9 + 11), StandardCharsets.UTF_8).trim();
        softVersion.bleSuffix = new String(Arrays.copyOfRange(source, 0x00 + 11 + 9 + 11, 0x00 + 11 + 9 + 11 + 9), StandardCharsets.UTF_8).trim();
        return softVersion;
    }

}
