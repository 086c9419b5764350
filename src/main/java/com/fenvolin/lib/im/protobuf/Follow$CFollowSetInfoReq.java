/*
 * Wraps one optional CFollowInfo message as field 1 and converts it to and from protobuf wire
 * bytes. The stream constructor reads field 1 as a nested length-delimited message, merges
 * repeated occurrences, and keeps any other field as raw unknown bytes. Bit 0x01 of bitField0_
 * records presence, and writeTo and getSerializedSize emit followInfo_ only when that bit is set.
 * When parsed input lacks field 1, getFollowInfo returns CFollowInfo's default instance rather
 * than null.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.qualator.hack.Hack;

import java.io.IOException;

public final class Follow$CFollowSetInfoReq extends
  GeneratedMessageLite
  implements Follow$CFollowSetInfoReqOrBuilder {
// Use Follow$CFollowSetInfoReq.newBuilder() to construct.
Follow$CFollowSetInfoReq(com.google.protobuf.GeneratedMessageLite.Builder builder) {
  super(builder);
  this.unknownFields = builder.getUnknownFields();
}
/**
 * Builds the shared default instance; followInfo_ stays null until the static block calls
 * initFields.
 */
Follow$CFollowSetInfoReq(boolean noInit) {
  this.unknownFields = com.google.protobuf.ByteString.EMPTY;
}
private static final Follow$CFollowSetInfoReq defaultInstance = new Follow$CFollowSetInfoReq(true);
public static Follow$CFollowSetInfoReq getDefaultInstance() {
  return defaultInstance;
}

public Follow$CFollowSetInfoReq getDefaultInstanceForType() {
  return defaultInstance;
}

final com.google.protobuf.ByteString unknownFields;
Follow$CFollowSetInfoReq(
    com.google.protobuf.CodedInputStream input,
    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException {
  // Sets followInfo_ to CFollowInfo's default instance, so a message without field 1 still yields
  // a usable value.
  initFields();
  com.google.protobuf.ByteString.Output unknownFieldsBitOutput =
      com.google.protobuf.ByteString.newOutput();
  com.google.protobuf.CodedOutputStream unknownFieldsOutput =
      com.google.protobuf.CodedOutputStream.newInstance(
          unknownFieldsBitOutput);
  try {
    // Reads tags until the end of input or an unparseable field.
    boolean done = false;
    while (!done) {
      int tag = input.readTag();
      // Tag 10 is field 1 with the length-delimited wire type (1<<3|2). Every other tag, including
      // field 1 with another wire type, is kept as unknown data.
      switch (tag) {
        case 0:
          done = true;
          break;
        default: {
          if (!parseUnknownField(input, unknownFieldsOutput,
                                 extensionRegistry, tag)) {
            done = true;
          }
          break;
        }
        case 10: {
          // merges a repeated occurrence into the already parsed value
      	  Follow$CFollowInfoBuilder subBuilder = null;
          // A second occurrence of field 1 is merged into the first, not swapped in. For example,
          // first {uid=5, memo="a"} then {memo="b"} gives {uid=5, memo="b"}, because mergeFrom
          // copies only the fields set in the newer message.
          if (((bitField0_ & 0x00000001) == 0x00000001)) {
            subBuilder = followInfo_.toBuilder();
          }
          // readMessage reads the length prefix and parses exactly that many bytes with
          // CFollowInfo's PARSER.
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
  } catch (InvalidProtocolBufferException e) {
    // Attaches the partly parsed request to the exception so the caller can inspect it.
    throw e.setUnfinishedMessage(this);
  } catch (IOException e) {
    throw new InvalidProtocolBufferException(
        e.getMessage()).setUnfinishedMessage(this);
  } finally {
    try {
      unknownFieldsOutput.flush();
    } catch (IOException e) {
      // ignored
    } finally {
      // Runs even when parsing fails, so unknownFields is always assigned.
      this.unknownFields = unknownFieldsBitOutput.toByteString();
    }
    makeExtensionsImmutable();
  }
}
public static com.google.protobuf.Parser<Follow$CFollowSetInfoReq> PARSER = new Follow$CFollowSetInfoReqParser();

@Override
public com.google.protobuf.Parser<Follow$CFollowSetInfoReq> getParserForType() {
  return PARSER;
}

public static final int FOLLOW_INFO_FIELD_NUMBER = 1;
/**
 * Never left null by the parsing path; it starts as CFollowInfo's default instance.
 */
Follow$CFollowInfo followInfo_;
int bitField0_;
public boolean hasFollowInfo() {
  return ((bitField0_ & 0x00000001) == 0x00000001);
}
public Follow$CFollowInfo getFollowInfo() {
  return followInfo_;
}

private void initFields() {
  followInfo_ = Follow$CFollowInfo.getDefaultInstance();
}
private byte memoizedIsInitialized = -1;
public final boolean isInitialized() {
  byte isInitialized = memoizedIsInitialized;
  if (isInitialized == 1) return true;
  if (isInitialized == 0) return false;

  // Only the presence bit is tracked. The nested CFollowInfo has no required fields either, so the
  // answer is always true.
  memoizedIsInitialized = 1;
  return true;
}

public void writeTo(com.google.protobuf.CodedOutputStream output)
                    throws java.io.IOException {
  // Computes and caches the sizes first. writeMessage then writes followInfo_'s length prefix from
  // that nested cached size before its bytes.
  getSerializedSize();
  if (((bitField0_ & 0x00000001) == 0x00000001)) {
    output.writeMessage(1, followInfo_);
  }
  output.writeRawBytes(unknownFields);
}

private int memoizedSerializedSize = -1;
public int getSerializedSize() {
  int size = memoizedSerializedSize;
  if (size != -1) return size;

  size = 0;
  if (((bitField0_ & 0x00000001) == 0x00000001)) {
    // The size is the tag byte, plus a varint of the nested size, plus the nested bytes. For
    // example, a 10-byte CFollowInfo costs 1 + 1 + 10 = 12.
    size += com.google.protobuf.CodedOutputStream
      .computeMessageSize(1, followInfo_);
  }
  // Preserved unknown bytes count toward the total and are written last by writeTo.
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

public static Follow$CFollowSetInfoReq parseFrom(
    com.google.protobuf.ByteString data)
    throws InvalidProtocolBufferException {
  return PARSER.parseFrom(data);
}
public static Follow$CFollowSetInfoReq parseFrom(
    com.google.protobuf.ByteString data,
    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException {
  return PARSER.parseFrom(data, extensionRegistry);
}
public static Follow$CFollowSetInfoReq parseFrom(byte[] data)
    throws InvalidProtocolBufferException {
  return PARSER.parseFrom(data);
}
public static Follow$CFollowSetInfoReq parseFrom(
    byte[] data,
    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException {
  return PARSER.parseFrom(data, extensionRegistry);
}
public static Follow$CFollowSetInfoReq parseFrom(java.io.InputStream input)
    throws InvalidProtocolBufferException {
  return PARSER.parseFrom(input);
}
public static Follow$CFollowSetInfoReq parseFrom(
    java.io.InputStream input,
    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException {
  return PARSER.parseFrom(input, extensionRegistry);
}
public static Follow$CFollowSetInfoReq parseDelimitedFrom(java.io.InputStream input)
    throws InvalidProtocolBufferException {
  return PARSER.parseDelimitedFrom(input);
}
public static Follow$CFollowSetInfoReq parseDelimitedFrom(
    java.io.InputStream input,
    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException {
  return PARSER.parseDelimitedFrom(input, extensionRegistry);
}
public static Follow$CFollowSetInfoReq parseFrom(
    com.google.protobuf.CodedInputStream input)
    throws InvalidProtocolBufferException {
  return PARSER.parseFrom(input);
}
public static Follow$CFollowSetInfoReq parseFrom(
    com.google.protobuf.CodedInputStream input,
    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException {
  return PARSER.parseFrom(input, extensionRegistry);
}

public static Follow$CFollowSetInfoReqBuilder newBuilder() { return Follow$CFollowSetInfoReqBuilder.create(); }
public Follow$CFollowSetInfoReqBuilder newBuilderForType() { return newBuilder(); }
/**
 * Starts a builder holding the prototype's set fields and unknown bytes, so changes go to a new
 * instance and leave the prototype untouched.
 */
public static Follow$CFollowSetInfoReqBuilder newBuilder(Follow$CFollowSetInfoReq prototype) {
  return newBuilder().mergeFrom(prototype);
}
public Follow$CFollowSetInfoReqBuilder toBuilder() { return newBuilder(this); }

static {
  // Gives the default instance its default followInfo_. The default CFollowInfo it points to is
  // initialized in that class's own static block.
  defaultInstance.initFields();
  // never true; only keeps a reference to the Hack class
  if (Boolean.FALSE) {
    System.out.println(Hack.class);
  }
}

}
