/*
 * Carries a single optional unsigned 32-bit integer, official, plus any unrecognised wire fields.
 * The stream constructor reads tag 8 (field 1, varint) into official_ and sets bit 0x1 of
 * bitField0_. It passes all other tags to parseUnknownField, which keeps them in unknownFields.
 * getSerializedSize and writeTo emit official only when that bit is set, then the unknown bytes,
 * so parsing and writing round-trip the input. Instances come from the parse methods, the builder,
 * or the shared default built in the static initializer.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.qualator.hack.Hack;

import java.io.IOException;

public final class Group$CGroupSignProperty extends GeneratedMessageLite
    implements Group$CGroupSignPropertyOrBuilder {
  // Use Group$CGroupSignProperty.newBuilder() to construct.
  Group$CGroupSignProperty(com.google.protobuf.GeneratedMessageLite.Builder builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  Group$CGroupSignProperty(boolean noInit) { this.unknownFields = com.google.protobuf.ByteString.EMPTY; }

  private static final Group$CGroupSignProperty defaultInstance;
  public static Group$CGroupSignProperty getDefaultInstance() {
    return defaultInstance;
  }

  public Group$CGroupSignProperty getDefaultInstanceForType() {
    return defaultInstance;
  }

  final com.google.protobuf.ByteString unknownFields;
  /**
   * Stops when readTag returns 0 at end of input or parseUnknownField reports an end-group tag; a
   * repeated tag 8 overwrites official_, so the last value wins.
   */
  Group$CGroupSignProperty(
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
          // Taken for every tag other than 0 and 8, including field 1 sent with a non-varint wire
          // type, such as tag 13 ((1 << 3) | 5).
          default: {
            if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {
            // Presence is recorded even when the value read is 0, so a received 0 is written back
            // out.
            bitField0_ |= 0x00000001;
            // Values of 2^31 and above are stored as negative ints.
            official_ = input.readUInt32();
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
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
        // Runs on success and failure alike, so a partially parsed message still holds the unknown
        // bytes read so far.
        this.unknownFields = unknownFieldsOutput.toByteString();
      }
      makeExtensionsImmutable();
    }
  }
  public static com.google.protobuf.Parser<Group$CGroupSignProperty> PARSER =
      new Group$CGroupSignPropertyParser();

  @java.lang.Override
  public com.google.protobuf.Parser<Group$CGroupSignProperty> getParserForType() {
    return PARSER;
  }

  /**
   * Only bit 0x1 is used, for official.
   */
  int bitField0_;
  public static final int OFFICIAL_FIELD_NUMBER = 1;
  int official_;
  public boolean hasOfficial() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getOfficial() {
    return official_;
  }

  /**
   * Gives getOfficial its 0 fallback without setting the presence bit.
   */
  private void initFields() {
    official_ = 0;
  }
  private byte memoizedIsInitialized = -1;
  /**
   * Nothing here is required, so the memo moves from -1 to 1 on the first call and stays true.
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
    getSerializedSize();
    // A set 0 is still written, because presence comes from the bit and not from the value.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeUInt32(1, official_);
    }
    output.writeRawBytes(unknownFields);
  }

  private int memoizedSerializedSize = -1;
  /**
   * Example: official 1 adds a tag byte and a one-byte varint, 2 in all; official 300 adds 3; a
   * negative value is treated as unsigned and adds 6, a tag byte plus a five-byte varint.
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    // The first result is stored in memoizedSerializedSize and returned on later calls.
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt32Size(1, official_);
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

  public static Group$CGroupSignProperty parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Group$CGroupSignProperty parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Group$CGroupSignProperty parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Group$CGroupSignProperty parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Group$CGroupSignProperty parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Group$CGroupSignProperty parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Expects a varint length before the message bytes, as written by a delimited write.
   */
  public static Group$CGroupSignProperty parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static Group$CGroupSignProperty parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Group$CGroupSignProperty parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Group$CGroupSignProperty parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static Group$CGroupSignPropertyBuilder newBuilder() { return Group$CGroupSignPropertyBuilder.create(); }
  public Group$CGroupSignPropertyBuilder newBuilderForType() { return newBuilder(); }
  /**
   * Merges the prototype into a fresh builder; toBuilder uses this to copy the current message.
   */
  public static Group$CGroupSignPropertyBuilder newBuilder(Group$CGroupSignProperty prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public Group$CGroupSignPropertyBuilder toBuilder() { return newBuilder(this); }

  static {
    // Left unparsed, so the default reports hasOfficial false and getOfficial 0, and serializes to
    // zero bytes.
    defaultInstance = new Group$CGroupSignProperty(true);
    defaultInstance.initFields();
    // never runs; keeps a class reference to Hack
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

}
