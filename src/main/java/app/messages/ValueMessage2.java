/*
 * Defines a protobuf-lite message with an int32 in field 1 and an int64 in field 2, following the
 * GeneratedMessageLite dispatch pattern. A default instance is built and made immutable when the
 * class loads, and newBuilder starts from it. The builder writes the int through the static
 * setIntValue after copyOnWrite. parseFrom reaches the MERGE_FROM_STREAM branch of dynamicMethod,
 * while getSerializedSize and writeTo encode the message and leave out fields equal to zero.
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

public final class ValueMessage2 extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private int intValue_;
    private long longValue_;
    /**
     * Frozen in the static block; builders and the parser start from it.
     */
    private static final ValueMessage2 DEFAULT_INSTANCE;
    /**
     * volatile so that a thread seeing it non-null also sees the fully built parser.
     */
    private static volatile Parser PARSER;

    public static final class ValueMessageBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder  {
        private ValueMessageBuilder(){
            super(ValueMessage2.getDefaultInstance());
        }

        public ValueMessageBuilder setIntValue(int value){
            // Must come before the write so the value lands on the builder's own copy, never on
            // the shared default instance.
            copyOnWrite();
            ValueMessage2.setIntValue((ValueMessage2) this.instance, value);
            return this;

        }
    }

    private ValueMessage2(){
    }
    private void setIntValueInternal(int v){
        this.intValue_ = v;

    }
    static void setIntValue(ValueMessage2 instance, int v){
        instance.setIntValueInternal(v);
    }

    static ValueMessage2 getDefaultInstance(){
        return DEFAULT_INSTANCE;
    }
    public int getIntValue(){
        return this.intValue_;
    }

    public long getLongValue(){
        return this.longValue_;
    }

    public static ValueMessageBuilder newBuilder(){
        return (ValueMessageBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    public static ValueMessage2 parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE,data);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ValueMessage2();
            case NEW_BUILDER:
                return new ValueMessageBuilder();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                ValueMessage2 other = (ValueMessage2) arg1;
                // For both messages, the visitor receives each field's value and whether it is
                // non-zero. Its result replaces this field.
                this.intValue_ = visitor.visitInt(this.intValue_ != 0, this.intValue_, other.intValue_ != 0, other.intValue_);
                this.longValue_ = visitor.visitLong(this.longValue_ != 0, this.longValue_, other.longValue_ != 0, other.longValue_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                // Loops until tag 0 (end of input) or until skipField returns false. Tag 8 is
                // field 1 as a varint (1<<3 | 0) and tag 16 is field 2; other fields are skipped.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 8) {
                                this.intValue_ = input.readInt32();
                            } else if (tag == 16) {
                                this.longValue_ = input.readInt64();
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The RuntimeException carries this partly filled message. An IOException
                        // is first turned into an InvalidProtocolBufferException.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
            // MERGE_FROM_STREAM has no return, so after its loop it falls through and returns
            // DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // The unlocked check skips the lock once the parser exists; the locked check stops
                // two threads from each creating one.
                if (PARSER == null) {
                    synchronized (ValueMessage2.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        ValueMessage2 defaultInstance = new ValueMessage2();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    public int getSerializedSize() {
        int serializedSize = this.memoizedSerializedSize;
        // -1 means not yet computed, and the total is then cached. For example, intValue 5 and
        // longValue 0 give 1 tag byte plus 1 value byte, for a size of 2.
        if (serializedSize == -1) {
            serializedSize = 0;
            int i = this.intValue_;
            if (i != 0) {
                serializedSize=   CodedOutputStream.computeInt32Size(1,i);
            }
            long j = this.longValue_;
            if (j != 0) {
                serializedSize+=CodedOutputStream.computeInt64Size(2, j);
            }
            this.memoizedSerializedSize = serializedSize;
        }
        return serializedSize;
    }
    /**
     * Uses the same field order and zero-skipping as getSerializedSize, so the written length
     * matches it.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        int i = this.intValue_;
        if (i != 0) {
            output.writeInt32(1,i);
        }
        long j = this.longValue_;
        if (j != 0) {
            output.writeInt64(2, j);
        }
    }
}
