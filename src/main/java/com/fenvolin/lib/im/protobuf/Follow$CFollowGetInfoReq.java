/*
 * Holds an immutable protobuf lite request message with one optional unsigned 64-bit field, number
 * 1, read with getUid. The static parse methods hand bytes to PARSER. The stream constructor reads
 * field 1 into uid_, marks its presence in bitField0_, and keeps any other fields as raw bytes.
 * getSerializedSize computes and caches the encoded length, and writeTo writes uid_ only when its
 * presence bit is set, followed by the kept unknown bytes. Builders from newBuilder or toBuilder
 * produce new values.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.qualator.hack.Hack;

public final class Follow$CFollowGetInfoReq extends GeneratedMessageLite
    implements Follow$CFollowGetInfoReqOrBuilder
{
  // Use Follow$CFollowGetInfoReq.newBuilder() to construct.
  Follow$CFollowGetInfoReq(com.google.protobuf.GeneratedMessageLite.Builder builder)
  {
    super(builder);
    // Copies the builder's unknown fields so that they are written out again later.
    this.unknownFields = builder.getUnknownFields();
  }

  Follow$CFollowGetInfoReq(boolean noInit)
  {
    // Leaves uid_ and bitField0_ at 0 and the unknown bytes empty; the static initializer uses
    // this constructor for the default instance.
    this.unknownFields = com.google.protobuf.ByteString.EMPTY;
  }

  /**
   * This shared instance has uid_ unset and 0, and both default-instance getters return it.
   */
  private static final Follow$CFollowGetInfoReq defaultInstance;

  public static Follow$CFollowGetInfoReq getDefaultInstance()
  {
    return defaultInstance;
  }

  @java.lang.Override
  public Follow$CFollowGetInfoReq getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  /**
   * Unrecognised fields kept as raw bytes and appended by writeTo, so they survive a round trip.
   */
  final com.google.protobuf.ByteString unknownFields;

  Follow$CFollowGetInfoReq(com.google.protobuf.CodedInputStream input,
                                   com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
  {
    // Sets uid_ to 0 first, so if field 1 never arrives, getUid returns 0 and hasUid returns
    // false.
    initFields();
    com.google.protobuf.ByteString.Output unknownFieldsCodedBuilder =
        com.google.protobuf.ByteString.newOutput();
    CodedOutputStream unknownFieldsCodedOutput =
        CodedOutputStream.newInstance(
            unknownFieldsCodedBuilder);
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of input, which ends the loop; every other value is (field
        // << 3) | wire type.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Unknown tags are copied into the side buffer, and a false result stops parsing.
            if (!parseUnknownField(input, unknownFieldsCodedOutput,
                extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 8 = (1 << 3) | 0, which is field 1 as a varint. A repeated field 1 overwrites
          // uid_, so the last value wins.
          case 8: {
            bitField0_ |= 0x00000001;
            // Reads the value as unsigned 64-bit into a signed long, so values above 2^63-1 show
            // up as negative.
            uid_ = input.readUInt64();
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaches the partly read message to the exception so that a caller can inspect it.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other I/O errors are rewrapped so that callers only need to handle
      // InvalidProtocolBufferException.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      try {
        // Runs even after an error, so unknown bytes read up to that point are kept.
        unknownFieldsCodedOutput.flush();
      } catch (java.io.IOException e) {
        // Should not happen
      } finally {
        unknownFields = unknownFieldsCodedBuilder.toByteString();
      }
      makeExtensionsImmutable();
    }
  }

  public static com.google.protobuf.Parser<Follow$CFollowGetInfoReq> PARSER = new Follow$CFollowGetInfoReqParser();

  @java.lang.Override
  public com.google.protobuf.Parser<Follow$CFollowGetInfoReq> getParserForType() {
    return PARSER;
  }

  /**
   * Bit 0x1 records that uid was read or set; hasUid, writeTo and getSerializedSize all test it.
   */
  int bitField0_;
  public static final int UID_FIELD_NUMBER = 1;
  long uid_;

  public boolean hasUid()
  {
    // Tells an explicit uid of 0 apart from a missing one, since getUid returns 0 in both cases.
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  public long getUid()
  {
    return uid_;
  }

  private void initFields()
  {
    uid_ = 0L;
  }

  /**
   * -1 means not yet computed. There are no required fields, so isInitialized always returns true.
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
    // Fills the size cache before writing; the return value is not used here.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // Writes nothing for uid when its presence bit is clear, even if uid_ holds a non-zero
      // value.
      output.writeUInt64(1, uid_);
    }
    output.writeRawBytes(unknownFields);
  }

  /**
   * getSerializedSize sets this once and never resets it, so it relies on the fields staying as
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
      // One tag byte plus the varint: for uid_ = 300 that is 1 + 2 = 3 bytes, and a negative long
      // takes the full 10 varint bytes, so 11 in all.
      size += CodedOutputStream
          .computeUInt64Size(1, uid_);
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

  public static Follow$CFollowGetInfoReq parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException
  {
    // The parseFrom and parseDelimitedFrom overloads only forward to PARSER.
    return PARSER.parseFrom(data);
  }

  public static Follow$CFollowGetInfoReq parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static Follow$CFollowGetInfoReq parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }

  public static Follow$CFollowGetInfoReq parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static Follow$CFollowGetInfoReq parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }

  public static Follow$CFollowGetInfoReq parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static Follow$CFollowGetInfoReq parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException
  {
    // Reads a varint length prefix and then exactly that many bytes as one request.
    return PARSER.parseDelimitedFrom(input);
  }

  public static Follow$CFollowGetInfoReq parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }

  public static Follow$CFollowGetInfoReq parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }

  public static Follow$CFollowGetInfoReq parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static Follow$CFollowGetInfoReqBuilder newBuilder()
  {
    return Follow$CFollowGetInfoReqBuilder.create();
  }

  @java.lang.Override
  public Follow$CFollowGetInfoReqBuilder newBuilderForType()
  {
    return newBuilder();
  }

  public static Follow$CFollowGetInfoReqBuilder newBuilder(Follow$CFollowGetInfoReq prototype)
  {
    // Copies the prototype's uid and unknown bytes into a fresh builder through mergeFrom.
    return newBuilder().mergeFrom(prototype);
  }

  @java.lang.Override
  public Follow$CFollowGetInfoReqBuilder toBuilder()
  {
    return newBuilder(this);
  }

  static
  {
    // Created with the no-init constructor and then initFields, so uid_ is 0 and unset.
    defaultInstance = new Follow$CFollowGetInfoReq(true);
    defaultInstance.initFields();
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
}
