/*
 * Common contract of both parsers: set a receiver and sensitivity, then feed raw packets.
 */
package protocol2;

import com.fentatec.stardata.common.DataReceiver;

/**
 * 数据包解析器.
 *
 */
public interface PacketParser {
    void setSensitivity(int sensitivity);

    /**
     * buf is one whole packet, and both implementations read its category from buf[3].
     */
    void parsePacket(byte[] buf);

    void setReceiver(DataReceiver receiver);
}
