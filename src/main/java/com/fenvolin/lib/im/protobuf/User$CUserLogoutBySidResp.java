/*
 * Protobuf-lite message that declares no fields of its own. The stream constructor sends every
 * nonzero tag to parseUnknownField, which collects the fields in unknownFields. writeTo writes
 * those bytes back unchanged, and getSerializedSize reports their length. isInitialized always
 * returns true. The static parse methods go through PARSER, and the builder methods go through
 * User$CUserLogoutBySidRespBuilder.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.GeneratedMessageLite;
import com.qualator.hack.Hack;

/**
 * Protobuf type {@code CUserLogoutBySidResp}
 *
 * <code>
 * response of CUserLogoutBySidReq
 * </code>
 */
public   final class User$CUserLogoutBySidResp extends     GeneratedMessageLite implements User$CUserLogoutBySidRespOrBuilder {
  // Use CUserLogoutBySidResp.newBuilder() to construct.
  User$CUserLogoutBySidResp(com.google.protobuf.GeneratedMessageLite.Builder builder) {
    super(builder);
    // The builder's getUnknownFields() result is kept as unknownFields. It is the only content this message
    // writes.
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * The static initializer uses this constructor for defaultInstance, whose unknownFields is
   * empty, so its serialized size is 0.
   */
  User$CUserLogoutBySidResp(boolean noInit) { this.unknownFields = com.google.protobuf.ByteString.EMPTY; }
  
  /**
   * Shared empty message that writes zero bytes.
   */
  private static final User$CUserLogoutBySidResp defaultInstance;
  public static User$CUserLogoutBySidResp getDefaultInstance() {
    return defaultInstance;
  }
  
  public User$CUserLogoutBySidResp getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  /**
   * The full serialized content of this message: every field read from the input, in input order.
   */
  final com.google.protobuf.ByteString unknownFields;
  User$CUserLogoutBySidResp(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Has nothing to set, since the message declares no fields.
    initFields();
    com.google.protobuf.ByteString.Output unknownFields =
        com.google.protobuf.ByteString.newOutput();
    com.google.protobuf.CodedOutputStream unknownFieldsCodedOutput =
        com.google.protobuf.CodedOutputStream.newInstance(unknownFields);
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of input, and case 0 stops the loop there.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Every nonzero tag lands here. Example: bytes 08 07 (field 1, varint 7) are copied into
          // unknownFields and later written back out, for a size of 2. The loop also stops when
          // parseUnknownField returns false.
          default: {
            if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // The exception carries this partly parsed message, so the fields read before the error are
      // not lost to the caller.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other I/O failures are rewrapped as InvalidProtocolBufferException with the same message.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      try {
        unknownFieldsCodedOutput.flush();
      } catch (java.io.IOException e) {
        // Flushing into an in-memory buffer; failures are ignored.
      } finally {
        // The inner finally ensures the final unknownFields is set on both the normal and the
        // exception path.
        this.unknownFields = unknownFields.toByteString();
      }
      makeExtensionsImmutable();
    }
  }
  
  public static com.google.protobuf.Parser<User$CUserLogoutBySidResp> PARSER =
      new User$CUserLogoutBySidRespParser();
  
  @java.lang.Override
  public com.google.protobuf.Parser<User$CUserLogoutBySidResp> getParserForType() {
    return PARSER;
  }
  
  
  private void initFields() {
  }
  /**
   * -1 means unchecked and 1 means initialized; with no fields to check, this always returns true.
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
    // The size call fills the memo; the output is just the retained unknown bytes.
    getSerializedSize();
    output.writeRawBytes(unknownFields);
  }
  
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    // Computed once and cached, with -1 meaning not yet computed.
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    // The size is only the unknown fields, so a message with nothing retained reports whatever
    // unknownFields.size() returns.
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
   * Every parseFrom and parseDelimitedFrom overload delegates to PARSER; the delimited forms
   * expect a varint length before the message.
   */
  public static User$CUserLogoutBySidResp parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static User$CUserLogoutBySidResp parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static User$CUserLogoutBySidResp parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static User$CUserLogoutBySidResp parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static User$CUserLogoutBySidResp parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static User$CUserLogoutBySidResp parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static User$CUserLogoutBySidResp parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static User$CUserLogoutBySidResp parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static User$CUserLogoutBySidResp parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static User$CUserLogoutBySidResp parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static User$CUserLogoutBySidRespBuilder newBuilder() { return User$CUserLogoutBySidRespBuilder.create(); }
  public User$CUserLogoutBySidRespBuilder newBuilderForType() { return newBuilder(); }
  /**
   * Starts an empty builder and merges prototype into it; toBuilder passes the current message.
   */
  public static User$CUserLogoutBySidRespBuilder newBuilder(User$CUserLogoutBySidResp prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public User$CUserLogoutBySidRespBuilder toBuilder() { return newBuilder(this); }
  
  static {
    // Builds the shared empty instance when the class loads; the initFields call that follows
    // changes nothing here, because the message has no fields.
    defaultInstance = new User$CUserLogoutBySidResp(true);
    defaultInstance.initFields();
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
}
