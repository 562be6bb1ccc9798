/*
 * Holds a flat record of thirty numbered protocol-buffer fields and converts it to and from the
 * wire format through the protobuf lite runtime; the fields are ints, a long, a float, strings and
 * repeated lists. Parsing starts at fromBytes, which hands the bytes to the runtime. The runtime
 * then calls dynamicMethod to create a fresh instance, fill it from the stream tag by tag, and
 * freeze its lists. Writing goes through getSerializedSize, which computes and caches the byte
 * count, and then writeTo, which emits each non-default field in field-number order. One immutable
 * DEFAULT_INSTANCE serves as the empty message, the parser prototype and the Builder's starting
 * point.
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

public final class Profile extends
        GeneratedMessageLite<
                Profile, Profile.Builder> implements
        MessageLiteOrBuilder {
    /**
     * The shared empty message. The static block creates and freezes it once; it is then returned
     * for GET_DEFAULT_INSTANCE, used as the prototype by fromBytes and the parser, and passed to
     * the Builder.
     */
    private static final Profile DEFAULT_INSTANCE;
    /**
     * Created lazily on the first GET_PARSER request. It is volatile so that, under the
     * double-checked locking below, a thread that sees a non-null value also sees a fully built
     * parser.
     */
    private static volatile Parser<Profile> PARSER;

    static {
        DEFAULT_INSTANCE = new Profile();
        // Freezing runs the MAKE_IMMUTABLE branch, so the shared instance's lists reject adds; any
        // code that must change one of them takes a mutable copy first.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * A bit mask that is read and written only in the VISIT branch, where a merge ORs in the other
     * message's bits; no other code here sets it.
     */
    private int bitField0_;
    /**
     * Scalar fields default to 0 and are written only when nonzero, so after a round trip a stored
     * zero and an absent field look the same.
     */
    private int rank_;
    private int score_;
    private long timestamp_;
    private int count_;
    /**
     * String fields are never null, because the constructor sets them to "" and parsing only
     * assigns strings read from the stream.
     */
    private String name_;
    private String title_;
    private String subtitle_;
    private int version_;
    /**
     * Each repeated field starts as a shared empty list and is replaced by a mutable copy the
     * first time parsing adds to it.
     */
    private Internal.IntList codes_;
    private Internal.LongList stamps_;
    private float weight_;
    private int mode_;
    private String summary_;
    private String description_;
    private Internal.ProtobufList<String> labels_;
    private Internal.IntList offsets_;
    private int limit_;
    private Internal.ProtobufList<String> notes_;
    private int priority_;
    private Internal.FloatList scales_;
    private String path_;
    private String url_;
    private Internal.IntList sizes_;
    private Internal.IntList widths_;
    private Internal.ProtobufList<String> aliases_;
    private String kind_;
    private Internal.IntList flags_;
    private Internal.IntList ranges_;
    private String code_;
    private Internal.IntList refs_;

    /**
     * Every string starts as "" and every list as an empty runtime list, so no getter returns
     * null. This also lets VISIT, getSerializedSize and writeTo call isEmpty or size directly.
     * Numeric fields keep Java's default of zero, which is also the value treated as absent on the
     * wire.
     */
    private Profile() {
        name_ = "";
        title_ = "";
        subtitle_ = "";
        codes_ = emptyIntList();
        stamps_ = emptyLongList();
        summary_ = "";
        description_ = "";
        labels_ = emptyProtobufList();
        offsets_ = emptyIntList();
        notes_ = emptyProtobufList();
        scales_ = emptyFloatList();
        path_ = "";
        url_ = "";
        sizes_ = emptyIntList();
        widths_ = emptyIntList();
        aliases_ = emptyProtobufList();
        kind_ = "";
        flags_ = emptyIntList();
        ranges_ = emptyIntList();
        code_ = "";
        refs_ = emptyIntList();
    }

    /**
     * Parses a complete serialized message. The runtime drives dynamicMethod to build a new
     * instance, fill it from the bytes and freeze it, and it reports malformed input as
     * InvalidProtocolBufferException. Fields missing from the bytes keep their zero or empty
     * defaults.
     */
    public static Profile fromBytes(byte bytes[]) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, bytes);
    }

    /**
     * Package-private access to the shared instance, used by the Builder constructor so the
     * builder starts from the empty message.
     */
    static Profile defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns 0 when field 3 was absent from the input, because a zero timestamp is never written.
     */
    public long getTimestamp() {
        return timestamp_;
    }

    /**
     * Returns 0 when field 11 was absent, since writeTo and getSerializedSize skip a zero weight.
     */
    public float getWeight() {
        return weight_;
    }

    /**
     * Returns the stored list itself, not a copy. On a parsed message the list has been made
     * immutable, so callers cannot add to it.
     */
    public List<String> getAliases() {
        return aliases_;
    }

    /**
     * Returns "" when field 24 was absent; an empty kind and a missing kind cannot be told apart,
     * because empty strings are never written.
     */
    public String getKind() {
        return kind_;
    }

    public int getCount() {
        return count_;
    }

    /**
     * The IntList is exposed as a List<Integer>, so each element read through this view is boxed.
     */
    public List<Integer> getCodes() {
        return codes_;
    }

    public List<Long> getStamps() {
        return stamps_;
    }

    public int getMode() {
        return mode_;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Profile();
            }
            case IS_INITIALIZED: {
                // No field here is required, so every instance answers with a non-null value, and
                // the runtime reads that as initialized.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Freezes all twelve repeated lists. Scalar and string fields need nothing here,
                // because they are only ever reassigned, never changed in place.
                codes_.makeImmutable();
                stamps_.makeImmutable();
                labels_.makeImmutable();
                offsets_.makeImmutable();
                notes_.makeImmutable();
                scales_.makeImmutable();
                sizes_.makeImmutable();
                widths_.makeImmutable();
                aliases_.makeImmutable();
                flags_.makeImmutable();
                ranges_.makeImmutable();
                refs_.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                // Walks every field with the visitor. For scalars and strings it passes whether
                // each side holds a non-default value, so the visitor can choose which value to
                // keep. Lists are handed over whole and combined by the visitor. The calls are not
                // in field-number order, and that order does not change the result.
                Visitor visitor = (Visitor) arg0;
                Profile other = (Profile) arg1;
                rank_ = visitor.visitInt(rank_ != 0, rank_, other.rank_ != 0, other.rank_);
                score_ = visitor.visitInt(score_ != 0, score_, other.score_ != 0, other.score_);
                timestamp_ = visitor.visitLong(timestamp_ != 0L, timestamp_, other.timestamp_ != 0L, other.timestamp_);
                count_ = visitor.visitInt(count_ != 0, count_, other.count_ != 0, other.count_);
                name_ = visitor.visitString(!name_.isEmpty(), name_, !other.name_.isEmpty(), other.name_);
                title_ = visitor.visitString(!title_.isEmpty(), title_, !other.title_.isEmpty(), other.title_);
                subtitle_ = visitor.visitString(!subtitle_.isEmpty(), subtitle_, !other.subtitle_.isEmpty(), other.subtitle_);
                version_ = visitor.visitInt(version_ != 0, version_, other.version_ != 0, other.version_);
                codes_ = visitor.visitIntList(codes_, other.codes_);
                stamps_ = visitor.visitLongList(stamps_, other.stamps_);
                weight_ = visitor.visitFloat(weight_ != 0, weight_, other.weight_ != 0, other.weight_);
                summary_ = visitor.visitString(!summary_.isEmpty(), summary_, !other.summary_.isEmpty(), other.summary_);
                description_ = visitor.visitString(!description_.isEmpty(), description_, !other.description_.isEmpty(), other.description_);
                labels_ = visitor.visitList(labels_, other.labels_);
                offsets_ = visitor.visitIntList(offsets_, other.offsets_);
                notes_ = visitor.visitList(notes_, other.notes_);
                priority_ = visitor.visitInt(priority_ != 0, priority_, other.priority_ != 0, other.priority_);
                scales_ = visitor.visitFloatList(scales_, other.scales_);
                path_ = visitor.visitString(!path_.isEmpty(), path_, !other.path_.isEmpty(), other.path_);
                url_ = visitor.visitString(!url_.isEmpty(), url_, !other.url_.isEmpty(), other.url_);
                sizes_ = visitor.visitIntList(sizes_, other.sizes_);
                widths_ = visitor.visitIntList(widths_, other.widths_);
                aliases_ = visitor.visitList(aliases_, other.aliases_);
                kind_ = visitor.visitString(!kind_.isEmpty(), kind_, !other.kind_.isEmpty(), other.kind_);
                flags_ = visitor.visitIntList(flags_, other.flags_);
                ranges_ = visitor.visitIntList(ranges_, other.ranges_);
                mode_ = visitor.visitInt(mode_ != 0, mode_, other.mode_ != 0, other.mode_);
                code_ = visitor.visitString(!code_.isEmpty(), code_, !other.code_.isEmpty(), other.code_);
                refs_ = visitor.visitIntList(refs_, other.refs_);
                limit_ = visitor.visitInt(limit_ != 0, limit_, other.limit_ != 0, other.limit_);
                // Only a merge accumulates the other message's presence bits; other visitors leave
                // the mask unchanged.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                // Reads tag after tag until the loop stops. Each tag is (field number << 3) | wire
                // type, so case 8 is field 1 as a varint and case 42 is field 5 as a
                // length-delimited string.
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            // readTag returns 0 once the input, or a limit pushed by an outer
                            // reader, is used up, which ends the loop.
                            case 0:
                                done = true;
                                break;
                            case 8:
                                rank_ = input.readInt32();
                                break;
                            case 16:
                                score_ = input.readInt32();
                                break;
                            case 24:
                                timestamp_ = input.readInt64();
                                break;
                            case 32:
                                count_ = input.readInt32();
                                break;
                            case 42:
                                // readStringRequireUtf8 rejects malformed UTF-8 by throwing
                                // InvalidProtocolBufferException rather than substituting
                                // characters; the same holds for every string field below.
                                name_ = input.readStringRequireUtf8();
                                break;
                            case 50:
                                title_ = input.readStringRequireUtf8();
                                break;
                            case 58:
                                subtitle_ = input.readStringRequireUtf8();
                                break;
                            case 64:
                                version_ = input.readInt32();
                                break;
                            case 72:
                                // This is the unpacked form, with one element per tag. A shared or
                                // frozen list cannot be added to, so it is swapped for a mutable
                                // copy before the first add.
                                if (!codes_.isModifiable()) {
                                    codes_ = mutableCopy(codes_);
                                }
                                codes_.addInt(input.readInt32());
                                break;
                            // This is the packed form of field 9: a length prefix followed by
                            // back-to-back varints. pushLimit confines reading to that length. For
                            // example, a length of 3 holding 1 (one byte) and 300 (two bytes) adds
                            // two elements, and then getBytesUntilLimit reaches 0. When the length
                            // is 0 the copy is skipped and the list is left untouched.
                            case 74: {
                                int length = input.readRawVarint32();
                                int limit = input.pushLimit(length);
                                if (!codes_.isModifiable() && input.getBytesUntilLimit() > 0) {
                                    codes_ = mutableCopy(codes_);
                                }
                                while (input.getBytesUntilLimit() > 0) {
                                    codes_.addInt(input.readInt32());
                                }
                                // Restores the outer limit so reading continues after the packed
                                // run; without it, the rest of the message would look like it was
                                // past the end of input.
                                input.popLimit(limit);
                                break;
                            }
                            // Tag 80 is field 10 read one int64 varint at a time; case 82 below is
                            // the same field in packed form.
                            case 80:
                                if (!stamps_.isModifiable()) {
                                    stamps_ = mutableCopy(stamps_);
                                }
                                stamps_.addLong(input.readInt64());
                                break;
                            case 82: {
                                int length = input.readRawVarint32();
                                int limit = input.pushLimit(length);
                                if (!stamps_.isModifiable() && input.getBytesUntilLimit() > 0) {
                                    stamps_ = mutableCopy(stamps_);
                                }
                                while (input.getBytesUntilLimit() > 0) {
                                    stamps_.addLong(input.readInt64());
                                }
                                input.popLimit(limit);
                                break;
                            }
                            // Tag 93 is field 11 with wire type 5, a fixed four-byte float rather
                            // than a varint.
                            case 93:
                                weight_ = input.readFloat();
                                break;
                            case 98:
                                summary_ = input.readStringRequireUtf8();
                                break;
                            case 106:
                                description_ = input.readStringRequireUtf8();
                                break;
                            case 114: {
                                // Each occurrence of tag 114 appends one string. Strings have no
                                // packed form, so this field has only this one case.
                                String s = input.readStringRequireUtf8();
                                if (!labels_.isModifiable()) {
                                    labels_ = mutableCopy(labels_);
                                }
                                labels_.add(s);
                                break;
                            }
                            case 120:
                                if (!offsets_.isModifiable()) {
                                    offsets_ = mutableCopy(offsets_);
                                }
                                offsets_.addInt(input.readInt32());
                                break;
                            case 122: {
                                int length = input.readRawVarint32();
                                int limit = input.pushLimit(length);
                                if (!offsets_.isModifiable() && input.getBytesUntilLimit() > 0) {
                                    offsets_ = mutableCopy(offsets_);
                                }
                                while (input.getBytesUntilLimit() > 0) {
                                    offsets_.addInt(input.readInt32());
                                }
                                input.popLimit(limit);
                                break;
                            }
                            // Field 16 gives tag 130, whose varint takes two bytes. This is why
                            // getSerializedSize counts 2 tag bytes per element for this repeated
                            // field and the higher-numbered ones.
                            case 130: {
                                String s = input.readStringRequireUtf8();
                                if (!notes_.isModifiable()) {
                                    notes_ = mutableCopy(notes_);
                                }
                                notes_.add(s);
                                break;
                            }
                            case 136:
                                priority_ = input.readInt32();
                                break;
                            case 146: {
                                int length = input.readRawVarint32();
                                int limit = input.pushLimit(length);
                                if (!scales_.isModifiable() && input.getBytesUntilLimit() > 0) {
                                    // Packed floats are fixed at four bytes each, so the element
                                    // count is known in advance. For example, a length of 12 on an
                                    // empty list reserves room for 3 floats before the loop reads
                                    // them.
                                    int minimumCapacity = scales_.size() + length / 4;
                                    scales_ = scales_.mutableCopyWithCapacity(minimumCapacity);
                                }
                                while (input.getBytesUntilLimit() > 0) {
                                    scales_.addFloat(input.readFloat());
                                }
                                input.popLimit(limit);
                                break;
                            }
                            // Tag 149 is field 18 with the fixed 32-bit wire type, with one float
                            // per tag.
                            case 149:
                                if (!scales_.isModifiable()) {
                                    scales_ = mutableCopy(scales_);
                                }
                                scales_.addFloat(input.readFloat());
                                break;
                            case 154:
                                path_ = input.readStringRequireUtf8();
                                break;
                            case 162:
                                url_ = input.readStringRequireUtf8();
                                break;
                            case 168:
                                if (!sizes_.isModifiable()) {
                                    sizes_ = mutableCopy(sizes_);
                                }
                                sizes_.addInt(input.readInt32());
                                break;
                            case 170: {
                                int length = input.readRawVarint32();
                                int limit = input.pushLimit(length);
                                if (!sizes_.isModifiable() && input.getBytesUntilLimit() > 0) {
                                    sizes_ = mutableCopy(sizes_);
                                }
                                while (input.getBytesUntilLimit() > 0) {
                                    sizes_.addInt(input.readInt32());
                                }
                                input.popLimit(limit);
                                break;
                            }
                            case 176:
                                if (!widths_.isModifiable()) {
                                    widths_ = mutableCopy(widths_);
                                }
                                widths_.addInt(input.readInt32());
                                break;
                            case 178: {
                                int length = input.readRawVarint32();
                                int limit = input.pushLimit(length);
                                if (!widths_.isModifiable() && input.getBytesUntilLimit() > 0) {
                                    widths_ = mutableCopy(widths_);
                                }
                                while (input.getBytesUntilLimit() > 0) {
                                    widths_.addInt(input.readInt32());
                                }
                                input.popLimit(limit);
                                break;
                            }
                            case 186: {
                                String s = input.readStringRequireUtf8();
                                if (!aliases_.isModifiable()) {
                                    aliases_ = mutableCopy(aliases_);
                                }
                                aliases_.add(s);
                                break;
                            }
                            case 194:
                                kind_ = input.readStringRequireUtf8();
                                break;
                            case 200:
                                if (!flags_.isModifiable()) {
                                    flags_ = mutableCopy(flags_);
                                }
                                flags_.addInt(input.readInt32());
                                break;
                            case 202: {
                                int length = input.readRawVarint32();
                                int limit = input.pushLimit(length);
                                if (!flags_.isModifiable() && input.getBytesUntilLimit() > 0) {
                                    flags_ = mutableCopy(flags_);
                                }
                                while (input.getBytesUntilLimit() > 0) {
                                    flags_.addInt(input.readInt32());
                                }
                                input.popLimit(limit);
                                break;
                            }
                            case 208:
                                if (!ranges_.isModifiable()) {
                                    ranges_ = mutableCopy(ranges_);
                                }
                                ranges_.addInt(input.readInt32());
                                break;
                            case 210: {
                                int length = input.readRawVarint32();
                                int limit = input.pushLimit(length);
                                if (!ranges_.isModifiable() && input.getBytesUntilLimit() > 0) {
                                    ranges_ = mutableCopy(ranges_);
                                }
                                while (input.getBytesUntilLimit() > 0) {
                                    ranges_.addInt(input.readInt32());
                                }
                                input.popLimit(limit);
                                break;
                            }
                            case 216:
                                mode_ = input.readInt32();
                                break;
                            case 226:
                                code_ = input.readStringRequireUtf8();
                                break;
                            case 232:
                                if (!refs_.isModifiable()) {
                                    refs_ = mutableCopy(refs_);
                                }
                                refs_.addInt(input.readInt32());
                                break;
                            case 234: {
                                int length = input.readRawVarint32();
                                int limit = input.pushLimit(length);
                                if (!refs_.isModifiable() && input.getBytesUntilLimit() > 0) {
                                    refs_ = mutableCopy(refs_);
                                }
                                while (input.getBytesUntilLimit() > 0) {
                                    refs_.addInt(input.readInt32());
                                }
                                input.popLimit(limit);
                                break;
                            }
                            case 240:
                                limit_ = input.readInt32();
                                break;
                            // Unknown tags are skipped and their data is dropped. skipField
                            // returns false for an end-group tag, which also stops the loop.
                            default: {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Because dynamicMethod cannot throw checked exceptions, a parse error
                        // travels as a RuntimeException. It wraps the
                        // InvalidProtocolBufferException, which carries the partly filled message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O failures become an InvalidProtocolBufferException with the
                        // same message text, so the wrapped cause is always that one type.
                        throw new RuntimeException(new InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // After the read loop ends, MERGE_FROM_STREAM falls through into this case, so a
            // stream merge also returns DEFAULT_INSTANCE; the parsed values remain in this object.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking: the outer check avoids taking the lock once the parser
                // exists, and the inner check stops two threads from each creating one.
                if (PARSER == null) {
                    synchronized (Profile.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<Profile>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }

    public int getScore() {
        return score_;
    }

    public String getUrl() {
        return url_;
    }

    public List<Integer> getWidths() {
        return widths_;
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize holds -1 until the size has been computed; after the first call
        // the cached total is returned without rescanning the fields.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        // Scalars and strings count only when non-default, using the same tests as writeTo, which
        // skips zero numbers and empty strings.
        if (rank_ != 0) {
            size += CodedOutputStream.computeInt32Size(1, rank_);
        }
        if (score_ != 0) {
            size += CodedOutputStream.computeInt32Size(2, score_);
        }
        if (timestamp_ != 0L) {
            size += CodedOutputStream.computeInt64Size(3, timestamp_);
        }
        if (count_ != 0) {
            size += CodedOutputStream.computeInt32Size(4, count_);
        }
        if (!name_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(5, getName());
        }
        if (!title_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(6, getTitle());
        }
        if (!subtitle_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(7, getSubtitle());
        }
        if (version_ != 0) {
            size += CodedOutputStream.computeInt32Size(8, version_);
        }
        {
            // Repeated fields are sized in unpacked form to match writeTo: the encoded values plus
            // one tag per element. Field 9's tag fits in one byte, so codes [1, 300] gives
            // dataSize 1 + 2 = 3 plus 2 tag bytes, 5 bytes in all.
            int dataSize = 0;
            for (int i = 0; i < codes_.size(); i++) {
                dataSize += CodedOutputStream.computeInt32SizeNoTag(codes_.getInt(i));
            }
            size += dataSize;
            size += getCodes().size();
        }
        {
            int dataSize = 0;
            for (int i = 0; i < stamps_.size(); i++) {
                dataSize += CodedOutputStream.computeInt64SizeNoTag(stamps_.getLong(i));
            }
            size += dataSize;
            size += getStamps().size();
        }
        if (weight_ != 0) {
            size += CodedOutputStream.computeFloatSize(11, weight_);
        }
        if (!summary_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(12, getSummary());
        }
        if (!description_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(13, getDescription());
        }
        {
            int dataSize = 0;
            // Each string's size without its tag includes its own length prefix; the one-byte tags
            // for field 14 are added after the loop.
            for (int i = 0; i < labels_.size(); i++) {
                dataSize += CodedOutputStream.computeStringSizeNoTag(labels_.get(i));
            }
            size += dataSize;
            size += getLabels().size();
        }
        {
            int dataSize = 0;
            for (int i = 0; i < offsets_.size(); i++) {
                dataSize += CodedOutputStream.computeInt32SizeNoTag(offsets_.getInt(i));
            }
            size += dataSize;
            size += getOffsets().size();
        }
        {
            int dataSize = 0;
            for (int i = 0; i < notes_.size(); i++) {
                dataSize += CodedOutputStream.computeStringSizeNoTag(notes_.get(i));
            }
            size += dataSize;
            // From field 16 onward each tag takes two bytes, hence the factor of 2; this repeats
            // for every later repeated field.
            size += 2 * getNotes().size();
        }
        if (priority_ != 0) {
            size += CodedOutputStream.computeInt32Size(17, priority_);
        }
        {
            int dataSize = 0;
            // Floats have a fixed width, so no per-element loop is needed. Three scales give 4 * 3
            // = 12 data bytes plus 2 * 3 = 6 tag bytes, 18 bytes in all.
            dataSize = 4 * getScales().size();
            size += dataSize;
            size += 2 * getScales().size();
        }
        if (!path_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(19, getPath());
        }
        if (!url_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(20, getUrl());
        }
        {
            int dataSize = 0;
            for (int i = 0; i < sizes_.size(); i++) {
                dataSize += CodedOutputStream.computeInt32SizeNoTag(sizes_.getInt(i));
            }
            size += dataSize;
            size += 2 * getSizes().size();
        }
        {
            int dataSize = 0;
            for (int i = 0; i < widths_.size(); i++) {
                dataSize += CodedOutputStream.computeInt32SizeNoTag(widths_.getInt(i));
            }
            size += dataSize;
            size += 2 * getWidths().size();
        }
        {
            int dataSize = 0;
            for (int i = 0; i < aliases_.size(); i++) {
                dataSize += CodedOutputStream.computeStringSizeNoTag(aliases_.get(i));
            }
            size += dataSize;
            size += 2 * getAliases().size();
        }
        if (!kind_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(24, getKind());
        }
        {
            int dataSize = 0;
            for (int i = 0; i < flags_.size(); i++) {
                dataSize += CodedOutputStream.computeInt32SizeNoTag(flags_.getInt(i));
            }
            size += dataSize;
            size += 2 * getFlags().size();
        }
        {
            int dataSize = 0;
            for (int i = 0; i < ranges_.size(); i++) {
                dataSize += CodedOutputStream.computeInt32SizeNoTag(ranges_.getInt(i));
            }
            size += dataSize;
            size += 2 * getRanges().size();
        }
        if (mode_ != 0) {
            size += CodedOutputStream.computeInt32Size(27, mode_);
        }
        if (!code_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(28, getCode());
        }
        {
            int dataSize = 0;
            for (int i = 0; i < refs_.size(); i++) {
                dataSize += CodedOutputStream.computeInt32SizeNoTag(refs_.getInt(i));
            }
            size += dataSize;
            size += 2 * getRefs().size();
        }
        if (limit_ != 0) {
            size += CodedOutputStream.computeInt32Size(30, limit_);
        }
        // Stored so that the writeTo call and later size queries reuse this total.
        memoizedSerializedSize = size;
        return size;
    }

    public List<Integer> getSizes() {
        return sizes_;
    }

    /**
     * Returns the live float list; its values are in the order they were read.
     */
    public List<Float> getScales() {
        return scales_;
    }

    public String getPath() {
        return path_;
    }

    public List<Integer> getFlags() {
        return flags_;
    }

    public String getTitle() {
        return title_;
    }

    public String getSubtitle() {
        return subtitle_;
    }

    public String getName() {
        return name_;
    }

    public List<String> getLabels() {
        return labels_;
    }

    public List<Integer> getOffsets() {
        return offsets_;
    }

    public int getLimit() {
        return limit_;
    }

    public String getDescription() {
        return description_;
    }

    public int getVersion() {
        return version_;
    }

    public List<Integer> getRefs() {
        return refs_;
    }

    public List<Integer> getRanges() {
        return ranges_;
    }

    public String getCode() {
        return code_;
    }

    /**
     * Returns the stored list of field-16 strings directly, in the order they were read.
     */
    public List<String> getNotes() {
        return notes_;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Computes and caches the size before writing. The writes below follow field numbers 1 to
        // 30 and use the same non-default tests as getSerializedSize, so the bytes written match
        // the cached total.
        getSerializedSize();
        if (rank_ != 0) {
            output.writeInt32(1, rank_);
        }
        if (score_ != 0) {
            output.writeInt32(2, score_);
        }
        if (timestamp_ != 0L) {
            output.writeInt64(3, timestamp_);
        }
        if (count_ != 0) {
            output.writeInt32(4, count_);
        }
        if (!name_.isEmpty()) {
            output.writeString(5, getName());
        }
        if (!title_.isEmpty()) {
            output.writeString(6, getTitle());
        }
        if (!subtitle_.isEmpty()) {
            output.writeString(7, getSubtitle());
        }
        if (version_ != 0) {
            output.writeInt32(8, version_);
        }
        // Each list element is written with its own tag, in unpacked form; the parser accepts this
        // as well as the packed form.
        for (int i = 0; i < codes_.size(); i++) {
            output.writeInt32(9, codes_.getInt(i));
        }
        for (int i = 0; i < stamps_.size(); i++) {
            output.writeInt64(10, stamps_.getLong(i));
        }
        if (weight_ != 0) {
            output.writeFloat(11, weight_);
        }
        if (!summary_.isEmpty()) {
            output.writeString(12, getSummary());
        }
        if (!description_.isEmpty()) {
            output.writeString(13, getDescription());
        }
        for (int i = 0; i < labels_.size(); i++) {
            output.writeString(14, labels_.get(i));
        }
        for (int i = 0; i < offsets_.size(); i++) {
            output.writeInt32(15, offsets_.getInt(i));
        }
        for (int i = 0; i < notes_.size(); i++) {
            output.writeString(16, notes_.get(i));
        }
        if (priority_ != 0) {
            output.writeInt32(17, priority_);
        }
        // Each float is written as a two-byte tag followed by four data bytes.
        for (int i = 0; i < scales_.size(); i++) {
            output.writeFloat(18, scales_.getFloat(i));
        }
        if (!path_.isEmpty()) {
            output.writeString(19, getPath());
        }
        if (!url_.isEmpty()) {
            output.writeString(20, getUrl());
        }
        for (int i = 0; i < sizes_.size(); i++) {
            output.writeInt32(21, sizes_.getInt(i));
        }
        for (int i = 0; i < widths_.size(); i++) {
            output.writeInt32(22, widths_.getInt(i));
        }
        // Every alias, including an empty string, is written as its own tag-18-through-23-style
        // entry with field 23, so empty list elements survive a round trip, unlike empty single
        // strings.
        for (int i = 0; i < aliases_.size(); i++) {
            output.writeString(23, aliases_.get(i));
        }
        if (!kind_.isEmpty()) {
            output.writeString(24, getKind());
        }
        for (int i = 0; i < flags_.size(); i++) {
            output.writeInt32(25, flags_.getInt(i));
        }
        for (int i = 0; i < ranges_.size(); i++) {
            output.writeInt32(26, ranges_.getInt(i));
        }
        if (mode_ != 0) {
            output.writeInt32(27, mode_);
        }
        if (!code_.isEmpty()) {
            output.writeString(28, getCode());
        }
        for (int i = 0; i < refs_.size(); i++) {
            output.writeInt32(29, refs_.getInt(i));
        }
        if (limit_ != 0) {
            output.writeInt32(30, limit_);
        }
    }

    public int getPriority() {
        return priority_;
    }

    public String getSummary() {
        return summary_;
    }

    public int getRank() {
        return rank_;
    }

    /**
     * A builder bound to Profile through the runtime's generic builder. Its private constructor is
     * reached only through the NEW_BUILDER branch and starts from the shared empty message.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    Profile, Builder>
            implements
            MessageLiteOrBuilder {
        private Builder() {
            // Hands the frozen default instance to the base builder as the message it starts from.
            super(Profile.defaultInstance());
        }

    }
}
