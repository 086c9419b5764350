/*
 * Holds a protobuf-lite message of twelve optional group fields, with has/get accessors and
 * conversion to and from the wire format. The stream constructor reads tags until input ends. It
 * stores each known field, sets that field's bit in bitField0_, and copies any unrecognized field
 * into unknownFields as raw bytes. Builders create instances through the builder constructor, and
 * the static block creates the shared default instance. writeTo first calls getSerializedSize to
 * fill the size cache, then writes only the fields whose presence bit is set, followed by the kept
 * unknown bytes.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.qualator.hack.Hack;

import java.io.IOException;
import java.io.InputStream;

public final class Group$CGroupInfoDetail extends GeneratedMessageLite implements Group$CGroupInfoDetailOrBuilder {
  /**
   * PARSER is public and not final. Every parseFrom and parseDelimitedFrom overload here and
   * getParserForType go through it, so reassigning it changes how all of them parse.
   */
  public static com.google.protobuf.Parser<Group$CGroupInfoDetail> PARSER = new Group$CGroupInfoDetailParser();
  /**
   * Shared empty message from the static block: the noInit constructor followed by initFields, so
   * every field holds its default and bitField0_ stays zero.
   */
  private static final Group$CGroupInfoDetail defaultInstance;
  /**
   * Field numbers line up with the tags in the parsing switch, where tag = number << 3 | wire
   * type. For example gid is 1<<3|0 = 8, name is 2<<3|2 = 18, and sign property is 10<<3|2 = 82.
   */
  public static final int GID_FIELD_NUMBER = 1;
  public static final int NAME_FIELD_NUMBER = 2;
  public static final int NOTES_FIELD_NUMBER = 3;
  public static final int HEADIMG_FIELD_NUMBER = 4;
  public static final int JOIN_TYPE_FIELD_NUMBER = 5;
  public static final int OWNER_UID_FIELD_NUMBER = 6;
  public static final int DISTANCE_FIELD_NUMBER = 7;
  public static final int MAXMEMBER_FIELD_NUMBER = 8;
  public static final int SHARE_URL_FIELD_NUMBER = 9;
  public static final int SIGN_PROPERTY_FIELD_NUMBER = 10;
  public static final int DISTURB_FIELD_NUMBER = 11;
  public static final int MEMBER_TYPE_FIELD_NUMBER = 12;
  private static final long serialVersionUID = 0L;
  /**
   * Presence bits in field-number order, from 0x1 for gid up to 0x800 for member type. The has
   * methods, writeTo and getSerializedSize all test these bits, so a field whose bit is set is
   * written even when its value equals the default.
   */
  int bitField0_;
  long gid_;
  /**
   * The text fields name_, notes_, headimg_ and shareUrl_ hold either a String or a ByteString.
   * Parsing stores bytes, and the accessors swap between the two forms on demand.
   */
  Object name_;
  Object notes_;
  Object headimg_;
  int joinType_;
  long ownerUid_;
  int distance_;
  int maxmember_;
  Object shareUrl_;
  Group$CGroupSignProperty signProperty_;
  int disturb_;
  int memberType_;
  private byte memoizedIsInitialized;
  /**
   * Encoded length cache; -1 until getSerializedSize first computes it.
   */
  private int memoizedSerializedSize;
  /**
   * Raw bytes of every field whose tag the switch did not match, appended unchanged at the end of
   * writeTo.
   */
  final com.google.protobuf.ByteString unknownFields;

  /**
   * initFields runs first so that any field absent from the input keeps its default. A scalar tag
   * that appears twice overwrites the earlier value. Parsing stops when readTag returns 0 at end
   * of input, or when parseUnknownField returns false.
   */
  Group$CGroupInfoDetail(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
    initFields();
    com.google.protobuf.ByteString.Output unknownFieldsOutput = com.google.protobuf.ByteString.newOutput();
    CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
    // Used as a flag; any nonzero value ends the loop after the current tag.
    int done = 0;
    try
    {
      while (done == 0)
      {
        Group$CGroupSignPropertyBuilder subBuilder;
        int tag = input.readTag();
        switch (tag)
        {
        default:
          // Unmatched tags are copied into unknownFieldsCodedOutput; a false return ends parsing
          // as if input had ended.
          if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag))
            done = 1;
          break;
        case 0:
          done = 1;
          break;
        case 8:
          this.bitField0_ = (0x1 | this.bitField0_);
          this.gid_ = input.readUInt64();
          break;
        case 18:
          // Text fields keep the raw ByteString here. UTF-8 decoding waits until a getter is
          // called, so invalid UTF-8 does not fail the parse.
          com.google.protobuf.ByteString bytes = input.readBytes();
          this.bitField0_ = (0x2 | this.bitField0_);
          this.name_ = bytes;
          break;
        case 26:
          bytes = input.readBytes();
          this.bitField0_ = (0x4 | this.bitField0_);
          this.notes_ = bytes;
          break;
        case 34:
          bytes = input.readBytes();
          this.bitField0_ = (0x8 | this.bitField0_);
          this.headimg_ = bytes;
          break;
        case 40:
          this.bitField0_ = (0x10 | this.bitField0_);
          this.joinType_ = input.readUInt32();
          break;
        case 48:
          this.bitField0_ = (0x20 | this.bitField0_);
          this.ownerUid_ = input.readUInt64();
          break;
        case 56:
          this.bitField0_ = (0x40 | this.bitField0_);
          this.distance_ = input.readUInt32();
          break;
        case 64:
          this.bitField0_ = (0x80 | this.bitField0_);
          this.maxmember_ = input.readUInt32();
          break;
        case 74:
          bytes = input.readBytes();
          this.bitField0_ = (0x100 | this.bitField0_);
          this.shareUrl_ = bytes;
          break;
        case 82:
          // merge into an already present sign property instead of replacing it
          if ((0x200 & this.bitField0_) == 512)
            subBuilder = this.signProperty_.toBuilder();
          else
            subBuilder = null;
          // readMessage always parses a fresh sub-message. When field 10 was already present, the
          // builder merges the new one onto the earlier one, so two occurrences combine instead of
          // the last one winning.
          this.signProperty_ = input.readMessage(Group$CGroupSignProperty.PARSER, extensionRegistry);
          if (subBuilder != null)
          {
            subBuilder.mergeFrom(this.signProperty_);
            this.signProperty_ = subBuilder.buildPartial();
          }
          this.bitField0_ = (0x200 | this.bitField0_);
          break;
        case 88:
          this.bitField0_ = (0x400 | this.bitField0_);
          this.disturb_ = input.readUInt32();
          break;
        case 96:
          this.bitField0_ = (0x800 | this.bitField0_);
          this.memberType_ = input.readUInt32();
          break;
        }
      }
    }
    catch (InvalidProtocolBufferException e)
    {
      // Attaching this message lets a caller inspect the fields read before the failure.
      throw e.setUnfinishedMessage(this);
    }
    catch (IOException e)
    {
      // Other I/O failures are wrapped, so callers only ever see InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      try
      {
        unknownFieldsCodedOutput.flush();
      }
      catch (IOException e)
      {
      }
      finally
      {
        // Sits in a finally block, so the final unknownFields field is assigned on every path,
        // including after a failed or partial read.
        this.unknownFields = unknownFieldsOutput.toByteString();
      }
      makeExtensionsImmutable();
    }
  }

  /**
   * Takes only the unknown bytes from the builder here. Both caches start at -1, so size and
   * initialization are computed on first use.
   */
  Group$CGroupInfoDetail(com.google.protobuf.GeneratedMessageLite.Builder builder)
  {
    super(builder);
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
    this.unknownFields = builder.getUnknownFields();
  }

  /**
   * In this file it is called only from the static block. Fields keep Java defaults, with null
   * text fields, until initFields runs right after.
   */
  Group$CGroupInfoDetail(boolean noInit)
  {
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
    this.unknownFields = com.google.protobuf.ByteString.EMPTY;
  }

  public static Group$CGroupInfoDetail getDefaultInstance() {
    return defaultInstance;
  }

  public Group$CGroupInfoDetail getDefaultInstanceForType() {
    return defaultInstance;
  }

  public com.google.protobuf.Parser<Group$CGroupInfoDetail> getParserForType() {
    return PARSER; }

  public boolean hasGid() {
    // Each has method masks one bit and compares it with the mask's own value, such as 0x10 == 16
    // for join type.
    return (this.bitField0_ & 0x1) == 1;
  }

  public long getGid() {
    return this.gid_;
  }

  public boolean hasName() {
    return (this.bitField0_ & 0x2) == 2;
  }

  /**
   * The field holds either a String or bytes. The decoded String replaces the bytes only when the
   * isValidUtf8() check passes; otherwise each call decodes again.
   */
  public String getName() {
    Object ref = this.name_;
    if ((ref instanceof String))
      return (String)ref;
    com.google.protobuf.ByteString bytes = (com.google.protobuf.ByteString)ref;
    String str = bytes.toStringUtf8();
    if (bytes.isValidUtf8())
      this.name_ = str;
    return str;
  }

  /**
   * Works the other way from getName. A String is encoded once with copyFromUtf8 and the
   * ByteString replaces it, so writeTo and getSerializedSize do not encode again on later calls.
   */
  public com.google.protobuf.ByteString getNameBytes() {
    Object ref = this.name_;
    if ((ref instanceof String))
    {
      com.google.protobuf.ByteString bytes = com.google.protobuf.ByteString.copyFromUtf8((String)ref);
      this.name_ = bytes;
      return bytes;
    }
    return (com.google.protobuf.ByteString)ref;
  }

  public boolean hasNotes()
  {
    return (this.bitField0_ & 0x4) == 4;
  }

  /**
   * Same String/ByteString swap as getName, applied to notes_.
   */
  public String getNotes() {
    Object ref = this.notes_;
    if ((ref instanceof String))
      return (String)ref;
    com.google.protobuf.ByteString bytes = (com.google.protobuf.ByteString)ref;
    String str = bytes.toStringUtf8();
    if (bytes.isValidUtf8())
      this.notes_ = str;
    return str;
  }

  public com.google.protobuf.ByteString getNotesBytes() {
    Object ref = this.notes_;
    if ((ref instanceof String))
    {
      com.google.protobuf.ByteString bytes = com.google.protobuf.ByteString.copyFromUtf8((String)ref);
      this.notes_ = bytes;
      return bytes;
    }
    return (com.google.protobuf.ByteString)ref;
  }

  public boolean hasHeadimg() {
    return (this.bitField0_ & 0x8) == 8;
  }

  public String getHeadimg() {
    Object ref = this.headimg_;
    if ((ref instanceof String))
      return (String)ref;
    com.google.protobuf.ByteString bytes = (com.google.protobuf.ByteString)ref;
    String str = bytes.toStringUtf8();
    if (bytes.isValidUtf8())
      this.headimg_ = str;
    return str;
  }

  public com.google.protobuf.ByteString getHeadimgBytes() {
    Object ref = this.headimg_;
    if ((ref instanceof String))
    {
      com.google.protobuf.ByteString bytes = com.google.protobuf.ByteString.copyFromUtf8((String)ref);
      this.headimg_ = bytes;
      return bytes;
    }
    return (com.google.protobuf.ByteString)ref;
  }

  public boolean hasJoinType()
  {
    return (this.bitField0_ & 0x10) == 16;
  }

  public int getJoinType() {
    return this.joinType_;
  }

  public boolean hasOwnerUid() {
    return (this.bitField0_ & 0x20) == 32;
  }

  public long getOwnerUid() {
    return this.ownerUid_;
  }

  public boolean hasDistance() {
    return (this.bitField0_ & 0x40) == 64;
  }

  public int getDistance() {
    return this.distance_;
  }

  public boolean hasMaxmember() {
    return (this.bitField0_ & 0x80) == 128;
  }

  public int getMaxmember() {
    return this.maxmember_;
  }

  public boolean hasShareUrl() {
    return (this.bitField0_ & 0x100) == 256;
  }

  public String getShareUrl() {
    Object ref = this.shareUrl_;
    if ((ref instanceof String))
      return (String)ref;
    com.google.protobuf.ByteString bytes = (com.google.protobuf.ByteString)ref;
    String str = bytes.toStringUtf8();
    if (bytes.isValidUtf8())
      this.shareUrl_ = str;
    return str;
  }

  public com.google.protobuf.ByteString getShareUrlBytes() {
    Object ref = this.shareUrl_;
    if ((ref instanceof String))
    {
      com.google.protobuf.ByteString bytes = com.google.protobuf.ByteString.copyFromUtf8((String)ref);
      this.shareUrl_ = bytes;
      return bytes;
    }
    return (com.google.protobuf.ByteString)ref;
  }

  public boolean hasSignProperty() {
    return (this.bitField0_ & 0x200) == 512;
  }

  /**
   * Never null after parsing or default setup, because initFields puts the sub-message default
   * instance here. Use hasSignProperty to tell an absent value from an empty one.
   */
  public Group$CGroupSignProperty getSignProperty() {
    return this.signProperty_;
  }

  public boolean hasDisturb() {
    return (this.bitField0_ & 0x400) == 1024;
  }

  public int getDisturb() {
    return this.disturb_;
  }

  public boolean hasMemberType() {
    return (this.bitField0_ & 0x800) == 2048;
  }

  public int getMemberType() {
    return this.memberType_;
  }

  /**
   * Uses 0 for numbers, the empty String for text and the default instance for the sub-message. It
   * leaves bitField0_ untouched, so no field counts as present afterwards.
   */
  private void initFields() {
    this.gid_ = 0L;
    this.name_ = "";
    this.notes_ = "";
    this.headimg_ = "";
    this.joinType_ = 0;
    this.ownerUid_ = 0L;
    this.distance_ = 0;
    this.maxmember_ = 0;
    this.shareUrl_ = "";
    this.signProperty_ = Group$CGroupSignProperty.getDefaultInstance();
    this.disturb_ = 0;
    this.memberType_ = 0;
  }

  /**
   * No field checks are performed. A value of -1 leads to storing 1 and returning true, and 1
   * returns true at once.
   */
  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != 1) {
      if (isInitialized == 0) return false;
    } else {
      return true;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output) throws IOException {
    // Called only for its side effect of filling memoizedSerializedSize before any bytes are
    // written.
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1)
      output.writeUInt64(1, this.gid_);
    if ((this.bitField0_ & 0x2) == 2)
      output.writeBytes(2, getNameBytes());
    if ((this.bitField0_ & 0x4) == 4)
      output.writeBytes(3, getNotesBytes());
    if ((this.bitField0_ & 0x8) == 8)
      output.writeBytes(4, getHeadimgBytes());
    if ((this.bitField0_ & 0x10) == 16)
      output.writeUInt32(5, this.joinType_);
    if ((this.bitField0_ & 0x20) == 32)
      output.writeUInt64(6, this.ownerUid_);
    if ((this.bitField0_ & 0x40) == 64)
      output.writeUInt32(7, this.distance_);
    if ((this.bitField0_ & 0x80) == 128)
      output.writeUInt32(8, this.maxmember_);
    if ((this.bitField0_ & 0x100) == 256)
      output.writeBytes(9, getShareUrlBytes());
    if ((this.bitField0_ & 0x200) == 512)
      output.writeMessage(10, this.signProperty_);
    if ((this.bitField0_ & 0x400) == 1024)
      output.writeUInt32(11, this.disturb_);
    if ((this.bitField0_ & 0x800) == 2048)
      output.writeUInt32(12, this.memberType_);
    // Unknown fields come last, after all known fields in field-number order.
    output.writeRawBytes(this.unknownFields);
  }

  /**
   * Only set fields count. For example, with only gid = 5 set the size is 1 tag byte plus 1 varint
   * byte = 2, plus the unknown bytes. The result is cached, so the message must not change after
   * the first call.
   */
  public int getSerializedSize() {
    int size = this.memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((this.bitField0_ & 0x1) == 1)
      size += CodedOutputStream.computeUInt64Size(1, this.gid_);
    if ((this.bitField0_ & 0x2) == 2)
      size += CodedOutputStream.computeBytesSize(2, getNameBytes());
    if ((this.bitField0_ & 0x4) == 4)
      size += CodedOutputStream.computeBytesSize(3, getNotesBytes());
    if ((this.bitField0_ & 0x8) == 8)
      size += CodedOutputStream.computeBytesSize(4, getHeadimgBytes());
    if ((this.bitField0_ & 0x10) == 16)
      size += CodedOutputStream.computeUInt32Size(5, this.joinType_);
    if ((this.bitField0_ & 0x20) == 32)
      size += CodedOutputStream.computeUInt64Size(6, this.ownerUid_);
    if ((this.bitField0_ & 0x40) == 64)
      size += CodedOutputStream.computeUInt32Size(7, this.distance_);
    if ((this.bitField0_ & 0x80) == 128)
      size += CodedOutputStream.computeUInt32Size(8, this.maxmember_);
    if ((this.bitField0_ & 0x100) == 256)
      size += CodedOutputStream.computeBytesSize(9, getShareUrlBytes());
    if ((this.bitField0_ & 0x200) == 512)
      size += CodedOutputStream.computeMessageSize(10, this.signProperty_);
    if ((this.bitField0_ & 0x400) == 1024)
      size += CodedOutputStream.computeUInt32Size(11, this.disturb_);
    if ((this.bitField0_ & 0x800) == 2048)
      size += CodedOutputStream.computeUInt32Size(12, this.memberType_);
    size += this.unknownFields.size();
    this.memoizedSerializedSize = size;
    return size;
  }

  /**
   * Hands Java serialization to the superclass's replacement object.
   */
  protected Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  /**
   * Each overload only delegates to PARSER. The variants that take an extensionRegistry pass it
   * through for the sub-message.
   */
  public static Group$CGroupInfoDetail parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }

  public static Group$CGroupInfoDetail parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static Group$CGroupInfoDetail parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }

  public static Group$CGroupInfoDetail parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static Group$CGroupInfoDetail parseFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }

  public static Group$CGroupInfoDetail parseFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  /**
   * Reads a varint length prefix first, then parses exactly that many bytes, so several messages
   * can share one stream.
   */
  public static Group$CGroupInfoDetail parseDelimitedFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(input);
  }

  public static Group$CGroupInfoDetail parseDelimitedFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }

  public static Group$CGroupInfoDetail parseFrom(com.google.protobuf.CodedInputStream input) throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }

  public static Group$CGroupInfoDetail parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static Group$CGroupInfoDetailBuilder newBuilder() {
    return Group$CGroupInfoDetailBuilder.create();
  }

  public Group$CGroupInfoDetailBuilder newBuilderForType() {
    return newBuilder();
  }

  /**
   * Starts from an empty builder and merges the prototype into it, so it holds every field set on
   * the prototype. toBuilder uses this with the current message.
   */
  public static Group$CGroupInfoDetailBuilder newBuilder(Group$CGroupInfoDetail prototype) {
    return newBuilder().mergeFrom(prototype);
  }

  public Group$CGroupInfoDetailBuilder toBuilder() {
    return newBuilder(this);
  }

  static
  {
    // Runs once at class load. PARSER and the getDefaultInstance methods depend on this instance
    // having its defaults set by initFields.
    defaultInstance = new Group$CGroupInfoDetail(true);
    defaultInstance.initFields();
    if(Boolean.FALSE)
    	System.out.println(Hack.class);
  }
}
