package app.messages;

import com.google.protobuf.ByteString;

import proto.Wire;

/**
 * The blood pressure records the phone sends to the watch, watch path "131" (protobuf wire format).
 * Field: 1 records (repeated {@link RecordMessage}).
 */
public final class RecordMessageList {
    private final Wire wire;

    private RecordMessageList(Wire wire) {
        this.wire = wire;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public byte[] toByteArray() {
        return wire.toByteArray();
    }

    public static final class Builder {
        private final Wire wire = new Wire();

        public Builder addRecords(RecordMessage record) {
            wire.list(1).add(ByteString.copyFrom(record.toByteArray()));
            return this;
        }

        public RecordMessageList build() {
            return new RecordMessageList(wire);
        }
    }
}
