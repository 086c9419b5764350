/*
 * Carries one optional unsigned 64-bit value, blockUid, as an immutable protobuf lite message. The
 * stream constructor decodes wire bytes, and the static parseFrom overloads hand their input to
 * PARSER; newBuilder and toBuilder give the builder route. Presence is kept in bit 0x1 of
 * bitField0_. The stream constructor sets that bit when it reads field 1, and hasBlockUid, writeTo
 * and getSerializedSize all test it, so an explicit 0 differs from an absent field. Unrecognized
 * fields are buffered as raw bytes and written back after blockUid, so they survive a parse and
 * reserialize round trip.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.GeneratedMessageLite;
import com.qualator.hack.Hack;

public final class Follow$CFollowDeleteBlockReq extends
        GeneratedMessageLite implements Follow$CFollowDeleteBlockReqOrBuilder {
    // Use CFollowDeleteBlockReq.newBuilder() to construct.
    Follow$CFollowDeleteBlockReq(com.google.protobuf.GeneratedMessageLite.Builder builder) {
        super(builder);
        // Only unknownFields is copied here; blockUid_ and bitField0_ keep their Java defaults
        // unless the caller assigns them.
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * The static initializer builds the default instance through this constructor; the boolean is
     * never read, and unknown fields start as the shared empty ByteString.
     */
    Follow$CFollowDeleteBlockReq(boolean noInit) {
        this.unknownFields = com.google.protobuf.ByteString.EMPTY;
    }

    private static final Follow$CFollowDeleteBlockReq defaultInstance;
    public static Follow$CFollowDeleteBlockReq getDefaultInstance() {
        return defaultInstance;
    }

    public Follow$CFollowDeleteBlockReq getDefaultInstanceForType() {
        return defaultInstance;
    }

    final com.google.protobuf.ByteString unknownFields;
    Follow$CFollowDeleteBlockReq(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Resets blockUid_ to 0 first, so when field 1 is absent from the bytes, getBlockUid
        // returns 0 while hasBlockUid stays false.
        initFields();
        // Unrecognized fields go through this CodedOutputStream into a byte buffer, which becomes
        // unknownFields once parsing stops.
        com.google.protobuf.ByteString.Output unknownFields =
                com.google.protobuf.ByteString.newOutput();
        com.google.protobuf.CodedOutputStream output =
                com.google.protobuf.CodedOutputStream.newInstance(unknownFields);
        try {
            boolean done = false;
            while (!done) {
                // readTag yields 0 at the end of the input, and case 0 turns that into loop exit.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Copies an unrecognized tag and its value into the buffer; a false
                        // result, as for an end-group tag, stops the loop.
                        if (!parseUnknownField(input, output,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 8 is field 1 with wire type 0 (varint): 1 << 3 | 0 = 8. Placing default
                    // before this case does not change matching. If the field appears twice, the
                    // second value overwrites the first.
                    case 8: {
                        bitField0_ |= 0x00000001;
                        blockUid_ = input.readUInt64();
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaches the partly filled message so a caller can see what was read before the
            // failure.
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
                // Runs on success and failure alike, so unknownFields holds whatever was buffered
                // before parsing stopped.
                this.unknownFields = unknownFields.toByteString();
            }
            makeExtensionsImmutable();
        }
    }
    public static com.google.protobuf.Parser<Follow$CFollowDeleteBlockReq> PARSER = new Follow$CFollowDeleteBlockReqParser();

    @java.lang.Override
    public com.google.protobuf.Parser<Follow$CFollowDeleteBlockReq> getParserForType() {
        return PARSER;
    }

    /**
     * Bit 0x1 records that blockUid was set; it is the only bit this message uses.
     */
    int bitField0_;
    public static final int BLOCK_UID_FIELD_NUMBER = 1;
    long blockUid_;
    public boolean hasBlockUid() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public long getBlockUid() {
        return blockUid_;
    }

    private void initFields() {
        blockUid_ = 0L;
    }
    /**
     * -1 means not yet checked; no field is required, so the first call stores 1 and every call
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
        // Fills memoizedSerializedSize before writing, so later size queries reuse the cached
        // value.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeUInt64(1, blockUid_);
        }
        // Unknown bytes are written raw after field 1, exactly as they were buffered during
        // parsing.
        output.writeRawBytes(unknownFields);
    }

    /**
     * Cached result of getSerializedSize, where -1 means not yet computed; the cache stays correct
     * only while bitField0_ and blockUid_ are unchanged after the first call.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // One tag byte plus the varint: blockUid_ = 300 costs 1 + 2 = 3 bytes, and an explicit
            // 0 costs 1 + 1 = 2.
            size += com.google.protobuf.CodedOutputStream
                    .computeUInt64Size(1, blockUid_);
        }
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

    public static Follow$CFollowDeleteBlockReq parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Every parseFrom overload passes its source, and the registry when given, straight to
        // PARSER.
        return PARSER.parseFrom(data);
    }
    public static Follow$CFollowDeleteBlockReq parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Follow$CFollowDeleteBlockReq parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Follow$CFollowDeleteBlockReq parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Follow$CFollowDeleteBlockReq parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Follow$CFollowDeleteBlockReq parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    public static Follow$CFollowDeleteBlockReq parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Reads a varint length prefix first, then parses that many bytes as one message.
        return PARSER.parseDelimitedFrom(input);
    }
    public static Follow$CFollowDeleteBlockReq parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static Follow$CFollowDeleteBlockReq parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Follow$CFollowDeleteBlockReq parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Follow$CFollowDeleteBlockReqBuilder newBuilder() { return Follow$CFollowDeleteBlockReqBuilder.create(); }
    public Follow$CFollowDeleteBlockReqBuilder newBuilderForType() { return newBuilder(); }
    public static Follow$CFollowDeleteBlockReqBuilder newBuilder(Follow$CFollowDeleteBlockReq prototype) {
        // Starts a new builder and merges the prototype into it.
        return newBuilder().mergeFrom(prototype);
    }
    public Follow$CFollowDeleteBlockReqBuilder toBuilder() { return newBuilder(this); }

    static {
        // bitField0_ stays 0 and blockUid_ is set to 0, so the default instance reports no
        // blockUid and serializes to zero bytes.
        defaultInstance = new Follow$CFollowDeleteBlockReq(true);
        defaultInstance.initFields();
    }

    static{
        if(Boolean.FALSE){
            System.out.println(Hack.class);
        }
    }


}
