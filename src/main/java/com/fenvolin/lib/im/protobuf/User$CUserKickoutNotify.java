/*
 * Holds an immutable protobuf-lite message with two optional fields, an enum reason as field 1 and
 * an unsigned 32-bit source type as field 2, along with any unrecognized bytes met while parsing.
 * The stream constructor reads tags until end of input, stores values and records which fields
 * appeared in bitField0_. The static parse helpers all go through PARSER. Size computation and
 * writeTo check the same presence bits, so only present fields are written, followed by the kept
 * unknown bytes. One default instance is built in the static block.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.qualator.hack.Hack;

public  final class User$CUserKickoutNotify extends
        GeneratedMessageLite implements User$CUserKickoutNotifyOrBuilder {
  // Use CUserKickoutNotify.newBuilder() to construct.
  User$CUserKickoutNotify(com.google.protobuf.GeneratedMessageLite.Builder builder) {
    super(builder);
    // Keeps the builder's unknown bytes so writeTo emits them again and they survive a round trip.
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Does not call initFields, so whoever uses it must set the fields afterwards, as the static
   * block does.
   */
  User$CUserKickoutNotify(boolean noInit) { this.unknownFields = com.google.protobuf.ByteString.EMPTY; }

  private static final User$CUserKickoutNotify defaultInstance;
  public static User$CUserKickoutNotify getDefaultInstance() {
    return defaultInstance;
  }

  public User$CUserKickoutNotify getDefaultInstanceForType() {
    return defaultInstance;
  }

  final com.google.protobuf.ByteString unknownFields;
  User$CUserKickoutNotify(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Defaults are set first so an absent field still reads as REASON_RELOGIN or 0 while its
    // presence bit stays clear.
    initFields();
    com.google.protobuf.ByteString.Output unknownFields =
        com.google.protobuf.ByteString.newOutput();
    CodedOutputStream output = CodedOutputStream.newInstance(unknownFields);
    try {
      boolean done = false;
      while (!done) {
        // A tag is the field number shifted left by three, ORed with the wire type: 8 is field 1
        // as a varint and 16 is field 2 as a varint. readTag returns 0 at end of input, which case
        // 0 turns into loop exit.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // parseUnknownField copies the unrecognized field into output; a false return, such as
            // for an end-group tag, stops parsing.
            if (!parseUnknownField(input, output,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {
            int rawValue = input.readEnum();
            // valueOf gives null for a number with no matching constant; for raw value 99 the
            // bytes tag 8 then varint 99 go to unknownFields and hasReason stays false.
            User$KickoutReason value = User$KickoutReason.valueOf(rawValue);
            if (value == null) {
              // unknown enum value: keep the tag and raw value as an unknown field
              output.writeRawVarint32(tag);
              output.writeRawVarint32(rawValue);
            } else {
              // hasReason, getSerializedSize and writeTo test this bit rather than reason_, which
              // always holds at least the default.
              bitField0_ |= 0x00000001;
              reason_ = value;
            }
            break;
          }
          case 16: {
            bitField0_ |= 0x00000002;
            // The unsigned varint lands in a signed int, so values above 2147483647 read back as
            // negative from getFromSourceType.
            fromSourceType_ = input.readUInt32();
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaches the partly filled message so callers can see what was read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other I/O errors are wrapped so callers deal with a single exception type.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      try {
        output.flush();
      } catch (java.io.IOException e) {
        // Should not happen
      } finally {
        // Runs on success and on failure alike, so unknownFields is assigned on every path,
        // including the error paths.
        this.unknownFields = unknownFields.toByteString();
      }
      makeExtensionsImmutable();
    }
  }
  /**
   * Every parseFrom and parseDelimitedFrom overload below delegates to this object.
   */
  public static com.google.protobuf.Parser<User$CUserKickoutNotify> PARSER =
      new User$CUserKickoutNotifyParser();

  @Override
  public com.google.protobuf.Parser<User$CUserKickoutNotify> getParserForType() {
    return PARSER;
  }

  /**
   * Presence bits: 0x1 marks reason, 0x2 marks fromSourceType.
   */
  int bitField0_;
  public static final int REASON_FIELD_NUMBER = 1;
  com.fenvolin.lib.im.protobuf.User$KickoutReason reason_;
  public boolean hasReason() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public com.fenvolin.lib.im.protobuf.User$KickoutReason getReason() {
    return reason_;
  }

  public static final int FROM_SOURCE_TYPE_FIELD_NUMBER = 2;
  int fromSourceType_;
  public boolean hasFromSourceType() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getFromSourceType() {
    return fromSourceType_;
  }

  private void initFields() {
    reason_ = com.fenvolin.lib.im.protobuf.User$KickoutReason.REASON_RELOGIN;
    fromSourceType_ = 0;
  }
  /**
   * Cache values: -1 not yet checked, 1 true, 0 false; with no required fields the check here
   * always ends as true.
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
    // Called so the size is memoized before writing; its return value is not used here.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeEnum(1, reason_.getNumber());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeUInt32(2, fromSourceType_);
    }
    // Unknown bytes already carry their own tags, so they are copied raw after the known fields.
    output.writeRawBytes(unknownFields);
  }

  /**
   * -1 marks not yet computed; the first call stores the total and later calls return it without
   * recounting.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // For a reason whose number is 1 this adds 2 bytes, one for tag 8 and one for the varint.
      size += CodedOutputStream
        .computeEnumSize(1, reason_.getNumber());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      // For fromSourceType_ 300 this adds 3 bytes: one tag byte and a two-byte varint.
      size += CodedOutputStream
        .computeUInt32Size(2, fromSourceType_);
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

  public static User$CUserKickoutNotify parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static User$CUserKickoutNotify parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static User$CUserKickoutNotify parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static User$CUserKickoutNotify parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static User$CUserKickoutNotify parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static User$CUserKickoutNotify parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static User$CUserKickoutNotify parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static User$CUserKickoutNotify parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static User$CUserKickoutNotify parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static User$CUserKickoutNotify parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static User$CUserKickoutNotifyBuilder newBuilder() { return User$CUserKickoutNotifyBuilder.create(); }
  public User$CUserKickoutNotifyBuilder newBuilderForType() { return newBuilder(); }
  public static User$CUserKickoutNotifyBuilder newBuilder(User$CUserKickoutNotify prototype) {
    // Starts from an empty builder and merges the prototype's present fields and unknown bytes
    // into it.
    return newBuilder().mergeFrom(prototype);
  }
  public User$CUserKickoutNotifyBuilder toBuilder() { return newBuilder(this); }

  static {
    // The returned object backs getDefaultInstance and getDefaultInstanceForType; initFields runs
    // next because this constructor leaves reason_ null.
    defaultInstance = new  User$CUserKickoutNotify(true);
    defaultInstance.initFields();
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
}
