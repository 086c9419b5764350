/*
 * Immutable protobuf lite message with one optional unsigned 64-bit value, field 1 (share_gid).
 * The stream constructor, driven by PARSER and the static parseFrom methods, reads tags until
 * input ends. It records field 1 with a presence bit and keeps every other field as raw bytes in
 * unknownFields. writeTo and getSerializedSize both test that bit, so an unset field is neither
 * written nor counted. Unknown bytes are appended after it, so they survive a round trip.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.qualator.hack.Hack;

import java.io.IOException;

public  final class Group$CGroupGetShareUrlReq extends
        GeneratedMessageLite implements Group$CGroupGetShareUrlReqOrBuilder {
  // Use Group$CGroupGetShareUrlReq.newBuilder() to construct.
  Group$CGroupGetShareUrlReq(com.google.protobuf.GeneratedMessageLite.Builder builder) {
    super(builder);
    // Takes the builder's unknown bytes, so fields this class does not model are kept when a
    // builder is built.
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * defaultInstance is built with this constructor: bitField0_ stays 0 and the field keeps its
   * Java default until the static block calls initFields.
   */
  Group$CGroupGetShareUrlReq(boolean noInit) { this.unknownFields = com.google.protobuf.ByteString.EMPTY; }
  
  /**
   * The static parseFrom and parseDelimitedFrom methods delegate to this parser, and
   * getParserForType returns it.
   */
  public static com.google.protobuf.Parser<Group$CGroupGetShareUrlReq> PARSER = new Group$CGroupGetShareUrlReqParser();
  /**
   * No presence bit is set here, so hasShareGid is false and getShareGid is 0; both default
   * getters return this one object.
   */
  private static final Group$CGroupGetShareUrlReq defaultInstance = new Group$CGroupGetShareUrlReq(true);
  public static Group$CGroupGetShareUrlReq getDefaultInstance() {
    return defaultInstance;
  }
  
  @Override
  public Group$CGroupGetShareUrlReq getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  /**
   * Raw encoded bytes of the fields the parser did not recognise; writeTo appends them and
   * getSerializedSize counts them.
   */
  final com.google.protobuf.ByteString unknownFields;
  static {
    // Static initialisers run in text order, so defaultInstance already exists when this line sets
    // its field defaults.
    defaultInstance.initFields();
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  Group$CGroupGetShareUrlReq(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
    try {
      // Resets fields before any tag is read, so an absent field reads the same as on the default
      // instance.
      initFields();
      com.google.protobuf.ByteString.Output unknownFieldsOutput = com.google.protobuf.ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          // readTag returns (field number << 3) | wire type, or 0 at end of input, which ends the
          // loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Field 1 with varint wire type: (1 << 3) | 0 = 8. Field 1 sent with another wire type
            // goes to default and is kept as unknown bytes.
            case 8: {
              // The bit is set even when the value is 0, so hasShareGid tells an explicit 0 from
              // an absent field. If the field repeats, the last value wins.
              bitField0_ |= 0x00000001;
              shareGid_ = input.readUInt64();
              break;
            }
            default: {
              // Copies the field into unknownFieldsCodedOutput; a false result (an end-group tag)
              // ends this message.
              if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly filled message so a caller can see what was read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        try {
          // Runs on success and on failure, so unknownFields is assigned even when parsing throws.
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
        } finally {
          unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    } catch (Throwable t) {
      // The constructor declares no checked exceptions; sneakyThrow lets
      // InvalidProtocolBufferException leave it with its type unchanged.
      throw sneakyThrow(t);
    }
  }

  @Override
  public com.google.protobuf.Parser<Group$CGroupGetShareUrlReq> getParserForType() {
    return PARSER;
  }

  /**
   * Presence bits; bit 0x1 means share_gid was read.
   */
  int bitField0_;
  // share_gid = 1;
  public static final int SHARE_GID_FIELD_NUMBER = 1;
  long shareGid_;
  /**
   * <code>share_gid = 1;</code>
   */
  public boolean hasShareGid() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * <code>share_gid = 1;</code>
   */
  public long getShareGid() {
    return shareGid_;
  }

  private void initFields() {
    shareGid_ = 0L;
  }
  /**
   * -1 means not yet computed, 1 true, 0 false; with no required field the computed answer is
   * always 1.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    
    memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Called for its side effect of filling memoizedSerializedSize before any bytes are written.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeUInt64(1, shareGid_);
    }
    output.writeRawBytes(unknownFields);
  }
  
  /**
   * -1 marks "not computed"; a real size is never negative, so no result collides with it.
   */
  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // Worked example: share_gid = 300 costs 1 tag byte plus a 2-byte varint, 3 bytes; with 5
      // unknown bytes the total is 8.
      size += com.google.protobuf.CodedOutputStream
        .computeUInt64Size(1, shareGid_);
    }
    size += unknownFields.size();
    memoizedSerializedSize = size;
    return size;
  }
  
  private static final long serialVersionUID = 0L;
  @Override
  protected Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }
  
  public static Group$CGroupGetShareUrlReq parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Group$CGroupGetShareUrlReq parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Group$CGroupGetShareUrlReq parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Group$CGroupGetShareUrlReq parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Group$CGroupGetShareUrlReq parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Group$CGroupGetShareUrlReq parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static Group$CGroupGetShareUrlReq parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Reads a varint length prefix, then exactly that many bytes as one message.
    return PARSER.parseDelimitedFrom(input);
  }
  public static Group$CGroupGetShareUrlReq parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Group$CGroupGetShareUrlReq parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Group$CGroupGetShareUrlReq parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static Group$CGroupGetShareUrlReqBuilder newBuilder() { return Group$CGroupGetShareUrlReqBuilder.create(); }
  @Override
  public Group$CGroupGetShareUrlReqBuilder newBuilderForType() { return newBuilder(); }
  public static Group$CGroupGetShareUrlReqBuilder newBuilder(Group$CGroupGetShareUrlReq prototype) {
    // Starts from an empty builder and merges the prototype's set fields into it.
    return newBuilder().mergeFrom(prototype);
  }
  @Override
  public Group$CGroupGetShareUrlReqBuilder toBuilder() { return newBuilder(this); }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the Throwable is thrown as-is with no throws clause
    // needed; the RuntimeException return type only lets callers write "throw sneakyThrow(t)".
    throw (T) thrown;
  }
}
