/*
 * Decodes and encodes a message with two UTF-8 strings and one int32: label is field 1, value is
 * field 2 and count is field 3. The nested Builder has no setters, so values arrive only through
 * parsing, as fromBytes does with parseFrom, or through a VISIT merge with another instance.
 * Parsing, merging and instance creation all run through dynamicMethod, which the protobuf lite
 * runtime calls. An empty string or a zero count is treated as unset, so neither is counted by
 * getSerializedSize nor written by writeTo.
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

public final class NamedValue extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final NamedValue DEFAULT_INSTANCE = new NamedValue();
    private static volatile Parser parser;
    private int count;
    /**
     * Empty by default rather than null; every string check in this class relies on isEmpty, so a
     * null here would fail.
     */
    private String label = "";
    private String value = "";

    public static final class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        private Builder() {
            super(NamedValue.defaultInstance());
        }
    }

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    private NamedValue() {
    }

    static NamedValue defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Runs the MERGE_FROM_STREAM loop on a fresh instance and fails with
     * InvalidProtocolBufferException on malformed input, including strings that are not valid
     * UTF-8.
     */
    public static NamedValue fromBytes(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public String getLabel() {
        return this.label;
    }

    public String getValue() {
        return this.value;
    }

    public int getCount() {
        return this.count;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        // Presence flag for other.count, used only by the VISIT case; it is cleared there when
        // that count is zero.
        boolean otherHasCount = true;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NamedValue();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                NamedValue other = (NamedValue) arg1;
                // Each string counts as present only when it is non-empty, so merging an empty
                // label from other leaves this label unchanged.
                this.label = visitor.visitString(!this.label.isEmpty(), this.label, !other.label.isEmpty(), other.label);
                this.value = visitor.visitString(!this.value.isEmpty(), this.value, !other.value.isEmpty(), other.value);
                int count = this.count;
                boolean hasCount = count != 0;
                int otherCount = other.count;
                if (otherCount == 0) {
                    otherHasCount = false;
                }
                this.count = visitor.visitInt(hasCount, count, otherHasCount, otherCount);
                MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tags combine the field number and the wire type: 10 is field 1 with
                            // type 2 (length-delimited), 18 is field 2 with type 2, and 24 is
                            // field 3 with type 0 (varint). If a field appears twice, the later
                            // value replaces the earlier one.
                            if (tag == 10) {
                                // readStringRequireUtf8 rejects invalid UTF-8 instead of
                                // substituting replacement characters.
                                this.label = input.readStringRequireUtf8();
                                continue;
                            } else if (tag == 18) {
                                this.value = input.readStringRequireUtf8();
                                continue;
                            } else if (tag == 24) {
                                this.count = input.readInt32();
                                continue;
                            } else if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                return DEFAULT_INSTANCE;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (parser == null) {
                    synchronized (NamedValue.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        // Must check the same conditions as writeTo, or the cached size will disagree with the
        // bytes written. For example, label "ab" costs 1 tag byte, 1 length byte and 2 data bytes,
        // 4 in all.
        if (!this.label.isEmpty()) {
            size2 = 0 + CodedOutputStream.computeStringSize(1, getLabel());
        }
        if (!this.value.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(2, getValue());
        }
        int count = this.count;
        if (count != 0) {
            size2 += CodedOutputStream.computeInt32Size(3, count);
        }
        this.memoizedSerializedSize = size2;
        return size2;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields are written in field-number order, leaving out empty strings and a zero count.
        if (!this.label.isEmpty()) {
            output.writeString(1, getLabel());
        }
        if (!this.value.isEmpty()) {
            output.writeString(2, getValue());
        }
        int count = this.count;
        if (count != 0) {
            output.writeInt32(3, count);
        }
    }
}
