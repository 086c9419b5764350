/*
 * Immutable lite protobuf message that carries one optional nested Follow$CFollowInfo under field
 * number 1. Bytes come in through the static parseFrom overloads, which hand off to PARSER;
 * PARSER's work ends in the stream constructor. That constructor reads tags, fills followInfo_,
 * records presence in bitField0_ and keeps unrecognised fields as raw bytes. Output goes the other
 * way through getSerializedSize and writeTo, which share a memoized size. New instances also come
 * from the builders returned by newBuilder and toBuilder, and one shared default instance stands
 * for the empty message.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.qualator.hack.Hack;

/**
 *
 * 设置关注用户信息响应
 *
 *
 * Protobuf type {@code Follow.CFollowSetInfoResp}
 */
public final class Follow$CFollowSetInfoResp extends
    GeneratedMessageLite implements
    // @@protoc_insertion_point(message_implements:Follow.CFollowSetInfoResp)
        Follow$CFollowSetInfoRespOrBuilder {
  // Use CFollowSetInfoResp.newBuilder() to construct.
  Follow$CFollowSetInfoResp(com.google.protobuf.GeneratedMessageLite.Builder builder) {
    // Keeps the unknown fields the builder collected, so writeTo emits them again unchanged.
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }

  /**
   * Called by the static block to create the default instance, whose field values initFields then
   * assigns.
   */
  Follow$CFollowSetInfoResp(boolean noInit) {
    this.unknownFields = com.google.protobuf.ByteString.EMPTY;
  }

  private static final Follow$CFollowSetInfoResp defaultInstance;

  public static Follow$CFollowSetInfoResp getDefaultInstance() {
    return defaultInstance;
  }

  public Follow$CFollowSetInfoResp getDefaultInstanceForType() {
    return defaultInstance;
  }

  final com.google.protobuf.ByteString unknownFields;

  Follow$CFollowSetInfoResp(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Runs before any tag is read, so an absent follow_info reads as the CFollowInfo default
    // instead of null.
    initFields();
    com.google.protobuf.ByteString.Output unknownFields =
        com.google.protobuf.ByteString.newOutput();
    // Unrecognised fields are copied into this buffer as they are read and become unknownFields in
    // the finally block.
    CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFields);
    try {
      boolean done = false;
      while (!done) {
        // A tag of 0 marks the end of input and stops the loop. Tag 10 is field 1 with the
        // length-delimited wire type (1 << 3 | 2).
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // A false return means the field ended a group, so parsing stops there.
            if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            Follow$CFollowInfoBuilder subBuilder = null;
            // If follow_info already appeared earlier in the stream, the new copy is merged into
            // the earlier one instead of replacing it. A later copy that sets only one sub-field
            // therefore keeps the other sub-fields from the first copy.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
              subBuilder = followInfo_.toBuilder();
            }
            followInfo_ = input.readMessage(Follow$CFollowInfo.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(followInfo_);
              followInfo_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000001;
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaching this partly built message lets callers see whatever was parsed before the
      // failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      try {
        unknownFieldsCodedOutput.flush();
      } catch (java.io.IOException e) {
      } finally {
        // The finally block means this assignment happens even when parsing throws, so a partial
        // message still has its unknown bytes.
        this.unknownFields = unknownFields.toByteString();
        makeExtensionsImmutable();
      }
    }
  }
  public static com.google.protobuf.Parser<Follow$CFollowSetInfoResp> PARSER = new Follow$CFollowSetInfoRespParser();

  @Override
  public com.google.protobuf.Parser<Follow$CFollowSetInfoResp> getParserForType() {
    return PARSER;
  }

  /**
   * Bit 0 records whether follow_info was present. hasFollowInfo, writeTo and getSerializedSize
   * all test it.
   */
  int bitField0_;
  public static final int FOLLOW_INFO_FIELD_NUMBER = 1;
  Follow$CFollowInfo followInfo_;
  /**
   * <code>optional .Follow.CFollowInfo follow_info = 1;</code>
   */
  public boolean hasFollowInfo() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * <code>optional .Follow.CFollowInfo follow_info = 1;</code>
   */
  public Follow$CFollowInfo getFollowInfo() {
    // For a parsed message that lacked follow_info, this returns the default instance set by
    // initFields rather than null.
    return followInfo_;
  }

  private void initFields() {
    followInfo_ = Follow$CFollowInfo.getDefaultInstance();
  }
  /**
   * Caches the check result, with -1 meaning not yet computed and 1 meaning true. This message has
   * no checks, so the cache becomes 1 on the first call.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    // Called first so the sizes of this message and its nested message are computed and cached
    // before any bytes are written.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeMessage(1, followInfo_);
    }
    // Unknown fields kept from parsing follow the known field, so parsing and then writing
    // preserves them.
    output.writeRawBytes(unknownFields);
  }

  private int memoizedSerializedSize = -1;
  /**
   * Caching works here because fields never change after construction. For example, a nested
   * message of 5 bytes adds 1 tag byte, 1 length byte and 5 bytes, which makes 7; with 3 unknown
   * bytes the total is 10.
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeMessageSize(1, followInfo_);
    }
    size += unknownFields.size();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @Override
  protected Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static Follow$CFollowSetInfoResp parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Each parseFrom overload hands the input to PARSER, which builds the message through the
    // stream constructor.
    return PARSER.parseFrom(data);
  }
  public static Follow$CFollowSetInfoResp parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Follow$CFollowSetInfoResp parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Follow$CFollowSetInfoResp parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Follow$CFollowSetInfoResp parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Follow$CFollowSetInfoResp parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static Follow$CFollowSetInfoResp parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // The delimited variants first read a varint length prefix and then parse that many bytes.
    return PARSER.parseDelimitedFrom(input);
  }
  public static Follow$CFollowSetInfoResp parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Follow$CFollowSetInfoResp parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Follow$CFollowSetInfoResp parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static Follow$CFollowSetInfoRespBuilder newBuilder() { return Follow$CFollowSetInfoRespBuilder.create(); }
  public Follow$CFollowSetInfoRespBuilder newBuilderForType() { return newBuilder(); }
  public static Follow$CFollowSetInfoRespBuilder newBuilder(Follow$CFollowSetInfoResp prototype) {
    // Starts from an empty builder and merges the prototype's set fields and unknown fields into
    // it.
    return newBuilder().mergeFrom(prototype);
  }
  public Follow$CFollowSetInfoRespBuilder toBuilder() { return newBuilder(this); }

  static {
    // Built with the no-init constructor, then given its default nested value, and shared by
    // getDefaultInstance and getDefaultInstanceForType.
    defaultInstance = new Follow$CFollowSetInfoResp(true);
    defaultInstance.initFields();
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  // @@protoc_insertion_point(class_scope:Follow.CFollowSetInfoResp)
}
