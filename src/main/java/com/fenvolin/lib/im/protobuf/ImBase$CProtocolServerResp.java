/*
 * Holds a server response message with nine singular fields and one repeated byte-string field,
 * field 10. The parsing constructor reads tags from a CodedInputStream into fields and presence
 * bits and gathers field 10 into a list that it makes unmodifiable at the end. Data it does not
 * recognise is kept as unknown bytes. writeTo and getSerializedSize emit set singular fields by
 * presence bit, then every list element under its own tag, then the unknown bytes. Text fields
 * hold bytes or a String and switch form lazily in their getters.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.qualator.hack.Hack;

/**
 * Protobuf type {@code ImBase.CProtocolServerResp}
 */
public final class ImBase$CProtocolServerResp extends
  GeneratedMessageLite implements ImBase$CProtocolServerRespOrBuilder {
  // Use ImBase$CProtocolServerResp.newBuilder() to construct.
  ImBase$CProtocolServerResp(com.google.protobuf.GeneratedMessageLite.Builder builder) {
    super(builder);
    // Unknown fields collected by the builder carry over, so writeTo emits them again.
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * The static block builds the default instance with this constructor and calls initFields itself
   * afterwards.
   */
  ImBase$CProtocolServerResp(boolean noInit) { this.unknownFields = com.google.protobuf.ByteString.EMPTY; }
  
  private static final ImBase$CProtocolServerResp defaultInstance;
  public static ImBase$CProtocolServerResp getDefaultInstance() {
    return defaultInstance;
  }
  
  public ImBase$CProtocolServerResp getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  final com.google.protobuf.ByteString unknownFields;
  /**
   * Tags 10, 18, 26, 66, 74 and 82 are the length-delimited fields 1, 2, 3, 8, 9 and 10, and 32,
   * 40, 48 and 56 are the varint fields 4 to 7 (tag = field << 3 | wire type). Reading stops at
   * tag 0 or when parseUnknownField returns false.
   */
  ImBase$CProtocolServerResp(
                                     com.google.protobuf.CodedInputStream input,
                                     com.google.protobuf.ExtensionRegistryLite extensionRegistry)
  throws InvalidProtocolBufferException {
    // Defaults go in first, so absent fields read back as "", 0, PACK_TYPE_REQ, empty bytes or an
    // empty list.
    initFields();
    // Local bit 0x200 records whether field 10's list has already been replaced by a fresh
    // ArrayList in this parse. It is separate from bitField0_, which has no bit for the repeated
    // field.
    int mutable_bitField0_ = 0;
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
          // Undeclared field numbers, and declared fields with an unexpected wire type, are copied
          // into unknownFieldsCodedOutput for writeTo to re-emit.
          default: {
            if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            com.google.protobuf.ByteString bs = input.readBytes();
            // Repeated occurrences of a singular field overwrite each other, so the last value
            // read wins.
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
            // readUInt64 returns the raw 64 bits, so values above Long.MAX_VALUE appear negative.
            uid_ = input.readUInt64();
            break;
          }
          case 40: {
            bitField0_ |= 0x00000010;
            // A uint32 above Integer.MAX_VALUE lands in the int as a negative number.
            seq_ = input.readUInt32();
            break;
          }
          case 48: {
            int rawValue = input.readEnum();
            // valueOf returns null for 0, for 4 and for every other number outside 1 to 3.
            ImBase$EConstPackTypes value = ImBase$EConstPackTypes.valueOf(rawValue);
            // Unknown enum numbers are kept as unknown fields.
            if (value == null) {
              // The tag and number go to the unknown bytes while bit 0x20 stays clear, so getType
              // keeps returning PACK_TYPE_REQ.
              unknownFieldsCodedOutput.writeRawVarint32(tag);
              unknownFieldsCodedOutput.writeRawVarint32(rawValue);
            } else {
              bitField0_ |= 0x00000020;
              type_ = value;
            }
            break;
          }
          case 56: {
            bitField0_ |= 0x00000040;
            // Same unsigned 32-bit read as seq; values up to Integer.MAX_VALUE come back
            // unchanged.
            code_ = input.readUInt32();
            break;
          }
          case 66: {
            bitField0_ |= 0x00000080;
            protocolContent_ = input.readBytes();
            break;
          }
          case 74: {
            bitField0_ |= 0x00000100;
            vcodeSession_ = input.readBytes();
            break;
          }
          case 82: {
            // The first occurrence swaps the shared immutable list from initFields for a new
            // ArrayList. Adding to Collections.emptyList() would throw
            // UnsupportedOperationException.
            if (!((mutable_bitField0_ & 0x00000200) == 0x00000200)) {
              vcodePicdata_ = new java.util.ArrayList<com.google.protobuf.ByteString>();
              mutable_bitField0_ |= 0x00000200;
            }
            // Each occurrence appends one element in wire order, and duplicates are kept.
            vcodePicdata_.add(input.readBytes());
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new InvalidProtocolBufferException(
                                               e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // The list is wrapped even when parsing fails, so the partial message attached to the
      // exception also exposes a read-only list.
      if (((mutable_bitField0_ & 0x00000200) == 0x00000200)) {
        vcodePicdata_ = java.util.Collections.unmodifiableList(vcodePicdata_);
      }
      try {
        // The flush is attempted and unknownFields assigned on success and on failure alike; a
        // flush error is swallowed.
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
  public static com.google.protobuf.Parser<ImBase$CProtocolServerResp> PARSER =
  new ImBase$CProtocolServerRespParser();
  @Override
  public com.google.protobuf.Parser<ImBase$CProtocolServerResp> getParserForType() {
    return PARSER;
  }
  
  /**
   * Presence bits run from 0x1 to 0x100 for fields 1 to 9. Field 10 has no bit; it is written
   * whenever its list is non-empty.
   */
  int bitField0_;
  public static final int CMD_FIELD_NUMBER = 1;
  /**
   * Holds a String or raw bytes. getCmd caches the decoded String only when bs.isValidUtf8() returns true.
   */
  Object cmd_;
  public boolean hasCmd() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Invalid UTF-8 still yields a String, with replacement characters, so that String may not
   * encode back to the original bytes.
   */
  public String getCmd() {
    Object ref = cmd_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs =
      (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        cmd_ = s;
      }
      return s;
    }
  }
  /**
   * Encodes a stored String to UTF-8 once and keeps the ByteString, so writeTo and
   * getSerializedSize reuse one encoded copy.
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
   * Holds an unsigned 64-bit wire value in a signed long, so the top bit shows as a negative sign.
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
  
  public static final int TYPE_FIELD_NUMBER = 6;
  /**
   * Defaults to PACK_TYPE_REQ (number 1), so getType returns PACK_TYPE_REQ when the field is
   * absent. hasType separates that case from a sent 1.
   */
  ImBase$EConstPackTypes type_;
  public boolean hasType() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public ImBase$EConstPackTypes getType() {
    return type_;
  }
  
  public static final int CODE_FIELD_NUMBER = 7;
  /**
   * Holds an unsigned 32-bit value in an int, and is 0 when absent. It stays a plain number and is
   * never converted to an enum here.
   */
  int code_;
  public boolean hasCode() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public int getCode() {
    return code_;
  }
  
  public static final int PROTOCOL_CONTENT_FIELD_NUMBER = 8;
  /**
   * Opaque payload bytes that nothing in this class decodes.
   */
  com.google.protobuf.ByteString protocolContent_;
  public boolean hasProtocolContent() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }
  public com.google.protobuf.ByteString getProtocolContent() {
    return protocolContent_;
  }
  
  public static final int VCODE_SESSION_FIELD_NUMBER = 9;
  com.google.protobuf.ByteString vcodeSession_;
  public boolean hasVcodeSession() {
    return ((bitField0_ & 0x00000100) == 0x00000100);
  }
  public com.google.protobuf.ByteString getVcodeSession() {
    return vcodeSession_;
  }
  
  public static final int VCODE_PICDATA_FIELD_NUMBER = 10;
  /**
   * After initFields or parsing this is either Collections.emptyList() or an unmodifiable view.
   * Adding through getVcodePicdataList throws UnsupportedOperationException.
   */
  java.util.List<com.google.protobuf.ByteString> vcodePicdata_;
  public java.util.List<com.google.protobuf.ByteString>
  getVcodePicdataList() {
    return vcodePicdata_;
  }
  public int getVcodePicdataCount() {
    return vcodePicdata_.size();
  }
  /**
   * Throws IndexOutOfBoundsException for an index below 0 or at or above getVcodePicdataCount(),
   * as List.get does.
   */
  public com.google.protobuf.ByteString getVcodePicdata(int index) {
    return vcodePicdata_.get(index);
  }
  
  /**
   * emptyList is shared and immutable, which is why parsing allocates its own list before adding
   * elements.
   */
  private void initFields() {
    cmd_ = "";
    subCmd_ = "";
    version_ = "";
    uid_ = 0L;
    seq_ = 0;
    type_ = ImBase$EConstPackTypes.PACK_TYPE_REQ;
    code_ = 0;
    protocolContent_ = com.google.protobuf.ByteString.EMPTY;
    vcodeSession_ = com.google.protobuf.ByteString.EMPTY;
    vcodePicdata_ = java.util.Collections.emptyList();
  }
  private byte memoizedIsInitialized = -1;
  /**
   * Checks no required fields, so the first call caches 1 and every call returns true.
   */
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;
    
    memoizedIsInitialized = 1;
    return true;
  }
  
  /**
   * Fills the size cache first. It then writes the singular fields by presence bit, each field 10
   * element in list order, and the unknown bytes last.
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
      output.writeUInt64(4, uid_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeUInt32(5, seq_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.writeEnum(6, type_.getNumber());
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      output.writeUInt32(7, code_);
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      output.writeBytes(8, protocolContent_);
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      output.writeBytes(9, vcodeSession_);
    }
    // An empty list writes nothing. An empty ByteString element still writes its tag and a zero
    // length.
    for (int i = 0; i < vcodePicdata_.size(); i++) {
      output.writeBytes(10, vcodePicdata_.get(i));
    }
    output.writeRawBytes(unknownFields);
  }
  
  private int memoizedSerializedSize = -1;
  /**
   * Returns the cached total once computed; otherwise it adds up every present field, the list and
   * the unknown bytes.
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
      // The enum numbers 1 to 3 each fit one varint byte, so a present type costs 2 bytes.
      size += CodedOutputStream
      .computeEnumSize(6, type_.getNumber());
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      size += CodedOutputStream
      .computeUInt32Size(7, code_);
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      size += CodedOutputStream
      .computeBytesSize(8, protocolContent_);
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      size += CodedOutputStream
      .computeBytesSize(9, vcodeSession_);
    }
    {
      // Sums CodedOutputStream.computeBytesSizeNoTag over the elements. The tag bytes are added separately below.
      int dataSize = 0;
      for (int i = 0; i < vcodePicdata_.size(); i++) {
        dataSize += CodedOutputStream
        .computeBytesSizeNoTag(vcodePicdata_.get(i));
      }
      size += dataSize;
      // Adds one byte per element for tag 82, which fits in a single varint byte. Example:
      // elements of 3 and 200 bytes give dataSize (1 + 3) + (2 + 200) = 206; with 2 tag bytes the
      // list costs 208.
      size += 1 * getVcodePicdataList().size();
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
  public static ImBase$CProtocolServerResp parseFrom(
                                                     com.google.protobuf.ByteString data)
                                                     throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ImBase$CProtocolServerResp parseFrom(
                                                     com.google.protobuf.ByteString data,
                                                     com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                                                     throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ImBase$CProtocolServerResp parseFrom(byte[] data)
  throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ImBase$CProtocolServerResp parseFrom(
                                                     byte[] data,
                                                     com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                                                     throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ImBase$CProtocolServerResp parseFrom(java.io.InputStream input)
  throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static ImBase$CProtocolServerResp parseFrom(
                                                     java.io.InputStream input,
                                                     com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                                                     throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then exactly that many bytes as one message.
   */
  public static ImBase$CProtocolServerResp parseDelimitedFrom(java.io.InputStream input)
  throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static ImBase$CProtocolServerResp parseDelimitedFrom(
                                                              java.io.InputStream input,
                                                              com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                                                              throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static ImBase$CProtocolServerResp parseFrom(
                                                     com.google.protobuf.CodedInputStream input)
                                                     throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static ImBase$CProtocolServerResp parseFrom(
                                                     com.google.protobuf.CodedInputStream input,
                                                     com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                                                     throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  /**
   * A new builder starts from defaults. newBuilder(prototype) and toBuilder copy a message in
   * through mergeFrom.
   */
  public static ImBase$CProtocolServerRespBuilder newBuilder() { return ImBase$CProtocolServerRespBuilder.create(); }
  public ImBase$CProtocolServerRespBuilder newBuilderForType() { return newBuilder(); }
  public static ImBase$CProtocolServerRespBuilder newBuilder(ImBase$CProtocolServerResp prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public ImBase$CProtocolServerRespBuilder toBuilder() { return newBuilder(this); }
  
  static {
    // Runs at class load, so getDefaultInstance has a value before any other static method is
    // used. initFields is called here because the boolean constructor skips it.
    defaultInstance = new ImBase$CProtocolServerResp(true);
    defaultInstance.initFields();
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
}
