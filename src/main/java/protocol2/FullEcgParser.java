/*
 * Decodes single-channel ECG packets of 125 samples, plus device, user, upgrade and
 * command-response messages, and passes the results to a receiver. For ECG data, parsePacket
 * restores the payload, reads the packet id and a status word, and scales samples by the packet
 * gain. Depending on qtcMode, fixed at construction, it then either high-pass filters them while
 * collecting a sliding window for native QT measurement, or runs each sample through the native
 * QRS analyser. Both paths build one DataPoint per sample and deliver the list with onDataPoints.
 * The QTC window, countdown and history persist across packets until a gap or reset clears them.
 */
package protocol2;

import android.util.Log;

import com.fentatec.stardata.common.DataReceiver;
import com.fentatec.stardata.data.AlertSwitch;
import com.fentatec.stardata.data.CommandResponse;
import com.fentatec.stardata.data.ContactInfo;
import com.fentatec.stardata.data.DataPoint;
import com.fentatec.stardata.data.DeviceException;
import com.fentatec.stardata.data.DeviceSettings;
import com.fentatec.stardata.data.DeviceStatus;
import com.fentatec.stardata.data.HospitalInfo;
import com.fentatec.stardata.data.HostInfo;
import com.fentatec.stardata.data.PersonInformation;
import com.fentatec.stardata.data.Qtc;
import com.fentatec.stardata.data.SoftVersion;
import com.fentatec.stardata.data.UpgradeStatus;
import com.fentatec.stardata.utils.ByteUtil;
import com.fentatec.stardata.utils.RestoreDataUtil;
import com.fentatec.starjni.EcgWaveDenoise;
import com.fentatec.starjni.QRSINFO;
import com.fentatec.starjni.ScmMeasQtc;
import com.fentatec.starjni.ScmQrsAna;

import java.util.ArrayList;
import java.util.List;

/**
 * 全量数据包(每包125个采样点)解析器.
 *
 */
public class FullEcgParser implements PacketParser {
    public static final String TAG = "d";

    public DataReceiver receiver;

    /**
     * Id of the most recent packet with the mark bit set; -1 means none, so no point is marked
     * red.
     */
    public long lastMarkedPacketId = -1;
    /**
     * Scratch buffers reused by every QTC-mode packet, so they hold only the latest packet's
     * samples.
     */
    public final int[] originalSamples = new int[125];
    public final int[] filteredSamples = new int[125];

    public final boolean qtcMode;
    /**
     * Sliding window of gain-scaled samples for QT measurement; 3875 samples is 31 packets.
     */
    public final List<Double> samples_m_qtc = new ArrayList<>(3875);
    /**
     * Measurement history handed to the receiver, capped at 120 entries with the oldest dropped
     * first.
     */
    public final List<Qtc> qtc_bind_data = new ArrayList<>();

    /**
     * Static, so setSensitivity on any instance changes the value used by the QRS analysis of all
     * instances.
     */
    public static int sensitivity = 2;
    /**
     * Starts at 0, so in QTC mode a first packet with an id above 1 counts as a gap and clears the
     * window.
     */
    public volatile int lastPacketId = 0;
    /**
     * Packets to skip after start or reset before samples enter the window: counting down from 5,
     * the sixth packet is the first collected.
     */
    public int qtcCountdown = 5;

    public FullEcgParser(boolean qtcMode) {
        this.qtcMode = qtcMode;
    }

    @Override
    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }

    @Override
    public void parsePacket(final byte[] buf) {
        synchronized (FullEcgParser.this) {
            //读取包类别
            byte packetCategory = buf[3];
            switch (packetCategory) {
                //心电数据包
                case (byte) 0x80:
                    byte[] expectEcgDataPayload = extractPayload(buf);
                    synchronized (FullEcgParser.this) {
                        // When restoreData returns null, the packet produces no callbacks.
                        byte[] data = RestoreDataUtil.restoreData(expectEcgDataPayload);
                        if (data != null) {
                            if (receiver != null) {
                                receiver.onECGData(data);
                            }

                            List<DataPoint> dataPointList = new ArrayList<>();
                            int packetId = ByteUtil.get3BInt(data, 0);
                            // Status bit fields: bits 0-1 both zero means reset, bit 2 marks the
                            // packet, bits 7-9 are the gain exponent and bits 10-18 the heart
                            // rate. Status 77061 gives heart rate 75, gain 2 (factor 4), mark set
                            // and no reset.
                            int status = ByteUtil.get3BInt(data, 9);
                            int heartRate = (status >> 10) & 0x01FF;
                            boolean reset = (status & 0x03) == 0;
                            if (((status >> 2) & 0x01) == 1) {
                                lastMarkedPacketId = packetId;
                            }

                            //增益由3bit组成，实际倍数为 1 << gain
                            int gain = (status >> 7) & 0x7;

                            // Red covers packets within 30 ids of the last mark on either side: a
                            // mark at 100 colours ids 70 to 130.
                            boolean markRed = lastMarkedPacketId != -1 && (lastMarkedPacketId - 30 <= packetId && 
                                    packetId <= lastMarkedPacketId + 30);
                            if (qtcMode) {
                                // A jump of more than one id, or a reset, restarts collection, and
                                // the receiver is sent the now empty history.
                                if (((packetId - lastPacketId) > 1) || reset) {
                                    samples_m_qtc.clear();
                                    qtcCountdown = 5;
                                    qtc_bind_data.clear();
                                    if (receiver != null) {
                                        receiver.onQtc(qtc_bind_data);
                                    }
                                }

                                lastPacketId = packetId;
                                // started is fixed before the decrement, so the packet that brings
                                // the countdown to 0 is still skipped.
                                boolean started = qtcCountdown == 0;
                                if (!started) {
                                    qtcCountdown--;
                                }
                                for (int i = 0; i < 125; i++) {
                                    // Samples are 16-bit values at byte 28 + 2i multiplied by
                                    // 2^gain, e.g. raw 100 with gain 2 gives 400.
                                    originalSamples[i] = ByteUtil.getShort(data, i * 2 + 28) * (1 << gain);
                                    if (started) {
                                        samples_m_qtc.add((double) originalSamples[i]);
                                    }
                                }

                                // Filtered values only feed the drawn waveform; the window keeps
                                // the unfiltered samples.
                                EcgWaveDenoise.DenoiseEcgWaveWithHighPassFilter(originalSamples, filteredSamples, 125, 0);

                                for (int j = 0; j < 125; j++) {
                                    DataPoint dataPoint = new DataPoint();
                                    dataPoint.setPacketId(packetId);
                                    dataPoint.setMarkRed(markRed);
                                    dataPoint.setOriginalValue(originalSamples[j]);
                                    dataPoint.setValue(filteredSamples[j]);
                                    dataPoint.setHeartRate(heartRate);
                                    dataPointList.add(dataPoint);
                                }

                                // The window is full after 31 collected packets, and measurement
                                // then uses its first 3750 samples.
                                if (samples_m_qtc.size() == 3875) {
                                    List<Double> samples_m_qrs = samples_m_qtc;
                                    //前3750个采样点按4倍线性插值
                                    int sampleSrcPoints = 4;
                                    int sampleDstPoints = 3750 * 4;
                                    double[] doubles = new double[sampleDstPoints];
                                    // Each source sample p fills four outputs stepping linearly
                                    // toward p + 1, so v1 0 and v2 8 give 0, 2, 4, 6. p reaches
                                    // 3749, so p + 1 stays inside the window.
                                    for (int k = 0, p = 0; k < sampleDstPoints; k = k + sampleSrcPoints, p++) {
                                        double v1 = samples_m_qrs.get(p);
                                        double v2 = samples_m_qrs.get(p + 1);
                                        double delta = (v2 - v1) / sampleSrcPoints;

                                        doubles[k] = v1;
                                        for (int m = 1; m < sampleSrcPoints; m++) {
                                            doubles[m + k] = v1 + delta * m;
                                        }
                                    }

                                    Log.d("measureQtc-rawLength", String.valueOf(doubles.length));
                                    double[] qtcresults = new double[600];    // 存放结果
                                    int[] j_list = new int[3];
                                    // A return of 0 counts as success, with j_list holding J+60,
                                    // ST slope and heart rate in that order; any other return adds
                                    // nothing to the history.
                                    int ret = ScmMeasQtc.measureQtc(doubles, doubles.length, null, 0, qtcresults, j_list);
                                    Log.d(TAG, "measureQtc Ret:" + ret + "-J60:" + j_list[0] + "-STSlope:" + j_list[1] + "-HeartRate:" + j_list[2]);

                                    Qtc t = null;
                                    if (ret == 0) {
                                        t = new Qtc();
                                        t.setJPlus60(j_list[0]);
                                        t.setStSlope(j_list[1]);
                                        t.setHeartRate(j_list[2]);
                                    }

                                    if (t != null) {
                                        // Removing the oldest entry first keeps the history at 120
                                        // entries at most; the receiver is passed the same list
                                        // object each time.
                                        if (qtc_bind_data.size() == 120) {
                                            qtc_bind_data.remove(0);
                                        }

                                        qtc_bind_data.add(t);
                                        if (receiver != null) {
                                            receiver.onQtc(qtc_bind_data);
                                        }
                                    }
                                    // Dropping the oldest 1875 samples leaves 2000, so the next
                                    // measurement follows after 15 more packets, with consecutive
                                    // windows overlapping by 2000 samples.
                                    samples_m_qtc.subList(0, 1875).clear();
                                }
                            } else {
                                // One-element arrays serve as output parameters for the native
                                // analyser, which is fed one sample per call; qrsinfo is shared by
                                // all calls for this packet.
                                short[] points_Qrs_New = new short[1];
                                QRSINFO qrsinfo = new QRSINFO();
                                List<Integer> list_qrsIndexs = new ArrayList<>();
                                for (int i = 0; i < 125; i++) {
                                    DataPoint dataPoint = new DataPoint();
                                    dataPoint.setMarkRed(markRed);
                                    // The pace flag for sample i is bit i % 8 of data[12 + i / 8],
                                    // shifted down to 0 or 1; sample 10 reads bit 2 of data[13].
                                    int[] paceflag_New = {(data[(i >> 3) + 12] & (0x01 << (i & 0x7))) >> (i & 0x7)};
                                    // Same gain scaling as QTC mode, then narrowed to a short,
                                    // which keeps the low 16 bits.
                                    short sample = (short) (ByteUtil.getShort(data, i * 2 + 28) * (1 << gain));
                                    dataPoint.setOriginalValue(sample);
                                    {//算法
                                        ScmQrsAna.StarcareAlgAnalysis(
                                                sample, //输入原始数据
                                                points_Qrs_New, //输出画图数据
                                                paceflag_New,
                                                qrsinfo,//QRS分析结果
                                                sensitivity
                                        );
                                    }
                                    dataPoint.setPace(paceflag_New[0] == 1);
                                    dataPoint.setValue(points_Qrs_New[0]); //用于画图
                                    dataPoint.setHeartRate(qrsinfo.m_nHr);  //算法心率

                                    // When the analyser reports QRS complexes, their delay
                                    // positions are collected without duplicates into a new list
                                    // attached to this point only.
                                    if( qrsinfo.m_nQrsNum > 0 ) {

                                        list_qrsIndexs = new ArrayList<>();
                                        for( int k = 0; k < qrsinfo.m_nQrsNum; k++ ) //有几个qrs，就用几个点
                                        {
                                            if( list_qrsIndexs.contains(qrsinfo.m_nQrsDelay[k])) {    //重复内容过滤
                                                continue; 
                                            }
                                            
                                            list_qrsIndexs.add(qrsinfo.m_nQrsDelay[k]);    //qrs点位置
                                        }

                                        dataPoint.setDot(true);  //标记QRS点
                                        dataPoint.setDotXList(list_qrsIndexs);
                                    }
                                    
                                    dataPointList.add(dataPoint);
                                }
                            }

                            // Both modes deliver the packet's 125 points together; only QTC mode
                            // sets their packet id.
                            if (receiver != null) {
                                receiver.onDataPoints(dataPointList);
                            }
                        }
                    }
                    break;
                //重传心电数据
                case (byte) 0x81:
                    // The restored payload is passed on even when restoreData returns null.
                    if (receiver != null) {
                        receiver.onRetransmissionEcgData(RestoreDataUtil.restoreData(extractPayload(buf)));
                    }
                    break;
                //升级状态
                case (byte) 0xBA:
                case (byte) 0xB0:
                case (byte) 0xB1:
                case (byte) 0xB2:
                case (byte) 0xB5:
                case (byte) 0xB6:
                case (byte) 0xB7:
                    // All upgrade categories share one handler that keeps the category byte with
                    // the payload.
                    if (receiver != null) {
                        receiver.onUpgradeStatus(new UpgradeStatus(packetCategory, extractPayload(buf)));
                    }
                    break;
                //命令应答
                case 0x1A:
                case 0x20:
                case 0x21:
                case 0x36:
                case 0x38:
                case 0x40:
                case 0x42:
                case 0x44:
                case 0x48:
                    if (receiver != null) {
                        // The status is buf[4], the first payload byte, read unsigned without the
                        // declared-length check.
                        receiver.onCommandResponse(new CommandResponse(packetCategory, buf[4] & 0xFF));
                    }
                    break;
                //进度
                case 0x1F:
                    if (receiver != null) {
                        // Progress is the first payload byte, read unsigned; an empty payload
                        // makes this index throw.
                        receiver.onProgress(extractPayload(buf)[0] & 0xFF);
                    }
                    break;
                case 0x35:
                    if (receiver != null) {
                        receiver.onUserInfo(PersonInformation.invoke(extractPayload(buf)));
                    }
                    break;
                case 0x37:
                    if (receiver != null) {
                        receiver.onUserContactInfo(ContactInfo.invoke(extractPayload(buf)));
                    }
                    break;
                case 0x39:
                    if (receiver != null) {
                        receiver.onUserHospitalInfo(HospitalInfo.invoke(extractPayload(buf)));
                    }
                    break;
                case 0x41:
                    if (receiver != null) {
                        // Duration is read as a short and start time as a long, both from payload
                        // offset 0.
                        receiver.onSamplingDuration(ByteUtil.getShort(extractPayload(buf), 0));
                    }
                    break;
                case 0x43:
                    if (receiver != null) {
                        receiver.onStartRecordTime(ByteUtil.getLong(extractPayload(buf), 0));
                    }
                    break;
                case 0x45:
                    if (receiver != null) {
                        // Text is decoded with the platform default charset, and trim strips
                        // leading and trailing characters up to space, including zero bytes.
                        receiver.onMedicationStatus(new String(extractPayload(buf)).trim());
                    }
                    break;
                case 0x47:
                    if (receiver != null) {
                        receiver.onNotes(new String(extractPayload(buf)).trim());
                    }
                    break;
                //设备异常
                case 0x23:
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
        // Same clamping as EcgParser: the declared length from bytes 1-2 is limited to between 0
        // and the bytes after the 4-byte header.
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
