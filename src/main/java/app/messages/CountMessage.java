/*
 * Holds a single int32 value as protocol buffer field 1, stored in count, on top of the protobuf
 * lite runtime. Every instance starts from the shared, frozen DEFAULT_INSTANCE. newBuilder copies
 * it through toBuilder, and Builder.setCount writes into the builder's own copy through
 * assignCount. The runtime calls dynamicMethod to create instances, merge them, parse them and
 * hand out the parser. getSerializedSize and writeTo both skip count when it is zero, so a message
 * with count 0 serializes to zero bytes.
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

public final class CountMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    /**
     * Shared template for builders, the parser and the default instance; the static block below
     * freezes it as soon as the class loads.
     */
    private static final CountMessage DEFAULT_INSTANCE = new CountMessage();
    /**
     * Built lazily under double-checked locking in GET_PARSER; volatile so that a second thread
     * sees a fully constructed parser or null, never a half-built one.
     */
    private static volatile Parser parser;
    private int count;

    public static final class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        private Builder() {
            super(CountMessage.defaultInstance());
        }

        public Builder setCount(int value) {
            // copyOnWrite must run first so that the write lands on a private copy and never on
            // DEFAULT_INSTANCE or on a message that was already built.
            copyOnWrite();
            CountMessage.assignCount((CountMessage) this.instance, value);
            return this;
        }
    }

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    private CountMessage() {
    }

    /**
     * Package-level bridge that lets the nested Builder reach the private setter.
     */
    static void assignCount(CountMessage instance, int value) {
        instance.setCount(value);
    }

    static CountMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    private void setCount(int value) {
        this.count = value;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CountMessage();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                CountMessage other = (CountMessage) arg1;
                int count = this.count;
                boolean otherHasCount = true;
                // Zero counts as absent on both sides, because proto3 scalars carry no separate
                // presence bit. With the merge visitor, 0 here and 5 on other gives 5, while 3
                // here and 0 on other keeps 3.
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
                        // readTag returns 0 at the end of the input, which ends the loop. Tag 8 is
                        // field 1 with wire type 0 (varint): (1 << 3) | 0.
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 8) {
                                this.count = input.readInt32();
                                continue;
                            } else if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // A parse failure is rethrown unchecked with the partly filled message
                        // attached, so callers can inspect what was read before the error.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        // Plain I/O errors are first converted to InvalidProtocolBufferException,
                        // so both paths reach the caller as the same exception type.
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
                    synchronized (CountMessage.class) {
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
        // -1 means the size has not been computed yet; after the first call the cached value is
        // returned.
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        int count = this.count;
        if (count != 0) {
            // For count 1 this adds one tag byte and one varint byte, 2 in all; a negative count
            // is sign-extended to a 10-byte varint, giving 11.
            size2 = 0 + CodedOutputStream.computeInt32Size(1, count);
        }
        this.memoizedSerializedSize = size2;
        return size2;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        int count = this.count;
        if (count != 0) {
            output.writeInt32(1, count);
        }
    }
}
