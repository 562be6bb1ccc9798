/*
 * Protobuf-lite message carrying an id, a label, a count and a score, built through
 * RecordMessageBuilder or read through getParser. Its setters are private, so apart from parsing,
 * callers change fields only through the builder. The builder calls copyOnWrite and then reaches
 * the setters through the static assign helpers. dynamicMethod serves every library step: parsing,
 * merging, freezing and building. getSerializedSize and writeTo both apply the proto3 rule that
 * zero numbers and an empty label are not written.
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

public final class RecordMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final RecordMessage defaultInstance = new RecordMessage();
    private static volatile Parser PARSER;
    private int count_;
    private int id_;
    /**
     * Never null: setLabel rejects null, and parsing assigns only decoded strings.
     */
    private String label_ = "";
    private int score_;

    static {
        defaultInstance.makeImmutable();
    }

    private RecordMessage() {
    }

    /**
     * The static assign helpers let the nested builder call the private setters on the instance it
     * holds.
     */
    static void assignLabel(RecordMessage instance, String value) {
        instance.setLabel(value);
    }

    static void assignScore(RecordMessage instance, int value) {
        instance.setScore(value);
    }

    static void assignId(RecordMessage instance, int value) {
        instance.setId(value);
    }

    static void assignCount(RecordMessage instance, int value) {
        instance.setCount(value);
    }

    static RecordMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static RecordMessageBuilder newBuilder() {
        // Calling toBuilder on the default instance gives a builder whose fields all start at zero
        // or empty.
        return (RecordMessageBuilder) defaultInstance.toBuilder();
    }

    public static Parser getParser() {
        return defaultInstance.getParserForType();
    }

    private void setLabel(String value) {
        // A null label throws NullPointerException instead of being stored, so the isEmpty checks
        // in sizing and writing never meet a null.
        if (value != null) {
            this.label_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setScore(int value) {
        this.score_ = value;
    }

    private void setId(int value) {
        this.id_ = value;
    }

    private void setCount(int value) {
        this.count_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RecordMessage();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new RecordMessageBuilder();
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                RecordMessage other = (RecordMessage) arg1;
                // Presence for each field is non-zero or non-empty, so zero values in other reach
                // the visitor as unset.
                this.id_ = visitor.visitInt(this.id_ != 0, this.id_, other.id_ != 0, other.id_);
                this.label_ = visitor.visitString(!this.label_.isEmpty(), this.label_, !other.label_.isEmpty(), other.label_);
                this.count_ = visitor.visitInt(this.count_ != 0, this.count_, other.count_ != 0, other.count_);
                this.score_ = visitor.visitInt(this.score_ != 0, this.score_, other.score_ != 0, other.score_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean reading = true;
                while (reading) {
                    try {
                        int readTag = input.readTag();
                        if (readTag != 0) {
                            // Tags are (field << 3) | wire type: 8 is field 1 varint, 18 is field
                            // 2 length-delimited, 24 is field 3 varint and 32 is field 4 varint.
                            if (readTag == 8) {
                                // The id is read as uint32 to match writeTo, so its 32 bits
                                // round-trip unchanged. A later tag for the same field overwrites
                                // the earlier value.
                                this.id_ = input.readUInt32();
                            } else if (readTag == 18) {
                                this.label_ = input.readStringRequireUtf8();
                            } else if (readTag == 24) {
                                this.count_ = input.readInt32();
                            } else if (readTag == 32) {
                                this.score_ = input.readInt32();
                            } else if (!input.skipField(readTag)) {
                                reading = false;
                            }
                        } else {
                            reading = false;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable t) {
                        throw t;
                    }
                }
            // Merging falls through to here after the loop.
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                // Double-checked locking on the volatile field builds the parser only once.
                if (PARSER == null) {
                    synchronized (RecordMessage.class) {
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

    public String getLabel() {
        return this.label_;
    }

    public int getScore() {
        return this.score_;
    }

    @Override
    public int getSerializedSize() {
        int serializedSize = this.memoizedSerializedSize;
        // A value of -1 means not yet computed; later calls return the cached total.
        if (serializedSize != -1) {
            return serializedSize;
        }
        int id = this.id_;
        // The id is sized as uint32, while count and score are sized as int32. So -1 costs 1 + 5 =
        // 6 bytes as id, but 1 + 10 = 11 bytes as count or score, since int32 sign-extends
        // negatives to 64 bits.
        int size = id != 0 ? 0 + CodedOutputStream.computeUInt32Size(1, id) : 0;
        if (!this.label_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, getLabel());
        }
        int count = this.count_;
        if (count != 0) {
            size += CodedOutputStream.computeInt32Size(3, count);
        }
        int score = this.score_;
        if (score != 0) {
            size += CodedOutputStream.computeInt32Size(4, score);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public int getId() {
        return this.id_;
    }

    public int getCount() {
        return this.count_;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Writes fields 1 to 4 in order and skips exactly the values that getSerializedSize
        // skipped, so the written length equals the cached size.
        int id = this.id_;
        if (id != 0) {
            output.writeUInt32(1, id);
        }
        if (!this.label_.isEmpty()) {
            output.writeString(2, getLabel());
        }
        int count = this.count_;
        if (count != 0) {
            output.writeInt32(3, count);
        }
        int score = this.score_;
        if (score != 0) {
            output.writeInt32(4, score);
        }
    }

    public static final class RecordMessageBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        private RecordMessageBuilder() {
            super(RecordMessage.getDefaultInstance());
        }

        public RecordMessageBuilder setLabel(String value) {
            // copyOnWrite runs before each change, so a message already built from this builder is
            // not altered.
            copyOnWrite();
            RecordMessage.assignLabel((RecordMessage) this.instance, value);
            return this;
        }

        /**
         * Each setter returns the builder so calls can be chained, for example
         * newBuilder().setId(1).setScore(5).
         */
        public RecordMessageBuilder setScore(int value) {
            copyOnWrite();
            RecordMessage.assignScore((RecordMessage) this.instance, value);
            return this;
        }

        public RecordMessageBuilder setId(int value) {
            copyOnWrite();
            RecordMessage.assignId((RecordMessage) this.instance, value);
            return this;
        }

        public RecordMessageBuilder setCount(int value) {
            copyOnWrite();
            RecordMessage.assignCount((RecordMessage) this.instance, value);
            return this;
        }
    }
}
