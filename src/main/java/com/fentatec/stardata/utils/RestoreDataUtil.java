/*
 * Rebuilds one ECG packet from its compressed form into a fixed 300-byte array. restoreData copies
 * the 12-byte head unchanged, decompresses the rest through the native SkCmpWay.SkUncmpAlgPrc,
 * copies the first 16 decompressed bytes after the head, and has reDifferential turn the remainder
 * into 125 16-bit samples placed at offset 28. parseTime decodes the packed 32-bit device time,
 * the same layout that CommandUtil.setDeviceTime packs.
 */
package com.fentatec.stardata.utils;

import android.util.Log;

import com.fentatec.starjni.SkCmpWay;

import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Calendar;

/**
 * 心电解压缩为连续数据
 */
public class RestoreDataUtil {

    /**
     * Size of a restored packet: 12 head + 16 copied bytes + 250 sample bytes fill offsets 0–277,
     * and the last 22 bytes stay zero.
     */
    public final static int PACKAGE_LENGTH = 300;

    public final static int AHEAD_LENGTH = 12;

    /**
     * 无压缩数据最大长度
     */
    private final static short UN_COMP_DATA_MAX_LENGTH = 500;

    /**
     * 差分数据长度
     */
    private final static short REAL_DATA_LENGTH = 250;
    /**
     * 差分数据帧头标志长度
     */
    private final static short REAL_DATA_FLAG_LENGTH = 16;

    /*压缩数据解析*/
    //差分还原
    private static byte[] reDifferential(byte[] differentialData) {
        // Input layout: a 16-byte bitmap (one bit per sample, least significant bit first), then
        // the sample bytes. A clear bit means one signed byte, which is added to the previous
        // sample; a set bit means an absolute 2-byte little-endian value. Returns null if the
        // input runs out before all 125 samples are read.
        short[] dfactData = new short[125];

        int differentIndex = PACEMARK_FLAG_LENGTH;
        int consIndex = 0;
        int dataIndex;

        for (dataIndex = 0; dataIndex < 125; consIndex++) {
            if ((differentialData[consIndex >> 3] & (1 << (consIndex & 0x07))) == 0) {
                // The first sample has no earlier value to add a difference to, so a clear bit 0
                // rejects the packet.
                if (consIndex == 0) {
                    return null;
                }
                if (differentialData.length - 1 >= differentIndex) {
                    // Example: sample 0 absolute from bytes 0x10 0x00 = 16, then a clear bit with
                    // byte 0xFE (-2) gives sample 1 = 14.
                    dfactData[dataIndex] =
                        (short) (dfactData[dataIndex - 1] + differentialData[differentIndex ++]);
                } else {
                    return null;
                }

            } else {
                if (differentialData.length - 2 >= differentIndex) {
                    dfactData[dataIndex] = getSignedShort(differentialData, differentIndex);
                    differentIndex += 2;
                } else {
                    return null;
                }
            }
            dataIndex ++;
        }
        ByteBuffer byteBuffer = ByteBuffer.allocate(REAL_DATA_LENGTH);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        for (int looper = 0; looper < 125; looper++) {
            short safeDfact = dfactData[looper];
            try {
                byteBuffer.putShort(safeDfact);
            } catch (BufferOverflowException e) {
                Log.d("restoreData", safeDfact+ "----------------------------------------------");
            }
        }
        return byteBuffer.array();
    }

    /**
     * 有符号的short字节数组转short
     */
    private static short getSignedShort(byte[] differentialData, int differentIndex) {
        // Joins two little-endian bytes; the high byte keeps its sign, e.g. 0x34 0x12 → 0x1234 and
        // 0xFF 0xFF → -1.
        return (short) ((differentialData[differentIndex + 1] << 8) | (differentialData[differentIndex] & 0XFF));
    }

    private static final int DATA_COUNT = 125;
    private static final int DATA_LENGTH = 250;
    private static final int PACEMARK_FLAG_LENGTH = 16;


    /**
     * 解析设备时间为毫秒时间戳
     */
    public static long parseTime(byte[] time64Bits, int beginIndex) {
        // Reads 4 little-endian bytes from beginIndex and unpacks year-2000 (6 bits), 1-based
        // month (4, made 0-based for Calendar), day (5), hour (5), minute (6) and second (6) in
        // the default time zone, returning epoch milliseconds.
        long timestamp = 0L;
        for (int i = beginIndex; i < beginIndex + 4; i++) {
            timestamp += (long) (time64Bits[i] & 0xFF) << (8 * (i - beginIndex));
        }
        Calendar calendar = Calendar.getInstance();
        calendar.set(2000 + (int) (timestamp & 0x3f),
            (int) (((timestamp >> 6) & 0xf) - 1),
            (int) ((timestamp >> 10) & 0x1F),
            (int) ((timestamp >> 15) & 0x1F),
            (int) ((timestamp >> 20) & 0x3F),
            (int) ((timestamp >> 26) & 0x3F)
        );
        // Only four bytes are accumulated, so bits above 31 are zero and the millisecond field
        // comes out as 0.
        calendar.set(Calendar.MILLISECOND, (int) (timestamp >> 32 & 0xFF));
        return calendar.getTime().getTime();
    }

    //还原数据
    public static byte[] restoreData(byte[] data) {

        byte[] re = new byte[PACKAGE_LENGTH];
        byte[] comp;

        // A packet of 12 bytes or fewer has no compressed part and gives null.
        if (data.length <= AHEAD_LENGTH) {
            return null;
        }
        System.arraycopy(data, 0, re, 0, AHEAD_LENGTH);
        comp = new byte[data.length - AHEAD_LENGTH];
        System.arraycopy(data, AHEAD_LENGTH, comp, 0, data.length - AHEAD_LENGTH);

        //差分数据还原
        byte[] differential;

        byte[] compData = new byte[UN_COMP_DATA_MAX_LENGTH];
        // Decompresses into a buffer of at most 500 bytes; the return value is the decompressed
        // length.
        short realDataLength = SkCmpWay.SkUncmpAlgPrc(comp, (short) comp.length, compData, UN_COMP_DATA_MAX_LENGTH);
        if (realDataLength > 0) {

            // More than 32 bytes are needed: 16 are copied as-is and the next 16 are the bitmap,
            // so anything shorter has no sample bytes.
            if (realDataLength <= 32){
                return null;
            }
            System.arraycopy(compData, 0, re, AHEAD_LENGTH, PACEMARK_FLAG_LENGTH);
            byte[] dompData = new byte[realDataLength - PACEMARK_FLAG_LENGTH];
            System.arraycopy(compData, PACEMARK_FLAG_LENGTH, dompData, 0, dompData.length);
            differential = reDifferential(dompData);


            if (differential == null) {
                return null;
            }
            System.arraycopy(differential, 0, re, AHEAD_LENGTH + PACEMARK_FLAG_LENGTH, DATA_LENGTH);

            return re;
        }
        // When decompression reports a length of 0 or less, the packet is returned with only its
        // head filled, not null.
        return re;
    }
}
