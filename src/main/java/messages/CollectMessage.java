/*
 * Carries a collection command or reply as a protobuf-lite message with three scalar fields.
 * Callers build it through newBuilder and read it back with parseFrom, which runs the
 * MERGE_FROM_STREAM branch of dynamicMethod. getSerializedSize and writeTo skip a field that
 * equals its default, so a default field adds no bytes.
 */
package messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * The watch collection message: type (int32, field 1) and userSsoid (string, field 2) in the
 * phone's start command, startTime (string, field 3) in the watch's "collection finished" reply.
 * Defaults (0, empty) are never written.
 */
public final class CollectMessage extends GeneratedMessageLite<CollectMessage, CollectMessage.Builder> implements MessageLiteOrBuilder {
    /**
     * Shared empty message that builders start from. It is frozen in the static block, so a
     * builder must copy it before it writes a field.
     */
    private static final CollectMessage DEFAULT_INSTANCE = new CollectMessage();
    private static volatile Parser<CollectMessage> parser;
    private int type;
    private String userSsoid = "";
    private String startTime = "";

    public static final class Builder extends GeneratedMessageLite.Builder<CollectMessage, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setType(int value) {
            copyOnWrite();
            instance.type = value;
            return this;
        }

        public Builder setUserSsoid(String value) {
            copyOnWrite();
            // A null becomes the empty string, which writeTo treats as unset, so null and an empty
            // string both leave field 2 off the wire.
            instance.userSsoid = value == null ? "" : value;
            return this;
        }

        public Builder setStartTime(String value) {
            copyOnWrite();
            instance.startTime = value == null ? "" : value;
            return this;
        }
    }

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    private CollectMessage() {
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static CollectMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public int getType() {
        return type;
    }

    public String getUserSsoid() {
        return userSsoid;
    }

    public String getStartTime() {
        return startTime;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CollectMessage();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                CollectMessage other = (CollectMessage) arg1;
                // A value counts as present only when it is non-default. In a merge, the other
                // message's value is taken only where its field is non-zero or non-empty. For
                // example, if the other message has type 0, this message keeps its own type.
                type = visitor.visitInt(type != 0, type, other.type != 0, other.type);
                userSsoid = visitor.visitString(!userSsoid.isEmpty(), userSsoid, !other.userSsoid.isEmpty(), other.userSsoid);
                startTime = visitor.visitString(!startTime.isEmpty(), startTime, !other.startTime.isEmpty(), other.startTime);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                try {
                    while (true) {
                        // A tag is the field number times eight plus the wire type. So 8 is field
                        // 1 as a varint, and 18 and 26 are fields 2 and 3 as length-delimited
                        // values. A string sent with another wire type falls through to skipField.
                        int tag = input.readTag();
                        if (tag == 8) {
                            type = input.readInt32();
                        } else if (tag == 18) {
                            userSsoid = input.readStringRequireUtf8();
                        } else if (tag == 26) {
                            startTime = input.readStringRequireUtf8();
                        } else if (tag == 0 || !input.skipField(tag)) {
                            break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                return DEFAULT_INSTANCE;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // The unlocked read avoids the lock once the parser exists. The locked re-read
                // stops two threads from each creating a parser.
                if (parser == null) {
                    synchronized (CollectMessage.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public int getSerializedSize() {
        // A value of -1 means the size has not been computed yet. The result is cached, which
        // holds only while the fields stay unchanged.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (type != 0) {
            // For example, type 5 costs one tag byte and one varint byte, 2 in all. A negative
            // type is sign-extended to ten varint bytes, 11 in all. A userSsoid of "abc" adds 1 +
            // 1 + 3 = 5 bytes.
            size += CodedOutputStream.computeInt32Size(1, type);
        }
        if (!userSsoid.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, userSsoid);
        }
        if (!startTime.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, startTime);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Writes the fields in number order using the same non-default checks as
        // getSerializedSize. The two methods must change together, or the cached size will not
        // match the bytes written.
        if (type != 0) {
            output.writeInt32(1, type);
        }
        if (!userSsoid.isEmpty()) {
            output.writeString(2, userSsoid);
        }
        if (!startTime.isEmpty()) {
            output.writeString(3, startTime);
        }
    }
}
