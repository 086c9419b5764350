/*
 * Immutable protobuf lite message with six optional fields: three unsigned 64-bit values (gid,
 * owner_uid, last_msgid), two unsigned 32-bit values (disturb, member_type) and one nested
 * Group$CGroupSignProperty message. Each field has its own bit in bitField0_, from 0x1 for field 1
 * to 0x20 for field 6. The stream constructor sets a bit when it reads the field, and every has
 * method, writeTo and getSerializedSize test it. A nested message that appears more than once on
 * the wire is merged, not replaced. Unrecognised fields are kept as raw bytes and written after
 * the known ones.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.qualator.hack.Hack;

import java.io.IOException;

public  final class Group$CGroupInfo extends
        GeneratedMessageLite implements Group$CGroupInfoOrBuilder {
  // Use Group$CGroupInfo.newBuilder() to construct.
  Group$CGroupInfo(com.google.protobuf.GeneratedMessageLite.Builder builder) {
    super(builder);
    // Copies the builder's unknown bytes so unmodelled fields survive building.
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * defaultInstance is built with this constructor: no presence bits, and fields keep their Java
   * defaults until initFields runs.
   */
  Group$CGroupInfo(boolean noInit) { this.unknownFields = com.google.protobuf.ByteString.EMPTY; }
  
  /**
   * The static parse methods all go through this parser, and getParserForType returns it.
   */
  public static com.google.protobuf.Parser<Group$CGroupInfo> PARSER = new Group$CGroupInfoParser();
  /**
   * All six has methods return false on this object.
   */
  private static final Group$CGroupInfo defaultInstance = new Group$CGroupInfo(true);
  public static Group$CGroupInfo getDefaultInstance() {
    return defaultInstance;
  }
  
  @Override
  public Group$CGroupInfo getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  /**
   * Raw bytes of unrecognised fields, appended after field 6 by writeTo.
   */
  final com.google.protobuf.ByteString unknownFields;
  static {
    // Runs after defaultInstance exists. Besides the numeric zeros, it points signProperty_ at the
    // nested type's default instance instead of leaving it null.
    defaultInstance.initFields();
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  Group$CGroupInfo(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
    try {
      // Gives every field its default before reading, so signProperty_ is not null when field 5 is
      // absent.
      initFields();
      com.google.protobuf.ByteString.Output unknownFieldsOutput = com.google.protobuf.ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          // Each tag is (field number << 3) | wire type; 0 means the input is exhausted.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Varint fields 1, 2, 3, 4 and 6 arrive as tags 8, 16, 24, 32 and 48. The nested field
            // 5 is length-delimited: (5 << 3) | 2 = 42. A known field with another wire type goes
            // to default.
            case 8: {
              // The bit is set even for a value of 0, so has methods tell an explicit 0 from an
              // absent field; a repeated scalar keeps its last value.
              bitField0_ |= 0x00000001;
              gid_ = input.readUInt64();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              ownerUid_ = input.readUInt64();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              lastMsgid_ = input.readUInt64();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              // readUInt32 returns the raw 32-bit pattern in a Java int, so values above
              // 2147483647 read as negative through getDisturb.
              disturb_ = input.readUInt32();
              break;
            }
            case 42: {
              // If field 5 was already read, its value becomes the base of a builder. Example: two
              // occurrences arrive; the second is parsed alone, merged over a builder of the
              // first, and the merged result replaces signProperty_.
              Group$CGroupSignPropertyBuilder subBuilder = null;
              if (((bitField0_ & 0x00000010) == 0x00000010)) {
                subBuilder = signProperty_.toBuilder();
              }
              signProperty_ = input.readMessage(Group$CGroupSignProperty.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(signProperty_);
                // buildPartial skips the required-field check, so a nested message missing fields
                // does not fail here.
                signProperty_ = subBuilder.buildPartial();
              }
              // Set after the read, so the check above only sees earlier occurrences.
              bitField0_ |= 0x00000010;
              break;
            }
            case 48: {
              bitField0_ |= 0x00000020;
              // Same unsigned-in-int rule as disturb: the top bit set shows as a negative
              // getMemberType.
              memberType_ = input.readUInt32();
              break;
            }
            default: {
              // Copies the field into unknownFieldsCodedOutput; an end-group tag returns false and
              // stops the loop.
              if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Gives the caller the fields read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Wraps other I/O failures as InvalidProtocolBufferException carrying the partial message.
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        try {
          // Runs whether parsing succeeded or threw, so unknownFields is always assigned.
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
        } finally {
          unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    } catch (Throwable t) {
      // Rethrows the checked parse exception from a constructor that declares none.
      throw sneakyThrow(t);
    }
  }

  @Override
  public com.google.protobuf.Parser<Group$CGroupInfo> getParserForType() {
    return PARSER;
  }
  
  /**
   * Bit map: 0x1 gid, 0x2 owner_uid, 0x4 last_msgid, 0x8 disturb, 0x10 sign_property, 0x20
   * member_type.
   */
  int bitField0_;
  // gid = 1;
  public static final int GID_FIELD_NUMBER = 1;
  long gid_;
  /**
   * <code>gid = 1;</code>
   */
  public boolean hasGid() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * <code>gid = 1;</code>
   */
  public long getGid() {
    return gid_;
  }
  
  // owner_uid = 2;
  public static final int OWNER_UID_FIELD_NUMBER = 2;
  long ownerUid_;
  /**
   * <code>owner_uid = 2;</code>
   */
  public boolean hasOwnerUid() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * <code>owner_uid = 2;</code>
   */
  public long getOwnerUid() {
    return ownerUid_;
  }
  
  // last_msgid = 3;
  public static final int LAST_MSGID_FIELD_NUMBER = 3;
  long lastMsgid_;
  /**
   * <code>last_msgid = 3;</code>
   */
  public boolean hasLastMsgid() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  /**
   * <code>last_msgid = 3;</code>
   */
  public long getLastMsgid() {
    return lastMsgid_;
  }
  
  // disturb = 4;
  public static final int DISTURB_FIELD_NUMBER = 4;
  int disturb_;
  /**
   * <code>disturb = 4;</code>
   */
  public boolean hasDisturb() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  /**
   * <code>disturb = 4;</code>
   */
  public int getDisturb() {
    return disturb_;
  }
  
  // CGroupSignProperty sign_property = 5;
  public static final int SIGN_PROPERTY_FIELD_NUMBER = 5;
  Group$CGroupSignProperty signProperty_;
  /**
   * <code>CGroupSignProperty sign_property = 5;</code>
   */
  public boolean hasSignProperty() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  /**
   * <code>CGroupSignProperty sign_property = 5;</code>
   */
  public Group$CGroupSignProperty getSignProperty() {
    // When field 5 was never read, this returns the value set by initFields; use hasSignProperty
    // to tell the cases apart.
    return signProperty_;
  }
  
  // member_type = 6;
  public static final int MEMBER_TYPE_FIELD_NUMBER = 6;
  int memberType_;
  /**
   * <code>member_type = 6;</code>
   */
  public boolean hasMemberType() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  /**
   * <code>member_type = 6;</code>
   */
  public int getMemberType() {
    return memberType_;
  }
  
  private void initFields() {
    gid_ = 0L;
    ownerUid_ = 0L;
    lastMsgid_ = 0L;
    disturb_ = 0;
    signProperty_ = Group$CGroupSignProperty.getDefaultInstance();
    memberType_ = 0;
  }
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    
    // Returns true without looking at signProperty_; no field here is required, so the cached
    // answer is always 1.
    memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Fills the size caches first; writeMessage for field 5 writes a length prefix taken from the
    // nested message's size.
    getSerializedSize();
    // Fields are written in field-number order, then the unknown bytes.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeUInt64(1, gid_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeUInt64(2, ownerUid_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeUInt64(3, lastMsgid_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeUInt32(4, disturb_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeMessage(5, signProperty_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.writeUInt32(6, memberType_);
    }
    output.writeRawBytes(unknownFields);
  }
  
  /**
   * -1 means "not computed"; a real size is never negative.
   */
  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    // Worked example: with only gid = 1 and disturb = 200 set, field 1 costs 1 tag byte + 1 value
    // byte = 2 and field 4 costs 1 + 2 = 3, 5 bytes plus any unknown bytes.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt64Size(1, gid_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt64Size(2, ownerUid_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt64Size(3, lastMsgid_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt32Size(4, disturb_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      // Counts the tag, the length prefix and the nested message's own serialized size.
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(5, signProperty_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      // A value that is negative in Java (top bit set) is sized as an unsigned 32-bit varint, 5
      // bytes.
      size += com.google.protobuf.CodedOutputStream
        .computeUInt32Size(6, memberType_);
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
  
  public static Group$CGroupInfo parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Group$CGroupInfo parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Group$CGroupInfo parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Group$CGroupInfo parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Group$CGroupInfo parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Group$CGroupInfo parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static Group$CGroupInfo parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Reads a varint length prefix, then that many bytes as one message.
    return PARSER.parseDelimitedFrom(input);
  }
  public static Group$CGroupInfo parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Group$CGroupInfo parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Group$CGroupInfo parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static Group$CGroupInfoBuilder newBuilder() { return Group$CGroupInfoBuilder.create(); }
  @Override
  public Group$CGroupInfoBuilder newBuilderForType() { return newBuilder(); }
  public static Group$CGroupInfoBuilder newBuilder(Group$CGroupInfo prototype) {
    // Copies the prototype's set fields into a fresh builder, merging its nested message.
    return newBuilder().mergeFrom(prototype);
  }
  @Override
  public Group$CGroupInfoBuilder toBuilder() { return newBuilder(this); }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The erased cast rethrows any Throwable unchanged without a throws clause.
    throw (T) thrown;
  }
}
