/*
 * Represents a message with no declared fields, so its whole content is whatever unrecognised
 * fields arrive on the wire. The stream constructor sends every tag except 0 to parseUnknownField,
 * which copies it into unknownFields. getSerializedSize reports that byte count and writeTo writes
 * the same bytes back, so a parsed message re-serializes byte for byte. Parsing goes through
 * PARSER, building goes through the builder class, and the static initializer makes the shared
 * empty default instance.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.qualator.hack.Hack;

import java.io.IOException;

public final class Group$CGroupSetInfoResp extends GeneratedMessageLite
    implements Group$CGroupSetInfoRespOrBuilder {
  // Use Group$CGroupSetInfoResp.newBuilder() to construct.
  Group$CGroupSetInfoResp(com.google.protobuf.GeneratedMessageLite.Builder builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * The default instance is built with this and holds no bytes at all.
   */
  Group$CGroupSetInfoResp(boolean noInit) { this.unknownFields = com.google.protobuf.ByteString.EMPTY; }

  private static final Group$CGroupSetInfoResp defaultInstance;
  public static Group$CGroupSetInfoResp getDefaultInstance() {
    return defaultInstance;
  }

  public Group$CGroupSetInfoResp getDefaultInstanceForType() {
    return defaultInstance;
  }

  final com.google.protobuf.ByteString unknownFields;
  /**
   * Loops until readTag returns 0 at end of input or parseUnknownField reports an end-group tag;
   * every other tag, whatever its number, is kept as unknown data. Example: input bytes 08 05
   * (field 1, varint 5) end up as two bytes in unknownFields.
   */
  Group$CGroupSetInfoResp(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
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
          default: {
            if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaches the partial message so the caller can see the unknown bytes collected before the
      // failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      try {
        unknownFieldsCodedOutput.flush();
      } catch (IOException e) {
        // flushing to an in-memory buffer; failure is ignored
      } finally {
        // Assigned in finally, so the field is set on both successful and failed parses.
        this.unknownFields = unknownFieldsOutput.toByteString();
      }
      makeExtensionsImmutable();
    }
  }
  public static com.google.protobuf.Parser<Group$CGroupSetInfoResp> PARSER =
      new Group$CGroupSetInfoRespParser();

  @java.lang.Override
  public com.google.protobuf.Parser<Group$CGroupSetInfoResp> getParserForType() {
    return PARSER;
  }

  /**
   * Empty because there are no fields to give defaults.
   */
  private void initFields() {
  }
  private byte memoizedIsInitialized = -1;
  /**
   * With no required fields this ends up true on the first call, memoized as 1.
   */
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Computes and caches the size first; the output itself is only the raw unknown bytes.
    getSerializedSize();
    output.writeRawBytes(unknownFields);
  }

  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // The size equals unknownFields.size(): 0 for the default instance, 2 for the 08 05 example
    // above.
    if (size != -1) return size;

    size = 0;
    size += unknownFields.size();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @java.lang.Override
  protected Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static Group$CGroupSetInfoResp parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Group$CGroupSetInfoResp parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Group$CGroupSetInfoResp parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Group$CGroupSetInfoResp parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Group$CGroupSetInfoResp parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Group$CGroupSetInfoResp parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static Group$CGroupSetInfoResp parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Expects a varint length before the message bytes, as written by a delimited write.
    return PARSER.parseDelimitedFrom(input);
  }
  public static Group$CGroupSetInfoResp parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Group$CGroupSetInfoResp parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Group$CGroupSetInfoResp parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static Group$CGroupSetInfoRespBuilder newBuilder() { return Group$CGroupSetInfoRespBuilder.create(); }
  public Group$CGroupSetInfoRespBuilder newBuilderForType() { return newBuilder(); }
  /**
   * Merges the prototype into a fresh builder; toBuilder relies on this to copy the current
   * message.
   */
  public static Group$CGroupSetInfoRespBuilder newBuilder(Group$CGroupSetInfoResp prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public Group$CGroupSetInfoRespBuilder toBuilder() { return newBuilder(this); }

  static {
    // Built without parsing, so the default instance serializes to zero bytes.
    defaultInstance = new Group$CGroupSetInfoResp(true);
    defaultInstance.initFields();
    // never runs; keeps a class reference to Hack
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

}
