/*
 * Holds an immutable protobuf lite response message whose only field, number 1, is a repeated list
 * of Follow$CFansInfo messages. The stream constructor reads each field-1 record as a nested
 * message through Follow$CFansInfo.PARSER and appends it to a list. When parsing stops, the
 * constructor wraps that list so it cannot be changed, and keeps other fields as raw bytes. The
 * getters all read that one list, getSerializedSize sums the size of each element's record, and
 * writeTo writes one field-1 record per element followed by the kept unknown bytes. The static
 * parse methods forward to PARSER, and builders come from newBuilder or toBuilder.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.qualator.hack.Hack;

public final class Follow$CFollowGetFansListResp extends GeneratedMessageLite
    implements Follow$CFollowGetFansListRespOrBuilder
{
  // Use Follow$CFollowGetFansListResp.newBuilder() to construct.
  Follow$CFollowGetFansListResp(com.google.protobuf.GeneratedMessageLite.Builder builder)
  {
    super(builder);
    // Takes over the builder's unknown fields so they are written out again after the list.
    this.unknownFields = builder.getUnknownFields();
  }

  Follow$CFollowGetFansListResp(boolean noInit)
  {
    // Leaves fansInfos_ null until initFields runs; the static initializer calls initFields right
    // after this constructor.
    this.unknownFields = com.google.protobuf.ByteString.EMPTY;
  }

  /**
   * This shared instance has an empty list, and both default-instance getters return it.
   */
  private static final Follow$CFollowGetFansListResp defaultInstance;

  public static Follow$CFollowGetFansListResp getDefaultInstance()
  {
    return defaultInstance;
  }

  @java.lang.Override
  public Follow$CFollowGetFansListResp getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  final com.google.protobuf.ByteString unknownFields;

  Follow$CFollowGetFansListResp(com.google.protobuf.CodedInputStream input,
                                        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
  {
    // Starts from the shared empty list, so a response with no field-1 records yields an empty
    // list rather than null.
    initFields();
    // Bit 0x1 is set once a fresh ArrayList has replaced the empty list, so later elements are
    // appended to that list instead of replacing it.
    int mutable_bitField0_ = 0;
    com.google.protobuf.ByteString.Output unknownFieldsCodedBuilder =
        com.google.protobuf.ByteString.newOutput();
    CodedOutputStream unknownFieldsCodedOutput =
        CodedOutputStream.newInstance(
            unknownFieldsCodedBuilder);
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Tags other than 10 go into the unknown-field buffer, and a false result stops
            // parsing.
            if (!parseUnknownField(input, unknownFieldsCodedOutput,
                extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 = (1 << 3) | 2, which is field 1, length-delimited. Each record adds one
          // element, so three records give a list of three in input order.
          case 10: {
            // The list from initFields is immutable, so a new ArrayList is needed before the first
            // add.
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              fansInfos_ = new java.util.ArrayList<Follow$CFansInfo>();
              mutable_bitField0_ |= 0x00000001;
            }
            fansInfos_.add(input.readMessage(Follow$CFansInfo.PARSER, extensionRegistry));
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaches the partly read message, including any elements parsed so far, to the exception.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Wraps the list only if one was created; otherwise the immutable empty list stays. Because
      // this runs on failure too, a partial message's list is also read-only.
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        fansInfos_ = java.util.Collections.unmodifiableList(fansInfos_);
      }
      try {
        // Flushing before toByteString makes sure that every buffered unknown byte is captured,
        // even after an error.
        unknownFieldsCodedOutput.flush();
      } catch (java.io.IOException e) {
        // Should not happen
      } finally {
        unknownFields = unknownFieldsCodedBuilder.toByteString();
      }
      makeExtensionsImmutable();
    }
  }

  public static com.google.protobuf.Parser<Follow$CFollowGetFansListResp> PARSER = new Follow$CFollowGetFansListRespParser();

  @java.lang.Override
  public com.google.protobuf.Parser<Follow$CFollowGetFansListResp> getParserForType() {
    return PARSER;
  }

  public static final int FANS_INFOS_FIELD_NUMBER = 1;
  /**
   * initFields sets this to the empty list, and parsing sets it to a read-only list.
   */
  java.util.List<Follow$CFansInfo> fansInfos_;

  public java.util.List<Follow$CFansInfo> getFansInfosList()
  {
    // Returns the stored list itself, not a copy; for a parsed message that list rejects changes.
    return fansInfos_;
  }

  public java.util.List<? extends Follow$CFansInfoOrBuilder> getFansInfosOrBuilderList()
  {
    // The same list under a wider element type, which compiles because Follow$CFansInfo implements
    // Follow$CFansInfoOrBuilder.
    return fansInfos_;
  }

  public int getFansInfosCount()
  {
    return fansInfos_.size();
  }

  public Follow$CFansInfo getFansInfos(int index)
  {
    // The index must be in 0..count-1; otherwise List.get throws IndexOutOfBoundsException.
    return fansInfos_.get(index);
  }

  public Follow$CFansInfoOrBuilder getFansInfosOrBuilder(
      int index)
  {
    return fansInfos_.get(index);
  }

  private void initFields()
  {
    fansInfos_ = java.util.Collections.emptyList();
  }

  /**
   * -1 means not yet computed. With no required fields, isInitialized always returns true once it
   * runs.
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
    // computeMessageSize asks each element for its size, which writeMessage needs again for each
    // element's length prefix.
    getSerializedSize();
    for (int i = 0; i < fansInfos_.size(); i++) {
      // Writes one field-1 record per element, in list order; an empty list writes nothing for
      // this field.
      output.writeMessage(1, fansInfos_.get(i));
    }
    output.writeRawBytes(unknownFields);
  }

  private int memoizedSerializedSize = -1;

  @java.lang.Override
  public int getSerializedSize()
  {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    for (int i = 0; i < fansInfos_.size(); i++) {
      // Each element costs a tag, a length varint and its body: a 20-byte element adds 1 + 1 + 20
      // = 22 bytes.
      size += CodedOutputStream
          .computeMessageSize(1, fansInfos_.get(i));
    }
    // Kept unknown bytes are counted as they are, since writeTo copies them out raw.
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

  public static Follow$CFollowGetFansListResp parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException
  {
    // The static parse overloads only forward to PARSER, with or without an extension registry.
    return PARSER.parseFrom(data);
  }

  public static Follow$CFollowGetFansListResp parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static Follow$CFollowGetFansListResp parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }

  public static Follow$CFollowGetFansListResp parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static Follow$CFollowGetFansListResp parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }

  public static Follow$CFollowGetFansListResp parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static Follow$CFollowGetFansListResp parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException
  {
    // Reads a varint length prefix and then that many bytes as one response, so several responses
    // can follow each other on one stream.
    return PARSER.parseDelimitedFrom(input);
  }

  public static Follow$CFollowGetFansListResp parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }

  public static Follow$CFollowGetFansListResp parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }

  public static Follow$CFollowGetFansListResp parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static Follow$CFollowGetFansListRespBuilder newBuilder()
  {
    return Follow$CFollowGetFansListRespBuilder.create();
  }

  @java.lang.Override
  public Follow$CFollowGetFansListRespBuilder newBuilderForType()
  {
    return newBuilder();
  }

  public static Follow$CFollowGetFansListRespBuilder newBuilder(Follow$CFollowGetFansListResp prototype)
  {
    // Merges the prototype's list and unknown bytes into a fresh builder.
    return newBuilder().mergeFrom(prototype);
  }

  @java.lang.Override
  public Follow$CFollowGetFansListRespBuilder toBuilder()
  {
    return newBuilder(this);
  }

  static
  {
    // The default instance is built without parsing and then given the empty list by initFields.
    defaultInstance = new Follow$CFollowGetFansListResp(true);
    defaultInstance.initFields();
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
}
