/*
 * Holds one protobuf-lite record of thirty-four fields (strings, 32- and 64-bit integers, floats
 * and nine repeated lists) and converts it to and from the protobuf wire format. Parsing runs
 * through the MERGE_FROM_STREAM branch of dynamicMethod, which reads tags until the input ends and
 * either assigns each field or appends to it. writeTo and getSerializedSize walk the same fields
 * in ascending field-number order and skip any scalar that is zero or empty, so the two must be
 * kept in step. A shared immutable DEFAULT_INSTANCE seeds builders and the lazily created parser.
 * MAKE_IMMUTABLE freezes the repeated lists once a message is built, which is why parsing copies a
 * list before appending to it.
 */
package app.messages;

public final class MediaStats extends com.google.protobuf.GeneratedMessageLite<
    MediaStats, MediaStats.Builder>
    implements com.google.protobuf.MessageLiteOrBuilder {
  /**
   * Starts every string empty and every list at a shared empty list rather than null. That lets
   * writeTo, getSerializedSize and the visitor call isEmpty and size with no null checks. code_ is
   * left at Java's default of 0.
   */
  private MediaStats() {
    title_ = "";
    timestamp_ = 0L;
    ratio_ = 0F;
    host_ = "";
    path_ = "";
    method_ = "";
    agent_ = "";
    referrer_ = "";
    region_ = "";
    tag_ = "";
    size_ = 0;
    width_ = 0;
    height_ = 0;
    depth_ = 0;
    // emptyIntList returns a shared unmodifiable list, so each parse branch below checks
    // isModifiable and takes a mutable copy before its first add.
    codes_ = emptyIntList();
    flags_ = emptyIntList();
    start_ = 0L;
    end_ = 0L;
    retries_ = 0;
    limit_ = 0;
    count_ = 0;
    weight_ = 0F;
    offset_ = 0;
    bytes_ = 0;
    names_ = emptyProtobufList();
    samples_ = emptyFloatList();
    version_ = "";
    build_ = "";
    levels_ = emptyIntList();
    steps_ = emptyIntList();
    groups_ = emptyIntList();
    marks_ = emptyIntList();
    hints_ = emptyIntList();
  }

  /**
   * OR-merged from the other message in VISIT when the merge visitor is used; no other shown code
   * reads or sets it.
   */
  private int bits;

  /**
   * Not assigned in the constructor, so it relies on Java's default of 0, which writeTo treats as
   * absent.
   */
  private int code_;
  /**
   * <code>int32 code = 1;</code>
   */
  public int getCode() {
    return code_;
  }

  private java.lang.String title_;
  /**
   * <code>string title = 2;</code>
   */
  public java.lang.String getTitle() {
    return title_;
  }

  private long timestamp_;
  /**
   * <code>int64 timestamp = 3;</code>
   */
  public long getTimestamp() {
    return timestamp_;
  }

  private float ratio_;
  /**
   * <code>float ratio = 4;</code>
   */
  public float getRatio() {
    return ratio_;
  }

  private java.lang.String host_;
  /**
   * <code>string host = 5;</code>
   */
  public java.lang.String getHost() {
    return host_;
  }

  private java.lang.String path_;
  /**
   * <code>string path = 6;</code>
   */
  public java.lang.String getPath() {
    return path_;
  }

  private java.lang.String method_;
  /**
   * <code>string method = 7;</code>
   */
  public java.lang.String getMethod() {
    return method_;
  }

  private java.lang.String agent_;
  /**
   * <code>string agent = 8;</code>
   */
  public java.lang.String getAgent() {
    return agent_;
  }

  private java.lang.String referrer_;
  /**
   * <code>string referrer = 9;</code>
   */
  public java.lang.String getReferrer() {
    return referrer_;
  }

  private java.lang.String region_;
  /**
   * <code>string region = 10;</code>
   */
  public java.lang.String getRegion() {
    return region_;
  }

  private java.lang.String tag_;
  /**
   * <code>string tag = 11;</code>
   */
  public java.lang.String getTag() {
    return tag_;
  }

  private int size_;
  /**
   * <code>int32 size = 12;</code>
   */
  public int getSize() {
    return size_;
  }

  private int width_;
  /**
   * <code>int32 width = 13;</code>
   */
  public int getWidth() {
    return width_;
  }

  private int height_;
  /**
   * <code>int32 height = 14;</code>
   */
  public int getHeight() {
    return height_;
  }

  private int depth_;
  /**
   * <code>int32 depth = 15;</code>
   */
  public int getDepth() {
    return depth_;
  }

  private com.google.protobuf.Internal.IntList codes_;
  /**
   * <code>repeated int32 codes = 16;</code>
   */
  public java.util.List<Integer>
      getCodes() {
    // Returns the backing list itself, not a copy. Once MAKE_IMMUTABLE has run, the list rejects
    // attempts to modify it.
    return codes_;
  }

  private com.google.protobuf.Internal.IntList flags_;
  /**
   * <code>repeated int32 flags = 17;</code>
   */
  public java.util.List<Integer>
      getFlags() {
    return flags_;
  }

  private long start_;
  /**
   * <code>int64 start = 18;</code>
   */
  public long getStart() {
    return start_;
  }

  private long end_;
  /**
   * <code>int64 end = 19;</code>
   */
  public long getEnd() {
    return end_;
  }

  private int retries_;
  /**
   * <code>int32 retries = 20;</code>
   */
  public int getRetries() {
    return retries_;
  }

  private int limit_;
  /**
   * <code>int32 limit = 21;</code>
   */
  public int getLimit() {
    return limit_;
  }

  private int count_;
  /**
   * <code>int32 count = 22;</code>
   */
  public int getCount() {
    return count_;
  }

  private float weight_;
  /**
   * <code>float weight = 23;</code>
   */
  public float getWeight() {
    return weight_;
  }

  private int offset_;
  /**
   * <code>int32 offset = 24;</code>
   */
  public int getOffset() {
    return offset_;
  }

  private int bytes_;
  /**
   * <code>int32 bytes = 25;</code>
   */
  public int getBytes() {
    return bytes_;
  }

  private com.google.protobuf.Internal.ProtobufList<java.lang.String> names_;
  /**
   * <code>repeated string names = 26;</code>
   */
  public java.util.List<java.lang.String>
      getNames() {
    // Same live-list rule as the int lists: callers see the backing list, which is frozen after
    // MAKE_IMMUTABLE.
    return names_;
  }

  private com.google.protobuf.Internal.FloatList samples_;
  /**
   * <code>repeated float samples = 27;</code>
   */
  public java.util.List<Float>
      getSamples() {
    // Exposes the primitive float list as a List of boxed Floats without copying it.
    return samples_;
  }

  private java.lang.String version_;
  /**
   * <code>string version = 28;</code>
   */
  public java.lang.String getVersion() {
    return version_;
  }

  private java.lang.String build_;
  /**
   * <code>string build = 29;</code>
   */
  public java.lang.String getBuild() {
    return build_;
  }

  private com.google.protobuf.Internal.IntList levels_;
  /**
   * <code>repeated int32 levels = 30;</code>
   */
  public java.util.List<Integer>
      getLevels() {
    return levels_;
  }

  private com.google.protobuf.Internal.IntList steps_;
  /**
   * <code>repeated int32 steps = 31;</code>
   */
  public java.util.List<Integer>
      getSteps() {
    return steps_;
  }

  private com.google.protobuf.Internal.IntList groups_;
  /**
   * <code>repeated int32 groups = 32;</code>
   */
  public java.util.List<Integer>
      getGroups() {
    return groups_;
  }

  private com.google.protobuf.Internal.IntList marks_;
  /**
   * <code>repeated int32 marks = 33;</code>
   */
  public java.util.List<Integer>
      getMarks() {
    return marks_;
  }

  private com.google.protobuf.Internal.IntList hints_;
  /**
   * <code>repeated int32 hints = 34;</code>
   */
  public java.util.List<Integer>
      getHints() {
    return hints_;
  }

  @java.lang.Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Fills memoizedSerializedSize before any bytes are written; the writes below don't read the
    // result.
    getSerializedSize();
    // Proto3 scalars are written only when nonzero or nonempty. A field set to 0 and one never set
    // therefore produce identical bytes, and both read back as 0.
    if (code_ != 0) {
      output.writeInt32(1, code_);
    }
    if (!title_.isEmpty()) {
      output.writeString(2, getTitle());
    }
    if (timestamp_ != 0L) {
      output.writeInt64(3, timestamp_);
    }
    // Java treats -0.0F == 0F as true, so a negative-zero ratio is skipped and parses back as
    // positive zero. NaN compares unequal to 0, so it is written.
    if (ratio_ != 0F) {
      output.writeFloat(4, ratio_);
    }
    if (!host_.isEmpty()) {
      output.writeString(5, getHost());
    }
    if (!path_.isEmpty()) {
      output.writeString(6, getPath());
    }
    if (!method_.isEmpty()) {
      output.writeString(7, getMethod());
    }
    if (!agent_.isEmpty()) {
      output.writeString(8, getAgent());
    }
    if (!referrer_.isEmpty()) {
      output.writeString(9, getReferrer());
    }
    if (!region_.isEmpty()) {
      output.writeString(10, getRegion());
    }
    if (!tag_.isEmpty()) {
      output.writeString(11, getTag());
    }
    if (size_ != 0) {
      output.writeInt32(12, size_);
    }
    if (width_ != 0) {
      output.writeInt32(13, width_);
    }
    if (height_ != 0) {
      output.writeInt32(14, height_);
    }
    if (depth_ != 0) {
      output.writeInt32(15, depth_);
    }
    // Repeated ints are written unpacked: one tag-plus-varint pair per element, with field 16 each
    // time, in list order. getSerializedSize counts them the same way.
    for (int i = 0; i < codes_.size(); i++) {
      output.writeInt32(16, codes_.getInt(i));
    }
    for (int i = 0; i < flags_.size(); i++) {
      output.writeInt32(17, flags_.getInt(i));
    }
    if (start_ != 0L) {
      output.writeInt64(18, start_);
    }
    if (end_ != 0L) {
      output.writeInt64(19, end_);
    }
    if (retries_ != 0) {
      output.writeInt32(20, retries_);
    }
    if (limit_ != 0) {
      output.writeInt32(21, limit_);
    }
    if (count_ != 0) {
      output.writeInt32(22, count_);
    }
    if (weight_ != 0F) {
      output.writeFloat(23, weight_);
    }
    if (offset_ != 0) {
      output.writeInt32(24, offset_);
    }
    if (bytes_ != 0) {
      output.writeInt32(25, bytes_);
    }
    // Each name is written as its own length-delimited entry, so every element costs a tag and a
    // length prefix however short it is.
    for (int i = 0; i < names_.size(); i++) {
      output.writeString(26, names_.get(i));
    }
    // Samples are also unpacked. Each float costs a two-byte tag plus a fixed four bytes, matching
    // the six bytes per element counted in getSerializedSize.
    for (int i = 0; i < samples_.size(); i++) {
      output.writeFloat(27, samples_.getFloat(i));
    }
    // Output follows ascending field number, so version and build come after the repeated samples
    // rather than beside the other strings.
    if (!version_.isEmpty()) {
      output.writeString(28, getVersion());
    }
    if (!build_.isEmpty()) {
      output.writeString(29, getBuild());
    }
    for (int i = 0; i < levels_.size(); i++) {
      output.writeInt32(30, levels_.getInt(i));
    }
    for (int i = 0; i < steps_.size(); i++) {
      output.writeInt32(31, steps_.getInt(i));
    }
    for (int i = 0; i < groups_.size(); i++) {
      output.writeInt32(32, groups_.getInt(i));
    }
    for (int i = 0; i < marks_.size(); i++) {
      output.writeInt32(33, marks_.getInt(i));
    }
    for (int i = 0; i < hints_.size(); i++) {
      output.writeInt32(34, hints_.getInt(i));
    }
  }

  @java.lang.Override
  public int getSerializedSize() {
    // -1 marks a size not yet computed. After the first call the cached total is returned without
    // walking the fields, so it stays accurate only while the fields do not change.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // Each present scalar adds its tag plus its payload. An int32 of -1 is sign-extended to ten
    // varint bytes, so code_ = -1 costs 1 + 10 = 11 bytes, while code_ = 1 costs 2.
    if (code_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(1, code_);
    }
    if (!title_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(2, getTitle());
    }
    if (timestamp_ != 0L) {
      // A negative timestamp likewise needs the full ten varint bytes, plus one tag byte.
      size += com.google.protobuf.CodedOutputStream
        .computeInt64Size(3, timestamp_);
    }
    if (ratio_ != 0F) {
      size += com.google.protobuf.CodedOutputStream
        .computeFloatSize(4, ratio_);
    }
    if (!host_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(5, getHost());
    }
    if (!path_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(6, getPath());
    }
    if (!method_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(7, getMethod());
    }
    if (!agent_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(8, getAgent());
    }
    if (!referrer_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(9, getReferrer());
    }
    if (!region_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(10, getRegion());
    }
    if (!tag_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(11, getTag());
    }
    if (size_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(12, size_);
    }
    if (width_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(13, width_);
    }
    if (height_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(14, height_);
    }
    if (depth_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(15, depth_);
    }
    {
      // Sums only the element varints; the tag bytes are added separately two lines below.
      int dataSize = 0;
      for (int i = 0; i < codes_.size(); i++) {
        dataSize += com.google.protobuf.CodedOutputStream
          .computeInt32SizeNoTag(codes_.getInt(i));
      }
      size += dataSize;
      // Field numbers 16 and up shift to a tag of at least 128, which needs two varint bytes, so
      // each element adds 2. For example, codes {1, 300} gives 1 + 2 = 3 data bytes plus 4 tag
      // bytes, 7 in all.
      size += 2 * getCodes().size();
    }
    {
      int dataSize = 0;
      for (int i = 0; i < flags_.size(); i++) {
        dataSize += com.google.protobuf.CodedOutputStream
          .computeInt32SizeNoTag(flags_.getInt(i));
      }
      size += dataSize;
      size += 2 * getFlags().size();
    }
    if (start_ != 0L) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt64Size(18, start_);
    }
    if (end_ != 0L) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt64Size(19, end_);
    }
    if (retries_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(20, retries_);
    }
    if (limit_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(21, limit_);
    }
    if (count_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(22, count_);
    }
    if (weight_ != 0F) {
      size += com.google.protobuf.CodedOutputStream
        .computeFloatSize(23, weight_);
    }
    if (offset_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(24, offset_);
    }
    if (bytes_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(25, bytes_);
    }
    {
      int dataSize = 0;
      for (int i = 0; i < names_.size(); i++) {
        // computeStringSizeNoTag counts the UTF-8 length prefix plus the encoded bytes. For
        // example, the name "ab" adds 1 + 2 = 3 bytes before its two tag bytes.
        dataSize += com.google.protobuf.CodedOutputStream
          .computeStringSizeNoTag(names_.get(i));
      }
      size += dataSize;
      size += 2 * getNames().size();
    }
    {
      int dataSize = 0;
      // Floats are fixed width, so no per-element loop is needed. For example, three samples give
      // 12 data bytes plus 6 tag bytes, 18 in all.
      dataSize = 4 * getSamples().size();
      size += dataSize;
      size += 2 * getSamples().size();
    }
    if (!version_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(28, getVersion());
    }
    if (!build_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(29, getBuild());
    }
    {
      int dataSize = 0;
      for (int i = 0; i < levels_.size(); i++) {
        dataSize += com.google.protobuf.CodedOutputStream
          .computeInt32SizeNoTag(levels_.getInt(i));
      }
      size += dataSize;
      size += 2 * getLevels().size();
    }
    {
      int dataSize = 0;
      for (int i = 0; i < steps_.size(); i++) {
        dataSize += com.google.protobuf.CodedOutputStream
          .computeInt32SizeNoTag(steps_.getInt(i));
      }
      size += dataSize;
      size += 2 * getSteps().size();
    }
    {
      int dataSize = 0;
      for (int i = 0; i < groups_.size(); i++) {
        dataSize += com.google.protobuf.CodedOutputStream
          .computeInt32SizeNoTag(groups_.getInt(i));
      }
      size += dataSize;
      size += 2 * getGroups().size();
    }
    {
      int dataSize = 0;
      for (int i = 0; i < marks_.size(); i++) {
        dataSize += com.google.protobuf.CodedOutputStream
          .computeInt32SizeNoTag(marks_.getInt(i));
      }
      size += dataSize;
      size += 2 * getMarks().size();
    }
    {
      int dataSize = 0;
      for (int i = 0; i < hints_.size(); i++) {
        dataSize += com.google.protobuf.CodedOutputStream
          .computeInt32SizeNoTag(hints_.getInt(i));
      }
      size += dataSize;
      size += 2 * getHints().size();
    }
    // Caches the total, both for later calls and for the call at the start of writeTo.
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * A builder seeded with the shared default instance as its starting message. Its only shown
   * constructor is private and is called from the NEW_BUILDER branch of dynamicMethod.
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        MediaStats, Builder> implements
      com.google.protobuf.MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }
  /**
   * The single dispatch point the protobuf-lite runtime calls for creation, freezing, builders,
   * merging, parsing, the default instance and the parser. Any MethodToInvoke with no matching
   * case reaches the UnsupportedOperationException at the end.
   */
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        // Returns a fresh message whose lists are still the shared empty lists set in the
        // constructor.
        return new MediaStats();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Freezes each of the nine repeated lists in place. Strings and primitives need no step,
        // because no shown method changes them after parsing.
        codes_.makeImmutable();
        flags_.makeImmutable();
        names_.makeImmutable();
        samples_.makeImmutable();
        levels_.makeImmutable();
        steps_.makeImmutable();
        groups_.makeImmutable();
        marks_.makeImmutable();
        hints_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        // arg0 is the visitor and arg1 is the message combined into this one. Each scalar call
        // passes a presence flag for both sides, meaning nonzero or nonempty.
        Visitor visitor = (Visitor) arg0;
        MediaStats other = (MediaStats) arg1;
        // With the merge visitor, a field takes the other message's value whenever that message's
        // flag is true. Merging in a code of 0 leaves this code unchanged, while a code of 5
        // overwrites it.
        code_ = visitor.visitInt(code_ != 0, code_,
            other.code_ != 0, other.code_);
        title_ = visitor.visitString(!title_.isEmpty(), title_,
            !other.title_.isEmpty(), other.title_);
        timestamp_ = visitor.visitLong(timestamp_ != 0L, timestamp_,
            other.timestamp_ != 0L, other.timestamp_);
        ratio_ = visitor.visitFloat(ratio_ != 0F, ratio_,
            other.ratio_ != 0F, other.ratio_);
        host_ = visitor.visitString(!host_.isEmpty(), host_,
            !other.host_.isEmpty(), other.host_);
        path_ = visitor.visitString(!path_.isEmpty(), path_,
            !other.path_.isEmpty(), other.path_);
        method_ = visitor.visitString(!method_.isEmpty(), method_,
            !other.method_.isEmpty(), other.method_);
        agent_ = visitor.visitString(!agent_.isEmpty(), agent_,
            !other.agent_.isEmpty(), other.agent_);
        referrer_ = visitor.visitString(!referrer_.isEmpty(), referrer_,
            !other.referrer_.isEmpty(), other.referrer_);
        region_ = visitor.visitString(!region_.isEmpty(), region_,
            !other.region_.isEmpty(), other.region_);
        tag_ = visitor.visitString(!tag_.isEmpty(), tag_,
            !other.tag_.isEmpty(), other.tag_);
        size_ = visitor.visitInt(size_ != 0, size_,
            other.size_ != 0, other.size_);
        width_ = visitor.visitInt(width_ != 0, width_,
            other.width_ != 0, other.width_);
        height_ = visitor.visitInt(height_ != 0, height_,
            other.height_ != 0, other.height_);
        depth_ = visitor.visitInt(depth_ != 0, depth_,
            other.depth_ != 0, other.depth_);
        // Lists are combined without presence flags; the merge visitor appends the other message's
        // elements after this message's own.
        codes_ = visitor.visitIntList(codes_, other.codes_);
        flags_ = visitor.visitIntList(flags_, other.flags_);
        start_ = visitor.visitLong(start_ != 0L, start_,
            other.start_ != 0L, other.start_);
        end_ = visitor.visitLong(end_ != 0L, end_,
            other.end_ != 0L, other.end_);
        retries_ = visitor.visitInt(retries_ != 0, retries_,
            other.retries_ != 0, other.retries_);
        limit_ = visitor.visitInt(limit_ != 0, limit_,
            other.limit_ != 0, other.limit_);
        count_ = visitor.visitInt(count_ != 0, count_,
            other.count_ != 0, other.count_);
        weight_ = visitor.visitFloat(weight_ != 0F, weight_,
            other.weight_ != 0F, other.weight_);
        offset_ = visitor.visitInt(offset_ != 0, offset_,
            other.offset_ != 0, other.offset_);
        bytes_ = visitor.visitInt(bytes_ != 0, bytes_,
            other.bytes_ != 0, other.bytes_);
        names_= visitor.visitList(names_, other.names_);
        samples_= visitor.visitFloatList(samples_, other.samples_);
        version_ = visitor.visitString(!version_.isEmpty(), version_,
            !other.version_.isEmpty(), other.version_);
        build_ = visitor.visitString(!build_.isEmpty(), build_,
            !other.build_.isEmpty(), other.build_);
        levels_ = visitor.visitIntList(levels_, other.levels_);
        steps_ = visitor.visitIntList(steps_, other.steps_);
        groups_ = visitor.visitIntList(groups_, other.groups_);
        marks_ = visitor.visitIntList(marks_, other.marks_);
        hints_ = visitor.visitIntList(hints_, other.hints_);
        // Bits are ORed in only for a merge, so flags set on either side survive; other visitors
        // leave this message's bits as they were.
        if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
            .INSTANCE) {
          bits |= other.bits;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input =
            (com.google.protobuf.CodedInputStream) arg0;
        com.google.protobuf.ExtensionRegistryLite extensionRegistry =
            (com.google.protobuf.ExtensionRegistryLite) arg1;
        try {
          // Loops until readTag returns 0 at the end of input, or until skipField reports a tag it
          // will not skip.
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            // Each case label is a full tag: the field number shifted left three bits, ORed with
            // the wire type. For example, field 4 as a fixed32 float is 4 * 8 + 5 = 37, and field
            // 2 as a length-delimited string is 2 * 8 + 2 = 18.
            switch (tag) {
              case 0:
                done = true;
                break;
              // Java picks a case by its value, so placing default first does not shadow the
              // numbered cases. Unknown fields are skipped and not kept, and skipField returning
              // false, as it does for an end-group tag, ends the loop.
              default: {
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              case 8: {

                // A repeated occurrence of a scalar field replaces the earlier value, so the last
                // one in the stream wins.
                code_ = input.readInt32();
                break;
              }
              case 18: {
                // readStringRequireUtf8 throws InvalidProtocolBufferException on malformed UTF-8,
                // and the catch below rethrows it wrapped.
                java.lang.String s = input.readStringRequireUtf8();

                title_ = s;
                break;
              }
              case 24: {

                timestamp_ = input.readInt64();
                break;
              }
              case 37: {

                ratio_ = input.readFloat();
                break;
              }
              case 42: {
                java.lang.String s = input.readStringRequireUtf8();

                host_ = s;
                break;
              }
              case 50: {
                java.lang.String s = input.readStringRequireUtf8();

                path_ = s;
                break;
              }
              case 58: {
                java.lang.String s = input.readStringRequireUtf8();

                method_ = s;
                break;
              }
              case 66: {
                java.lang.String s = input.readStringRequireUtf8();

                agent_ = s;
                break;
              }
              case 74: {
                java.lang.String s = input.readStringRequireUtf8();

                referrer_ = s;
                break;
              }
              case 82: {
                java.lang.String s = input.readStringRequireUtf8();

                region_ = s;
                break;
              }
              case 90: {
                java.lang.String s = input.readStringRequireUtf8();

                tag_ = s;
                break;
              }
              case 96: {

                size_ = input.readInt32();
                break;
              }
              case 104: {

                width_ = input.readInt32();
                break;
              }
              case 112: {

                height_ = input.readInt32();
                break;
              }
              case 120: {

                depth_ = input.readInt32();
                break;
              }
              // Unpacked form of field 16 (16 * 8 + 0 = 128): one varint per tag, appended after
              // any values already present.
              case 128: {
                // The list may still be the shared empty list or a frozen one, so it is copied
                // into a mutable list before the first append.
                if (!codes_.isModifiable()) {
                  codes_ =
                      com.google.protobuf.GeneratedMessageLite.mutableCopy(codes_);
                }
                codes_.addInt(input.readInt32());
                break;
              }
              // Packed form of field 16 (16 * 8 + 2 = 130): a byte length followed by back-to-back
              // varints. Both forms append to the same list, so a stream may mix them.
              case 130: {
                int length = input.readRawVarint32();
                // pushLimit confines the reads to the block's length and returns the outer limit
                // for popLimit to restore. Without popLimit, the rest of the message would appear
                // to end here.
                int limit = input.pushLimit(length);
                // Copies only when the block has bytes, so a zero-length packed block does not
                // allocate a new list.
                if (!codes_.isModifiable() && input.getBytesUntilLimit() > 0) {
                  codes_ =
                      com.google.protobuf.GeneratedMessageLite.mutableCopy(codes_);
                }
                // Reads varints until the pushed limit is reached. Varint widths vary, so the
                // element count is not known before the loop.
                while (input.getBytesUntilLimit() > 0) {
                  codes_.addInt(input.readInt32());
                }
                input.popLimit(limit);
                break;
              }
              case 136: {
                if (!flags_.isModifiable()) {
                  flags_ =
                      com.google.protobuf.GeneratedMessageLite.mutableCopy(flags_);
                }
                flags_.addInt(input.readInt32());
                break;
              }
              case 138: {
                int length = input.readRawVarint32();
                int limit = input.pushLimit(length);
                if (!flags_.isModifiable() && input.getBytesUntilLimit() > 0) {
                  flags_ =
                      com.google.protobuf.GeneratedMessageLite.mutableCopy(flags_);
                }
                while (input.getBytesUntilLimit() > 0) {
                  flags_.addInt(input.readInt32());
                }
                input.popLimit(limit);
                break;
              }
              case 144: {

                start_ = input.readInt64();
                break;
              }
              case 152: {

                end_ = input.readInt64();
                break;
              }
              case 160: {

                retries_ = input.readInt32();
                break;
              }
              case 168: {

                limit_ = input.readInt32();
                break;
              }
              case 176: {

                count_ = input.readInt32();
                break;
              }
              // Field 23 is a float, so its tag uses wire type 5: 23 * 8 + 5 = 189.
              case 189: {

                weight_ = input.readFloat();
                break;
              }
              case 192: {

                offset_ = input.readInt32();
                break;
              }
              case 200: {

                bytes_ = input.readInt32();
                break;
              }
              // Each tag-210 entry appends one string. The UTF-8 check runs before the list copy,
              // so a bad string throws without touching names_.
              case 210: {
                java.lang.String s = input.readStringRequireUtf8();
                if (!names_.isModifiable()) {
                  names_ =
                      com.google.protobuf.GeneratedMessageLite.mutableCopy(names_);
                }
                names_.add(s);
                break;
              }
              // Packed samples: each float takes four bytes, so length / 4 is the element count. A
              // 12-byte block reserves room for three more elements in a single copy.
              case 218: {
                int length = input.readRawVarint32();
                int limit = input.pushLimit(length);
                if (!samples_.isModifiable() && input.getBytesUntilLimit() > 0) {
                  samples_ =
                      samples_.mutableCopyWithCapacity(samples_.size() + length / 4);
                }
                // readFloat consumes four bytes at a time, and reading past the pushed limit
                // throws rather than spilling into the next field.
                while (input.getBytesUntilLimit() > 0) {
                  samples_.addFloat(input.readFloat());
                }
                input.popLimit(limit);
                break;
              }
              // Unpacked sample (27 * 8 + 5 = 221), one float per tag; this is the form writeTo
              // emits.
              case 221: {
                if (!samples_.isModifiable()) {
                  samples_ =
                      com.google.protobuf.GeneratedMessageLite.mutableCopy(samples_);
                }
                samples_.addFloat(input.readFloat());
                break;
              }
              case 226: {
                java.lang.String s = input.readStringRequireUtf8();

                version_ = s;
                break;
              }
              case 234: {
                java.lang.String s = input.readStringRequireUtf8();

                build_ = s;
                break;
              }
              // Fields 30 to 34 repeat the pattern used for codes. Each even tag here carries a
              // single varint, and the tag two higher carries a packed block, e.g. 30 * 8 + 0 =
              // 240 and 30 * 8 + 2 = 242.
              case 240: {
                if (!levels_.isModifiable()) {
                  levels_ =
                      com.google.protobuf.GeneratedMessageLite.mutableCopy(levels_);
                }
                levels_.addInt(input.readInt32());
                break;
              }
              case 242: {
                int length = input.readRawVarint32();
                int limit = input.pushLimit(length);
                if (!levels_.isModifiable() && input.getBytesUntilLimit() > 0) {
                  levels_ =
                      com.google.protobuf.GeneratedMessageLite.mutableCopy(levels_);
                }
                while (input.getBytesUntilLimit() > 0) {
                  levels_.addInt(input.readInt32());
                }
                input.popLimit(limit);
                break;
              }
              case 248: {
                if (!steps_.isModifiable()) {
                  steps_ =
                      com.google.protobuf.GeneratedMessageLite.mutableCopy(steps_);
                }
                steps_.addInt(input.readInt32());
                break;
              }
              case 250: {
                int length = input.readRawVarint32();
                int limit = input.pushLimit(length);
                if (!steps_.isModifiable() && input.getBytesUntilLimit() > 0) {
                  steps_ =
                      com.google.protobuf.GeneratedMessageLite.mutableCopy(steps_);
                }
                while (input.getBytesUntilLimit() > 0) {
                  steps_.addInt(input.readInt32());
                }
                input.popLimit(limit);
                break;
              }
              case 256: {
                if (!groups_.isModifiable()) {
                  groups_ =
                      com.google.protobuf.GeneratedMessageLite.mutableCopy(groups_);
                }
                groups_.addInt(input.readInt32());
                break;
              }
              case 258: {
                int length = input.readRawVarint32();
                int limit = input.pushLimit(length);
                if (!groups_.isModifiable() && input.getBytesUntilLimit() > 0) {
                  groups_ =
                      com.google.protobuf.GeneratedMessageLite.mutableCopy(groups_);
                }
                while (input.getBytesUntilLimit() > 0) {
                  groups_.addInt(input.readInt32());
                }
                input.popLimit(limit);
                break;
              }
              case 264: {
                if (!marks_.isModifiable()) {
                  marks_ =
                      com.google.protobuf.GeneratedMessageLite.mutableCopy(marks_);
                }
                marks_.addInt(input.readInt32());
                break;
              }
              case 266: {
                int length = input.readRawVarint32();
                int limit = input.pushLimit(length);
                if (!marks_.isModifiable() && input.getBytesUntilLimit() > 0) {
                  marks_ =
                      com.google.protobuf.GeneratedMessageLite.mutableCopy(marks_);
                }
                while (input.getBytesUntilLimit() > 0) {
                  marks_.addInt(input.readInt32());
                }
                input.popLimit(limit);
                break;
              }
              case 272: {
                if (!hints_.isModifiable()) {
                  hints_ =
                      com.google.protobuf.GeneratedMessageLite.mutableCopy(hints_);
                }
                hints_.addInt(input.readInt32());
                break;
              }
              case 274: {
                int length = input.readRawVarint32();
                int limit = input.pushLimit(length);
                if (!hints_.isModifiable() && input.getBytesUntilLimit() > 0) {
                  hints_ =
                      com.google.protobuf.GeneratedMessageLite.mutableCopy(hints_);
                }
                while (input.getBytesUntilLimit() > 0) {
                  hints_.addInt(input.readInt32());
                }
                input.popLimit(limit);
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // setUnfinishedMessage attaches this partly filled message, so callers can see what was
          // read before the failure. dynamicMethod declares no checked exceptions, so the error
          // leaves wrapped in a RuntimeException.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (java.io.IOException e) {
          // Plain I/O failures are first converted into InvalidProtocolBufferException, with the
          // same unfinished-message attachment.
          throw new RuntimeException(
              new com.google.protobuf.InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        }
        // falls through: merging returns the default instance
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking: the volatile PARSER lets the unsynchronized first check see a
        // fully built parser. The second check inside the lock stops two racing threads from each
        // creating one.
        if (PARSER == null) {    synchronized (MediaStats.class) {
            if (PARSER == null) {
              // The parser builds new messages from DEFAULT_INSTANCE, which the static initializer
              // assigns before any instance exists.
              PARSER = new DefaultInstanceBasedParser<MediaStats>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    // Any MethodToInvoke with no case above ends here.
    throw new UnsupportedOperationException();
  }


  /**
   * Shared empty message that builders and the parser start from, so it must not be mutated.
   */
  private static final MediaStats DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new MediaStats();
    // Freezes the shared empty lists, so code holding the default instance cannot append to them
    // through its list getters.
    DEFAULT_INSTANCE.makeImmutable();
  }

  /**
   * Package-private accessor for the shared default, the same object the GET_DEFAULT_INSTANCE
   * branch returns.
   */
  static MediaStats getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Created lazily in GET_PARSER; being volatile, a thread that sees it non-null also sees the
   * fully constructed parser.
   */
  private static volatile com.google.protobuf.Parser<MediaStats> PARSER;

  public static com.google.protobuf.Parser<MediaStats> parser() {
    // getParserForType calls into the GET_PARSER branch of dynamicMethod, so the parser is created
    // on first use and shared afterwards.
    return DEFAULT_INSTANCE.getParserForType();
  }
}
