/*
 * Wraps one UTF-8 string as protocol buffer field 1 in a protobuf lite message. Callers build
 * instances with newBuilder and Builder.setText, which copies the shared DEFAULT_INSTANCE before
 * writing, so built messages and the default are never changed afterwards. dynamicMethod serves
 * the runtime's requests to parse, merge, create instances and supply the parser. An empty text is
 * treated as unset and produces zero serialized bytes.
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

public final class TextMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final TextMessage DEFAULT_INSTANCE = new TextMessage();
    private static volatile Parser parser;
    /**
     * Starts out empty and never becomes null, because setText refuses null.
     */
    private String text = "";

    public static final class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        private Builder() {
            super(TextMessage.defaultInstance());
        }

        public Builder setText(String value) {
            // Detaches the builder from the message it shares before the write.
            copyOnWrite();
            TextMessage.assignText((TextMessage) this.instance, value);
            return this;
        }
    }

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    private TextMessage() {
    }

    static void assignText(TextMessage instance, String value) {
        instance.setText(value);
    }

    static TextMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    private void setText(String value) {
        // Null is rejected: throw null raises a NullPointerException, which leaves the previous
        // text unchanged.
        if (value != null) {
            this.text = value;
            return;
        }
        throw null;
    }

    public String getText() {
        return this.text;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TextMessage();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                // With the merge visitor, a non-empty text on the other message replaces this one,
                // and an empty one leaves it as it is.
                this.text = ((Visitor) arg0).visitString(!this.text.isEmpty(), this.text, !((TextMessage) arg1).text.isEmpty(), ((TextMessage) arg1).text);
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
                            // Tag 10 is field 1 with the length-delimited wire type, (1 << 3) | 2;
                            // any other tag is skipped.
                            if (tag == 10) {
                                this.text = input.readStringRequireUtf8();
                                continue;
                            } else if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors are wrapped unchecked with the partly read message
                        // attached.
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
                    synchronized (TextMessage.class) {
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
        if (!this.text.isEmpty()) {
            // "hello" costs 1 tag byte, 1 length byte and 5 data bytes, 7 in all; the total is
            // cached in memoizedSerializedSize.
            size2 = 0 + CodedOutputStream.computeStringSize(1, getText());
        }
        this.memoizedSerializedSize = size2;
        return size2;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!this.text.isEmpty()) {
            output.writeString(1, getText());
        }
    }
}
