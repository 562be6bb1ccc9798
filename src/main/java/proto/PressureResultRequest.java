/*
 * Holds the action string and the list of record ids in a Wire by field number. The builder sets
 * the action and appends ids. parseFrom rebuilds a message from bytes, and toByteArray gives the
 * bytes to send.
 */
package proto;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;

/**
 * The phone asks the watch for assessment records, watch path "127". Fields: 1 action ("get"),
 * 2 recordIds (repeated).
 */
public final class PressureResultRequest {
    private final Wire wire;

    private PressureResultRequest(Wire wire) {
        this.wire = wire;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static PressureResultRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        // Passes 2, the field that the builder fills through wire.list and that getRecordIdsList
        // reads with strings.
        return new PressureResultRequest(Wire.parse(data, 2));
    }

    public String getAction() {
        return wire.string(1);
    }

    public List<String> getRecordIdsList() {
        return wire.strings(2);
    }

    public byte[] toByteArray() {
        return wire.toByteArray();
    }

    public static final class Builder {
        private final Wire wire = new Wire();

        public Builder setAction(String action) {
            wire.fields.put(1, action);
            return this;
        }

        /**
         * Appends ids in iteration order. An empty iterable adds none.
         */
        public Builder addRecordIds(Iterable<String> recordIds) {
            for (String id : recordIds) {
                wire.list(2).add(id);
            }
            return this;
        }

        public PressureResultRequest build() {
            return new PressureResultRequest(wire);
        }
    }
}
