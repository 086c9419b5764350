package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.qualator.hack.Hack;

import java.io.IOException;

/**
 * One group message as the offline-message response carries it (fields as in the wire
 * CGroupMsgContent): sender, group, time, id, text, media type, detail and the all flag.
 */
public final class Group$CGroupMsgContent extends GeneratedMessageLite implements Group$CGroupMsgContentOrBuilder {
  Group$CGroupMsgContent(GeneratedMessageLite.Builder builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  Group$CGroupMsgContent(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

  private static final Group$CGroupMsgContent defaultInstance;
  public static Group$CGroupMsgContent getDefaultInstance() {
    return defaultInstance;
  }

  public Group$CGroupMsgContent getDefaultInstanceForType() {
    return defaultInstance;
  }

  final ByteString unknownFields;
  Group$CGroupMsgContent(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    initFields();
    ByteString.Output unknownFieldsOutput = ByteString.newOutput();
    CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 8: {
            bitField0_ |= 0x00000001;
            fromUid_ = input.readUInt64();
            break;
          }
          case 16: {
            bitField0_ |= 0x00000002;
            gid_ = input.readUInt64();
            break;
          }
          case 24: {
            bitField0_ |= 0x00000004;
            time_ = input.readUInt64();
            break;
          }
          case 32: {
            bitField0_ |= 0x00000008;
            msgid_ = input.readUInt64();
            break;
          }
          case 42: {
            bitField0_ |= 0x00000010;
            msgData_ = input.readBytes();
            break;
          }
          case 48: {
            bitField0_ |= 0x00000020;
            msgMediaType_ = input.readUInt32();
            break;
          }
          case 58: {
            bitField0_ |= 0x00000040;
            detail_ = input.readBytes();
            break;
          }
          case 64: {
            bitField0_ |= 0x00000080;
            allFlag_ = input.readUInt32();
            break;
          }
          default: {
            if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    } finally {
      try {
        unknownFieldsCodedOutput.flush();
      } catch (IOException e) {
      } finally {
        this.unknownFields = unknownFieldsOutput.toByteString();
      }
      makeExtensionsImmutable();
    }
  }
  public static Parser<Group$CGroupMsgContent> PARSER = new Group$CGroupMsgContentParser();

  @java.lang.Override
  public Parser<Group$CGroupMsgContent> getParserForType() {
    return PARSER;
  }

  int bitField0_;
  public static final int FROM_UID_FIELD_NUMBER = 1;
  long fromUid_;
  public boolean hasFromUid() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public long getFromUid() {
    return fromUid_;
  }
  public static final int GID_FIELD_NUMBER = 2;
  long gid_;
  public boolean hasGid() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public long getGid() {
    return gid_;
  }
  public static final int TIME_FIELD_NUMBER = 3;
  long time_;
  public boolean hasTime() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public long getTime() {
    return time_;
  }
  public static final int MSGID_FIELD_NUMBER = 4;
  long msgid_;
  public boolean hasMsgid() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public long getMsgid() {
    return msgid_;
  }
  public static final int MSG_DATA_FIELD_NUMBER = 5;
  Object msgData_;
  public boolean hasMsgData() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public String getMsgData() {
    Object ref = msgData_;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      msgData_ = s;
    }
    return s;
  }
  public ByteString getMsgDataBytes() {
    Object ref = msgData_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      msgData_ = b;
      return b;
    }
    return (ByteString) ref;
  }
  public static final int MSG_MEDIA_TYPE_FIELD_NUMBER = 6;
  int msgMediaType_;
  public boolean hasMsgMediaType() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public int getMsgMediaType() {
    return msgMediaType_;
  }
  public static final int DETAIL_FIELD_NUMBER = 7;
  Object detail_;
  public boolean hasDetail() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public String getDetail() {
    Object ref = detail_;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      detail_ = s;
    }
    return s;
  }
  public ByteString getDetailBytes() {
    Object ref = detail_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      detail_ = b;
      return b;
    }
    return (ByteString) ref;
  }
  public static final int ALL_FLAG_FIELD_NUMBER = 8;
  int allFlag_;
  public boolean hasAllFlag() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }
  public int getAllFlag() {
    return allFlag_;
  }

  private void initFields() {
    fromUid_ = 0L;
    gid_ = 0L;
    time_ = 0L;
    msgid_ = 0L;
    msgData_ = "";
    msgMediaType_ = 0;
    detail_ = "";
    allFlag_ = 0;
  }
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output) throws IOException {
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeUInt64(1, fromUid_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeUInt64(2, gid_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeUInt64(3, time_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeUInt64(4, msgid_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeBytes(5, getMsgDataBytes());
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.writeUInt32(6, msgMediaType_);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      output.writeBytes(7, getDetailBytes());
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      output.writeUInt32(8, allFlag_);
    }
    output.writeRawBytes(unknownFields);
  }

  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream.computeUInt64Size(1, fromUid_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream.computeUInt64Size(2, gid_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream.computeUInt64Size(3, time_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream.computeUInt64Size(4, msgid_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream.computeBytesSize(5, getMsgDataBytes());
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      size += CodedOutputStream.computeUInt32Size(6, msgMediaType_);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      size += CodedOutputStream.computeBytesSize(7, getDetailBytes());
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      size += CodedOutputStream.computeUInt32Size(8, allFlag_);
    }
    size += unknownFields.size();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @java.lang.Override
  protected Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static Group$CGroupMsgContent parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Group$CGroupMsgContent parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Group$CGroupMsgContent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static Group$CGroupMsgContentBuilder newBuilder() { return Group$CGroupMsgContentBuilder.create(); }
  public Group$CGroupMsgContentBuilder newBuilderForType() { return newBuilder(); }
  public static Group$CGroupMsgContentBuilder newBuilder(Group$CGroupMsgContent prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public Group$CGroupMsgContentBuilder toBuilder() { return newBuilder(this); }

  static {
    defaultInstance = new Group$CGroupMsgContent(true);
    defaultInstance.initFields();
  }

  static {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
}
