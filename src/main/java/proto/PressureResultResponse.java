/*
 * Decodes the watch's records into a list of Result objects, each backed by its own Wire.
 * parseFrom reads field 1 as nested messages and wraps each one in a Result, in the order they
 * arrive. The getters of Result then read fields by number. There is no builder or encoder, so
 * this class only decodes.
 */
package proto;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.List;

/**
 * The assessment records the watch sends on path "127" (protobuf wire format). Field: 1 resultList
 * (repeated {@link Result}); a result's fields are numbered 1 to 31 in the order of its getters, under
 * the names the app reads them by.
 */
public final class PressureResultResponse {
    private final List<Result> resultList = new ArrayList<>();

    public static PressureResultResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        PressureResultResponse message = new PressureResultResponse();
        // The numbers after 1 are the fields that Result reads as lists: 16, 17, 26, 27, 30 and
        // 31. These match the numbers its list getters use.
        for (Wire item : Wire.parse(data, 1).messages(1, 16, 17, 26, 27, 30, 31)) {
            message.resultList.add(new Result(item));
        }
        return message;
    }

    /**
     * Returns the live list, so a caller that changes it also changes this message.
     */
    public List<Result> getResultListList() {
        return resultList;
    }

    /** One assessment record. */
    public static final class Result {
        private final Wire wire;

        Result(Wire wire) {
            this.wire = wire;
        }

        /**
         * The first three getters read without checking has. The rest return null when their field
         * is missing.
         */
        public int getResultType() {
            return (int) wire.number(1);
        }

        public String getId() {
            return wire.string(2);
        }

        public long getTimestamp() {
            return wire.number(3);
        }

        public Float getScore() {
            // The score is boxed so that an absent score is null rather than 0. Unboxing it to
            // float throws NullPointerException when the field is missing.
            return wire.has(4) ? wire.decimal(4) : null;
        }

        public String getScoreLevel() {
            return wire.has(5) ? wire.string(5) : null;
        }

        public String getHeartRate() {
            return wire.has(6) ? wire.string(6) : null;
        }

        public String getHeartRateLevel() {
            return wire.has(7) ? wire.string(7) : null;
        }

        public String getBreathRate() {
            return wire.has(8) ? wire.string(8) : null;
        }

        public String getBreathLevel() {
            return wire.has(9) ? wire.string(9) : null;
        }

        public String getSleepState() {
            return wire.has(10) ? wire.string(10) : null;
        }

        public String getSleepLevel() {
            return wire.has(11) ? wire.string(11) : null;
        }

        public Integer getSbp() {
            // For example, a record without field 12 gives null here, while a record with 120
            // gives 120 after narrowing to int.
            return wire.has(12) ? (int) wire.number(12) : null;
        }

        public Integer getDbp() {
            return wire.has(13) ? (int) wire.number(13) : null;
        }

        public Integer getHrv() {
            return wire.has(14) ? (int) wire.number(14) : null;
        }

        public Integer getHrvLevel() {
            return wire.has(15) ? (int) wire.number(15) : null;
        }

        public List<Integer> getSbpList() {
            // An absent list is null, not empty, so callers must check it before iterating.
            return wire.has(16) ? wire.ints(16) : null;
        }

        public List<Integer> getDbpList() {
            return wire.has(17) ? wire.ints(17) : null;
        }

        public Long getStartTime() {
            // Kept as a whole long, like the value getTimestamp returns.
            return wire.has(18) ? wire.number(18) : null;
        }

        public Long getEndTime() {
            return wire.has(19) ? wire.number(19) : null;
        }

        public Integer getDurationValue() {
            return wire.has(20) ? (int) wire.number(20) : null;
        }

        public Integer getDurationLevel() {
            return wire.has(21) ? (int) wire.number(21) : null;
        }

        public Integer getPulseCount() {
            return wire.has(22) ? (int) wire.number(22) : null;
        }

        public Float getStrength() {
            return wire.has(23) ? wire.decimal(23) : null;
        }

        public Integer getMeasureCount() {
            return wire.has(24) ? (int) wire.number(24) : null;
        }

        public Integer getSampleCount() {
            return wire.has(25) ? (int) wire.number(25) : null;
        }

        public List<String> getWaveList() {
            return wire.has(26) ? wire.strings(26) : null;
        }

        public List<Float> getRawWaveList() {
            return wire.has(27) ? wire.decimals(27) : null;
        }

        public String getDeviceUniqueId() {
            return wire.has(28) ? wire.string(28) : null;
        }

        public String getUserId() {
            return wire.has(29) ? wire.string(29) : null;
        }

        public List<Integer> getWaveData() {
            return wire.has(30) ? wire.ints(30) : null;
        }

        public List<Integer> getExtraData() {
            // This is the highest field number, and it matches the last number passed to messages
            // in parseFrom.
            return wire.has(31) ? wire.ints(31) : null;
        }
    }
}
