/*
 * Protobuf-lite message with three optional fields: an unsigned 64-bit uid and two UTF-8 strings,
 * username and imToken. The stream constructor reads tagged fields into uid_, username_ and
 * imToken_, records in bitField0_ which of them arrived, and keeps every other field as raw bytes
 * in unknownFields. The has* methods test those bits, and getSerializedSize and writeTo emit only
 * the fields whose bit is set, then the unknown bytes. The string fields hold either a String or a
 * ByteString and switch form as their getters are called. The static parse methods go through
 * PARSER, and the builder methods go through User$CUserLoginRespBuilder.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.GeneratedMessageLite;
import com.qualator.hack.Hack;

/**
 * Protobuf type {@code CUserLoginResp}
 */
public   final class User$CUserLoginResp extends     GeneratedMessageLite implements User$CUserLoginRespOrBuilder {
  // Use CUserLoginResp.newBuilder() to construct.
  User$CUserLoginResp(com.google.protobuf.GeneratedMessageLite.Builder builder) {
    super(builder);
    // The builder's getUnknownFields() result becomes unknownFields, which writeTo copies back out after the
    // known fields.
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * The static initializer uses this constructor to build defaultInstance; it leaves bitField0_ at
   * zero and the field slots at their Java defaults until initFields runs.
   */
  User$CUserLoginResp(boolean noInit) { this.unknownFields = com.google.protobuf.ByteString.EMPTY; }
  
  /**
   * Shared empty message: no presence bits are set, so every has* method returns false and the
   * getters return 0L and "".
   */
  private static final User$CUserLoginResp defaultInstance;
  public static User$CUserLoginResp getDefaultInstance() {
    return defaultInstance;
  }
  
  public User$CUserLoginResp getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  /**
   * Raw tag-and-value bytes of every field the parser did not match, in the order they arrived.
   */
  final com.google.protobuf.ByteString unknownFields;
  User$CUserLoginResp(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // initFields runs before the loop so a field missing from the input reads as 0L or "" rather
    // than null.
    initFields();
    com.google.protobuf.ByteString.Output unknownFields =
        com.google.protobuf.ByteString.newOutput();
    com.google.protobuf.CodedOutputStream unknownFieldsCodedOutput =
        com.google.protobuf.CodedOutputStream.newInstance(unknownFields);
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of the input, which the case 0 branch turns into loop exit.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Any tag without its own case is copied into unknownFieldsCodedOutput, including a
          // known field number sent with another wire type: tag 10 is field 1 as length-delimited,
          // so it is kept as unknown and uid stays unset. A false return from parseUnknownField
          // stops the loop.
          default: {
            if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 8 is field 1 with varint wire type (1 << 3 | 0). If field 1 appears twice, the
          // later value overwrites uid_.
          case 8: {
            bitField0_ |= 0x00000001;
            uid_ = input.readUInt64();
            break;
          }
          // Tags 18 and 26 are fields 2 and 3, length-delimited (2 << 3 | 2 and 3 << 3 | 2). The
          // bytes are stored without any UTF-8 check until a getter decodes them.
          case 18: {
            com.google.protobuf.ByteString bs = input.readBytes();
            bitField0_ |= 0x00000002;
            username_ = bs;
            break;
          }
          case 26: {
            com.google.protobuf.ByteString bs = input.readBytes();
            bitField0_ |= 0x00000004;
            imToken_ = bs;
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // The partly filled message is attached to the exception, so a caller can see the fields
      // read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other I/O errors are rewrapped, so this constructor throws only
      // InvalidProtocolBufferException.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      try {
        unknownFieldsCodedOutput.flush();
      } catch (java.io.IOException e) {
        // Flushing into an in-memory buffer; failures are ignored.
      } finally {
        // This sits in an inner finally so the final unknownFields is assigned on both the success
        // and the error path.
        this.unknownFields = unknownFields.toByteString();
      }
      makeExtensionsImmutable();
    }
  }
  
  public static com.google.protobuf.Parser<User$CUserLoginResp> PARSER =
      new User$CUserLoginRespParser();
  
  @java.lang.Override
  public com.google.protobuf.Parser<User$CUserLoginResp> getParserForType() {
    return PARSER;
  }
  
  /**
   * Presence bits: 0x1 for uid, 0x2 for username, 0x4 for imToken. A bit set from the wire stays
   * set even when the value equals the default, so a received uid of 0 makes hasUid true and is
   * written back out.
   */
  int bitField0_;
  public static final int UID_FIELD_NUMBER = 1;
  long uid_;
  /**
   * uid = 1;
   */
  public boolean hasUid() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * uid = 1;
   */
  public long getUid() {
    return uid_;
  }
  
  public static final int USERNAME_FIELD_NUMBER = 2;
  /**
   * Holds either a String or a ByteString; getUsername and getUsernameBytes each replace it with
   * the form they return.
   */
  java.lang.Object username_;
  /**
   * optional string username = 2;
   */
  public boolean hasUsername() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * optional string username = 2;
   */
  public java.lang.String getUsername() {
    java.lang.Object ref = username_;
    if (ref instanceof java.lang.String) {
      return (java.lang.String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      // The decoded String replaces the bytes only when bs.isValidUtf8() is true. Otherwise the bytes stay,
      // and each call decodes again.
      if (bs.isValidUtf8()) {
        username_ = s;
      }
      return s;
    }
  }
  /**
   * optional string username = 2;
   */
  public com.google.protobuf.ByteString
      getUsernameBytes() {
    // The String is encoded once and its ByteString replaces it, so the calls from
    // getSerializedSize and then writeTo reuse the same bytes.
    java.lang.Object ref = username_;
    if (ref instanceof java.lang.String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (java.lang.String) ref);
      username_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }
  
  public static final int IM_TOKEN_FIELD_NUMBER = 3;
  java.lang.Object imToken_;
  /**
   * optional string imToken = 3;
   */
  public boolean hasImToken() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  /**
   * optional string imToken = 3;
   */
  public java.lang.String getImToken() {
    java.lang.Object ref = imToken_;
    if (ref instanceof java.lang.String) {
      return (java.lang.String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        imToken_ = s;
      }
      return s;
    }
  }
  /**
   * optional string imToken = 3;
   */
  public com.google.protobuf.ByteString
      getImTokenBytes() {
    java.lang.Object ref = imToken_;
    if (ref instanceof java.lang.String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (java.lang.String) ref);
      imToken_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }
  
  private void initFields() {
    uid_ = 0L;
    username_ = "";
    imToken_ = "";
  }
  /**
   * -1 means not yet checked and 1 means initialized; with no required fields, the check always
   * ends in true.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;
    
    memoizedIsInitialized = 1;
    return true;
  }
  
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Calling getSerializedSize first converts each set string field to a cached ByteString and
    // fills the size memo before anything is written.
    getSerializedSize();
    // Fields go out in field-number order and unknownFields last, whatever position the unknown
    // fields had in the input.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeUInt64(1, uid_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, getUsernameBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeBytes(3, getImTokenBytes());
    }
    output.writeRawBytes(unknownFields);
  }
  
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    // Size is computed once and memoized, with -1 meaning not yet computed. Example: uid 5 alone
    // costs 1 tag byte plus 1 varint byte, which is 2. Adding username "ab" adds 1 tag, 1 length
    // and 2 data bytes, for a total of 6 plus unknownFields.size().
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt64Size(1, uid_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(2, getUsernameBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(3, getImTokenBytes());
    }
    size += unknownFields.size();
    memoizedSerializedSize = size;
    return size;
  }
  
  private static final long serialVersionUID = 0L;
  /**
   * Java serialization hook that defers to GeneratedMessageLite.
   */
  @java.lang.Override
  protected java.lang.Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }
  
  /**
   * Every parseFrom and parseDelimitedFrom overload hands its input to PARSER; the delimited forms
   * expect a varint length before the message bytes.
   */
  public static User$CUserLoginResp parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static User$CUserLoginResp parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static User$CUserLoginResp parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static User$CUserLoginResp parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static User$CUserLoginResp parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static User$CUserLoginResp parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static User$CUserLoginResp parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static User$CUserLoginResp parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static User$CUserLoginResp parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static User$CUserLoginResp parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static User$CUserLoginRespBuilder newBuilder() { return User$CUserLoginRespBuilder.create(); }
  public User$CUserLoginRespBuilder newBuilderForType() { return newBuilder(); }
  /**
   * Starts from an empty builder and merges prototype into it; toBuilder calls this with the
   * current message.
   */
  public static User$CUserLoginRespBuilder newBuilder(User$CUserLoginResp prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public User$CUserLoginRespBuilder toBuilder() { return newBuilder(this); }
  
  static {
    // The noInit constructor leaves username_ and imToken_ null. Without initFields, getUsername
    // and getImToken would cast null and then throw a NullPointerException on bs.toStringUtf8().
    defaultInstance = new User$CUserLoginResp(true);
    defaultInstance.initFields();
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
}
