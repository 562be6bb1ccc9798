/*
 * Protobuf-lite message with an int32 code in field 1 and a UTF-8 name in field 2, parsed from
 * bytes against the frozen default instance. The library drives every step through dynamicMethod:
 * parsing overwrites each field as its tag is read, and merging goes through the visitor. Sizing
 * and writing follow proto3 rules, so a zero code or an empty name is left out entirely. As a
 * result, a code of 0 cannot be told apart from an absent code.
 */
package app.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class NameCodeMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final NameCodeMessage defaultInstance = new NameCodeMessage();
    private static volatile Parser PARSER;
    private int code_;
    /**
     * Never null: it starts empty, and parsing only assigns strings decoded from the input.
     */
    private String name_ = "";

    static {
        defaultInstance.makeImmutable();
    }

    private NameCodeMessage() {
    }

    static NameCodeMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static NameCodeMessage parseMessage(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    public String getName() {
        return this.name_;
    }

    public int getCode() {
        return this.code_;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NameCodeMessage();
            case IS_INITIALIZED:
                // Any non-null result means initialized.
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                NameCodeMessage other = (NameCodeMessage) arg1;
                // Presence is judged as a non-zero code or a non-empty name. During a merge, a
                // zero or empty value in other is therefore passed to the visitor as unset.
                this.code_ = visitor.visitInt(this.code_ != 0, this.code_, other.code_ != 0, other.code_);
                this.name_ = visitor.visitString(!this.name_.isEmpty(), this.name_, !other.name_.isEmpty(), other.name_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int readTag = input.readTag();
                        if (readTag != 0) {
                            // Tag 8 is field 1 as a varint, ((1 << 3) | 0), and tag 18 is field 2
                            // length-delimited, ((2 << 3) | 2). A repeated field overwrites the
                            // earlier value, so the last one read wins.
                            if (readTag == 8) {
                                this.code_ = input.readInt32();
                            } else if (readTag == 18) {
                                this.name_ = input.readStringRequireUtf8();
                            } else if (!input.skipField(readTag)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse failures leave the loop as unchecked exceptions that carry the
                        // partly filled message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable t) {
                        throw t;
                    }
                }
            // Merging falls through to here once the loop ends.
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                // Double-checked locking on the volatile field builds the parser only once.
                if (PARSER == null) {
                    synchronized (NameCodeMessage.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(defaultInstance);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public int getSerializedSize() {
        int serializedSize = this.memoizedSerializedSize;
        // A value of -1 means the size is not yet computed; later calls reuse the cached total.
        if (serializedSize != -1) {
            return serializedSize;
        }
        // Each present field costs one tag byte plus its encoded value. Code 300 takes 1 + 2 = 3
        // bytes, while a negative code takes 1 + 10, because int32 is sign-extended to 64 bits.
        int computeInt32Size = this.code_ != 0 ? 0 + CodedOutputStream.computeInt32Size(1, this.code_) : 0;
        if (!this.name_.isEmpty()) {
            computeInt32Size += CodedOutputStream.computeStringSize(2, getName());
        }
        this.memoizedSerializedSize = computeInt32Size;
        return computeInt32Size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields are written in order with the same omission rules as getSerializedSize, so the
        // output length matches the cached size.
        if (this.code_ != 0) {
            output.writeInt32(1, this.code_);
        }
        if (!this.name_.isEmpty()) {
            output.writeString(2, getName());
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        private Builder() {
            super(NameCodeMessage.getDefaultInstance());
        }
    }
}
