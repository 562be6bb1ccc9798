/*
 * Holds one process-wide instance with a synchronized list of byte arrays, a parser reference and
 * an offset starting at 0. getInstance creates the instance lazily with double-checked locking.
 */
package protocol;

import protocol2.PacketParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageQueue {
    public List buffer;
    public PacketParser handler;
    public int offset;
    /**
     * volatile makes the unlocked first check in getInstance see a fully built instance.
     */
    public static volatile MessageQueue INSTANCE;

    public MessageQueue() {
        // Single calls are synchronized, but iterating buffer needs a lock on the list.
        this.buffer = Collections.synchronizedList(new ArrayList<byte[]>());
        this.offset = 0;
        this.buffer.clear();
    }

    public static MessageQueue getInstance() {
        if (INSTANCE == null) {
            synchronized (MessageQueue.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MessageQueue();
                }
            }
        }
        return INSTANCE;
    }
}
