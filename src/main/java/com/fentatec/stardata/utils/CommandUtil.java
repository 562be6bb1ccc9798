/*
 * Builds the byte frames that the app sends to the device, one static method per command, each
 * returning a new array. Frames built by hand share one layout: start byte 0x7F, a little-endian
 * 2-byte data length, a command (or type) byte, a zero-padded data area of that length, a checksum
 * byte and end byte 0xF7, so the buffer is always the data length plus 6. Requests that carry no
 * data are built by FrameUtil.buildFrame from the command byte alone. The setters pack switch
 * values into bit fields of one 16-bit word, or copy strings to fixed offsets and then jump the
 * buffer position over the padding. The class has no fields, so calls share no state and may run
 * in any order.
 */
package com.fentatec.stardata.utils;

import android.text.TextUtils;

import com.fentatec.stardata.data.AlertSwitch;
import com.fentatec.stardata.data.ContactInfo;
import com.fentatec.stardata.data.DeviceSettings;
import com.fentatec.stardata.data.HospitalInfo;
import com.fentatec.stardata.data.PersonInformation;

import protocol.FrameUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Date;

public class CommandUtil {
    /**
     * Builds the 8-byte command 0x15 frame, with all four switches packed into the 2-byte data
     * word at offsets 4–5: low power from bit 0, flash from bit 2, lead-off from bit 4, BLE status
     * from bit 6. The parts are added, not masked to their field width, so a value above 3 spills
     * into the next field. Example: all four getters return 1, giving 1+4+16+64 = 85 = 0x55,
     * written as bytes 0x55 0x00.
     */
    public static byte[] setAlarmSwitch(AlertSwitch alertSwitch) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(8);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put((byte) 0x7F);        //起始字节----1byte
        byteBuffer.putShort((short) 2);    //数据长度----2bytes
        byteBuffer.put((byte) 0x15); //命令字---1byte

        int arg1 = (alertSwitch.getLeadOff() & 0xFF) << 4;
        int arg2 = (alertSwitch.getBleStatus() & 0xFF) << 6;
        int arg3 = (alertSwitch.getFlash() & 0xFF) << 2;
        int arg4 = (alertSwitch.getLowPower() & 0xFF);
        byteBuffer.putShort((short) (arg1 + arg2 + arg3 + arg4));//ble警告开关1byte开启 0关闭
        // 校验----1byte
        byteBuffer.put(FrameUtil.checksum(byteBuffer.array()));

        // The checksum above is computed over the whole backing array while offsets 6 and 7 are
        // still zero, so the end byte must be written after it; writing 0xF7 first would change
        // what FrameUtil.checksum sees.
        byteBuffer.put((byte) 0xF7);        //结束标志----1byte
        return byteBuffer.array();
    }

    /**
     * Same 0x15 frame built from two flags: one 2-bit value (reader = 1, BLE = 2) is copied into
     * the low power, flash and lead-off fields at bits 0, 2 and 4, and the BLE flag alone sets bit
     * 6.
     */
    public static byte[] setAlarmSwitch(boolean readerAlarm, boolean bleAlarm) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(8);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put((byte) 0x7F);        //起始字节----1byte
        byteBuffer.putShort((short) 2);    //数据长度----2bytes
        byteBuffer.put((byte) 0x15); //命令字---1byte

        int arg2 = ((bleAlarm ? 1 : 0) & 0xFF) << 6;
        // 低电量、闪存、导联脱落三个开关使用同一个值
        int alarm = ((readerAlarm ? 1 : 0) + (bleAlarm ? 2 : 0)) & 0xFF;
        // Example with both flags true: alarm = 3, so 12 + 3 + 48 + 64 = 127 = 0x7F; with only
        // readerAlarm true: 4 + 1 + 16 = 21.
        byteBuffer.putShort((short) ((alarm << 2) + alarm + (alarm << 4) + arg2));//ble警告开关1byte开启 0关闭
        // 校验----1byte
        byteBuffer.put(FrameUtil.checksum(byteBuffer.array()));

        byteBuffer.put((byte) 0xF7);        //结束标志----1byte
        return byteBuffer.array();
    }

    //设备自检
    public static byte[] selfCheckStatus() {
        // Hands only the command byte to FrameUtil.buildFrame; the other request methods below
        // that do the same differ only in the byte passed.
        return FrameUtil.buildFrame((byte) 0x23);
    }

    //请求设备状态
    public static byte[] getDeviceStatus() {
        return FrameUtil.buildFrame((byte) 0x11);
    }

    //设置设备时间
    public static byte[] setDeviceTime() {
        // Builds the 10-byte command 0x13 frame carrying the phone's current local time as one
        // packed 32-bit word at offsets 4–7; RestoreDataUtil.parseTime decodes the same layout.
        ByteBuffer byteBuffer = ByteBuffer.allocate(10);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put((byte) 0x7F);        //起始字节----1byte
        byteBuffer.putShort((short) 4);    //数据长度----2bytes
        byteBuffer.put((byte) 0x13); //命令字---1byte

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Bit layout: year minus 2000 from bit 0 (6 bits), 1-based month from bit 6, day from bit
        // 10, hour from bit 15, minute from bit 20, second from bit 26. Example: hour 10 gives
        // 10<<15 = 327680 and minute 30 gives 30<<20 = 31457280. The sum is int arithmetic and
        // goes negative once seconds reach 32, but the cast back to int keeps the same 32 bits for
        // putInt.
        long UTCTimeStamp = ((calendar.get(Calendar.YEAR) - 2000) & 0xff) +
            (((calendar.get(Calendar.MONTH) + 1) & 0xff) << 6) +
            ((calendar.get(Calendar.DAY_OF_MONTH) & 0xff) << 10) +
            ((calendar.get(Calendar.HOUR_OF_DAY) & 0xff) << 15) +
            ((calendar.get(Calendar.MINUTE) & 0xff) << 20) +
            ((calendar.get(Calendar.SECOND) & 0xff) << 26);
        byteBuffer.putInt((int) UTCTimeStamp); // 时间字节
        // 校验----1byte
        byteBuffer.put(FrameUtil.checksum(byteBuffer.array()));

        byteBuffer.put((byte) 0xF7);        //结束标志----1byte
        return byteBuffer.array();
    }

    //请求设备时间
    public static byte[] getDeviceTime() {
        return FrameUtil.buildFrame((byte) 0x12);
    }

    //清空缓存请求
    public static byte[] wipeDeviceCache() {
        return FrameUtil.buildFrame((byte) 0x1A);
    }

    /**
     * 设置采样时长
     */
    public static byte[] setSamplingDuration(int samplingDuration) {
        // Only 1 to 15 or exactly 30 are accepted; any other value returns null, so callers must
        // check before sending.
        if (samplingDuration < 1 || samplingDuration > 15) {
            if (samplingDuration != 30) {
                return null;
            }
        }
        // The device value is the input times 24, e.g. 15 → 360 and 30 → 720, both well within a
        // short.
        short time = (short) (samplingDuration * 24);
        ByteBuffer byteBuffer = ByteBuffer.allocate(8);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put((byte) 0x7F);        //起始字节----1byte
        byteBuffer.putShort((short) 2);    //数据长度----2bytes
        byteBuffer.put((byte) 0x42); //命令字---1byte

        byteBuffer.putShort(time); //采样时长
        // 校验----1byte
        byteBuffer.put(FrameUtil.checksum(byteBuffer.array()));
        byteBuffer.put((byte) 0xF7);        //结束标志----1byte
        return byteBuffer.array();
    }

    //获取采样时长
    /**
     * 指令构建字节数组
     */
    public static byte[] getSamplingDuration() {
        return FrameUtil.buildFrame((byte) 0x41);
    }

    /**
     * 清楚设备wifi配置
     */
    public static byte[] clearWIFI() {
        return FrameUtil.buildFrame((byte) 0x20);
    }

    /**
     * 设置
     */
    public static byte[] setDeviceSettings(DeviceSettings deviceSettings) {
        // Builds the 8-byte command 0x17 frame with nine settings in one 16-bit word: cycle
        // storage bit 15, zoom bit 14, lower filter bits 12–13, transmission mode bits 10–11, HD
        // display bit 9, notch bits 7–8, breath bits 5–6, pacemark bit 4, channels bits 0–3. As
        // with the alarm switches, a value wider than its field is added into its neighbours.
        ByteBuffer byteBuffer = ByteBuffer.allocate(8);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put((byte) 0x7F);        //起始字节----1byte
        byteBuffer.putShort((short) 2);    //数据长度----2bytes
        byteBuffer.put((byte) 0x17); //命令字---1byte

        int arg1 = (deviceSettings.getCycleStorage() & 0xFF) << 15;
        int arg2 = (deviceSettings.getZoom() & 0xFF) << 14;
        int arg3 = (deviceSettings.getLowerFilter() & 0xFF) << 12;
        int arg4 = (deviceSettings.getTransmissionMode() & 0xFF) << 10;
        int arg5 = (deviceSettings.getHdDisplay() & 0xFF) << 9;
        int arg6 = (deviceSettings.getPowerFrequencyNotch() & 0xFF) << 7;
        int arg7 = (deviceSettings.getBreath() & 0xFF) << 5;
        int arg8 = (deviceSettings.getPacemark() & 0xFF) << 4;

        int arg9 = (deviceSettings.getChannels() & 0xFF);

        // Example: cycle storage 1 and channels 3 give 32768 + 3 = 32771; the short cast makes it
        // negative, but the bytes written are still 0x03 0x80.
        byteBuffer.putShort((short) (arg1 + arg2 + arg3 + arg4 + arg5 + arg6 + arg7 + arg8 + arg9));//循环存储开关1byte
        // 校验----1byte
        byteBuffer.put(FrameUtil.checksum(byteBuffer.array()));

        byteBuffer.put((byte) 0xF7);        //结束标志----1byte
        return byteBuffer.array();
    }

    //请求设备配置
    public static byte[] getDeviceSettings() {
        return FrameUtil.buildFrame((byte) 0x16);
    }

    //录音开始时间请求
    public static byte[] getStartRecordingTime() {
        return FrameUtil.buildFrame((byte) 0x43);
    }

    //录音开始时间设置
    public static byte[] setStartRecordingTime(long UTCTimeStamp) {
        // Builds the 22-byte command 0x44 frame: the 8-byte timestamp sits at offsets 4–11 and
        // offsets 12–19 stay zero to fill the declared 16-byte data area.
        ByteBuffer byteBuffer = ByteBuffer.allocate(22);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put((byte) 0x7F);        //起始字节----1byte
        byteBuffer.putShort((short) 16);    //数据长度----2bytes
        byteBuffer.put((byte) 0x44); //命令字---1byte

        byteBuffer.putLong(UTCTimeStamp);
        // Skips over the 8 padding bytes so that the checksum lands at offset 20 and the end byte
        // at 21.
        byteBuffer.position(20);
        // 校验----1byte
        byteBuffer.put(FrameUtil.checksum(byteBuffer.array()));

        byteBuffer.put((byte) 0xF7);        //结束标志----1byte
        return byteBuffer.array();
    }

    //个人信息请求
    public static byte[] getUserInfo() {
        return FrameUtil.buildFrame((byte) 0x35);
    }

    //个人信息设置
    public static byte[] setUserInfo(PersonInformation personInformation) {
        // Builds the 262-byte command 0x36 frame with a 256-byte data area: name at 4–67, gender
        // at 68, 2-byte age at 69–70, weight at 71–74, height at 75–78, 8-byte birthday at 79–86,
        // ID number from 87 up to 259.
        ByteBuffer byteBuffer = ByteBuffer.allocate(262);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put((byte) 0x7F);        //起始字节----1byte
        byteBuffer.putShort((short) 256);    //数据长度----2bytes
        byteBuffer.put((byte) 0x36); //命令字---1byte

        if (!TextUtils.isEmpty(personInformation.getName())) {
            // Uses the platform default charset. The name field is 64 bytes; because position(68)
            // follows, a longer name is partly overwritten by the gender and later fields.
            byteBuffer.put(personInformation.getName().trim().getBytes());
        }
        byteBuffer.position(68);
        byteBuffer.put((byte) personInformation.getGender());    //性别
        byteBuffer.putShort((short) personInformation.getAge());    //年龄
        byteBuffer.putInt(personInformation.getWeight()); //体重
        byteBuffer.putInt(personInformation.getHeight()); //身高
        byteBuffer.putLong(personInformation.getBirthday()); // 出生日期
        // Only null is checked here; an empty ID number writes no bytes and leaves the field zero.
        if (personInformation.getIdNum() != null) {
            byteBuffer.put(personInformation.getIdNum().trim().getBytes());
        }
        // Padding up to 260 keeps the frame length fixed however long the ID number is.
        byteBuffer.position(260);
        // 校验----1byte
        byteBuffer.put(FrameUtil.checksum(byteBuffer.array()));

        byteBuffer.put((byte) 0xF7);        //结束标志----1byte
        return byteBuffer.array();
    }

    //用户联系资料请求
    public static byte[] getUserContactInfo() {
        return FrameUtil.buildFrame((byte) 0x37);
    }

    //用户联系资料设置
    public static byte[] setUserContactInfo(ContactInfo contactInfo) {
        // Builds the 262-byte command 0x38 frame: phone in bytes 4–23 (20 bytes), address from 24
        // up to 259; an empty or null field stays zero.
        ByteBuffer byteBuffer = ByteBuffer.allocate(262);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put((byte) 0x7F);        //起始字节----1byte
        byteBuffer.putShort((short) 256);    //数据长度----2bytes
        byteBuffer.put((byte) 0x38); //命令字---1byte
        if (!TextUtils.isEmpty(contactInfo.getPhone())) {
            byteBuffer.put(contactInfo.getPhone().trim().getBytes());
        }
        byteBuffer.position(24);
        if (!TextUtils.isEmpty(contactInfo.getAddress())) {
            byteBuffer.put(contactInfo.getAddress().trim().getBytes());
        }
        byteBuffer.position(260);
        // 校验----1byte
        byteBuffer.put(FrameUtil.checksum(byteBuffer.array()));

        byteBuffer.put((byte) 0xF7);        //结束标志----1byte
        return byteBuffer.array();
    }

    //用户备注请求
    public static byte[] getNotes() {
        return FrameUtil.buildFrame((byte) 0x47);
    }

    //用户备注设置
    public static byte[] setNotes(String notes) {
        // Builds the 518-byte command 0x48 frame with the trimmed notes in the 512-byte area at
        // 4–515 (default charset). notes must be non-null, because trim() is called on it with no
        // check.
        ByteBuffer byteBuffer = ByteBuffer.allocate(518);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put((byte) 0x7F);        //起始字节----1byte
        byteBuffer.putShort((short) 512);    //数据长度----2bytes
        byteBuffer.put((byte) 0x48); //命令字---1byte

        byteBuffer.put(notes.trim().getBytes());
        byteBuffer.position(516);
        // 校验----1byte
        byteBuffer.put(FrameUtil.checksum(byteBuffer.array()));

        byteBuffer.put((byte) 0xF7);        //结束标志----1byte
        return byteBuffer.array();
    }

    //用药状态请求
    public static byte[] getMedicationStatus() {
        return FrameUtil.buildFrame((byte) 0x45);
    }

    //住院信息请求
    public static byte[] getUserHospitalizationInfo() {
        return FrameUtil.buildFrame((byte) 0x39);
    }

    //住院信息设置
    public static byte[] setUserHospitalizationInfo(HospitalInfo hospitalInfo) {
        // Builds the 262-byte command 0x40 frame: department at 4–63, bed number at 64–95, patient
        // ID at 96–127, operator name from 128 up to 259. An empty or null field leaves its slot
        // zero.
        ByteBuffer byteBuffer = ByteBuffer.allocate(262);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put((byte) 0x7F);        //起始字节----1byte
        byteBuffer.putShort((short) 256);    //数据长度----2bytes
        byteBuffer.put((byte) 0x40); //命令字---1byte

        if (!TextUtils.isEmpty(hospitalInfo.getDepartment())) {
            byteBuffer.put(hospitalInfo.getDepartment().trim().getBytes());
        } else {
            byteBuffer.put("".getBytes());
        }
        byteBuffer.position(64);
        if (!TextUtils.isEmpty(hospitalInfo.getBedNumber())) {
            byteBuffer.put(hospitalInfo.getBedNumber().trim().getBytes());
        }
        byteBuffer.position(96);
        if (!TextUtils.isEmpty(hospitalInfo.getPatientId())) {
            byteBuffer.put(hospitalInfo.getPatientId().trim().getBytes());
        }
        byteBuffer.position(128);
        if (!TextUtils.isEmpty(hospitalInfo.getOperatorName())) {
            byteBuffer.put(hospitalInfo.getOperatorName().trim().getBytes());
        }
        byteBuffer.position(260);
        // 校验----1byte
        byteBuffer.put(FrameUtil.checksum(byteBuffer.array()));

        byteBuffer.put((byte) 0xF7);        //结束标志----1byte
        return byteBuffer.array();
    }

    /**
     * Builds the 38-byte command 0x21 frame with the trimmed user ID as UTF-8 in bytes 4–35;
     * userId must be non-null.
     */
    public static byte[] setUserId(String userId) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(38);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put((byte) 0x7F);        //起始字节----1byte
        byteBuffer.putShort((short) 32);    //数据长度----2bytes
        byteBuffer.put((byte) 0x21); //命令字---1byte

        byteBuffer.put(userId.trim().getBytes(StandardCharsets.UTF_8));
        byteBuffer.position(36);
        // 校验----1byte
        byteBuffer.put(FrameUtil.checksum(byteBuffer.array()));

        byteBuffer.put((byte) 0xF7);        //结束标志----1byte
        return byteBuffer.array();
    }

    //获取故障代码
    public static byte[] getAlarmStatus() {
        return FrameUtil.buildFrame((byte) 0x14);
    }

    //获取设备媒质序列号
    public static byte[] getDeviceFactoryInfo() {
        return FrameUtil.buildFrame((byte) 0x1E);
    }

    //获取设备功能
    public static byte[] getDeviceFunction() {
        return FrameUtil.buildFrame((byte) 0x18);
    }

    //获取设备、蓝牙、模块版本号
    public static byte[] getDeviceSoftwareVersion() {
        return FrameUtil.buildFrame((byte) 0x19);
    }

    //设备重启
    public static byte[] restartDevice() {
        return FrameUtil.buildFrame((byte) 0x1B);
    }

    //设备请求固件升级
    public static byte[] startUpgrade(byte softwareType, int length) {
        // Unlike the other frames, softwareType takes the command byte's place at offset 3. The
        // 4-byte little-endian length sits at 4–7 and bytes 8–23 stay zero, which fills the
        // 20-byte data area before the checksum at 24.
        ByteBuffer byteBuffer = ByteBuffer.allocate(26);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put((byte) 0x7F);        //起始字节----1byte
        byteBuffer.putShort((short) 20);    //数据长度----2bytes
        byteBuffer.put(softwareType); // 固件类型
        byteBuffer.putInt(length); // 字节个数
        byteBuffer.position(24);
        // 校验----1byte
        byteBuffer.put(FrameUtil.checksum(byteBuffer.array()));

        byteBuffer.put((byte) 0xF7);        //结束标志----1byte
        return byteBuffer.array();
    }

    //设备发送固件升级信息
    public static byte[] sendUpgradeContent(byte pkgType, short packageNumber, byte[] content) {
        // The frame size follows the content: for 128 content bytes the buffer is 136 bytes, with
        // the length field 130 (2-byte packet number plus content), the content at 6–133, the
        // checksum at 134 and the end byte at 135.
        ByteBuffer byteBuffer = ByteBuffer.allocate(content.length + 8);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put((byte) 0x7F);        //起始字节----1byte
        byteBuffer.putShort((short) (content.length + 2));    //数据长度----2bytes
        byteBuffer.put(pkgType);

        byteBuffer.putShort(packageNumber);
        byteBuffer.put(content, 0, content.length);
        // 校验----1byte
        byteBuffer.put(FrameUtil.checksum(byteBuffer.array()));
        byteBuffer.put((byte) 0xF7);        //结束标志----1byte
        return byteBuffer.array();
    }

    //回复升级结果指令
    public static byte[] mstUpgradeResultResponse() {
        return FrameUtil.buildFrame((byte) 0xb2);
    }

    /**
     * Builds the 10-byte command 0x80 frame echoing a packet number as 4 little-endian bytes at
     * 4–7; e.g. packet 258 is written as 02 01 00 00.
     */
    public static byte[] getECGPacketReply(int packetNumber) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(10);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put((byte) 0x7F);        //起始字节----1byte
        byteBuffer.putShort((short) 4);    //数据长度----2bytes
        byteBuffer.put((byte) 0x80); //命令字---1byte

        byteBuffer.putInt(packetNumber);
        // 校验----1byte
        byteBuffer.put(FrameUtil.checksum(byteBuffer.array()));

        byteBuffer.put((byte) 0xF7);        //结束标志----1byte
        return byteBuffer.array();
    }

    /**
     * Same layout as getECGPacketReply, but with command byte 0x81.
     */
    public static byte[] getRetranECGPacketReply(int packetNumber) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(10);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put((byte) 0x7F);        //起始字节----1byte
        byteBuffer.putShort((short) 4);    //数据长度----2bytes
        byteBuffer.put((byte) 0x81); //命令字---1byte

        byteBuffer.putInt(packetNumber);
        // 校验----1byte
        byteBuffer.put(FrameUtil.checksum(byteBuffer.array()));

        byteBuffer.put((byte) 0xF7);        //结束标志----1byte
        return byteBuffer.array();
    }

    //	获取指定ECG数据包请求
    public static byte[] getSpecificECGPacket(int packetNumber) {
        // Same 4-byte packet number layout, with command byte 0x10, to ask for one packet by
        // number.
        ByteBuffer byteBuffer = ByteBuffer.allocate(10);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put((byte) 0x7F);        //起始字节----1byte
        byteBuffer.putShort((short) 4);    //数据长度----2bytes
        byteBuffer.put((byte) 0x10); //命令字---1byte

        byteBuffer.putInt(packetNumber);
        // 校验----1byte
        byteBuffer.put(FrameUtil.checksum(byteBuffer.array()));

        byteBuffer.put((byte) 0xF7);        //结束标志----1byte
        return byteBuffer.array();
    }

    /**
     * 关机
     */
    public static byte[] shutdown() {
        return FrameUtil.buildFrame((byte) 0x24);
    }

    public static byte[] getBaseDeviceInfo() {
        return FrameUtil.buildFrame((byte) 0x1C);
    }

    public static byte[] getBaseDeviceUploadProgress() {
        return FrameUtil.buildFrame((byte) 0x1F);
    }

    /**
     * Builds the 238-byte command 0x1D frame with a 232-byte data area: SSID at 4–35, password at
     * 36–67, host at 68–99, path at 100–131, IP at 132–135, DNS text at 136–179, gateway at
     * 180–183, then the fixed short, the two flags and zero padding. ssid, password, host and path
     * must be non-null, since getBytes is called on them with no check.
     */
    public static byte[] configureBaseDeviceNetwork(String ssid,
                                                    String password,
                                                    String host,
                                                    String path,
                                                    String ip,
                                                    String dns,
                                                    String gateway,
                                                    byte configWiFi,
                                                    byte uploadAudio) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(238);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put((byte) 0x7F);        //起始字节----1byte
        byteBuffer.putShort((short) 232);    //数据长度----2bytes
        byteBuffer.put((byte) 0x1D); //命令字---1byte
        byteBuffer.put(ssid.getBytes(StandardCharsets.UTF_8));
        byteBuffer.position(36);
        byteBuffer.put(password.getBytes(StandardCharsets.UTF_8));
        byteBuffer.position(68);
        byteBuffer.put(host.getBytes(StandardCharsets.UTF_8));
        byteBuffer.position(100);
        byteBuffer.put(path.getBytes(StandardCharsets.UTF_8));
        byteBuffer.position(132);
        if (!TextUtils.isEmpty(ip)) {
            String[] ipArry = ip.split("\\.");
            for (String anIpArry : ipArry) {
                byteBuffer.put((byte) Integer.parseInt(anIpArry));
            }
        }
        byteBuffer.position(136);
        if (!TextUtils.isEmpty(dns)) {
            byteBuffer.put(dns.getBytes(StandardCharsets.UTF_8));
        }
        byteBuffer.position(180);
        if (!TextUtils.isEmpty(gateway)) {
            String[] gatewayArry = gateway.split("\\.");
            for (String aGatewayArry : gatewayArry) {
                byteBuffer.put((byte) Integer.parseInt(aGatewayArry));
            }
        }
        byteBuffer.position(184);
        // The fixed value 9091 (0x2383) is written little-endian as 0x83 0x23 at 184–185;
        // configWiFi follows at 186 and uploadAudio at 187.
        byteBuffer.putShort((short) 9091);
        byteBuffer.put((configWiFi));
        byteBuffer.put((uploadAudio));
        // Bytes 188–235 stay zero, so the checksum falls at 236 and the end byte at 237.
        byteBuffer.position(236);

        // 校验----1byte
        byteBuffer.put(FrameUtil.checksum(byteBuffer.array()));

        byteBuffer.put((byte) 0xF7);        //结束标志----1byte
        return byteBuffer.array();
    }
}
