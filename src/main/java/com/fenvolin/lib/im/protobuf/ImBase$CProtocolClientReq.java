/*
 * Holds a client request message with eleven optional fields. They are three text fields, a 64-bit
 * and a 32-bit unsigned number, a source-type enum, three raw byte fields, a nested
 * ImBase$CProtocolClientHeader and a client-version text field. The parsing constructor fills
 * fields and presence bits from a CodedInputStream and reads the nested header through the
 * header's PARSER. writeTo and getSerializedSize emit only fields whose bit is set, in
 * field-number order, then the unknown bytes kept during parsing. Text fields store bytes or a
 * String and switch form lazily in their getters, and all static parse methods delegate to PARSER.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.qualator.hack.Hack;

/**
 * Protobuf type {@code ImBase.CProtocolClientReq}
 */
public final class ImBase$CProtocolClientReq extends
  GeneratedMessageLite implements ImBase$CProtocolClientReqOrBuilder {
  // Use ImBase$CProtocolClientReq.newBuilder() to construct.
  ImBase$CProtocolClientReq(com.google.protobuf.GeneratedMessageLite.Builder builder) {
    super(builder);
    // Unknown fields collected by the builder carry over into the built message, so writeTo emits
    // them again.
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * The static block builds the default instance with this constructor and then calls initFields
   * itself, since this constructor sets no field values.
   */
  ImBase$CProtocolClientReq(boolean noInit) { this.unknownFields = com.google.protobuf.ByteString.EMPTY; }
  
  /**
   * Shared all-defaults message; its innerHeader_ is the header type's own default instance.
   */
  private static final ImBase$CProtocolClientReq defaultInstance;
  public static ImBase$CProtocolClientReq getDefaultInstance() {
    return defaultInstance;
  }
  
  public ImBase$CProtocolClientReq getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  final com.google.protobuf.ByteString unknownFields;
  /**
   * Tags are field number << 3 | wire type. So 10, 18, 26, 58, 66, 74, 82 and 90 are the
   * length-delimited fields 1, 2, 3, 7, 8, 9, 10 and 11, and 32, 40 and 48 are the varint fields
   * 4, 5 and 6. Reading stops at tag 0 (end of input) or when parseUnknownField returns false.
   */
  ImBase$CProtocolClientReq(
                                    com.google.protobuf.CodedInputStream input,
                                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
  throws InvalidProtocolBufferException {
    // Defaults go in first, so absent fields read back as "", 0, CLIENT_TYPE_UNKNOWN, empty bytes
    // or the default header.
    initFields();
    com.google.protobuf.ByteString.Output unknownFields =
    com.google.protobuf.ByteString.newOutput();
    CodedOutputStream unknownFieldsCodedOutput =
    CodedOutputStream.newInstance(
                              unknownFields);
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Undeclared field numbers, and declared fields that arrive with a different wire type,
          // are copied into unknownFieldsCodedOutput and written again by writeTo.
          default: {
            if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            // When a singular field appears more than once, each read overwrites the last, so the
            // final occurrence wins.
            com.google.protobuf.ByteString bs = input.readBytes();
            bitField0_ |= 0x00000001;
            cmd_ = bs;
            break;
          }
          case 18: {
            com.google.protobuf.ByteString bs = input.readBytes();
            bitField0_ |= 0x00000002;
            subCmd_ = bs;
            break;
          }
          case 26: {
            com.google.protobuf.ByteString bs = input.readBytes();
            bitField0_ |= 0x00000004;
            version_ = bs;
            break;
          }
          case 32: {
            bitField0_ |= 0x00000008;
            // readUInt64 returns the raw 64 bits, so a value above Long.MAX_VALUE appears as a
            // negative long.
            uid_ = input.readUInt64();
            break;
          }
          case 40: {
            bitField0_ |= 0x00000010;
            // A uint32 above Integer.MAX_VALUE becomes negative in the int; for example,
            // 4294967295 is stored as -1.
            seq_ = input.readUInt32();
            break;
          }
          case 48: {
            int rawValue = input.readEnum();
            // valueOf returns null for any number ImBase$EConstSourceTypes does not list, such as
            // 1002.
            ImBase$EConstSourceTypes value = ImBase$EConstSourceTypes.valueOf(rawValue);
            // Unknown enum numbers are kept as unknown fields.
            if (value == null) {
              // Rewriting the tag and the raw number keeps the value for writeTo. Bit 0x20 stays
              // clear, and getSourceType keeps returning the default.
              unknownFieldsCodedOutput.writeRawVarint32(tag);
              unknownFieldsCodedOutput.writeRawVarint32(rawValue);
            } else {
              bitField0_ |= 0x00000020;
              sourceType_ = value;
            }
            break;
          }
          case 58: {
            bitField0_ |= 0x00000040;
            // Stored as raw bytes with no UTF-8 decoding; getProtocolContent returns them as read.
            protocolContent_ = input.readBytes();
            break;
          }
          case 66: {
            bitField0_ |= 0x00000080;
            vcodeSession_ = input.readBytes();
            break;
          }
          case 74: {
            bitField0_ |= 0x00000100;
            vcodeUsdata_ = input.readBytes();
            break;
          }
          case 82: {
            // If field 10 was already read, the earlier header becomes a builder and the newly
            // read one is merged into it with mergeFrom. Otherwise the new header is stored as
            // read. buildPartial builds without an initialization check.
            ImBase$CProtocolClientHeaderBuilder subBuilder = null;
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
              subBuilder = innerHeader_.toBuilder();
            }
            // Reads a length-prefixed nested message with the header's parser and passes on the
            // same extension registry.
            innerHeader_ = input.readMessage(ImBase$CProtocolClientHeader.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(innerHeader_);
              innerHeader_ = subBuilder.buildPartial();
            }
            // Set after any merge, so hasInnerHeader is true once field 10 has appeared at least
            // once.
            bitField0_ |= 0x00000200;
            break;
          }
          case 90: {
            com.google.protobuf.ByteString bs = input.readBytes();
            bitField0_ |= 0x00000400;
            clientVersion_ = bs;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message to the exception, so callers can see the fields read
      // before the error.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new InvalidProtocolBufferException(
                                               e.getMessage()).setUnfinishedMessage(this);
    } finally {
      try {
        // The enclosing finally runs on success and on failure, so unknownFields is always
        // assigned. A flush error is swallowed.
        unknownFieldsCodedOutput.flush();
      } catch (java.io.IOException e) {
      } finally {
        this.unknownFields = unknownFields.toByteString();
      }
      makeExtensionsImmutable();
    }
  }
  /**
   * Parser used by every static parse method and by getParserForType.
   */
  public static com.google.protobuf.Parser<ImBase$CProtocolClientReq> PARSER =
  new ImBase$CProtocolClientReqParser();
  @Override
  public com.google.protobuf.Parser<ImBase$CProtocolClientReq> getParserForType() {
    return PARSER;
  }
  
  /**
   * Presence bits follow field order, from 0x1 for cmd (field 1) to 0x400 for clientVersion (field
   * 11). Parsing sets a bit whenever its field appears, even with an empty or zero value, and
   * serialization tests only these bits.
   */
  int bitField0_;
  public static final int CMD_FIELD_NUMBER = 1;
  /**
   * Holds a String or a ByteString; getCmd and getCmdBytes switch it between the two forms.
   */
  Object cmd_;
  public boolean hasCmd() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public String getCmd() {
    Object ref = cmd_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs =
      (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      // Caches the String only when bs.isValidUtf8() returns true. Otherwise the bytes stay and later calls
      // decode again.
      if (bs.isValidUtf8()) {
        cmd_ = s;
      }
      return s;
    }
  }
  /**
   * Encodes a stored String to UTF-8 once and keeps the ByteString, so writeTo and
   * getSerializedSize reuse the same encoded copy.
   */
  public com.google.protobuf.ByteString
  getCmdBytes() {
    Object ref = cmd_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
      com.google.protobuf.ByteString.copyFromUtf8((String) ref);
      cmd_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }
  
  public static final int SUB_CMD_FIELD_NUMBER = 2;
  /**
   * Uses the same String-or-bytes scheme as cmd, under bit 0x2 and field number 2.
   */
  Object subCmd_;
  public boolean hasSubCmd() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public String getSubCmd() {
    Object ref = subCmd_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs =
      (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        subCmd_ = s;
      }
      return s;
    }
  }
  public com.google.protobuf.ByteString
  getSubCmdBytes() {
    Object ref = subCmd_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
      com.google.protobuf.ByteString.copyFromUtf8((String) ref);
      subCmd_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }
  
  public static final int VERSION_FIELD_NUMBER = 3;
  /**
   * Uses the same String-or-bytes scheme as cmd, under bit 0x4 and field number 3.
   */
  Object version_;
  public boolean hasVersion() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public String getVersion() {
    Object ref = version_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs =
      (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        version_ = s;
      }
      return s;
    }
  }
  public com.google.protobuf.ByteString
  getVersionBytes() {
    Object ref = version_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
      com.google.protobuf.ByteString.copyFromUtf8((String) ref);
      version_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }
  
  public static final int UID_FIELD_NUMBER = 4;
  /**
   * Holds an unsigned 64-bit wire value in a signed long. Use Long.compareUnsigned or
   * Long.toUnsignedString when the top bit may be set.
   */
  long uid_;
  public boolean hasUid() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public long getUid() {
    return uid_;
  }
  
  public static final int SEQ_FIELD_NUMBER = 5;
  /**
   * Holds an unsigned 32-bit wire value in a signed int, and is 0 when absent.
   */
  int seq_;
  public boolean hasSeq() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public int getSeq() {
    return seq_;
  }
  
  public static final int SOURCE_TYPE_FIELD_NUMBER = 6;
  /**
   * During parsing this field is set only from numbers that ImBase$EConstSourceTypes.valueOf
   * recognises.
   */
  ImBase$EConstSourceTypes sourceType_;
  public boolean hasSourceType() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  /**
   * Returns CLIENT_TYPE_UNKNOWN (number 0) both when the field is absent and when 0 was sent,
   * because valueOf(0) is a real constant. hasSourceType tells the two cases apart.
   */
  public ImBase$EConstSourceTypes getSourceType() {
    return sourceType_;
  }
  
  public static final int PROTOCOL_CONTENT_FIELD_NUMBER = 7;
  /**
   * Opaque payload bytes that nothing in this class decodes.
   */
  com.google.protobuf.ByteString protocolContent_;
  public boolean hasProtocolContent() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public com.google.protobuf.ByteString getProtocolContent() {
    return protocolContent_;
  }
  
  public static final int VCODE_SESSION_FIELD_NUMBER = 8;
  com.google.protobuf.ByteString vcodeSession_;
  public boolean hasVcodeSession() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }
  public com.google.protobuf.ByteString getVcodeSession() {
    return vcodeSession_;
  }
  
  public static final int VCODE_USDATA_FIELD_NUMBER = 9;
  com.google.protobuf.ByteString vcodeUsdata_;
  public boolean hasVcodeUsdata() {
    return ((bitField0_ & 0x00000100) == 0x00000100);
  }
  public com.google.protobuf.ByteString getVcodeUsdata() {
    return vcodeUsdata_;
  }
  
  public static final int INNER_HEADER_FIELD_NUMBER = 10;
  /**
   * Starts as the header's default instance, so getInnerHeader().getSid() returns "" when
   * hasInnerHeader() is false, rather than throwing.
   */
  ImBase$CProtocolClientHeader innerHeader_;
  public boolean hasInnerHeader() {
    return ((bitField0_ & 0x00000200) == 0x00000200);
  }
  public ImBase$CProtocolClientHeader getInnerHeader() {
    return innerHeader_;
  }
  
  public static final int CLIENT_VERSION_FIELD_NUMBER = 11;
  /**
   * Uses the same String-or-bytes scheme as cmd, under bit 0x400 and field number 11.
   */
  Object clientVersion_;
  public boolean hasClientVersion() {
    return ((bitField0_ & 0x00000400) == 0x00000400);
  }
  public String getClientVersion() {
    Object ref = clientVersion_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs =
      (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        clientVersion_ = s;
      }
      return s;
    }
  }
  public com.google.protobuf.ByteString
  getClientVersionBytes() {
    Object ref = clientVersion_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
      com.google.protobuf.ByteString.copyFromUtf8((String) ref);
      clientVersion_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }
  
  /**
   * Resets values only. bitField0_ is left alone, so none of these defaults is marked present.
   */
  private void initFields() {
    cmd_ = "";
    subCmd_ = "";
    version_ = "";
    uid_ = 0L;
    seq_ = 0;
    sourceType_ = ImBase$EConstSourceTypes.CLIENT_TYPE_UNKNOWN;
    protocolContent_ = com.google.protobuf.ByteString.EMPTY;
    vcodeSession_ = com.google.protobuf.ByteString.EMPTY;
    vcodeUsdata_ = com.google.protobuf.ByteString.EMPTY;
    innerHeader_ = ImBase$CProtocolClientHeader.getDefaultInstance();
    clientVersion_ = "";
  }
  private byte memoizedIsInitialized = -1;
  /**
   * Checks no required fields, including none inside the nested header, so it caches 1 and returns
   * true.
   */
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;
    
    memoizedIsInitialized = 1;
    return true;
  }
  
  /**
   * Fills the size cache first, including the nested header's cached size that writeMessage uses
   * as its length prefix. It then writes present fields by ascending field number and appends
   * unknown bytes last.
   */
  public void writeTo(CodedOutputStream output)
  throws java.io.IOException {
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getCmdBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, getSubCmdBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeBytes(3, getVersionBytes());
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      // Written as an unsigned varint, so a negative long takes the full 10 bytes.
      output.writeUInt64(4, uid_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      // A negative int is sent as its unsigned 32-bit value, taking 5 bytes.
      output.writeUInt32(5, seq_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      // Writes the enum's wire number, e.g. 3001 for CLIENT_TYPE_ANDROID_QUALATOR, not its position
      // in the enum.
      output.writeEnum(6, sourceType_.getNumber());
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      output.writeBytes(7, protocolContent_);
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      output.writeBytes(8, vcodeSession_);
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      output.writeBytes(9, vcodeUsdata_);
    }
    if (((bitField0_ & 0x00000200) == 0x00000200)) {
      // Written with a length prefix whenever bit 0x200 is set, even when the header inside is
      // empty.
      output.writeMessage(10, innerHeader_);
    }
    if (((bitField0_ & 0x00000400) == 0x00000400)) {
      output.writeBytes(11, getClientVersionBytes());
    }
    output.writeRawBytes(unknownFields);
  }
  
  /**
   * -1 means not yet computed; once set, the total is returned without recomputing.
   */
  private int memoizedSerializedSize = -1;
  /**
   * Example with only uid = 1 and seq = 300 present: computeUInt64Size(4, 1) = 1 tag byte + 1
   * value byte = 2, and computeUInt32Size(5, 300) = 1 + 2 = 3. The total is 5 plus
   * unknownFields.size().
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
      .computeBytesSize(1, getCmdBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
      .computeBytesSize(2, getSubCmdBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
      .computeBytesSize(3, getVersionBytes());
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
      .computeUInt64Size(4, uid_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream
      .computeUInt32Size(5, seq_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      // Sized from the wire number rather than the ordinal: CLIENT_TYPE_PC_HTML (1001) costs 1 tag
      // byte + 2 value bytes = 3.
      size += CodedOutputStream
      .computeEnumSize(6, sourceType_.getNumber());
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      size += CodedOutputStream
      .computeBytesSize(7, protocolContent_);
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      size += CodedOutputStream
      .computeBytesSize(8, vcodeSession_);
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      size += CodedOutputStream
      .computeBytesSize(9, vcodeUsdata_);
    }
    if (((bitField0_ & 0x00000200) == 0x00000200)) {
      // computeMessageSize counts the tag byte, the varint length prefix and the header's own
      // cached serialized size.
      size += CodedOutputStream
      .computeMessageSize(10, innerHeader_);
    }
    if (((bitField0_ & 0x00000400) == 0x00000400)) {
      size += CodedOutputStream
      .computeBytesSize(11, getClientVersionBytes());
    }
    size += unknownFields.size();
    memoizedSerializedSize = size;
    return size;
  }
  
  private static final long serialVersionUID = 0L;
  /**
   * Hands Java serialization to GeneratedMessageLite, which replaces the object with its protobuf
   * byte form.
   */
  @java.lang.Override
  protected java.lang.Object writeReplace()
  throws java.io.ObjectStreamException {
    return super.writeReplace();
  }
  
  /**
   * Each parseFrom overload passes its input to PARSER, and malformed input raises
   * InvalidProtocolBufferException.
   */
  public static ImBase$CProtocolClientReq parseFrom(
                                                    com.google.protobuf.ByteString data)
                                                    throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ImBase$CProtocolClientReq parseFrom(
                                                    com.google.protobuf.ByteString data,
                                                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                                                    throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ImBase$CProtocolClientReq parseFrom(byte[] data)
  throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ImBase$CProtocolClientReq parseFrom(
                                                    byte[] data,
                                                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                                                    throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ImBase$CProtocolClientReq parseFrom(java.io.InputStream input)
  throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static ImBase$CProtocolClientReq parseFrom(
                                                    java.io.InputStream input,
                                                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                                                    throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then exactly that many bytes as one message, so several
   * requests can share one stream.
   */
  public static ImBase$CProtocolClientReq parseDelimitedFrom(java.io.InputStream input)
  throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static ImBase$CProtocolClientReq parseDelimitedFrom(
                                                             java.io.InputStream input,
                                                             com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                                                             throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static ImBase$CProtocolClientReq parseFrom(
                                                    com.google.protobuf.CodedInputStream input)
                                                    throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static ImBase$CProtocolClientReq parseFrom(
                                                    com.google.protobuf.CodedInputStream input,
                                                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                                                    throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  /**
   * A new builder starts from defaults. newBuilder(prototype) and toBuilder copy a message in
   * through mergeFrom.
   */
  public static ImBase$CProtocolClientReqBuilder newBuilder() { return ImBase$CProtocolClientReqBuilder.create(); }
  public ImBase$CProtocolClientReqBuilder newBuilderForType() { return newBuilder(); }
  public static ImBase$CProtocolClientReqBuilder newBuilder(ImBase$CProtocolClientReq prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public ImBase$CProtocolClientReqBuilder toBuilder() { return newBuilder(this); }
  
  static {
    // initFields calls ImBase$CProtocolClientHeader.getDefaultInstance, so class loading here
    // first initialises the header class.
    defaultInstance = new ImBase$CProtocolClientReq(true);
    defaultInstance.initFields();
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
}
