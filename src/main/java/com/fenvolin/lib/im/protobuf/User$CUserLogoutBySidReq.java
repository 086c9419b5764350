/*
 * Protobuf-lite message with two optional UTF-8 string fields, sid and uss. The stream constructor
 * stores field 1 in sid_ and field 2 in uss_, marks each arrival in bitField0_, and keeps every
 * other field as raw bytes in unknownFields. The getters switch each field lazily between String
 * and ByteString form, and the has* methods report the bits. getSerializedSize and writeTo emit
 * sid, then uss, then the unknown bytes, and include a field only when its bit is set. The static
 * parse methods go through PARSER, and the builder methods go through
 * User$CUserLogoutBySidReqBuilder.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.GeneratedMessageLite;
import com.qualator.hack.Hack;

/**
 * Protobuf type {@code CUserLogoutBySidReq}
 *
 * <code>
 * request of CUserLogoutBySidReq
 * </code>
 */
public   final class User$CUserLogoutBySidReq extends     GeneratedMessageLite implements User$CUserLogoutBySidReqOrBuilder {
  // Use CUserLogoutBySidReq.newBuilder() to construct.
  User$CUserLogoutBySidReq(com.google.protobuf.GeneratedMessageLite.Builder builder) {
    super(builder);
    // The builder's getUnknownFields() result becomes unknownFields. writeTo emits these after sid and uss, so
    // fields this class lacks are carried through.
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * The static initializer uses this constructor for defaultInstance; it leaves sid_ and uss_ null
   * and bitField0_ zero until initFields runs.
   */
  User$CUserLogoutBySidReq(boolean noInit) { this.unknownFields = com.google.protobuf.ByteString.EMPTY; }
  
  /**
   * Shared message with no bits set: hasSid and hasUss return false, and getSid and getUss return
   * "".
   */
  private static final User$CUserLogoutBySidReq defaultInstance;
  public static User$CUserLogoutBySidReq getDefaultInstance() {
    return defaultInstance;
  }
  
  public User$CUserLogoutBySidReq getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  /**
   * Tag-and-value bytes of fields other than 1 and 2 as length-delimited, in input order.
   */
  final com.google.protobuf.ByteString unknownFields;
  User$CUserLogoutBySidReq(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Defaults are set first, so a field absent from the input reads as "" rather than null.
    initFields();
    com.google.protobuf.ByteString.Output unknownFields =
        com.google.protobuf.ByteString.newOutput();
    com.google.protobuf.CodedOutputStream unknownFieldsCodedOutput =
        com.google.protobuf.CodedOutputStream.newInstance(unknownFields);
    try {
      boolean done = false;
      while (!done) {
        // A tag of 0 marks the end of the input and exits through case 0.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Every other tag is copied into unknownFieldsCodedOutput, including field 1 or 2 sent
          // with a non-length-delimited wire type; a false result from parseUnknownField ends the
          // loop.
          default: {
            if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is field 1 and tag 18 is field 2, both length-delimited (1 << 3 | 2 and 2 << 3
          // | 2). An empty value on the wire still sets the bit, so hasSid is true while getSid
          // returns "". A repeated field keeps its last value.
          case 10: {
            com.google.protobuf.ByteString bs = input.readBytes();
            bitField0_ |= 0x00000001;
            sid_ = bs;
            break;
          }
          case 18: {
            com.google.protobuf.ByteString bs = input.readBytes();
            bitField0_ |= 0x00000002;
            uss_ = bs;
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // The partly parsed message rides on the exception, so fields read before the failure stay
      // reachable.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Plain I/O errors are rewrapped into InvalidProtocolBufferException carrying the same
      // message.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      try {
        unknownFieldsCodedOutput.flush();
      } catch (java.io.IOException e) {
        // Flushing into an in-memory buffer; failures are ignored.
      } finally {
        // The inner finally assigns the final unknownFields even when parsing threw.
        this.unknownFields = unknownFields.toByteString();
      }
      makeExtensionsImmutable();
    }
  }
  
  public static com.google.protobuf.Parser<User$CUserLogoutBySidReq> PARSER =
      new User$CUserLogoutBySidReqParser();
  
  @java.lang.Override
  public com.google.protobuf.Parser<User$CUserLogoutBySidReq> getParserForType() {
    return PARSER;
  }
  
  /**
   * Presence bits: 0x1 for sid and 0x2 for uss.
   */
  int bitField0_;
  public static final int SID_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString; getSid and getSidBytes each replace it with the form
   * they return.
   */
  java.lang.Object sid_;
  /**
   * optional string sid = 1;
   */
  public boolean hasSid() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * optional string sid = 1;
   */
  public java.lang.String getSid() {
    java.lang.Object ref = sid_;
    if (ref instanceof java.lang.String) {
      return (java.lang.String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      // The decoded String is cached only when bs.isValidUtf8() is true. Otherwise later calls decode the
      // stored bytes again.
      if (bs.isValidUtf8()) {
        sid_ = s;
      }
      return s;
    }
  }
  /**
   * optional string sid = 1;
   */
  public com.google.protobuf.ByteString
      getSidBytes() {
    // The String is encoded to UTF-8 once, and its ByteString replaces it, so the size pass and
    // the write pass share the same bytes.
    java.lang.Object ref = sid_;
    if (ref instanceof java.lang.String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (java.lang.String) ref);
      sid_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }
  
  public static final int USS_FIELD_NUMBER = 2;
  java.lang.Object uss_;
  /**
   * optional string uss = 2;
   */
  public boolean hasUss() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * optional string uss = 2;
   */
  public java.lang.String getUss() {
    java.lang.Object ref = uss_;
    if (ref instanceof java.lang.String) {
      return (java.lang.String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        uss_ = s;
      }
      return s;
    }
  }
  /**
   * optional string uss = 2;
   */
  public com.google.protobuf.ByteString
      getUssBytes() {
    java.lang.Object ref = uss_;
    if (ref instanceof java.lang.String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (java.lang.String) ref);
      uss_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }
  
  private void initFields() {
    sid_ = "";
    uss_ = "";
  }
  /**
   * -1 means unchecked and 1 means initialized; with no required fields, this always returns true.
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
    // The size pass runs first, so both string fields are cached as ByteString and the memo is
    // filled before writing.
    getSerializedSize();
    // sid is written before uss, and unknownFields goes last regardless of where those fields
    // appeared when parsed.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getSidBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, getUssBytes());
    }
    output.writeRawBytes(unknownFields);
  }
  
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    // The total is computed once and reused; -1 marks it unset. Example: sid "abc" with uss unset
    // gives 1 tag byte, 1 length byte and 3 data bytes, which is 5, plus unknownFields.size().
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(1, getSidBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(2, getUssBytes());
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
   * All parseFrom and parseDelimitedFrom overloads delegate to PARSER; the delimited forms read a
   * varint length prefix first.
   */
  public static User$CUserLogoutBySidReq parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static User$CUserLogoutBySidReq parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static User$CUserLogoutBySidReq parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static User$CUserLogoutBySidReq parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static User$CUserLogoutBySidReq parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static User$CUserLogoutBySidReq parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static User$CUserLogoutBySidReq parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static User$CUserLogoutBySidReq parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static User$CUserLogoutBySidReq parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static User$CUserLogoutBySidReq parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static User$CUserLogoutBySidReqBuilder newBuilder() { return User$CUserLogoutBySidReqBuilder.create(); }
  public User$CUserLogoutBySidReqBuilder newBuilderForType() { return newBuilder(); }
  /**
   * Begins with an empty builder and merges prototype; toBuilder passes the current message.
   */
  public static User$CUserLogoutBySidReqBuilder newBuilder(User$CUserLogoutBySidReq prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public User$CUserLogoutBySidReqBuilder toBuilder() { return newBuilder(this); }
  
  static {
    defaultInstance = new User$CUserLogoutBySidReq(true);
    // Without this call, defaultInstance would keep null in sid_ and uss_, and getSid would fail
    // when it casts and decodes null.
    defaultInstance.initFields();
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
}
