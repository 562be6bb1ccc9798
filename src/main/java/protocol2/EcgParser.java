/*
 * Decodes compressed two-channel ECG packets and device messages, turning the ECG stream into
 * 500-sample blocks that are filtered off the calling thread. parsePacket reads the category byte
 * and forwards most payloads to the receiver after parsing. For ECG data it checks the packet
 * sequence, tracks lead status, decompresses 50 samples per channel and appends them to shared
 * buffers. When the buffers reach 500 samples they are copied into a DenoiseTask on a
 * single-thread executor, so blocks are filtered and delivered in arrival order. Every callback is
 * skipped while receiver is null.
 */
package protocol2;

import com.fentatec.stardata.common.DataReceiver;
import com.fentatec.stardata.data.AlertSwitch;
import com.fentatec.stardata.data.DeviceException;
import com.fentatec.stardata.data.DeviceSettings;
import com.fentatec.stardata.data.DeviceStatus;
import com.fentatec.stardata.data.HostInfo;
import com.fentatec.stardata.data.SoftVersion;
import com.fentatec.stardata.utils.ByteUtil;
import com.fentatec.stardata.utils.RestoreDataUtil;
import com.fentatec.starjni.SkCmpWay;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 心电数据包解析器.
 */
public class EcgParser implements PacketParser {
    public DataReceiver receiver;
    /**
     * Single worker thread, so DenoiseTask blocks run one at a time in submission order.
     */
    public ExecutorService executor;

    /**
     * Raw-typed sample buffers, one per channel; each decoded packet adds 50 to each, and they are
     * drained once they hold 500.
     */
    public volatile List channel1Samples;
    public volatile List channel2Samples;

    /**
     * Starts at 0, so the first packet whose lead status is non-zero triggers onLeadStatus.
     */
    public volatile int leadStatus;        //导联状态
    /**
     * -1 means no ECG packet seen yet, which suppresses the loss check for the first packet.
     */
    public volatile int lastPacketId;      //上一个数据包序号
    public boolean highPassEnabled;        //是否使用高通滤波

    public EcgParser(boolean highPassEnabled) {
        lastPacketId = -1;
        executor = Executors.newSingleThreadExecutor();
        this.highPassEnabled = highPassEnabled;
        channel1Samples = new ArrayList<>(500);
        channel2Samples = new ArrayList<>(500);
    }

    /**
     * Sensitivity has no effect on this parser.
     */
    @Override
    public void setSensitivity(int sensitivity) {

    }

    /**
     * 解析数据包.
     * @param buf 要解析的数据包、buf[1..2]为负载长度、buf[3]为包类别、负载从buf[4]开始.
     */
    @Override
    public void parsePacket(final byte[] buf) {
        synchronized (EcgParser.this) {
            //读取包类别
            byte packetCategory = buf[3];
            switch (packetCategory) {
                //心电数据包
                case (byte) 0x80:
                    synchronized (EcgParser.this) {
                        byte[] expectEcgDataPayload = extractPayload(buf);
                        // Payload must hold at least the 12-byte header: packet id in bytes 0-2,
                        // lead status in bytes 9-11, compressed samples from byte 12.
                        if (expectEcgDataPayload.length < 12) {
                            break;
                        }
                        //解析数据包
                        { 
                            //解析数据包中的有效载荷的数据内容
                            int packetId = ByteUtil.get3BInt(expectEcgDataPayload, 0);
                                    
                            // A gap reports the number of skipped ids, e.g. last 7 and now 10
                            // gives 2 lost; repeated or decreasing ids report nothing. The id is
                            // stored even without a receiver.
                            if (lastPacketId != -1 && (packetId - lastPacketId) > 1 && receiver != null) {
                                receiver.onLostPackets(packetId - lastPacketId - 1);
                            }
                            lastPacketId = packetId;
    
                            int leadStatusValue = ByteUtil.get3BInt(expectEcgDataPayload, 9);
                            if (leadStatusValue != leadStatus && receiver != null) { //导联状态变更，通知接收方
                                receiver.onLeadStatus(leadStatusValue);
                            }
                            leadStatus = leadStatusValue;

                            //负载第12字节起为压缩的ECG数据，解压缩后还原
                            short[] samples = new short[100];
                            byte[] byteSrc = new byte[expectEcgDataPayload.length-12];
                            System.arraycopy(expectEcgDataPayload, 12, byteSrc, 0, expectEcgDataPayload.length-12);
                            byte[] byteDst = new byte[230];
                            short ShortSrc = (short)(expectEcgDataPayload.length-12);
                            short ShortDst = (short)230;
                            // Decompresses into a 230-byte buffer, where a return of 0 means
                            // failure. Only a count from 1 to 230 lets decoding continue;
                            // otherwise the packet's samples are dropped, though its id and lead
                            // status are already recorded.
                            short ret = SkCmpWay.SkUncmpAlgPrc(byteSrc, ShortSrc, byteDst, ShortDst);
                            //return 0: 表示解压缩失败, 否则为解压出来的数据量
                            if(ret > 0 && ret <= 230) {
                                //差值编码类型位从第13个byte开始 1bit*100个数据
                                int indexBegin = 13;
                                //针对解码后的数据进行还原
                                //从第26个byte开始 前50个为s1通道数据，后50个为s2通道数据
                                int startIndex = indexBegin*2;  
                                // Decoded layout: bytes 13-25 are a bit mask with one bit per
                                // sample (13 bytes cover 104 bits), and sample data starts at byte
                                // 26. Channel 1 is samples 0-49 and channel 2 is 50-99; sample 10
                                // reads bit 2 of byte 14.
                                for(int indexData = 0; indexData<100;indexData++)
                                    {
                                        int indexByte = indexData >> 3;
                                        int samplesData = 0;
                                        // For bit 7 the masked value casts to -128, which is still
                                        // non-zero, so the test only separates clear from set.
                                        byte cmpType = (byte)(byteDst[indexByte+indexBegin] & (1 << (indexData & 0x07)));
                                        if(cmpType == 0)
                                        {
                                        	// A clear bit means a one-byte signed delta from the
                                        	// previous sample, which the first sample of each
                                        	// channel cannot have. In that case the method returns
                                        	// and all of the packet's samples are discarded.
                                        	if((indexData == 0) || (indexData == 50))  //s1/s2通道数据第一个编码为2字节 数据传有误
                                        	{
                                        		return;
                                        	} else {
                                            samplesData = samples[indexData-1] + byteDst[startIndex];
                                            startIndex++;
                                        	}
                                        } else {
                                            // A set bit means a two-byte little-endian absolute
                                            // value; the short cast at the store restores its
                                            // sign.
                                            samplesData = ((byteDst[startIndex+1] & 0x00FF)<<8) | (byteDst[startIndex] & 0x00FF);
                                            startIndex += 2;
                                        }
                                        samples[indexData] = (short)samplesData;
                                    }

                                // Appending in pairs keeps both buffers the same size.
                                for (int i = 0; i < 50; i++) {  //100/2
                                    channel1Samples.add((int)samples[i]);//通道一
                                    channel2Samples.add((int)samples[i+50]);//通道二
                                }
                                // Each packet adds exactly 50, so the size reaches 500 after ten
                                // decoded packets and cannot skip past it.
                                if (channel1Samples.size() == 500) {

                                    // Copying into fresh arrays before clearing lets the task keep
                                    // its own data while the buffers refill.
                                    int[] channel1 = new int[500];
                                    int[] channel2 = new int[500];
                                    for (int i = 0; i < 500; i++) {
                                        channel1[i] = (int)channel1Samples.get(i);
                                        channel2[i] = (int)channel2Samples.get(i);
                                    }
                                    executor.execute(new DenoiseTask(this, channel1, channel2));
                                    channel1Samples.clear();
                                    channel2Samples.clear();
                                }
                            }

                        }
                    }
                    break;
                //设备异常
                case 0x23:
                    // Each non-ECG category forwards one parsed payload to its receiver callback;
                    // unlisted categories are ignored.
                    if (receiver != null) {
                        receiver.onDeviceException(DeviceException.invoke(extractPayload(buf)));
                    }
                    break;
                //软件版本信息
                case (byte) 0x89:
                    if (receiver != null) {
                        receiver.onSoftVersion(SoftVersion.invoke(extractPayload(buf)));
                    }
                    break;
                //上位机信息
                case (byte) 0x8A:
                    if (receiver != null) {
                        receiver.onHostInfo(HostInfo.invoke(extractPayload(buf)));
                    }
                    break;
                //设备状态信息
                case (byte) 0x82:
                    if (receiver != null) {
                        receiver.onDeviceStatus(DeviceStatus.invoke(extractPayload(buf)));
                    }
                    break;
                //设备配置信息
                case (byte) 0x85:
                    if (receiver != null) {
                        receiver.onDeviceSettings(DeviceSettings.invoke(extractPayload(buf)));
                    }
                    break;
                case (byte) 0x83: {
                    // Time is read from the packet itself at offset 4, the first payload byte,
                    // without extractPayload's length clamp.
                    long time = RestoreDataUtil.parseTime(buf, 4);
                    if (receiver != null) {
                        receiver.onTime(time);
                    }
                    break;
                }
                case (byte) 0x84:
                    if (receiver != null) {
                        receiver.onAlertSwitch(AlertSwitch.invoke(extractPayload(buf)));
                    }
                    break;
            }
        }
    }

    //提取数据包的有用负载(去掉包头和校验和)
    public static byte[] extractPayload(byte[] buf) {
        // Payload length comes from bytes 1-2 and is clamped to the bytes after the 4-byte header.
        // A 20-byte packet declaring 30 yields 16 bytes, and a negative length yields an empty
        // array.
        short declaredLength = ByteUtil.getShort(buf, 1);
        int available = Math.max(0, buf.length - 4);
        int payloadLength = declaredLength < 0 ? 0 : Math.min(declaredLength, available);
        byte[] payloadBuffer = new byte[payloadLength];
        System.arraycopy(buf, 4, payloadBuffer, 0, payloadLength);
        return payloadBuffer;
    }

    @Override
    public void setReceiver(DataReceiver receiver) {
        this.receiver = receiver;
    }

}
