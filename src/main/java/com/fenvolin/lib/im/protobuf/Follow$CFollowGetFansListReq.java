/*
 * Holds an immutable protobuf lite request message with two optional unsigned 32-bit fields: field
 * 1 is read with getLimit and field 2 with getPage. The static parseFrom and parseDelimitedFrom
 * methods hand bytes to PARSER. The stream constructor decodes the fields, records in bitField0_
 * which ones arrived, and keeps any unrecognised fields as raw bytes. For output,
 * getSerializedSize computes and caches the size, and writeTo emits only fields whose presence bit
 * is set, followed by the kept unknown bytes. New values are built through a builder from
 * newBuilder or toBuilder.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.qualator.hack.Hack;

public final class Follow$CFollowGetFansListReq extends GeneratedMessageLite
    implements Follow$CFollowGetFansListReqOrBuilder
{
  // Use Follow$CFollowGetFansListReq.newBuilder() to construct.
  Follow$CFollowGetFansListReq(com.google.protobuf.GeneratedMessageLite.Builder builder)
  {
    super(builder);
    // Takes over the builder's collected unknown fields so that writeTo emits them again
    // unchanged.
    this.unknownFields = builder.getUnknownFields();
  }

  Follow$CFollowGetFansListReq(boolean noInit)
  {
    // Leaves limit_, page_ and bitField0_ at their Java defaults and the unknown bytes empty; the
    // static initializer uses this constructor for the default instance.
    this.unknownFields = com.google.protobuf.ByteString.EMPTY;
  }

  /**
   * This one shared instance has both fields unset and zero, and both default-instance getters
   * return it.
   */
  private static final Follow$CFollowGetFansListReq defaultInstance;

  public static Follow$CFollowGetFansListReq getDefaultInstance()
  {
    return defaultInstance;
  }

  @java.lang.Override
  public Follow$CFollowGetFansListReq getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  /**
   * Raw bytes of fields this message does not recognise, kept so that a parse-then-write round
   * trip drops nothing.
   */
  final com.google.protobuf.ByteString unknownFields;

  Follow$CFollowGetFansListReq(com.google.protobuf.CodedInputStream input,
                                       com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
  {
    // Zeroes both fields first, so a field missing from the input reads as 0 and keeps its
    // presence bit clear.
    initFields();
    com.google.protobuf.ByteString.Output unknownFieldsCodedBuilder =
        com.google.protobuf.ByteString.newOutput();
    CodedOutputStream unknownFieldsCodedOutput =
        CodedOutputStream.newInstance(
            unknownFieldsCodedBuilder);
    try {
      boolean done = false;
      while (!done) {
        // A tag packs the field number and wire type as (field << 3) | type. readTag returns 0 at
        // the end of input, which ends the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Any other tag is copied into the unknown-field buffer, and a false result stops
            // parsing at that point.
            if (!parseUnknownField(input, unknownFieldsCodedOutput,
                extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 8 = (1 << 3) | 0, which is field 1 as a varint. If field 1 appears again, it
          // overwrites limit_, so the last value wins.
          case 8: {
            bitField0_ |= 0x00000001;
            limit_ = input.readUInt32();
            break;
          }
          // Tag 16 = (2 << 3) | 0, which is field 2 as a varint; it is stored in page_ with
          // presence bit 0x2.
          case 16: {
            bitField0_ |= 0x00000002;
            page_ = input.readUInt32();
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaches the partly filled message to the exception, so a caller can see what was read
      // before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other I/O errors are rewrapped as InvalidProtocolBufferException, the only checked
      // exception this constructor declares.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      try {
        // Runs on success and on failure, so unknown bytes read before an error are still flushed
        // and captured.
        unknownFieldsCodedOutput.flush();
      } catch (java.io.IOException e) {
        // Should not happen
      } finally {
        unknownFields = unknownFieldsCodedBuilder.toByteString();
      }
      makeExtensionsImmutable();
    }
  }

  public static com.google.protobuf.Parser<Follow$CFollowGetFansListReq> PARSER = new Follow$CFollowGetFansListReqParser();

  @java.lang.Override
  public com.google.protobuf.Parser<Follow$CFollowGetFansListReq> getParserForType() {
    return PARSER;
  }

  /**
   * Presence bits: 0x1 means field 1 was read or set, and 0x2 means field 2. The has-methods,
   * writeTo and getSerializedSize all test these bits.
   */
  int bitField0_;
  public static final int LIMIT_FIELD_NUMBER = 1;
  int limit_;

  /**
   * 获取的最大值
   */
  public boolean hasLimit()
  {
    // Tells an explicit 0 apart from an absent field, since getLimit returns 0 in both cases.
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  /**
   * 获取的最大值
   */
  public int getLimit()
  {
    return limit_;
  }

  public static final int PAGE_FIELD_NUMBER = 2;
  int page_;

  public boolean hasPage()
  {
    // The same test as hasLimit, applied to bit 0x2.
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }

  public int getPage()
  {
    return page_;
  }

  private void initFields()
  {
    limit_ = 0;
    page_ = 0;
  }

  /**
   * -1 means not yet computed and 1 means true. With no required fields, isInitialized always ends
   * up returning true.
   */
  private byte memoizedIsInitialized = -1;

  @java.lang.Override
  public final boolean isInitialized()
  {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    memoizedIsInitialized = 1;
    return true;
  }

  @java.lang.Override
  public void writeTo(CodedOutputStream output)
      throws java.io.IOException
  {
    // Fills the size cache before writing; the returned value is not needed here.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeUInt32(1, limit_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeUInt32(2, page_);
    }
    // Unknown fields are written last, after the known fields, in the order they were read.
    output.writeRawBytes(unknownFields);
  }

  /**
   * getSerializedSize sets this once and never clears it, so it assumes the fields stay as
   * constructed.
   */
  private int memoizedSerializedSize = -1;

  @java.lang.Override
  public int getSerializedSize()
  {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // Costs one tag byte plus the varint: for limit_ = 300 that is 1 + 2 = 3 bytes, and an
      // explicitly set 0 still costs 2 bytes. Values above 2^31-1 arrive as negative ints and take
      // 5 varint bytes.
      size += CodedOutputStream
          .computeUInt32Size(1, limit_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
          .computeUInt32Size(2, page_);
    }
    size += unknownFields.size();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;

  @java.lang.Override
  protected Object writeReplace() throws java.io.ObjectStreamException
  {
    // Delegates to the superclass, whose replacement object is what Java serialization writes in
    // place of this one.
    return super.writeReplace();
  }

  public static Follow$CFollowGetFansListReq parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException
  {
    // Every parseFrom and parseDelimitedFrom overload only forwards to PARSER; the overloads that
    // take a registry pass it along.
    return PARSER.parseFrom(data);
  }

  public static Follow$CFollowGetFansListReq parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static Follow$CFollowGetFansListReq parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }

  public static Follow$CFollowGetFansListReq parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static Follow$CFollowGetFansListReq parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }

  public static Follow$CFollowGetFansListReq parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static Follow$CFollowGetFansListReq parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException
  {
    // Reads a varint length prefix and then exactly that many bytes as one message, so several
    // messages can share one stream.
    return PARSER.parseDelimitedFrom(input);
  }

  public static Follow$CFollowGetFansListReq parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }

  public static Follow$CFollowGetFansListReq parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }

  public static Follow$CFollowGetFansListReq parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static Follow$CFollowGetFansListReqBuilder newBuilder()
  {
    return Follow$CFollowGetFansListReqBuilder.create();
  }

  @java.lang.Override
  public Follow$CFollowGetFansListReqBuilder newBuilderForType()
  {
    return newBuilder();
  }

  public static Follow$CFollowGetFansListReqBuilder newBuilder(Follow$CFollowGetFansListReq prototype)
  {
    // Starts from an empty builder and merges the prototype into it, so set fields and unknown
    // bytes carry over.
    return newBuilder().mergeFrom(prototype);
  }

  @java.lang.Override
  public Follow$CFollowGetFansListReqBuilder toBuilder()
  {
    return newBuilder(this);
  }

  static
  {
    // Created with the no-init constructor and then initFields, so both fields are 0 and no
    // presence bits are set.
    defaultInstance = new Follow$CFollowGetFansListReq(true);
    defaultInstance.initFields();
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
}
