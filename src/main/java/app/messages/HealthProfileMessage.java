/*
 * Encodes and decodes the health profile message by hand with protobuf's coded streams. A Builder
 * fills a private working instance, and build copies its fields into a new message that offers
 * only getters. toByteArray writes each non-default field under its number, and parseFrom reads
 * tags until the input ends and fills a fresh instance. Both sides follow proto3 rules, so zero
 * and empty values are left off the wire and come back as the same defaults.
 */
package app.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * The health profile message of watch path "901" (protobuf wire format): the phone sends the
 * user's profile for a project, the watch answers with the profile it holds.
 * Fields: 1 version (int32), 2 userId (string), 3 source (int32), 4 projectCode (string), 5 timestamp (int64), 6 height (int32), 7 handedness (int32), 8 nationality (string), 9 healthProfileTimestamp (int64), 10 ethnicity (string), 11 birthday (string), 12 gender (string), 13 weight (int32), 14 measuredBloodPn (int32).
 */
public final class HealthProfileMessage {
    private int version = 0;
    /**
     * String fields start as empty strings and the builder turns null into empty, so toByteArray
     * can call isEmpty without a null check.
     */
    private String userId = "";
    private int source = 0;
    private String projectCode = "";
    private long timestamp = 0;
    private int height = 0;
    private int handedness = 0;
    private String nationality = "";
    private long healthProfileTimestamp = 0;
    private String ethnicity = "";
    private String birthday = "";
    private String gender = "";
    private int weight = 0;
    private int measuredBloodPn = 0;

    public static final class Builder {
        /**
         * The setters write into this working copy, and build never hands it out. The builder can
         * therefore keep being changed and built again without touching earlier results.
         */
        private final HealthProfileMessage message = new HealthProfileMessage();

        public Builder version(int version) {
            message.version = version;
            return this;
        }

        public Builder userId(String userId) {
            // Null is stored as the empty string, which toByteArray leaves out, so null and empty
            // reach the watch the same way.
            message.userId = userId == null ? "" : userId;
            return this;
        }

        public Builder source(int source) {
            message.source = source;
            return this;
        }

        public Builder projectCode(String projectCode) {
            message.projectCode = projectCode == null ? "" : projectCode;
            return this;
        }

        public Builder timestamp(long timestamp) {
            message.timestamp = timestamp;
            return this;
        }

        public Builder height(int height) {
            message.height = height;
            return this;
        }

        public Builder handedness(int handedness) {
            message.handedness = handedness;
            return this;
        }

        public Builder nationality(String nationality) {
            message.nationality = nationality == null ? "" : nationality;
            return this;
        }

        public Builder healthProfileTimestamp(long healthProfileTimestamp) {
            message.healthProfileTimestamp = healthProfileTimestamp;
            return this;
        }

        public Builder ethnicity(String ethnicity) {
            message.ethnicity = ethnicity == null ? "" : ethnicity;
            return this;
        }

        public Builder birthday(String birthday) {
            message.birthday = birthday == null ? "" : birthday;
            return this;
        }

        public Builder gender(String gender) {
            message.gender = gender == null ? "" : gender;
            return this;
        }

        public Builder weight(int weight) {
            message.weight = weight;
            return this;
        }

        public Builder measuredBloodPn(int measuredBloodPn) {
            message.measuredBloodPn = measuredBloodPn;
            return this;
        }

        public HealthProfileMessage build() {
            // Each field is copied into a new instance. Strings are immutable, so sharing their
            // references is enough.
            HealthProfileMessage built = new HealthProfileMessage();
            built.version = message.version;
            built.userId = message.userId;
            built.source = message.source;
            built.projectCode = message.projectCode;
            built.timestamp = message.timestamp;
            built.height = message.height;
            built.handedness = message.handedness;
            built.nationality = message.nationality;
            built.healthProfileTimestamp = message.healthProfileTimestamp;
            built.ethnicity = message.ethnicity;
            built.birthday = message.birthday;
            built.gender = message.gender;
            built.weight = message.weight;
            built.measuredBloodPn = message.measuredBloodPn;
            return built;
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public int getVersion() {
        return version;
    }

    public String getUserId() {
        return userId;
    }

    public int getSource() {
        return source;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getHeight() {
        return height;
    }

    public int getHandedness() {
        return handedness;
    }

    public String getNationality() {
        return nationality;
    }

    public long getHealthProfileTimestamp() {
        return healthProfileTimestamp;
    }

    public String getEthnicity() {
        return ethnicity;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getGender() {
        return gender;
    }

    public int getWeight() {
        return weight;
    }

    public int getMeasuredBloodPn() {
        return measuredBloodPn;
    }

    public byte[] toByteArray() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            // Zero is the proto3 default and is not written. A reader treats a missing field 1 as
            // version 0, so an explicit 0 and an unset version cannot be told apart.
            if (version != 0) {
                out.writeInt32(1, version);
            }
            if (!userId.isEmpty()) {
                out.writeString(2, userId);
            }
            if (source != 0) {
                out.writeInt32(3, source);
            }
            if (!projectCode.isEmpty()) {
                out.writeString(4, projectCode);
            }
            if (timestamp != 0) {
                // This is written as an int64 varint, so any long fits; a negative value takes ten
                // bytes on the wire.
                out.writeInt64(5, timestamp);
            }
            if (height != 0) {
                out.writeInt32(6, height);
            }
            if (handedness != 0) {
                out.writeInt32(7, handedness);
            }
            if (!nationality.isEmpty()) {
                out.writeString(8, nationality);
            }
            if (healthProfileTimestamp != 0) {
                out.writeInt64(9, healthProfileTimestamp);
            }
            if (!ethnicity.isEmpty()) {
                out.writeString(10, ethnicity);
            }
            if (!birthday.isEmpty()) {
                out.writeString(11, birthday);
            }
            if (!gender.isEmpty()) {
                out.writeString(12, gender);
            }
            if (weight != 0) {
                out.writeInt32(13, weight);
            }
            if (measuredBloodPn != 0) {
                out.writeInt32(14, measuredBloodPn);
            }
            // CodedOutputStream buffers internally. Without this flush the last fields, or for a
            // short message all of them, would be missing from bytes.
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            // Writing to a ByteArrayOutputStream does not raise I/O errors, so the checked
            // exception is turned into an unchecked one rather than declared.
            throw new IllegalStateException(e);
        }
    }

    public static HealthProfileMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        HealthProfileMessage message = new HealthProfileMessage();
        CodedInputStream in = CodedInputStream.newInstance(data);
        try {
            // readTag returns 0 at the end of the input, which ends the loop. An empty array
            // therefore yields a message with every field at its default.
            for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                // The low three bits of a tag hold the wire type and the rest hold the field
                // number. For example, tag 18 is field 2 with wire type 2 (length-delimited); 18
                // >>> 3 gives 2, so it is read as userId.
                switch (tag >>> 3) {
                    case 1:
                        // When a field number appears more than once, each case simply overwrites,
                        // so the last value read wins.
                        message.version = in.readInt32();
                        break;
                    case 2:
                        // Invalid UTF-8 makes this throw InvalidProtocolBufferException instead of
                        // storing a damaged string.
                        message.userId = in.readStringRequireUtf8();
                        break;
                    case 3:
                        message.source = in.readInt32();
                        break;
                    case 4:
                        message.projectCode = in.readStringRequireUtf8();
                        break;
                    case 5:
                        message.timestamp = in.readInt64();
                        break;
                    case 6:
                        message.height = in.readInt32();
                        break;
                    case 7:
                        message.handedness = in.readInt32();
                        break;
                    case 8:
                        message.nationality = in.readStringRequireUtf8();
                        break;
                    case 9:
                        message.healthProfileTimestamp = in.readInt64();
                        break;
                    case 10:
                        message.ethnicity = in.readStringRequireUtf8();
                        break;
                    case 11:
                        message.birthday = in.readStringRequireUtf8();
                        break;
                    case 12:
                        message.gender = in.readStringRequireUtf8();
                        break;
                    case 13:
                        message.weight = in.readInt32();
                        break;
                    case 14:
                        message.measuredBloodPn = in.readInt32();
                        break;
                    default:
                        // Unknown field numbers are skipped by their wire type and dropped, so
                        // extra fields from a newer sender do not stop the parse.
                        in.skipField(tag);
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // InvalidProtocolBufferException is itself an IOException, so this clause has to come
            // first to pass it on unchanged. The next clause wraps any other I/O failure in the
            // same type.
            throw e;
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e);
        }
        return message;
    }
}
