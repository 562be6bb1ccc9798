/*
 * Wraps a Wire that holds the message's two numeric fields by field number. The builder stores
 * ints into it, and the getters read them back, narrowing them to int. Messages come only from the
 * builder or from parseFrom.
 */
package proto;

import com.google.protobuf.InvalidProtocolBufferException;

/**
 * The study's state on the watch, watch path "121" both ways. Fields: 1 status (2 = the hypertension
 * study), 2 action (1 = joined, 2 = left).
 */
public final class CufflessProject {
    private final Wire wire;

    private CufflessProject(Wire wire) {
        this.wire = wire;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static CufflessProject parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return new CufflessProject(Wire.parse(data));
    }

    public int getStatus() {
        return (int) wire.number(1);
    }

    public int getAction() {
        return (int) wire.number(2);
    }

    public byte[] toByteArray() {
        return wire.toByteArray();
    }

    @Override
    public String toString() {
        return "CufflessProject{status=" + getStatus() + ", action=" + getAction() + "}";
    }

    public static final class Builder {
        private final Wire wire = new Wire();

        public Builder setStatus(int status) {
            wire.fields.put(1, status);
            return this;
        }

        public Builder setAction(int action) {
            wire.fields.put(2, action);
            return this;
        }

        /**
         * The built message keeps this builder's own Wire, so setters called after build also
         * change the built message.
         */
        public CufflessProject build() {
            return new CufflessProject(wire);
        }
    }
}
