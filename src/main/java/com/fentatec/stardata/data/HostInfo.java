/*
 * Parses a device status record into an error code and message, serial number, dotted version,
 * network status, power level and optional Wi-Fi credentials. invoke reads each field from a fixed
 * offset, so the order of reads has no effect. The Wi-Fi fields stay null when the name slot is
 * blank.
 */
package com.fentatec.stardata.data;

import com.fentatec.stardata.utils.ByteUtil;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;

public class HostInfo {
    private static final String VERSION_FORMAT = "%02d.%02d.%02d.%02d";
    private int errorCode;
    private String errorMsg;
    private String sn;
    private String version;
    private int networkStatus;
    private int power;
    private String wifiName;
    private String wifiPassword;

    public static HostInfo invoke(byte[] source) {
        HostInfo hostInfo = new HostInfo();
        // Little-endian signed 16-bit value widened to int, so bytes FF FF give -1 rather than
        // 65535.
        hostInfo.errorCode = ByteUtil.getShort(source, 0x00);
        byte[] errorMsg = Arrays.copyOfRange(source, 0x02, 0x02 + 60);
        hostInfo.errorMsg = new String(errorMsg).trim();
        byte[] sn = Arrays.copyOfRange(source, 0x02 + 60, 0x02 + 60 + 12);
        hostInfo.sn = new String(sn).trim();
        // Four version bytes start at offset 74, right after the 60-byte message and the 12-byte
        // serial number.
        int versionPart1 = source[0x02 + 60 + 12] & 0xff;
        int versionPart2 = source[0x02 + 60 + 12 + 1] & 0xff;
        int versionPart3 = source[0x02 + 60 + 12 + 2] & 0xff;
        int versionPart4 = source[0x02 + 60 + 12 + 3] & 0xff;
        hostInfo.version = String.format(Locale.getDefault(), VERSION_FORMAT, versionPart1, versionPart2, versionPart3, versionPart4);
        hostInfo.networkStatus = source[0x02 + 60 + 12 + 4] & 0xff;
        // Offset 80 is read, skipping offset 79. Only the low three bits are kept, so power ranges
        // over 0–7.
        hostInfo.power = source[0x02 + 60 + 12 + 6] & 0b00000111;
        // Name occupies offsets 82–113; the password follows at 114–144.
        byte[] wifiName = Arrays.copyOfRange(source, 0x02 + 60 + 12 + 8, 0x02 + 60 + 12 + 8 + 32);
        // A name slot filled entirely with 0xFF counts as unset. The name is then not decoded, the
        // password is not read, and both getters return null.
        boolean allFF = ByteUtil.isAllFF(wifiName);
        if (!allFF) {
            hostInfo.wifiName = new String(wifiName, StandardCharsets.UTF_8).trim();
            byte[] wifiPassword = Arrays.copyOfRange(source, 0x02 + 60 + 12 + 8 + 32, 0x02 + 60 + 12 + 8 + 32 + 31);
            // The password is decoded with the platform default charset, unlike the name, which is
            // decoded as UTF-8.
            hostInfo.wifiPassword = new String(wifiPassword).trim();
        }
        return hostInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getNetworkStatus() {
        return networkStatus;
    }

    public int getPower() {
        return power;
    }

    public String getSn() {
        return sn;
    }

    public String getVersion() {
        return version;
    }

    public String getWifiName() {
        return wifiName;
    }

    public String getWifiPassword() {
        return wifiPassword;
    }
}
