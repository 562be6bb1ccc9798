/*
 * Static entry point that starts the native ECG algorithms, installs a packet parser in the shared
 * MessageQueue singleton, and splits raw input into checked frames for that parser. An init
 * variant must succeed first. Each successful init puts a new parser in queue.handler, and
 * putData, setDataReceiver and setLowPassFiltering act on whichever parser is installed at that
 * moment. The queue's buffer and offset persist between putData calls, so a later call completes a
 * partial frame.
 */
package com.fentatec.stardata;

import com.fentatec.stardata.common.DataReceiver;
import com.fentatec.starjni.EcgWaveDenoise;
import com.fentatec.starjni.QRSINFO;
import com.fentatec.starjni.ScmQrsAna;

import protocol.MessageQueue;

import protocol2.EcgParser;
import protocol2.FullEcgParser;

import java.util.ArrayList;
import java.util.List;

public class StarData {

    public static boolean init() {
        if (ScmQrsAna.StarcareAlgInit(19) == 1 && ScmQrsAna.StarcareAlgInitHistoryView(19) == 1) {
            MessageQueue.getInstance().handler = new FullEcgParser(false);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Chooses setup by device id. An unknown id or a failed native init returns false and leaves
     * the installed handler as it is. For "ET-Check" the notch flag is not read and true is always
     * passed.
     */
    public static boolean init(String id, boolean isNotch) {
        if ("311Patch".equals(id)) {
            if (isNotch) {
                if (!EcgWaveDenoise.initSucceeded(1, 125, true)) {
                    return false;
                }
                MessageQueue.getInstance().handler = new FullEcgParser(true);
                return true;
            } else if (ScmQrsAna.StarcareAlgInit(19) == 1
                    && ScmQrsAna.StarcareAlgInitHistoryView(19) == 1) {
                MessageQueue.getInstance().handler = new FullEcgParser(false);
                return true;
            }

        } else if ("ET-Check".equals(id)) {
            if (EcgWaveDenoise.initSucceeded(2, 500, true)) {
                MessageQueue.getInstance().handler = new EcgParser(true);
                return true;
            }
        }

        return false;
    }

    public static void analysisECGData(short info1, short[] info2, int[] ecgData, QRSINFO qrsInfo, int algType) {
        ScmQrsAna.StarcareAlgAnalysisHistoryView(info1, info2, ecgData, qrsInfo, algType);
    }

    /**
     * Unlike the "ET-Check" branch of init(id, isNotch), this passes isNotch to both the denoiser
     * and the parser.
     */
    public static boolean initETCheck(boolean isNotch) {
        if (EcgWaveDenoise.initSucceeded(2, 500, isNotch)) {
            MessageQueue.getInstance().handler = new EcgParser(isNotch);
            return true;
        } else {
            return false;
        }
    }

    public static boolean initForHistorical() {
        return ScmQrsAna.StarcareAlgInitHistoryView(19) == 1;
    }

    /**
     * The bytes are boxed into a list before the lock is taken, then appended in one step while it
     * is held. Locking on the queue makes concurrent callers run one after another.
     */
    public static void putData(byte[] data) {
        List<Byte> pending = new ArrayList<>();
        for (byte d : data) {
            pending.add(d);
        }
        MessageQueue queue = MessageQueue.getInstance();
        synchronized (queue) {
            queue.buffer.addAll(pending);
            // Frame: 0x7F header, 2-byte little-endian length, payload, checksum byte, 0xF7 tail
            while (queue.offset < queue.buffer.size()) {
                if (((Byte) queue.buffer.get(queue.offset)).byteValue() == 127) {
                    // With fewer than three bytes from the header, the length cannot be read yet.
                    // Returning keeps offset on this header, so the next call resumes from here.
                    if (queue.buffer.size() - queue.offset < 3) {
                        return;
                    }
                    int length = ((Byte) queue.buffer.get(queue.offset + 1)).byteValue() & 0xff
                            | (((Byte) queue.buffer.get(queue.offset + 2)).byteValue() & 0xff) << 8;
                    // A length over 4096, a wrong tail byte or a checksum mismatch each fall
                    // through to offset++, so the next byte is tried as a header.
                    if (length <= 4096) {
                        // A frame is length+6 bytes. With length 2 at offset 0, eight bytes are
                        // needed, the checksum is at index 6 and the tail at index 7.
                        if (queue.buffer.size() < queue.offset + length + 6) {
                            return;
                        }
                        if (((Byte) queue.buffer.get(queue.offset + length + 5)).byteValue() == -9) {
                            int sum = 0;
                            // Sums the length+1 bytes from index 3 up to the checksum. Only the
                            // low eight bits are compared, so adding the bytes as signed values
                            // gives the same result.
                            for (int i = 3; i < length + 4; i++) {
                                sum += ((Byte) queue.buffer.get(queue.offset + i)).byteValue();
                            }
                            if (((Byte) queue.buffer.get(queue.offset + 4 + length)).byteValue() == (byte) (sum & 0xff)) {
                                int frameLength = length + 6;
                                byte[] packet = new byte[frameLength];
                                for (int i = 0; i < frameLength; i++) {
                                    packet[i] = (Byte) queue.buffer.get(queue.offset + i);
                                }
                                queue.handler.parsePacket(packet);
                                int end = queue.offset + frameLength;
                                if (end > 0) {
                                    // Removes the frame together with any rejected bytes before
                                    // it. The buffer then starts at the next unread byte, which is
                                    // why offset goes back to 0.
                                    queue.buffer.subList(0, end).clear();
                                }
                                queue.offset = 0;
                                continue;
                            }
                        }
                    }
                }
                queue.offset++;
            }
        }
    }

    public static void release() {
        EcgWaveDenoise.Realse();
    }

    /**
     * Both setters act on the parser installed by the most recent successful init, so they belong
     * after init.
     */
    public static void setDataReceiver(DataReceiver r) {
        MessageQueue.getInstance().handler.setReceiver(r);
    }

    public static void setLowPassFiltering(int cutOffFrequency) {
        MessageQueue.getInstance().handler.setSensitivity(cutOffFrequency);
    }

}
