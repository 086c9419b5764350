/*
 * Represents a protobuf-lite message that declares no fields, so any data it holds is kept only as
 * unknown bytes. Parsing enters through the static parse methods and PARSER, reaches the stream
 * constructor and passes each tag to parseUnknownField, building unknownFields. getSerializedSize
 * reports and caches the length of those bytes, and writeTo copies them out unchanged. The static
 * initializer creates one shared empty instance, and new builders come from newBuilder or
 * toBuilder.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.qualator.hack.Hack;

/**
 * <pre>
 * 获取block列表
 * </pre>
 */
public final class Follow$CFollowGetBlockListReq extends
        GeneratedMessageLite implements
        Follow$CFollowGetBlockListReqOrBuilder {
    // Use Follow$CFollowGetBlockListReq.newBuilder() to construct.
    Follow$CFollowGetBlockListReq(com.google.protobuf.GeneratedMessageLite.Builder builder) {
        super(builder);
        // Builder-made messages take their unknown bytes from the builder rather than from a
        // stream.
        this.unknownFields = builder.getUnknownFields();
    }

    Follow$CFollowGetBlockListReq(boolean noInit) {
        // Creates defaultInstance from the static block; the boolean is ignored and the message
        // starts empty.
        this.unknownFields = com.google.protobuf.ByteString.EMPTY;
    }

    /**
     * Shared empty instance: nothing to serialize, size 0.
     */
    private static final Follow$CFollowGetBlockListReq defaultInstance;

    public static Follow$CFollowGetBlockListReq getDefaultInstance() {
        return defaultInstance;
    }

    public Follow$CFollowGetBlockListReq getDefaultInstanceForType() {
        return defaultInstance;
    }

    final com.google.protobuf.ByteString unknownFields;

    Follow$CFollowGetBlockListReq(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Nothing to reset, but it runs before parsing as in a message that has fields.
        initFields();
        // Collects every field read from input; converted to unknownFields in the finally block.
        com.google.protobuf.ByteString.Output unknownFields = com.google.protobuf.ByteString.newOutput();
        CodedOutputStream output = CodedOutputStream.newInstance(unknownFields);
        try {
            boolean done = false;
            while (!done) {
                // A tag of 0 marks end of input and ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // All nonzero tags land here. Example: input bytes 10 01 (field 2, varint 1)
                    // are stored as two unknown bytes and written back as 10 01.
                    default: {
                        // Returns false on an end-group tag, which ends parsing as well.
                        if (!parseUnknownField(input, output,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Adds the partly parsed message to the exception before rethrowing it.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Turns other I/O errors into InvalidProtocolBufferException, the only checked type
            // callers see.
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on every exit path, which guarantees the final unknownFields is set. An
            // IOException from output.flush() is dropped so it cannot hide the original error.
            try {
                output.flush();
            } catch (java.io.IOException e) {
            } finally {
                this.unknownFields = unknownFields.toByteString();
                makeExtensionsImmutable();
            }
        }
    }

    /**
     * Every static parse method and getParserForType go through this parser.
     */
    public static com.google.protobuf.Parser<Follow$CFollowGetBlockListReq> PARSER = new Follow$CFollowGetBlockListReqParser();

    @java.lang.Override
    public com.google.protobuf.Parser<Follow$CFollowGetBlockListReq> getParserForType() {
        return PARSER;
    }

    /**
     * Empty: the message has no fields to give default values.
     */
    private void initFields() {
    }

    private byte memoizedIsInitialized = -1;

    /**
     * With no required fields, the first call caches 1 and all calls return true.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // Fills the size cache before writing; the value is discarded here.
        getSerializedSize();
        // The unknown bytes are the entire output, copied back exactly as parsed.
        output.writeRawBytes(this.unknownFields);
    }

    /**
     * -1 means not yet computed; 0 is a real size for an empty message.
     */
    private int memoizedSerializedSize = -1;

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Equals the unknown byte count, e.g. 2 after parsing 10 01.
        size += this.unknownFields.size();
        // Stored so repeated calls return at once.
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @java.lang.Override
    protected java.lang.Object writeReplace()
            throws java.io.ObjectStreamException {
        // Leaves Java serialization handling to GeneratedMessageLite.
        return super.writeReplace();
    }

    public static Follow$CFollowGetBlockListReq parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Follow$CFollowGetBlockListReq parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Follow$CFollowGetBlockListReq parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Follow$CFollowGetBlockListReq parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Follow$CFollowGetBlockListReq parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Follow$CFollowGetBlockListReq parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Follow$CFollowGetBlockListReq parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Reads a varint length before the message so that messages can be read one after another
        // from one stream.
        return PARSER.parseDelimitedFrom(input);
    }

    public static Follow$CFollowGetBlockListReq parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Follow$CFollowGetBlockListReq parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Follow$CFollowGetBlockListReq parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Follow$CFollowGetBlockListReqBuilder newBuilder() {
        return Follow$CFollowGetBlockListReqBuilder.create();
    }

    public Follow$CFollowGetBlockListReqBuilder newBuilderForType() {
        return newBuilder();
    }

    public static Follow$CFollowGetBlockListReqBuilder newBuilder(Follow$CFollowGetBlockListReq prototype) {
        // Builds from an empty builder merged with the prototype, which here copies only its
        // unknown fields.
        return Follow$CFollowGetBlockListReqBuilder.create().mergeFrom(prototype);
    }

    public Follow$CFollowGetBlockListReqBuilder toBuilder() {
        return newBuilder(this);
    }

    static {
        defaultInstance = new Follow$CFollowGetBlockListReq(true);
        // The message has no fields, so the default instance simply stays empty.
        defaultInstance.initFields();
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
