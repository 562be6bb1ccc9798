/*
 * Builds, encodes and decodes the user's body data for the watch by hand with protobuf's coded
 * streams. The Builder's setters fill one message instance, which build returns as it is.
 * toByteArray writes the non-default fields in field order, and parseFrom reads them back,
 * returning defaults for anything absent and for null input.
 */
package app.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * The user's body data that the phone sends the watch's PWV app, path "12" (protobuf wire format).
 * Fields: 1 ssoid (string), 2 height (int32), 3 weight (int32), 4 gender (int32, 1 = man), 5 birthday (string),
 * 6 age (int32).
 */
public final class WearUserInfo {
    private String ssoid = "";
    private int height;
    private int weight;
    private int gender;
    private String birthday = "";
    private int age;

    public static final class Builder {
        /**
         * build returns this very instance, not a copy, so setter calls made after build also
         * change the message already handed out.
         */
        private final WearUserInfo message = new WearUserInfo();

        public Builder setSsoid(String ssoid) {
            // Null becomes empty, which toByteArray leaves off the wire, so in either case the
            // watch receives no field 1.
            message.ssoid = ssoid == null ? "" : ssoid;
            return this;
        }

        public Builder setHeight(int height) {
            message.height = height;
            return this;
        }

        public Builder setWeight(int weight) {
            message.weight = weight;
            return this;
        }

        public Builder setGender(int gender) {
            message.gender = gender;
            return this;
        }

        public Builder setBirthday(String birthday) {
            message.birthday = birthday == null ? "" : birthday;
            return this;
        }

        public Builder setAge(int age) {
            message.age = age;
            return this;
        }

        public WearUserInfo build() {
            return message;
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getSsoid() {
        return ssoid;
    }

    public int getHeight() {
        return height;
    }

    public int getWeight() {
        return weight;
    }

    public int getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getAge() {
        return age;
    }

    public byte[] toByteArray() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            if (!ssoid.isEmpty()) {
                out.writeString(1, ssoid);
            }
            if (height != 0) {
                out.writeInt32(2, height);
            }
            if (weight != 0) {
                out.writeInt32(3, weight);
            }
            if (gender != 0) {
                // Zero means unset here: a gender of 0 is not written, and parseFrom returns 0
                // when field 4 is absent.
                out.writeInt32(4, gender);
            }
            if (!birthday.isEmpty()) {
                out.writeString(5, birthday);
            }
            if (age != 0) {
                // Age and birthday are separate fields encoded independently; nothing here derives
                // one from the other.
                out.writeInt32(6, age);
            }
            out.flush();
            // The flush above has to come first, because CodedOutputStream keeps bytes in its own
            // buffer until flushed.
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static WearUserInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        WearUserInfo message = new WearUserInfo();
        try {
            CodedInputStream in = CodedInputStream.newInstance(data == null ? new byte[0] : data);
            int tag;
            while ((tag = in.readTag()) != 0) {
                switch (tag >>> 3) {
                    // For example, input 0A 03 followed by three bytes gives tag 10, which is
                    // field 1 with wire type 2, and those three bytes become ssoid. readString
                    // replaces malformed UTF-8 rather than failing.
                    case 1: message.ssoid = in.readString(); break;
                    case 2: message.height = in.readInt32(); break;
                    case 3: message.weight = in.readInt32(); break;
                    case 4: message.gender = in.readInt32(); break;
                    case 5: message.birthday = in.readString(); break;
                    case 6: message.age = in.readInt32(); break;
                    default:
                        // An end-group tag makes skipField return false, and the fields read so
                        // far are returned.
                        if (!in.skipField(tag)) {
                            return message;
                        }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage());
        }
        return message;
    }
}
