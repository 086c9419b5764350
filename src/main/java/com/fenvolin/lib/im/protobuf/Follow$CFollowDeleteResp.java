/*
 * Represents a protobuf-lite message with no declared fields, so all of its content is whatever
 * bytes arrive as unknown fields. The static parse methods go through PARSER to the stream
 * constructor, which sends every tag to parseUnknownField and stores the copied bytes in
 * unknownFields. Serialization writes exactly those bytes back, with getSerializedSize caching
 * their length. A single empty default instance is built in the static initializer, and builders
 * come from newBuilder or toBuilder.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.qualator.hack.Hack;

/**
 * <pre>
 * 删除/取消关注
 * </pre>
 */
public final class Follow$CFollowDeleteResp extends
        GeneratedMessageLite implements
        Follow$CFollowDeleteRespOrBuilder {
    // Use Follow$CFollowDeleteResp.newBuilder() to construct.
    Follow$CFollowDeleteResp(com.google.protobuf.GeneratedMessageLite.Builder builder) {
        super(builder);
        // On the builder path the unknown bytes come from the builder, since there is no stream to
        // read.
        this.unknownFields = builder.getUnknownFields();
    }

    Follow$CFollowDeleteResp(boolean noInit) {
        // Used by the static block for defaultInstance; the flag is not read and the message
        // starts empty.
        this.unknownFields = com.google.protobuf.ByteString.EMPTY;
    }

    /**
     * Shared empty instance whose size is 0 and whose writeTo emits nothing.
     */
    private static final Follow$CFollowDeleteResp defaultInstance;

    public static Follow$CFollowDeleteResp getDefaultInstance() {
        return defaultInstance;
    }

    public Follow$CFollowDeleteResp getDefaultInstanceForType() {
        return defaultInstance;
    }

    final com.google.protobuf.ByteString unknownFields;

    Follow$CFollowDeleteResp(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // No fields exist, so this call does nothing, but it keeps the same start-up order as a
        // message with fields.
        initFields();
        // Every field read below lands in this buffer; the finally block turns it into
        // unknownFields.
        com.google.protobuf.ByteString.Output unknownFields = com.google.protobuf.ByteString.newOutput();
        CodedOutputStream output = CodedOutputStream.newInstance(unknownFields);
        try {
            boolean done = false;
            while (!done) {
                // A tag of 0 signals end of input and stops the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Every nonzero tag comes here. Example: input bytes 08 05 are copied as two
                    // unknown bytes, so getSerializedSize later returns 2 and writeTo emits 08 05
                    // again.
                    default: {
                        // A false result means an end-group tag was read, which also ends parsing.
                        if (!parseUnknownField(input, output,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partly parsed message travels with the exception so callers can see what was
            // read.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Any other I/O error is rewrapped so callers only handle
            // InvalidProtocolBufferException.
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs whether parsing succeeded or threw, so the final unknownFields is always
            // assigned. An IOException from output.flush() is ignored so it cannot mask an earlier
            // exception.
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
     * Used by all static parse methods and returned by getParserForType.
     */
    public static com.google.protobuf.Parser<Follow$CFollowDeleteResp> PARSER = new Follow$CFollowDeleteRespParser();

    @java.lang.Override
    public com.google.protobuf.Parser<Follow$CFollowDeleteResp> getParserForType() {
        return PARSER;
    }

    /**
     * Empty because the message declares no fields to reset.
     */
    private void initFields() {
    }

    private byte memoizedIsInitialized = -1;

    /**
     * No required fields exist, so the first call stores 1 and every call returns true.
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
        // Computes and caches the size before writing; the value itself is not needed here.
        getSerializedSize();
        // The whole serialized form is the unknown bytes, written back unchanged.
        output.writeRawBytes(this.unknownFields);
    }

    /**
     * -1 marks the size as not computed, since an empty message legitimately has size 0.
     */
    private int memoizedSerializedSize = -1;

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // The size is just the unknown byte count, e.g. 0 for defaultInstance.
        size += this.unknownFields.size();
        // Cached so later calls skip the computation.
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @java.lang.Override
    protected java.lang.Object writeReplace()
            throws java.io.ObjectStreamException {
        // Java serialization handling is left to GeneratedMessageLite.
        return super.writeReplace();
    }

    public static Follow$CFollowDeleteResp parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Follow$CFollowDeleteResp parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Follow$CFollowDeleteResp parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Follow$CFollowDeleteResp parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Follow$CFollowDeleteResp parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Follow$CFollowDeleteResp parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Follow$CFollowDeleteResp parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Expects a varint length prefix before the message bytes, which lets one stream carry
        // several messages in a row.
        return PARSER.parseDelimitedFrom(input);
    }

    public static Follow$CFollowDeleteResp parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Follow$CFollowDeleteResp parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Follow$CFollowDeleteResp parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Follow$CFollowDeleteRespBuilder newBuilder() {
        return Follow$CFollowDeleteRespBuilder.create();
    }

    public Follow$CFollowDeleteRespBuilder newBuilderForType() {
        return newBuilder();
    }

    public static Follow$CFollowDeleteRespBuilder newBuilder(Follow$CFollowDeleteResp prototype) {
        // Creates an empty builder and merges the prototype into it, which here carries over only
        // unknown fields.
        return Follow$CFollowDeleteRespBuilder.create().mergeFrom(prototype);
    }

    public Follow$CFollowDeleteRespBuilder toBuilder() {
        return newBuilder(this);
    }

    static {
        defaultInstance = new Follow$CFollowDeleteResp(true);
        // No fields to set, so the default instance stays empty.
        defaultInstance.initFields();
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
