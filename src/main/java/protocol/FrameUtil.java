/*
 * Builds six-byte request frames: a start byte, two zero bytes, a function byte, a checksum and an
 * end byte. Also computes that checksum.
 */
package protocol;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class FrameUtil {
    /**
     * Sums the unsigned bytes from index 3 to the end and keeps the low 8 bits. The first three
     * bytes are never counted.
     */
    public static byte checksum(byte[] bytesArray) {
        int sum = 0;
        for (int i = 3; i < bytesArray.length; i++) {
            sum += bytesArray[i] & 0x00ff;
        }
        return (byte) sum;
    }

    public static byte[] buildFrame(byte funcByte) {
        final int frameLength = 6;
        ByteBuffer requestBytesBuffer;

        requestBytesBuffer = ByteBuffer.allocate(frameLength);
        requestBytesBuffer.order(ByteOrder.LITTLE_ENDIAN);

        requestBytesBuffer.put((byte) 0x7f);
        requestBytesBuffer.putShort((short) 0x0000);
        requestBytesBuffer.put(funcByte);
        // array() returns the whole backing array, whose indices 4 and 5 are still zero, so the
        // checksum equals funcByte; for example 0x05 gives 0x05.
        requestBytesBuffer.put(checksum(requestBytesBuffer.array()));
        requestBytesBuffer.put((byte) 0xf7);
        return requestBytesBuffer.array();
    }
}
