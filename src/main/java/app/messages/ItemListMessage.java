/*
 * Protobuf-lite message holding one repeated UTF-8 string field, field 1, parsed from bytes
 * against the frozen default instance. The library drives creating, parsing, merging, freezing and
 * parser lookup through the single dynamicMethod dispatcher. Parsing appends each string it reads
 * to items_. getSerializedSize and writeTo must agree byte for byte, and the size is cached after
 * the first call.
 */
package app.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.List;

public final class ItemListMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final ItemListMessage defaultInstance = new ItemListMessage();
    private static volatile Parser PARSER;
    /**
     * Starts as the library's shared empty list, which cannot be modified, so parsing copies it
     * before the first add.
     */
    private Internal.ProtobufList items_ = GeneratedMessageLite.emptyProtobufList();

    static {
        // Freezing the default instance keeps its list from being changed, since parsing and the
        // builder both start from it.
        defaultInstance.makeImmutable();
    }

    private ItemListMessage() {
    }

    static ItemListMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static ItemListMessage parseItems(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    public List getItemsList() {
        return this.items_;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ItemListMessage();
            case IS_INITIALIZED:
                // Any non-null result means initialized; the message has no required fields to
                // check.
                return defaultInstance;
            case MAKE_IMMUTABLE:
                this.items_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new ItemListMessageBuilder();
            case VISIT:
                // Merges the other message's list into this one through the visitor, which decides
                // how the two lists are combined.
                this.items_ = ((GeneratedMessageLite.Visitor) arg0).visitList(this.items_, ((ItemListMessage) arg1).items_);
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
                            // Tag 10 is field 1 with the length-delimited wire type, ((1 << 3) |
                            // 2). Each occurrence adds one more string, so repeats and duplicates
                            // are kept in order.
                            if (readTag == 10) {
                                String stringRequireUtf8 = input.readStringRequireUtf8();
                                if (!this.items_.isModifiable()) {
                                    this.items_ = GeneratedMessageLite.mutableCopy(this.items_);
                                }
                                this.items_.add(stringRequireUtf8);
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
            // Once the read loop ends, merging falls through to here and returns the default
            // instance.
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                // Double-checked locking on the volatile field creates the parser only once, even
                // when several threads reach this point together.
                if (PARSER == null) {
                    synchronized (ItemListMessage.class) {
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
        int dataSize = 0;
        for (int i = 0; i < this.items_.size(); i++) {
            dataSize += CodedOutputStream.computeStringSizeNoTag((String) this.items_.get(i));
        }
        // Each item costs a length prefix plus its bytes, plus one tag byte, because tag 10 fits
        // in a single byte. For the items "ab" and "c" this gives (1+2) + (1+1) + 2 = 7 bytes.
        int size = dataSize + getItemsList().size();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        for (int i = 0; i < this.items_.size(); i++) {
            output.writeString(1, (String) this.items_.get(i));
        }
    }

    public static final class ItemListMessageBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        private ItemListMessageBuilder() {
            super(ItemListMessage.getDefaultInstance());
        }
    }
}
