/*
 * Decodes a status payload of at least six bytes. Two 2-byte storage times are read at offsets 0
 * and 2, followed by a 16-bit flag word at offset 4. Bits 0-1 of that word give memoryStatus, 2
 * bleConnectStatus, 3-5 power, 6-7 host, 8-9 status, 10-11 lead, 12 hostType and 13-15 g4Type.
 * Constants in different groups share values, so each group is compared only with its own getter.
 */
package com.fentatec.stardata.data;

import com.fentatec.stardata.utils.ByteUtil;

public class DeviceStatus {

    // 内存正常
    public static final int MEMORY_NORMAL = 0;
    // 内存满
    public static final int MEMORY_FULL = 1;
    // 内存异常
    public static final int MEMORY_EXCEPTION = 2;
    // 未连接
    public static final int HOST_NOT_CONNECT = 0;

    /**
     * HOST_* constants are values of the two-bit host field, 0 to 3.
     */
    public static final int HOST_HIGH_VERSION = 1;

    public static final int HOST_LOW_VERSION= 2;

    public static final int HOST_CHECKING = 3;

    /**
     * LEAD_OFF and LOW_POWER are both 0 and apply to the lead and power fields respectively.
     */
    public static final int LEAD_OFF = 0;

    public static final int LOW_POWER = 0;

    /**
     * Values of the one-bit hostType field taken from bit 12.
     */
    public static final int HOST_TYPE_WIFI = 0;

    public static final int HOST_TYPE_4G= 1;

    private int bleConnectStatus;
    private int g4Type;
    private int host;
    private int hostType;
    private int lead;
    private int memoryStatus;
    private int power;
    private int remainingStorageTime;
    private int status;
    private int totalStorageTime;

    public static DeviceStatus invoke(byte[] data) {

        DeviceStatus deviceStatus = new DeviceStatus();
        deviceStatus.totalStorageTime = ByteUtil.get2Int(data, 0);
        deviceStatus.remainingStorageTime = ByteUtil.get2Int(data, 2);
        // Example: 0x2D05 gives memoryStatus 1 (MEMORY_FULL), bleConnectStatus 1, power 0, host 0,
        // status 1, lead 3, hostType 0 and g4Type 1.
        int deviceStatusValue = ByteUtil.getShort(data, 4);
        deviceStatus.memoryStatus = deviceStatusValue & 0b11;
        deviceStatus.bleConnectStatus = (deviceStatusValue >> 2) & 0b1;
        deviceStatus.power = (deviceStatusValue >> 3) & 0b111;
        deviceStatus.host = (deviceStatusValue >> 6) & 0b11;
        deviceStatus.status = (deviceStatusValue >> 8) & 0b11;
        deviceStatus.lead = (deviceStatusValue >> 10) & 0b11;
        deviceStatus.hostType = (deviceStatusValue >> 12) & 0b1;
        deviceStatus.g4Type = (deviceStatusValue >> 13) & 0b111;
        return deviceStatus;
    }

    public int getBleConnectStatus() {
        return bleConnectStatus;
    }

    public int getG4Type() {
        return g4Type;
    }

    public int getHost() {
        return host;
    }

    public int getHostType() {
        return hostType;
    }

    public int getLead() {
        return lead;
    }

    public int getMemoryStatus() {
        return memoryStatus;
    }

    public int getPower() {
        return power;
    }

    public int getRemainingStorageTime() {
        return remainingStorageTime;
    }

    public int getStatus() {
        return status;
    }

    public int getTotalStorageTime() {
        return totalStorageTime;
    }

    public void setBleConnectStatus(int bleConnectStatus) {
        this.bleConnectStatus = bleConnectStatus;
    }

    public void setHost(int host) {
        this.host = host;
    }

    public void setLead(int lead) {
        this.lead = lead;
    }

    public void setMemoryStatus(int memoryStatus) {
        this.memoryStatus = memoryStatus;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public void setRemainingStorageTime(int remainingStorageTime) {
        this.remainingStorageTime = remainingStorageTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalStorageTime(int totalStorageTime) {
        this.totalStorageTime = totalStorageTime;
    }
}
