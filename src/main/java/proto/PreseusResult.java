/*
 * Holds the seven result fields in a Wire by field number. The builder stores the values, and the
 * getters read them back, narrowing numbers to int except for the timestamp. parseFrom wraps
 * received bytes, and toByteArray produces the bytes to send.
 */
package proto;

import com.google.protobuf.InvalidProtocolBufferException;

/**
 * The watch's risk assessment result, watch paths "123" (sent when ready) and "125" (the answer to a
 * query). Fields: 1 state (0 assessing, 1 risk, 2 collecting, 3 no risk), 2 stress (the count of
 * results), 3 measureTimestamp (ms), 4 deviceModel, 5 deviceId, 6 hasResult, 7 userId.
 */
public final class PreseusResult {
    private final Wire wire;

    private PreseusResult(Wire wire) {
        this.wire = wire;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static PreseusResult parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return new PreseusResult(Wire.parse(data));
    }

    public int getState() {
        return (int) wire.number(1);
    }

    public int getStress() {
        return (int) wire.number(2);
    }

    public long getMeasureTimestamp() {
        // Returned as a long without narrowing, because a millisecond count such as
        // 1,700,000,000,000 far exceeds the int maximum of 2,147,483,647 and would be cut by a
        // cast.
        return wire.number(3);
    }

    public String getDeviceModel() {
        return wire.string(4);
    }

    public String getDeviceId() {
        return wire.string(5);
    }

    public int getHasResult() {
        return (int) wire.number(6);
    }

    public String getUserId() {
        return wire.string(7);
    }

    public byte[] toByteArray() {
        return wire.toByteArray();
    }

    public static final class Builder {
        private final Wire wire = new Wire();

        public Builder setState(int state) {
            wire.fields.put(1, state);
            return this;
        }

        public Builder setStress(int stress) {
            wire.fields.put(2, stress);
            return this;
        }

        /**
         * Stored as a long so that the full value reaches the Wire.
         */
        public Builder setMeasureTimestamp(long measureTimestamp) {
            wire.fields.put(3, measureTimestamp);
            return this;
        }

        public Builder setDeviceModel(String deviceModel) {
            wire.fields.put(4, deviceModel);
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            wire.fields.put(5, deviceId);
            return this;
        }

        public Builder setHasResult(int hasResult) {
            wire.fields.put(6, hasResult);
            return this;
        }

        public Builder setUserId(String userId) {
            wire.fields.put(7, userId);
            return this;
        }

        public PreseusResult build() {
            // The built message shares this builder's Wire.
            return new PreseusResult(wire);
        }
    }
}
