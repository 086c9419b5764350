/*
 * Holds one request carrying a 64-bit id, three text fields and two 32-bit integers, each with its
 * own presence bit in bitField0_. The stream constructor reads wire tags into the fields, sets the
 * matching bits, and collects any unrecognised tags into unknownFields. getSerializedSize and
 * writeTo then emit only the fields whose bits are set, followed by those unknown bytes unchanged.
 * The three text fields are each held as either a String or a ByteString and switch form lazily in
 * their getters. Instances come from the static parse methods, from a builder, or as the shared
 * default instance made in the static initializer.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.qualator.hack.Hack;

import java.io.IOException;

public final class Group$CGroupSetInfoReq extends GeneratedMessageLite
    implements Group$CGroupSetInfoReqOrBuilder {
  // Use Group$CGroupSetInfoReq.newBuilder() to construct.
  Group$CGroupSetInfoReq(com.google.protobuf.GeneratedMessageLite.Builder builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * The static initializer uses this to make the default instance; the argument is ignored, and
   * the fields keep Java defaults until initFields runs.
   */
  Group$CGroupSetInfoReq(boolean noInit) { this.unknownFields = com.google.protobuf.ByteString.EMPTY; }

  private static final Group$CGroupSetInfoReq defaultInstance;
  public static Group$CGroupSetInfoReq getDefaultInstance() {
    return defaultInstance;
  }

  public Group$CGroupSetInfoReq getDefaultInstanceForType() {
    return defaultInstance;
  }

  final com.google.protobuf.ByteString unknownFields;
  /**
   * Loops until readTag returns 0 at end of input or parseUnknownField reports an end-group tag.
   * Each tag packs field number and wire type as (number << 3) | type, so 8 is field 1 as a varint
   * and 18 is (2 << 3) | 2, field 2 as a length-delimited value. A field seen twice keeps the last
   * value read.
   */
  Group$CGroupSetInfoReq(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Defaults must be in place before reading so that absent fields still give 0 or "" from the
    // getters.
    initFields();
    com.google.protobuf.ByteString.Output unknownFieldsOutput =
        com.google.protobuf.ByteString.newOutput();
    CodedOutputStream unknownFieldsCodedOutput =
        CodedOutputStream.newInstance(unknownFieldsOutput);
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Java matches case labels regardless of their order, so this branch takes only tags
          // that no case below names; their bytes go to the unknown-field output for
          // re-serialization.
          default: {
            if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {
            // Bit 0x1 marks gid as present even when the value read is 0, so that value is written
            // back out later.
            bitField0_ |= 0x00000001;
            // Values above Long.MAX_VALUE come back as negative longs.
            gid_ = input.readUInt64();
            break;
          }
          case 18: {
            bitField0_ |= 0x00000002;
            // Keeps the raw bytes rather than a String; decoding is deferred to getName.
            name_ = input.readBytes();
            break;
          }
          case 26: {
            bitField0_ |= 0x00000004;
            notes_ = input.readBytes();
            break;
          }
          case 34: {
            bitField0_ |= 0x00000008;
            headimg_ = input.readBytes();
            break;
          }
          case 40: {
            bitField0_ |= 0x00000010;
            // The unsigned 32-bit value lands in an int, so values from 2^31 up read back as
            // negative.
            joinType_ = input.readUInt32();
            break;
          }
          case 48: {
            bitField0_ |= 0x00000020;
            disturb_ = input.readUInt32();
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaches this partly filled message to the exception so a caller can see what was decoded
      // before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Wraps plain I/O failures so callers see one exception type, again carrying the partial
      // message.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      try {
        unknownFieldsCodedOutput.flush();
      } catch (IOException e) {
        // flushing to an in-memory buffer; failure is ignored
      } finally {
        // Runs even when parsing throws, so the unknown bytes read up to the failure stay on the
        // unfinished message.
        this.unknownFields = unknownFieldsOutput.toByteString();
      }
      makeExtensionsImmutable();
    }
  }
  /**
   * Every static parseFrom and parseDelimitedFrom below delegates to this object.
   */
  public static com.google.protobuf.Parser<Group$CGroupSetInfoReq> PARSER =
      new Group$CGroupSetInfoReqParser();

  @java.lang.Override
  public com.google.protobuf.Parser<Group$CGroupSetInfoReq> getParserForType() {
    return PARSER;
  }

  /**
   * Presence bits: 0x1 gid, 0x2 name, 0x4 notes, 0x8 headimg, 0x10 joinType, 0x20 disturb; all
   * clear on the default instance.
   */
  int bitField0_;
  public static final int GID_FIELD_NUMBER = 1;
  long gid_;
  public boolean hasGid() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public long getGid() {
    return gid_;
  }

  public static final int NAME_FIELD_NUMBER = 2;
  Object name_;
  public boolean hasName() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * name_ starts as "" from initFields and is a ByteString after parsing; the first call decodes
   * it, and malformed bytes come back with UTF-8 replacement characters.
   */
  public String getName() {
    Object ref = name_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      // The decoded String is cached only when bs.isValidUtf8() returns true; otherwise every call decodes
      // again.
      if (bs.isValidUtf8()) {
        name_ = s;
      }
      return s;
    }
  }
  public com.google.protobuf.ByteString
      getNameBytes() {
    Object ref = name_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
      name_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int NOTES_FIELD_NUMBER = 3;
  Object notes_;
  public boolean hasNotes() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  /**
   * Same String/ByteString caching as getName, applied to notes_.
   */
  public String getNotes() {
    Object ref = notes_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        notes_ = s;
      }
      return s;
    }
  }
  public com.google.protobuf.ByteString
      getNotesBytes() {
    Object ref = notes_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
      notes_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int HEADIMG_FIELD_NUMBER = 4;
  Object headimg_;
  public boolean hasHeadimg() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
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

  public static final int JOIN_TYPE_FIELD_NUMBER = 5;
  int joinType_;
  public boolean hasJoinType() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public int getJoinType() {
    return joinType_;
  }

  public static final int DISTURB_FIELD_NUMBER = 6;
  int disturb_;
  public boolean hasDisturb() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public int getDisturb() {
    return disturb_;
  }

  /**
   * Sets the values the getters report for absent fields; bitField0_ is untouched, so the
   * has-methods still return false.
   */
  private void initFields() {
    gid_ = 0L;
    name_ = "";
    notes_ = "";
    headimg_ = "";
    joinType_ = 0;
    disturb_ = 0;
  }
  /**
   * -1 means not yet checked, 1 true, 0 false; with no required fields the check stores and
   * returns 1.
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
    // Fills the size memo before writing; with no nested messages here the bytes written do not
    // depend on it.
    getSerializedSize();
    // Fields go out in field-number order, each only if its presence bit is set, so an explicitly
    // set 0 or "" is still written.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeUInt64(1, gid_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, getNameBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeBytes(3, getNotesBytes());
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeBytes(4, getHeadimgBytes());
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeUInt32(5, joinType_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.writeUInt32(6, disturb_);
    }
    // Unrecognised fields from parsing are appended after the known ones, unchanged.
    output.writeRawBytes(unknownFields);
  }

  /**
   * -1 marks the size as not yet computed; the first result is cached and returned on later calls.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // Example: gid 300 needs one tag byte plus a two-byte varint, adding 3; name "abc" adds a tag
    // byte, a length byte and three bytes, 5 in all. A negative gid_ counts as a ten-byte varint.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt64Size(1, gid_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(2, getNameBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(3, getNotesBytes());
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(4, getHeadimgBytes());
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt32Size(5, joinType_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt32Size(6, disturb_);
    }
    size += unknownFields.size();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  /**
   * Java serialization is routed through the superclass's replacement object.
   */
  @java.lang.Override
  protected Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static Group$CGroupSetInfoReq parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Group$CGroupSetInfoReq parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Group$CGroupSetInfoReq parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Group$CGroupSetInfoReq parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Group$CGroupSetInfoReq parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Group$CGroupSetInfoReq parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first, then that many bytes as one message.
   */
  public static Group$CGroupSetInfoReq parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static Group$CGroupSetInfoReq parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Group$CGroupSetInfoReq parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Group$CGroupSetInfoReq parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static Group$CGroupSetInfoReqBuilder newBuilder() { return Group$CGroupSetInfoReqBuilder.create(); }
  public Group$CGroupSetInfoReqBuilder newBuilderForType() { return newBuilder(); }
  /**
   * Merges the prototype's fields into a fresh builder; toBuilder uses this to copy the current
   * message.
   */
  public static Group$CGroupSetInfoReqBuilder newBuilder(Group$CGroupSetInfoReq prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public Group$CGroupSetInfoReqBuilder toBuilder() { return newBuilder(this); }

  static {
    // The flag-taking constructor skips parsing and leaves bitField0_ at 0, so the default reports
    // every field absent, while initFields supplies the 0 and "" values.
    defaultInstance = new Group$CGroupSetInfoReq(true);
    defaultInstance.initFields();
    // never runs; keeps a class reference to Hack
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

}
