/*
 * Parses and writes a group record: name is field 1 (a string), count is field 2 (an int32), info
 * is field 3 (one DayImprovementProto), and items is field 4 (a repeated list of
 * DayImprovementProto). Reads go through fromBytes, which runs the MERGE_FROM_STREAM loop; when an
 * instance is frozen, MAKE_IMMUTABLE also locks the items list. info uses null for "unset", which
 * decides whether it is counted and written, while getInfo hides that null behind the
 * DayImprovementProto default. getSerializedSize and writeTo visit the fields in the same order
 * and with the same skip rules, so the cached size matches the bytes written.
 */
package app.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.List;

public final class ItemGroup extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final ItemGroup DEFAULT_INSTANCE = new ItemGroup();
    private static volatile Parser parser;
    /**
     * OR-ed with the other message's bits during a merge visit.
     */
    private int bitField;
    private int count;
    /**
     * Null means field 3 is absent; a set but empty message is still written.
     */
    private DayImprovementProto info;
    /**
     * Starts as the shared empty list; parsing replaces it with a mutable copy before the first
     * add.
     */
    private Internal.ProtobufList items = emptyProtobufList();
    private String name = "";

    public static final class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        private Builder() {
            super(ItemGroup.defaultInstance());
        }
    }

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    private ItemGroup() {
    }

    static ItemGroup defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ItemGroup fromBytes(byte[] value) throws InvalidProtocolBufferException {
        return (ItemGroup) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, value);
    }

    public int getCount() {
        return this.count;
    }

    public int getItemsCount() {
        return this.items.size();
    }

    /**
     * Returns the internal list itself, not a copy; once the message is frozen, the list rejects
     * changes.
     */
    public List getItemsList() {
        return this.items;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        boolean z = true;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ItemGroup();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // The list needs its own freeze, because otherwise it could still be changed
                // through getItemsList after the message is built.
                this.items.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                ItemGroup other = (ItemGroup) arg1;
                this.name = visitor.visitString(!this.name.isEmpty(), this.name, !other.name.isEmpty(), other.name);
                int i = this.count;
                boolean z2 = i != 0;
                int i2 = other.count;
                if (i2 == 0) {
                    z = false;
                }
                this.count = visitor.visitInt(z2, i, z, i2);
                // visitMessage merges the two sub-messages when both are set. visitList, with the
                // merge visitor, appends other's items after these, so merging 2 items with 3
                // gives 5.
                this.info = (DayImprovementProto) visitor.visitMessage(this.info, other.info);
                this.items = visitor.visitList(this.items, other.items);
                // Presence bits are combined only for a merge, not for other visitors.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField |= other.bitField;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // Tag 0 means end of input. 10, 16, 26 and 34 are fields 1 to 4: a wire
                        // type of 2 marks the length-delimited string and messages, and 0 marks
                        // the varint count.
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            this.name = input.readStringRequireUtf8();
                        } else if (tag == 16) {
                            this.count = input.readInt32();
                        } else if (tag == 26) {
                            // If info is already set, the newly read message is merged into a
                            // builder copy of it. Two field-3 entries in one stream therefore
                            // combine instead of the later one replacing the earlier.
                            GeneratedMessageLite.Builder subBuilder = this.info != null ? (DayImprovementProto.Builder) this.info.toBuilder() : null;
                            this.info = (DayImprovementProto) input.readMessage(DayImprovementProto.parser(), extensionRegistryLite);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.info);
                                this.info = (DayImprovementProto) subBuilder.buildPartial();
                            }
                        } else if (tag == 34) {
                            // The first item read replaces the shared or frozen list with a
                            // mutable copy; later items reuse that copy.
                            if (!this.items.isModifiable()) {
                                this.items = GeneratedMessageLite.mutableCopy(this.items);
                            }
                            // Each tag-34 entry appends one element, so the input order is kept.
                            this.items.add(input.readMessage(DayImprovementProto.parser(), extensionRegistryLite));
                        } else if (!input.skipField(tag)) {
                            done = true;
                        }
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
                    synchronized (ItemGroup.class) {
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

    public String getName() {
        return this.name;
    }

    /**
     * Never returns null: an unset info gives the DayImprovementProto default instance, so use
     * hasInfo to tell the two cases apart.
     */
    public DayImprovementProto getInfo() {
        DayImprovementProto dayImprovementProto = this.info;
        return dayImprovementProto == null ? DayImprovementProto.getDefaultInstance() : dayImprovementProto;
    }

    public boolean hasInfo() {
        return this.info != null;
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (!this.name.isEmpty()) {
            size2 = 0 + CodedOutputStream.computeStringSize(1, getName());
        }
        int i = this.count;
        if (i != 0) {
            size2 += CodedOutputStream.computeInt32Size(2, i);
        }
        // Whether info is counted depends on the field being set, not on its content, and writeTo
        // uses the same test.
        if (this.info != null) {
            size2 += CodedOutputStream.computeMessageSize(3, getInfo());
        }
        // computeMessageSize counts, for each item, its tag, its length prefix and its body, so an
        // item whose own size is 3 adds 5 bytes.
        for (int i2 = 0; i2 < this.items.size(); i2++) {
            size2 += CodedOutputStream.computeMessageSize(4, (MessageLite) this.items.get(i2));
        }
        this.memoizedSerializedSize = size2;
        return size2;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!this.name.isEmpty()) {
            output.writeString(1, getName());
        }
        int i = this.count;
        if (i != 0) {
            output.writeInt32(2, i);
        }
        if (this.info != null) {
            output.writeMessage(3, getInfo());
        }
        // Items are written after the single fields and in list order, one field-4 record each.
        for (int i2 = 0; i2 < this.items.size(); i2++) {
            output.writeMessage(4, (MessageLite) this.items.get(i2));
        }
    }
}
