/*
 * Immutable protobuf lite message holding one optional string, field 1 (share_url), stored as
 * either a String or the raw ByteString. The stream constructor stores the wire bytes undecoded
 * and sets a presence bit. getShareUrl decodes and getShareUrlBytes encodes, and each caches its
 * result in the same shareUrl_ field. writeTo and getSerializedSize go through getShareUrlBytes,
 * so a message that was only read from the wire is written back with the bytes it received.
 * Unrecognised fields are kept in unknownFields and appended on write.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.qualator.hack.Hack;

import java.io.IOException;

public  final class Group$CGroupGetShareUrlResp extends
        GeneratedMessageLite implements Group$CGroupGetShareUrlRespOrBuilder {
  // Use Group$CGroupGetShareUrlResp.newBuilder() to construct.
  Group$CGroupGetShareUrlResp(com.google.protobuf.GeneratedMessageLite.Builder builder) {
    super(builder);
    // Keeps the builder's unknown bytes so they are written out again by this message.
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * defaultInstance is built with this constructor: no presence bit and no unknown bytes;
   * shareUrl_ stays null until the static block runs initFields.
   */
  Group$CGroupGetShareUrlResp(boolean noInit) { this.unknownFields = com.google.protobuf.ByteString.EMPTY; }
  
  /**
   * The static parse methods delegate to this parser, and getParserForType returns it.
   */
  public static com.google.protobuf.Parser<Group$CGroupGetShareUrlResp> PARSER = new Group$CGroupGetShareUrlRespParser();
  /**
   * Once initFields runs, getShareUrl on this object returns "", while hasShareUrl stays false.
   */
  private static final Group$CGroupGetShareUrlResp defaultInstance = new Group$CGroupGetShareUrlResp(true);
  public static Group$CGroupGetShareUrlResp getDefaultInstance() {
    return defaultInstance;
  }
  
  @Override
  public Group$CGroupGetShareUrlResp getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  /**
   * Raw bytes of unrecognised fields, in the order they were read; they are appended after
   * share_url on write.
   */
  final com.google.protobuf.ByteString unknownFields;
  static {
    // Has to follow the creation of defaultInstance, since it fills in that object's string
    // default.
    defaultInstance.initFields();
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  Group$CGroupGetShareUrlResp(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
    try {
      // Makes shareUrl_ the empty String. Without it, a message lacking field 1 would leave
      // shareUrl_ null, and getShareUrl would fail when it calls toStringUtf8 on null.
      initFields();
      com.google.protobuf.ByteString.Output unknownFieldsOutput = com.google.protobuf.ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          // readTag yields (field number << 3) | wire type, and 0 once the input is used up.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Field 1 with length-delimited wire type: (1 << 3) | 2 = 10.
            case 10: {
              // Stored without UTF-8 checking or decoding; that work waits until getShareUrl is
              // called.
              com.google.protobuf.ByteString bs = input.readBytes();
              // Set for an empty string too, so hasShareUrl is true for an explicit "". A repeated
              // field 1 keeps the last value.
              bitField0_ |= 0x00000001;
              shareUrl_ = bs;
              break;
            }
            default: {
              // Unknown fields are copied into unknownFieldsCodedOutput; a false result (end-group
              // tag) stops this message.
              if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial message travels with the exception for callers that want what was parsed.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Other I/O failures become InvalidProtocolBufferException with the partial message
        // attached.
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        try {
          // Runs on every exit path, so the final unknownFields is set before the constructor
          // finishes or throws.
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
        } finally {
          unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    } catch (Throwable t) {
      // Lets the checked exception escape a constructor that declares none, with its type
      // unchanged.
      throw sneakyThrow(t);
    }
  }

  @Override
  public com.google.protobuf.Parser<Group$CGroupGetShareUrlResp> getParserForType() {
    return PARSER;
  }

  /**
   * Presence bits; 0x1 means share_url was read.
   */
  int bitField0_;
  // share_url = 1;
  public static final int SHARE_URL_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a com.google.protobuf.ByteString. The two getters below switch it between the
   * two forms.
   */
  java.lang.Object shareUrl_;
  /**
   * <code>share_url = 1;</code>
   */
  public boolean hasShareUrl() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * <code>share_url = 1;</code>
   */
  public String getShareUrl() {
    // Decodes the stored bytes on demand. The String replaces the bytes only when bs.isValidUtf8() is true;
    // otherwise every call decodes again.
    java.lang.Object ref = shareUrl_;
    // Already decoded by an earlier call, or the empty String from initFields.
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      // Malformed bytes are kept raw, so writeTo still sends the exact bytes that arrived, even
      // though the returned String may differ from them.
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        shareUrl_ = s;
      }
      return s;
    }
  }
  /**
   * <code>share_url = 1;</code>
   */
  public com.google.protobuf.ByteString
      getShareUrlBytes() {
    java.lang.Object ref = shareUrl_;
    // A String is encoded once and the ByteString cached, so repeated writes or size queries do
    // not encode again.
    if (ref instanceof String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
      shareUrl_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  private void initFields() {
    // An empty String, not an empty ByteString, so getShareUrl returns it directly;
    // getShareUrlBytes encodes it to 0 bytes on demand.
    shareUrl_ = "";
  }
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    // -1 means not computed yet; no field is required, so the stored answer is always 1.
    if (isInitialized != -1) return isInitialized == 1;
    
    memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Fills memoizedSerializedSize before anything is written.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // Uses the byte form, which may convert and cache shareUrl_ as a side effect.
      output.writeBytes(1, getShareUrlBytes());
    }
    output.writeRawBytes(unknownFields);
  }
  
  /**
   * -1 marks "not computed"; every real size is 0 or more.
   */
  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(1, getShareUrlBytes());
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
  
  public static Group$CGroupGetShareUrlResp parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Group$CGroupGetShareUrlResp parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Group$CGroupGetShareUrlResp parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Group$CGroupGetShareUrlResp parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Group$CGroupGetShareUrlResp parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Group$CGroupGetShareUrlResp parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static Group$CGroupGetShareUrlResp parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Reads a varint length first, then that many bytes as one message.
    return PARSER.parseDelimitedFrom(input);
  }
  public static Group$CGroupGetShareUrlResp parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Group$CGroupGetShareUrlResp parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Group$CGroupGetShareUrlResp parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static Group$CGroupGetShareUrlRespBuilder newBuilder() { return Group$CGroupGetShareUrlRespBuilder.create(); }
  @Override
  public Group$CGroupGetShareUrlRespBuilder newBuilderForType() { return newBuilder(); }
  public static Group$CGroupGetShareUrlRespBuilder newBuilder(Group$CGroupGetShareUrlResp prototype) {
    // Starts from an empty builder and merges in the prototype's set field and unknown bytes.
    return newBuilder().mergeFrom(prototype);
  }
  @Override
  public Group$CGroupGetShareUrlRespBuilder toBuilder() { return newBuilder(this); }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Erasure makes the cast a no-op at runtime, so any Throwable is rethrown unchanged.
    throw (T) thrown;
  }
}
