/*
 * Holds one decoded header message with three optional text fields, protobuf field numbers 1 to 3.
 * A message comes from a builder, from the parsing constructor reading a CodedInputStream, or from
 * the shared default instance made in the static block. Parsing records each field's presence in
 * bitField0_ and keeps the raw bytes. The get methods decode to a String on demand, and the
 * get...Bytes methods encode back, each storing the form it produced. writeTo and
 * getSerializedSize emit only fields whose presence bit is set, then any unknown bytes kept during
 * parsing, and every static parse method hands its input to PARSER.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.qualator.hack.Hack;

/**
 * Protobuf type {@code ImBase.CProtocolClientHeader}
 */
public final class ImBase$CProtocolClientHeader extends
  GeneratedMessageLite implements ImBase$CProtocolClientHeaderOrBuilder {
  // Use ImBase$CProtocolClientHeader.newBuilder() to construct.
  ImBase$CProtocolClientHeader(com.google.protobuf.GeneratedMessageLite.Builder builder) {
    super(builder);
    // Unknown fields collected by the builder are carried into the built message, so writeTo emits
    // them again unchanged after the known fields.
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * The static block builds the default instance with this constructor. It does not call
   * initFields, so the static block calls it right afterwards, and the message starts with no
   * unknown bytes.
   */
  ImBase$CProtocolClientHeader(boolean noInit) { this.unknownFields = com.google.protobuf.ByteString.EMPTY; }
  
  /**
   * Shared message in which every field holds its default and bitField0_ is 0, so each has method
   * on it returns false.
   */
  private static final ImBase$CProtocolClientHeader defaultInstance;
  public static ImBase$CProtocolClientHeader getDefaultInstance() {
    return defaultInstance;
  }
  
  public ImBase$CProtocolClientHeader getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  final com.google.protobuf.ByteString unknownFields;
  /**
   * Reads tags until readTag returns 0 at the end of input, or until parseUnknownField returns
   * false. A tag is the field number shifted left by 3, OR'ed with the wire type. So 10, 18 and 26
   * are fields 1, 2 and 3 with wire type 2 (length-delimited); for example 26 = 3 << 3 | 2.
   */
  ImBase$CProtocolClientHeader(
                                       com.google.protobuf.CodedInputStream input,
                                       com.google.protobuf.ExtensionRegistryLite extensionRegistry)
  throws InvalidProtocolBufferException {
    // Defaults go in before reading, so any field absent from the input reads back as the empty
    // string.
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
          // Any other tag is copied with its value into unknownFieldsCodedOutput, so
          // re-serializing keeps it. That includes an unknown field number, or a known number with
          // the wrong wire type. A false return from parseUnknownField ends the loop.
          default: {
            if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            com.google.protobuf.ByteString bs = input.readBytes();
            // Keeps the raw bytes and defers UTF-8 decoding to getSid, so invalid UTF-8 does not
            // fail the parse. If field 1 appears twice, the later value replaces the earlier one.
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
          case 26: {
            com.google.protobuf.ByteString bs = input.readBytes();
            bitField0_ |= 0x00000004;
            kdToken_ = bs;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message to the exception, so a caller can see what was read
      // before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Any other I/O failure is rethrown as InvalidProtocolBufferException with the same message
      // and the partial result attached.
      throw new InvalidProtocolBufferException(
                                               e.getMessage()).setUnfinishedMessage(this);
    } finally {
      try {
        // The enclosing finally runs on success and on failure, so unknownFields is assigned
        // either way. A flush error is ignored, and whatever already reached the buffer is kept.
        unknownFieldsCodedOutput.flush();
      } catch (java.io.IOException e) {
      } finally {
        this.unknownFields = unknownFields.toByteString();
      }
      makeExtensionsImmutable();
    }
  }
  /**
   * The parser that every static parse method and getParserForType use. ImBase$CProtocolClientReq
   * also passes it to readMessage to read its nested header.
   */
  public static com.google.protobuf.Parser<ImBase$CProtocolClientHeader> PARSER =
  new ImBase$CProtocolClientHeaderParser();
  @Override
  public com.google.protobuf.Parser<ImBase$CProtocolClientHeader> getParserForType() {
    return PARSER;
  }
  
  /**
   * Presence bits: 0x1 for sid, 0x2 for uss, 0x4 for kdToken. Parsing sets a bit whenever its
   * field appears, even with an empty value, and serialization tests these bits rather than the
   * values.
   */
  int bitField0_;
  public static final int SID_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString. getSid and getSidBytes switch it between the two forms.
   */
  Object sid_;
  public boolean hasSid() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Invalid UTF-8 still yields a String, because toStringUtf8 substitutes replacement characters,
   * so that String may not encode back to the original bytes.
   */
  public String getSid() {
    Object ref = sid_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs =
      (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      // The decoded String replaces the bytes only when bs.isValidUtf8() returns true. Otherwise the bytes
      // stay and every call decodes again.
      if (bs.isValidUtf8()) {
        sid_ = s;
      }
      return s;
    }
  }
  /**
   * Encodes a stored String to UTF-8 and keeps the ByteString, so writeTo and getSerializedSize,
   * which both call this, reuse one encoded copy. Stored bytes are returned as they are.
   */
  public com.google.protobuf.ByteString
  getSidBytes() {
    Object ref = sid_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
      com.google.protobuf.ByteString.copyFromUtf8((String) ref);
      sid_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }
  
  public static final int USS_FIELD_NUMBER = 2;
  /**
   * Uses the same String-or-bytes scheme as sid, under presence bit 0x2 and field number 2.
   */
  Object uss_;
  public boolean hasUss() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public String getUss() {
    Object ref = uss_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs =
      (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        uss_ = s;
      }
      return s;
    }
  }
  public com.google.protobuf.ByteString
  getUssBytes() {
    Object ref = uss_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
      com.google.protobuf.ByteString.copyFromUtf8((String) ref);
      uss_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }
  
  public static final int KD_TOKEN_FIELD_NUMBER = 3;
  /**
   * Uses the same String-or-bytes scheme as sid, under presence bit 0x4 and field number 3.
   */
  Object kdToken_;
  public boolean hasKdToken() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public String getKdToken() {
    Object ref = kdToken_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs =
      (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        kdToken_ = s;
      }
      return s;
    }
  }
  public com.google.protobuf.ByteString
  getKdTokenBytes() {
    Object ref = kdToken_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
      com.google.protobuf.ByteString.copyFromUtf8((String) ref);
      kdToken_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }
  
  /**
   * Sets values only and leaves bitField0_ untouched, so defaults never count as present.
   */
  private void initFields() {
    sid_ = "";
    uss_ = "";
    kdToken_ = "";
  }
  /**
   * Cache for isInitialized: -1 means not yet computed, 1 means true and 0 means false.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * No required fields are checked, so the first call stores 1 and every call returns true.
   */
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;
    
    memoizedIsInitialized = 1;
    return true;
  }
  
  /**
   * Fills the size cache first. It then writes the present fields in ascending field number and
   * appends the kept unknown bytes verbatim at the end.
   */
  public void writeTo(CodedOutputStream output)
  throws java.io.IOException {
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getSidBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, getUssBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeBytes(3, getKdTokenBytes());
    }
    output.writeRawBytes(unknownFields);
  }
  
  /**
   * -1 means the size is not yet computed. No shown method changes a field's value after
   * construction, so the cached total stays valid.
   */
  private int memoizedSerializedSize = -1;
  /**
   * Example with only sid = "abc" present: computeBytesSize(1, ...) is 1 tag byte + 1 length byte
   * + 3 data bytes = 5. The result is 5 plus unknownFields.size().
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
      .computeBytesSize(1, getSidBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
      .computeBytesSize(2, getUssBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
      .computeBytesSize(3, getKdTokenBytes());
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
   * Each parseFrom overload passes its input straight to PARSER, and malformed input surfaces as
   * InvalidProtocolBufferException.
   */
  public static ImBase$CProtocolClientHeader parseFrom(
                                                       com.google.protobuf.ByteString data)
                                                       throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ImBase$CProtocolClientHeader parseFrom(
                                                       com.google.protobuf.ByteString data,
                                                       com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                                                       throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ImBase$CProtocolClientHeader parseFrom(byte[] data)
  throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ImBase$CProtocolClientHeader parseFrom(
                                                       byte[] data,
                                                       com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                                                       throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ImBase$CProtocolClientHeader parseFrom(java.io.InputStream input)
  throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static ImBase$CProtocolClientHeader parseFrom(
                                                       java.io.InputStream input,
                                                       com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                                                       throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix, then exactly that many bytes as one message, so several messages
   * can follow each other on one stream.
   */
  public static ImBase$CProtocolClientHeader parseDelimitedFrom(java.io.InputStream input)
  throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static ImBase$CProtocolClientHeader parseDelimitedFrom(
                                                                java.io.InputStream input,
                                                                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                                                                throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static ImBase$CProtocolClientHeader parseFrom(
                                                       com.google.protobuf.CodedInputStream input)
                                                       throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static ImBase$CProtocolClientHeader parseFrom(
                                                       com.google.protobuf.CodedInputStream input,
                                                       com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                                                       throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  /**
   * A fresh builder starts from default values. newBuilder(prototype) and toBuilder copy an
   * existing message in through mergeFrom.
   */
  public static ImBase$CProtocolClientHeaderBuilder newBuilder() { return ImBase$CProtocolClientHeaderBuilder.create(); }
  public ImBase$CProtocolClientHeaderBuilder newBuilderForType() { return newBuilder(); }
  public static ImBase$CProtocolClientHeaderBuilder newBuilder(ImBase$CProtocolClientHeader prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public ImBase$CProtocolClientHeaderBuilder toBuilder() { return newBuilder(this); }
  
  static {
    // Runs at class load, so getDefaultInstance has a value before any other static method of this
    // class is used. initFields is called here because the boolean constructor skips it.
    defaultInstance = new ImBase$CProtocolClientHeader(true);
    defaultInstance.initFields();
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
}
