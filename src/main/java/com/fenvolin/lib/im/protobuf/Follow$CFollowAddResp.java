/*
 * Represents a protobuf lite message that defines no fields of its own, so every field found on
 * the wire is kept as raw unknown bytes. The stream constructor copies each tag and its value into
 * a buffer that becomes unknownFields. writeTo emits those bytes unchanged, and getSerializedSize
 * reports their length. The static parseFrom overloads hand input to PARSER, and newBuilder gives
 * the builder route. The shared default instance holds no bytes.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.GeneratedMessageLite;
import com.qualator.hack.Hack;

public final class Follow$CFollowAddResp extends
        GeneratedMessageLite implements Follow$CFollowAddRespOrBuilder{
    // Use CFollowAddResp.newBuilder() to construct.
    Follow$CFollowAddResp(com.google.protobuf.GeneratedMessageLite.Builder builder) {
        super(builder);
        // Copies the builder's unknown fields, the only state this message carries.
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * The static initializer uses this constructor for the default instance; the boolean is not
     * read, and unknown fields start as the shared empty ByteString.
     */
    Follow$CFollowAddResp(boolean noInit) {
        this.unknownFields = com.google.protobuf.ByteString.EMPTY;
    }

    private static final Follow$CFollowAddResp defaultInstance;
    public static Follow$CFollowAddResp getDefaultInstance() {
        return defaultInstance;
    }

    public Follow$CFollowAddResp getDefaultInstanceForType() {
        return defaultInstance;
    }

    final com.google.protobuf.ByteString unknownFields;
    Follow$CFollowAddResp(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // initFields has nothing to reset here, so the loop below is the whole parse.
        initFields();
        com.google.protobuf.ByteString.Output unknownFields =
                com.google.protobuf.ByteString.newOutput();
        com.google.protobuf.CodedOutputStream output =
                com.google.protobuf.CodedOutputStream.newInstance(unknownFields);
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of the input, which case 0 turns into loop exit.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // With no known fields, every nonzero tag lands here. For example, the
                        // bytes 08 2A (field 1 as a varint holding 42) are copied into the buffer
                        // unchanged. A false result, as for an end-group tag, stops the loop.
                        if (!parseUnknownField(input, output,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaches the partly read message before rethrowing, so the caller can see what was
            // read.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Other I/O failures are rewrapped, so callers see only
            // InvalidProtocolBufferException.
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            try {
                output.flush();
            } catch (java.io.IOException e) {
            } finally {
                // Runs whether parsing succeeded or not, so unknownFields holds every byte
                // buffered before the stop.
                this.unknownFields = unknownFields.toByteString();
            }
            makeExtensionsImmutable();
        }
    }
    public static com.google.protobuf.Parser<Follow$CFollowAddResp> PARSER = new Follow$CFollowAddRespParser();

    @java.lang.Override
    public com.google.protobuf.Parser<Follow$CFollowAddResp> getParserForType() {
        return PARSER;
    }

    private void initFields() {
    }
    /**
     * -1 means not yet checked; with no required fields, the first call stores 1 and every call
     * returns true.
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
        // Primes the size cache; the write itself is just the stored unknown bytes.
        getSerializedSize();
        output.writeRawBytes(unknownFields);
    }

    /**
     * Cache for getSerializedSize, holding -1 until it is first computed.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // The size is exactly the unknown byte count: the two-byte example above gives 2, and the
        // default instance gives 0.
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
            throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static Follow$CFollowAddResp parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Every parseFrom overload passes its source, and the registry when given, straight to
        // PARSER.
        return PARSER.parseFrom(data);
    }
    public static Follow$CFollowAddResp parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Follow$CFollowAddResp parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Follow$CFollowAddResp parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Follow$CFollowAddResp parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Follow$CFollowAddResp parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    public static Follow$CFollowAddResp parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Reads a varint length prefix, then that many bytes as one message.
        return PARSER.parseDelimitedFrom(input);
    }
    public static Follow$CFollowAddResp parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static Follow$CFollowAddResp parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Follow$CFollowAddResp parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Follow$CFollowAddRespBuilder newBuilder() { return Follow$CFollowAddRespBuilder.create(); }
    public Follow$CFollowAddRespBuilder newBuilderForType() { return newBuilder(); }
    public static Follow$CFollowAddRespBuilder newBuilder(Follow$CFollowAddResp prototype) {
        // Starts a new builder and merges the prototype into it.
        return newBuilder().mergeFrom(prototype);
    }
    public Follow$CFollowAddRespBuilder toBuilder() { return newBuilder(this); }

    static {
        // The default instance has empty unknown fields, so it serializes to zero bytes.
        defaultInstance = new Follow$CFollowAddResp(true);
        defaultInstance.initFields();
    }

    static{
        if(Boolean.FALSE){
            System.out.println(Hack.class);
        }
    }


}
