/*
 * Holds one immutable message with seven optional fields: uid, tid, memo, lastMsgData, unread,
 * headimg and isblock. The stream constructor reads tagged fields from protobuf wire bytes into
 * the backing fields and records each field's presence as one bit in bitField0_. writeTo and
 * getSerializedSize emit only the fields whose bit is set, then append the stored unknown-field
 * bytes unchanged. memo_ and headimg_ hold either a String or a ByteString, and their getters
 * convert between the two lazily. New instances come from the builder returned by newBuilder or
 * toBuilder.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.qualator.hack.Hack;

import java.io.IOException;

public final class Follow$CFollowInfo extends
  GeneratedMessageLite
  implements Follow$CFollowInfoOrBuilder {
// Use Follow$CFollowInfo.newBuilder() to construct.
Follow$CFollowInfo(com.google.protobuf.GeneratedMessageLite.Builder builder) {
  super(builder);
  this.unknownFields = builder.getUnknownFields();
}
/**
 * Builds the shared default instance. Its fields keep Java zero values, with memo_ and headimg_
 * null, until the static block calls initFields.
 */
Follow$CFollowInfo(boolean noInit) {
  this.unknownFields = com.google.protobuf.ByteString.EMPTY;
}
private static final Follow$CFollowInfo defaultInstance = new Follow$CFollowInfo(true);
public static Follow$CFollowInfo getDefaultInstance() {
  return defaultInstance;
}

public Follow$CFollowInfo getDefaultInstanceForType() {
  return defaultInstance;
}

final com.google.protobuf.ByteString unknownFields;
Follow$CFollowInfo(
    com.google.protobuf.CodedInputStream input,
    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException {
  // Runs first so that any field absent from the input keeps its proto default (0, "" or empty
  // bytes) instead of a Java zero or null.
  initFields();
  // Fields this class does not recognize are re-encoded into this buffer, so they survive a parse
  // followed by writeTo.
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
      // A tag is the field number shifted left three bits, ORed with the wire type. So 8 is field
      // 1 as a varint (1<<3|0), 26 is field 3 length-delimited (3<<3|2), and 56 is field 7 as a
      // varint. A known field number that arrives with another wire type falls to default and is
      // kept as unknown data.
      switch (tag) {
        case 0:
          done = true;
          break;
        default: {
          // parseUnknownField returns false on an end-group tag, which ends this message.
          if (!parseUnknownField(input, unknownFieldsOutput,
                                 extensionRegistry, tag)) {
            done = true;
          }
          break;
        }
        case 8: {
          // If a field occurs more than once, each read overwrites the value, so the last
          // occurrence wins.
          bitField0_ |= 0x00000001;
          uid_ = input.readUInt64();
          break;
        }
        case 16: {
          bitField0_ |= 0x00000002;
          tid_ = input.readUInt32();
          break;
        }
        case 26: {
          // Memo is kept as raw bytes here and only decoded by getMemo, so invalid UTF-8 does not
          // fail the parse.
          com.google.protobuf.ByteString bs = input.readBytes();
          bitField0_ |= 0x00000004;
          memo_ = bs;
          break;
        }
        case 34: {
          bitField0_ |= 0x00000008;
          lastMsgData_ = input.readBytes();
          break;
        }
        case 40: {
          bitField0_ |= 0x00000010;
          unread_ = input.readUInt32();
          break;
        }
        case 50: {
          com.google.protobuf.ByteString bs = input.readBytes();
          bitField0_ |= 0x00000020;
          headimg_ = bs;
          break;
        }
        case 56: {
          bitField0_ |= 0x00000040;
          isblock_ = input.readUInt32();
          break;
        }
      }
    }
  } catch (InvalidProtocolBufferException e) {
    // Attaches the partly filled message so a caller can see what was read before the failure.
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
      // Runs even when parsing throws, so unknownFields is always assigned before the constructor
      // exits.
      this.unknownFields = unknownFieldsBitOutput.toByteString();
    }
    makeExtensionsImmutable();
  }
}
public static com.google.protobuf.Parser<Follow$CFollowInfo> PARSER = new Follow$CFollowInfoParser();

@Override
public com.google.protobuf.Parser<Follow$CFollowInfo> getParserForType() {
  return PARSER;
}

/**
 * Presence bits in field order: 0x01 uid, 0x02 tid, 0x04 memo, 0x08 lastMsgData, 0x10 unread, 0x20
 * headimg, 0x40 isblock. For example, a message with only uid and memo has 0x05.
 */
int bitField0_;
public static final int UID_FIELD_NUMBER = 1;
long uid_;
public boolean hasUid() {
  // Tells an explicitly sent 0 apart from an absent field; getUid returns 0 in both cases.
  return ((bitField0_ & 0x00000001) == 0x00000001);
}
public long getUid() {
  return uid_;
}

public static final int TID_FIELD_NUMBER = 2;
int tid_;
public boolean hasTid() {
  return ((bitField0_ & 0x00000002) == 0x00000002);
}
public int getTid() {
  return tid_;
}

public static final int MEMO_FIELD_NUMBER = 3;
/**
 * Holds either a String or a ByteString, depending on which getter last cached a conversion.
 */
Object memo_;
public boolean hasMemo() {
  return ((bitField0_ & 0x00000004) == 0x00000004);
}
public String getMemo() {
  Object ref = memo_;
  if (ref instanceof String) {
    return (String) ref;
  } else {
	com.google.protobuf.ByteString bs = 
        (com.google.protobuf.ByteString) ref;
    String s = bs.toStringUtf8();
    // The decoded String replaces the bytes only when bs.isValidUtf8() holds. Otherwise the bytes stay,
    // every call decodes them again, and getMemoBytes keeps returning those same bytes.
    if (bs.isValidUtf8()) {
      memo_ = s;
    }
    return s;
  }
}
/**
 * Encodes a String value once and caches the bytes in memo_, so later size and write calls reuse
 * them. A getMemo call after that decodes the bytes again.
 */
public com.google.protobuf.ByteString
    getMemoBytes() {
  Object ref = memo_;
  if (ref instanceof String) {
	com.google.protobuf.ByteString b = 
        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
    memo_ = b;
    return b;
  } else {
    return (com.google.protobuf.ByteString) ref;
  }
}

public static final int LAST_MSG_DATA_FIELD_NUMBER = 4;
/**
 * Kept as plain bytes; nothing decodes it as text.
 */
com.google.protobuf.ByteString lastMsgData_;
public boolean hasLastMsgData() {
  return ((bitField0_ & 0x00000008) == 0x00000008);
}
public com.google.protobuf.ByteString getLastMsgData() {
  return lastMsgData_;
}

public static final int UNREAD_FIELD_NUMBER = 5;
int unread_;
public boolean hasUnread() {
  return ((bitField0_ & 0x00000010) == 0x00000010);
}
public int getUnread() {
  return unread_;
}

public static final int HEADIMG_FIELD_NUMBER = 6;
Object headimg_;
public boolean hasHeadimg() {
  return ((bitField0_ & 0x00000020) == 0x00000020);
}
/**
 * Uses the same lazy decode as getMemo: the String is cached only when the bytes are valid UTF-8.
 */
public String getHeadimg() {
  Object ref = headimg_;
  if (ref instanceof String) {
    return (String) ref;
  } else {
	com.google.protobuf.ByteString bs = 
        (com.google.protobuf.ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      headimg_ = s;
    }
    return s;
  }
}
public com.google.protobuf.ByteString
    getHeadimgBytes() {
  Object ref = headimg_;
  if (ref instanceof String) {
	com.google.protobuf.ByteString b = 
        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
    headimg_ = b;
    return b;
  } else {
    return (com.google.protobuf.ByteString) ref;
  }
}

public static final int ISBLOCK_FIELD_NUMBER = 7;
int isblock_;
public boolean hasIsblock() {
  return ((bitField0_ & 0x00000040) == 0x00000040);
}
public int getIsblock() {
  return isblock_;
}

private void initFields() {
  uid_ = 0L;
  tid_ = 0;
  memo_ = "";
  lastMsgData_ = com.google.protobuf.ByteString.EMPTY;
  unread_ = 0;
  headimg_ = "";
  isblock_ = 0;
}
/**
 * -1 means not yet computed, 1 means initialized and 0 means not.
 */
private byte memoizedIsInitialized = -1;
public final boolean isInitialized() {
  byte isInitialized = memoizedIsInitialized;
  if (isInitialized == 1) return true;
  if (isInitialized == 0) return false;

  // The message has no required fields, so nothing is checked and the result is always true.
  memoizedIsInitialized = 1;
  return true;
}

public void writeTo(com.google.protobuf.CodedOutputStream output)
                    throws java.io.IOException {
  // Computing the size first also converts memo_ and headimg_ to cached bytes, so the writes below
  // reuse them.
  getSerializedSize();
  if (((bitField0_ & 0x00000001) == 0x00000001)) {
    output.writeUInt64(1, uid_);
  }
  if (((bitField0_ & 0x00000002) == 0x00000002)) {
    output.writeUInt32(2, tid_);
  }
  if (((bitField0_ & 0x00000004) == 0x00000004)) {
    output.writeBytes(3, getMemoBytes());
  }
  if (((bitField0_ & 0x00000008) == 0x00000008)) {
    output.writeBytes(4, lastMsgData_);
  }
  if (((bitField0_ & 0x00000010) == 0x00000010)) {
    output.writeUInt32(5, unread_);
  }
  if (((bitField0_ & 0x00000020) == 0x00000020)) {
    output.writeBytes(6, getHeadimgBytes());
  }
  if (((bitField0_ & 0x00000040) == 0x00000040)) {
    output.writeUInt32(7, isblock_);
  }
  // Unknown fields go after the known ones, byte for byte as they were read.
  output.writeRawBytes(unknownFields);
}

/**
 * -1 marks "not computed". The cache stays valid because an instance's fields do not change after
 * construction.
 */
private int memoizedSerializedSize = -1;
public int getSerializedSize() {
  int size = memoizedSerializedSize;
  if (size != -1) return size;

  size = 0;
  // For example, uid 300 costs 3 bytes: one tag byte plus a two-byte varint.
  if (((bitField0_ & 0x00000001) == 0x00000001)) {
    size += com.google.protobuf.CodedOutputStream
      .computeUInt64Size(1, uid_);
  }
  if (((bitField0_ & 0x00000002) == 0x00000002)) {
    size += com.google.protobuf.CodedOutputStream
      .computeUInt32Size(2, tid_);
  }
  if (((bitField0_ & 0x00000004) == 0x00000004)) {
    size += com.google.protobuf.CodedOutputStream
      .computeBytesSize(3, getMemoBytes());
  }
  if (((bitField0_ & 0x00000008) == 0x00000008)) {
    size += com.google.protobuf.CodedOutputStream
      .computeBytesSize(4, lastMsgData_);
  }
  if (((bitField0_ & 0x00000010) == 0x00000010)) {
    size += com.google.protobuf.CodedOutputStream
      .computeUInt32Size(5, unread_);
  }
  if (((bitField0_ & 0x00000020) == 0x00000020)) {
    size += com.google.protobuf.CodedOutputStream
      .computeBytesSize(6, getHeadimgBytes());
  }
  if (((bitField0_ & 0x00000040) == 0x00000040)) {
    size += com.google.protobuf.CodedOutputStream
      .computeUInt32Size(7, isblock_);
  }
  // These raw bytes already contain their own tags, so their length is added as is.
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

public static Follow$CFollowInfo parseFrom(
    com.google.protobuf.ByteString data)
    throws InvalidProtocolBufferException {
  return PARSER.parseFrom(data);
}
public static Follow$CFollowInfo parseFrom(
    com.google.protobuf.ByteString data,
    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException {
  return PARSER.parseFrom(data, extensionRegistry);
}
public static Follow$CFollowInfo parseFrom(byte[] data)
    throws InvalidProtocolBufferException {
  return PARSER.parseFrom(data);
}
public static Follow$CFollowInfo parseFrom(
    byte[] data,
    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException {
  return PARSER.parseFrom(data, extensionRegistry);
}
public static Follow$CFollowInfo parseFrom(java.io.InputStream input)
    throws InvalidProtocolBufferException {
  return PARSER.parseFrom(input);
}
public static Follow$CFollowInfo parseFrom(
    java.io.InputStream input,
    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException {
  return PARSER.parseFrom(input, extensionRegistry);
}
public static Follow$CFollowInfo parseDelimitedFrom(java.io.InputStream input)
    throws InvalidProtocolBufferException {
  return PARSER.parseDelimitedFrom(input);
}
public static Follow$CFollowInfo parseDelimitedFrom(
    java.io.InputStream input,
    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException {
  return PARSER.parseDelimitedFrom(input, extensionRegistry);
}
public static Follow$CFollowInfo parseFrom(
    com.google.protobuf.CodedInputStream input)
    throws InvalidProtocolBufferException {
  return PARSER.parseFrom(input);
}
public static Follow$CFollowInfo parseFrom(
    com.google.protobuf.CodedInputStream input,
    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException {
  return PARSER.parseFrom(input, extensionRegistry);
}

public static Follow$CFollowInfoBuilder newBuilder() { return Follow$CFollowInfoBuilder.create(); }
public Follow$CFollowInfoBuilder newBuilderForType() { return newBuilder(); }
public static Follow$CFollowInfoBuilder newBuilder(Follow$CFollowInfo prototype) {
  return newBuilder().mergeFrom(prototype);
}
public Follow$CFollowInfoBuilder toBuilder() { return newBuilder(this); }

static {
  // The default instance was built without initFields, so its defaults are filled in here, after
  // PARSER and the other statics are set.
  defaultInstance.initFields();
  // never true; only keeps a reference to the Hack class
  if (Boolean.FALSE) {
    System.out.println(Hack.class);
  }
}

}
