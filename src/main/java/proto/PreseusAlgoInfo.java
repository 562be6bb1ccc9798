/*
 * Builds the profile as a Wire keyed by field number and reads part of it back. Getters exist only
 * for ssoid, height, age and the answers list, so the other fields are written here but not read.
 * The scalar setters replace any stored value, and the two addAll methods append to lists.
 */
package proto;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;

/**
 * The user's profile for the watch's risk algorithm, watch path "122" (the watch asks, the phone
 * answers). Fields: 1 ssoid, 2 height (cm), 3 weight (kg), 4 sex (1 male), 5 birthday, 6 age,
 * 7 number (of questions), 8 questionIndex, 9 answersIndex (repeated).
 */
public final class PreseusAlgoInfo {
    private final Wire wire;

    private PreseusAlgoInfo(Wire wire) {
        this.wire = wire;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static PreseusAlgoInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        // Passes 8 and 9, the two fields that the builder fills through wire.list.
        return new PreseusAlgoInfo(Wire.parse(data, 8, 9));
    }

    public String getSsoid() {
        return wire.string(1);
    }

    public int getHeight() {
        return (int) wire.number(2);
    }

    /**
     * Narrowed to int, like the other number getters in this class.
     */
    public int getAge() {
        return (int) wire.number(6);
    }

    public List<Integer> getAnswersIndexList() {
        return wire.ints(9);
    }

    public byte[] toByteArray() {
        return wire.toByteArray();
    }

    public static final class Builder {
        private final Wire wire = new Wire();

        public Builder setSsoid(String ssoid) {
            wire.fields.put(1, ssoid);
            return this;
        }

        public Builder setHeight(int height) {
            wire.fields.put(2, height);
            return this;
        }

        public Builder setWeight(int weight) {
            wire.fields.put(3, weight);
            return this;
        }

        public Builder setSex(int sex) {
            wire.fields.put(4, sex);
            return this;
        }

        public Builder setBirthday(String birthday) {
            wire.fields.put(5, birthday);
            return this;
        }

        public Builder setAge(int age) {
            wire.fields.put(6, age);
            return this;
        }

        public Builder setNumber(int number) {
            wire.fields.put(7, number);
            return this;
        }

        /**
         * Appends each value in iteration order. An empty iterable leaves the field unchanged.
         */
        public Builder addAllQuestionIndex(Iterable<Integer> values) {
            for (Integer value : values) {
                wire.list(8).add(value);
            }
            return this;
        }

        public Builder addAllAnswersIndex(Iterable<Integer> values) {
            for (Integer value : values) {
                wire.list(9).add(value);
            }
            return this;
        }

        /**
         * The built message shares this Wire with the builder, so later setter calls change it
         * too.
         */
        public PreseusAlgoInfo build() {
            return new PreseusAlgoInfo(wire);
        }
    }
}
