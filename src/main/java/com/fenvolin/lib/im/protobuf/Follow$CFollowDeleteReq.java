/*
 * Represents a protobuf-lite message with one optional unsigned 64-bit field, number 1, read
 * through hasDelUid and getDelUid. The static parseFrom and parseDelimitedFrom methods hand bytes
 * to PARSER, which reaches the stream constructor. That constructor fills delUid_, sets its
 * presence bit in bitField0_ and keeps every other field as raw bytes in unknownFields. On output,
 * getSerializedSize computes and caches the byte count, and writeTo emits field 1 only when its
 * bit is set, followed by the kept unknown bytes. One shared empty instance is built in the static
 * initializer, and builders come from newBuilder or toBuilder.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.qualator.hack.Hack;

public final class Follow$CFollowDeleteReq extends
        GeneratedMessageLite implements
        Follow$CFollowDeleteReqOrBuilder {
    // Use Follow$CFollowDeleteReq.newBuilder() to construct.
    Follow$CFollowDeleteReq(com.google.protobuf.GeneratedMessageLite.Builder builder) {
        // Used on the builder path: the unknown bytes come from the builder, not from a stream.
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * The static block uses this to make defaultInstance; the flag is never read, and fields keep
     * Java defaults until initFields runs.
     */
    Follow$CFollowDeleteReq(boolean noInit) {
        this.unknownFields = com.google.protobuf.ByteString.EMPTY;
    }

    /**
     * The shared empty instance: delUid_ is 0 and no presence bit is set, so hasDelUid returns
     * false on it.
     */
    private static final Follow$CFollowDeleteReq defaultInstance;

    public static Follow$CFollowDeleteReq getDefaultInstance() {
        return defaultInstance;
    }

    public Follow$CFollowDeleteReq getDefaultInstanceForType() {
        return defaultInstance;
    }

    final com.google.protobuf.ByteString unknownFields;

    Follow$CFollowDeleteReq(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Runs first so that delUid_ starts at 0 even when field 1 never appears in the input.
        initFields();
        // Unrecognized fields are copied into this buffer through output, then frozen into
        // unknownFields in the finally block.
        com.google.protobuf.ByteString.Output unknownFields = com.google.protobuf.ByteString.newOutput();
        CodedOutputStream output = CodedOutputStream.newInstance(unknownFields);
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at end of input, which ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Case order in a Java switch does not matter, so tag 8 still reaches its own
                    // case. parseUnknownField returns false on an end-group tag, which also stops
                    // parsing.
                    default: {
                        if (!parseUnknownField(input, output,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 8 is field 1 with wire type 0 (varint): (1 << 3) | 0 = 8. Field 1 sent
                    // with any other wire type has a different tag and is kept as unknown.
                    case 8: {
                        // Records presence, so an explicit zero on the wire (bytes 08 00) makes
                        // hasDelUid true while empty input leaves it false. If field 1 repeats,
                        // the last value wins.
                        bitField0_ |= 0x00000001;
                        delUid_ = input.readUInt64();
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaches the partly parsed message so callers can see what was read before the
            // failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Wraps other I/O failures so callers only ever see InvalidProtocolBufferException.
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so the final unknownFields is always assigned. An
            // IOException from output.flush() is swallowed here so it cannot replace an exception
            // already in flight.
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
     * Shared by every static parse method and by getParserForType.
     */
    public static com.google.protobuf.Parser<Follow$CFollowDeleteReq> PARSER = new Follow$CFollowDeleteReqParser();

    @java.lang.Override
    public com.google.protobuf.Parser<Follow$CFollowDeleteReq> getParserForType() {
        return PARSER;
    }

    /**
     * Only bit 0x1 is used; it records whether delUid_ was present.
     */
    int bitField0_;
    public static final int DEL_UID_FIELD_NUMBER = 1;
    /**
     * Holds 0 when absent; only hasDelUid tells an unset value from an explicit zero.
     */
    long delUid_;

    /**
     * <pre>
     * 待删除的uid
     * </pre>
     */
    public boolean hasDelUid() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * <pre>
     * 待删除的uid
     * </pre>
     */
    public long getDelUid() {
        return delUid_;
    }

    private void initFields() {
        delUid_ = 0L;
    }

    private byte memoizedIsInitialized = -1;

    /**
     * This class defines no required-field check, so the method returns true and caches 1 after
     * the first call.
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
        // Fills the memoized size before writing; the returned value is not used here.
        getSerializedSize();
        // With the bit clear nothing is written for field 1, so the output is only the unknown
        // bytes.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeUInt64(1, delUid_);
        }

        // Unknown fields are written back unchanged after field 1, so fields this class does not
        // know survive a parse-and-write round trip.
        output.writeRawBytes(this.unknownFields);
    }

    /**
     * -1 means not yet computed, because 0 is a valid size for an empty message.
     */
    private int memoizedSerializedSize = -1;

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // Example: delUid_ = 300 costs one tag byte plus two varint bytes, 3 in total; an
            // explicit 0 costs 2.
            size += CodedOutputStream
                    .computeUInt64Size(1, delUid_);
        }
        size += this.unknownFields.size();
        // Later calls return this cached value without recomputing.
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

    public static Follow$CFollowDeleteReq parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Follow$CFollowDeleteReq parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Follow$CFollowDeleteReq parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Follow$CFollowDeleteReq parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Follow$CFollowDeleteReq parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Follow$CFollowDeleteReq parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix before the message, so several messages can follow one another
     * on one stream.
     */
    public static Follow$CFollowDeleteReq parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static Follow$CFollowDeleteReq parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Follow$CFollowDeleteReq parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Follow$CFollowDeleteReq parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Follow$CFollowDeleteReqBuilder newBuilder() {
        return Follow$CFollowDeleteReqBuilder.create();
    }

    public Follow$CFollowDeleteReqBuilder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Starts from an empty builder and merges the prototype's values into it.
     */
    public static Follow$CFollowDeleteReqBuilder newBuilder(Follow$CFollowDeleteReq prototype) {
        return Follow$CFollowDeleteReqBuilder.create().mergeFrom(prototype);
    }

    public Follow$CFollowDeleteReqBuilder toBuilder() {
        return newBuilder(this);
    }

    static {
        defaultInstance = new Follow$CFollowDeleteReq(true);
        // Sets delUid_ to 0; bitField0_ stays 0, so the default instance reports the field as
        // absent.
        defaultInstance.initFields();
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
