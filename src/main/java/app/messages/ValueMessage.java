/*
 * Protobuf-lite message with a single UTF-8 string in field 1, created through ValueMessageBuilder
 * or by the library through dynamicMethod. The builder's setValue copies its instance on write,
 * then calls the private null-rejecting setter through assignValue. Parsing, merging, freezing and
 * parser creation are all dispatched from dynamicMethod. An empty value is never written, so it
 * reads back the same as an absent one.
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

public final class ValueMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final ValueMessage defaultInstance = new ValueMessage();
    private static volatile Parser PARSER;
    /**
     * Never null: setValue rejects null, and parsing assigns only decoded strings.
     */
    private String value_ = "";

    static {
        defaultInstance.makeImmutable();
    }

    private ValueMessage() {
    }

    /**
     * Lets the nested builder call the private setter on the instance it holds.
     */
    static void assignValue(ValueMessage instance, String value) {
        instance.setValue(value);
    }

    static ValueMessage getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Returns a builder whose value starts empty, taken from the default instance.
     */
    public static ValueMessageBuilder newBuilder() {
        return (ValueMessageBuilder) defaultInstance.toBuilder();
    }

    private void setValue(String value) {
        // A null value throws instead of being stored, so the isEmpty checks below never meet a
        // null.
        if (value != null) {
            this.value_ = value;
            return;
        }
        throw new NullPointerException();
    }

    public String getValue() {
        return this.value_;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ValueMessage();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new ValueMessageBuilder();
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                ValueMessage other = (ValueMessage) arg1;
                // The expression true ^ x is the negation of x, so presence means a non-empty
                // string on each side.
                this.value_ = visitor.visitString(true ^ this.value_.isEmpty(), this.value_, true ^ other.value_.isEmpty(), other.value_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag != 0) {
                            // Tag 10 is field 1 with the length-delimited wire type. A second
                            // occurrence replaces the first, and other tags are skipped.
                            if (readTag == 10) {
                                this.value_ = codedInputStream.readStringRequireUtf8();
                            } else if (!codedInputStream.skipField(readTag)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable t) {
                        throw t;
                    }
                }
                // The parsed value stays in this instance; this return gives the default instance,
                // the same result as the GET_DEFAULT_INSTANCE case.
                return defaultInstance;
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                // Double-checked locking on the volatile field builds the parser only once.
                if (PARSER == null) {
                    synchronized (ValueMessage.class) {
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
        if (serializedSize != -1) {
            return serializedSize;
        }
        // The size is one tag byte, a length varint and the UTF-8 bytes. For example, "hello"
        // gives 1 + 1 + 5 = 7, and an empty value gives 0.
        int computeStringSize = !this.value_.isEmpty() ? 0 + CodedOutputStream.computeStringSize(1, getValue()) : 0;
        this.memoizedSerializedSize = computeStringSize;
        return computeStringSize;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Skips an empty value exactly as the size count does, so the written bytes match the
        // cached size.
        if (!this.value_.isEmpty()) {
            output.writeString(1, getValue());
        }
    }

    public static final class ValueMessageBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        private ValueMessageBuilder() {
            super(ValueMessage.getDefaultInstance());
        }

        public ValueMessageBuilder setValue(String value) {
            // copyOnWrite runs first, so a message already built from this builder is left
            // unchanged.
            copyOnWrite();
            ValueMessage.assignValue((ValueMessage) this.instance, value);
            return this;
        }
    }
}
