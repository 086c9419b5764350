/*
 * Holds a request with two optional unsigned 32-bit numbers, limit and page, and converts it to
 * and from the protobuf wire format. Values come either from a builder, through the constructor
 * taking a Builder, or from the stream constructor. The stream constructor reads tags until the
 * input ends and keeps any fields it does not recognise as raw bytes. Presence of each field is
 * one bit in bitField0_, and writeTo and getSerializedSize emit only fields whose bit is set,
 * followed by the kept unknown bytes. The static parseFrom methods hand off to PARSER, and a
 * shared default instance with both fields unset is built when the class loads.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.qualator.hack.Hack;

public final class Follow$CFollowGetListReq extends GeneratedMessageLite
        implements Follow$CFollowGetListReqOrBuilder {
    // Use CFollowGetListReq.newBuilder() to construct.
    Follow$CFollowGetListReq(com.google.protobuf.GeneratedMessageLite.Builder builder) {
        super(builder);
        // Unknown fields collected by the builder are carried over so writeTo can emit them again
        // unchanged.
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used by the static initialiser for the default instance; limit_, page_ and bitField0_ keep
     * their Java defaults and no unknown bytes are held.
     */
    Follow$CFollowGetListReq(boolean noInit) {
        this.unknownFields = com.google.protobuf.ByteString.EMPTY;
    }

    private static final long serialVersionUID = 0L;
    public static final int LIMIT_FIELD_NUMBER = 1;
    public static final int PAGE_FIELD_NUMBER = 2;

    /**
     * Shared instance with no fields set, returned by getDefaultInstance and
     * getDefaultInstanceForType and assigned once in the static block at the end of the class.
     */
    private static final Follow$CFollowGetListReq defaultInstance;

    public static Follow$CFollowGetListReq getDefaultInstance()  {
        return defaultInstance;
    }

    final com.google.protobuf.ByteString unknownFields;

    /**
     * Presence bits: 0x1 means limit was set and 0x2 means page was set. They are what tells an
     * explicit 0 apart from an absent field, since both getters return 0 when unset.
     */
    int bitField0_;
    /**
     * Resets both values to 0 without touching bitField0_, so a field reset here still reports
     * has...() as false.
     */
    private void initFields() {
        limit_ = 0;
        page_ = 0;
    }

    public Follow$CFollowGetListReq getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Reads fields until readTag returns 0 at end of input or parseUnknownField signals a stop; a
     * tag is the field number shifted left three bits plus the wire type, so limit (field 1,
     * varint) arrives as 8 and page (field 2, varint) as 16.
     */
    Follow$CFollowGetListReq(com.google.protobuf.CodedInputStream input,
                                     com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        initFields();
        // Bytes of unrecognised fields are copied here through output and become
        // this.unknownFields once parsing ends, even after an error.
        com.google.protobuf.ByteString.Output unknownFields =
                com.google.protobuf.ByteString.newOutput();
        CodedOutputStream output = CodedOutputStream.newInstance(unknownFields);
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Any other tag, including field 1 or 2 sent with an unexpected wire type,
                        // goes to parseUnknownField, which stores it in output; a false return
                        // ends the loop.
                        if (!parseUnknownField(input, output,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        // If limit appears twice, the later value overwrites the earlier one and
                        // the bit simply stays set.
                        bitField0_ |= 0x00000001;
                        limit_ = input.readUInt32();
                        break;
                    }
                    case 16: {
                        bitField0_ |= 0x00000002;
                        page_ = input.readUInt32();
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception so a caller can inspect what
            // was read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Other I/O errors are rewrapped so the constructor only throws
            // InvalidProtocolBufferException.
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            try {
                // Flushing pushes bytes still buffered in the CodedOutputStream into the
                // ByteString.Output before toByteString reads it.
                output.flush();
            } catch (java.io.IOException e) {
            } finally {
                this.unknownFields = unknownFields.toByteString();
            }
            makeExtensionsImmutable();
        }
    }
    /**
     * Instance that every static parseFrom and parseDelimitedFrom overload below delegates to.
     */
    public static com.google.protobuf.Parser<Follow$CFollowGetListReq> PARSER =
            new Follow$CFollowGetListReqParser();
    public com.google.protobuf.Parser<Follow$CFollowGetListReq> getParserForType() {
        return PARSER;
    }

    int limit_;
    /**
     * True only when field 1 was read or set; getLimit gives 0 both when limit is absent and when
     * it was sent as 0.
     */
    public boolean hasLimit() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getLimit() {
        return limit_;
    }

    int page_;
    public boolean hasPage() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getPage() {
        return page_;
    }

    /**
     * -1 means not yet checked and 1 means initialized; with no required fields the check always
     * succeeds and caches 1.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // Called first so the total is cached in memoizedSerializedSize before any bytes are
        // written.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeUInt32(1, limit_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeUInt32(2, page_);
        }
        // Unknown fields kept from parsing follow the known ones, so a parse-then-write round trip
        // keeps them.
        output.writeRawBytes(unknownFields);
    }

    /**
     * Cached result of getSerializedSize, where -1 means not yet computed. The cache is never
     * cleared, so field values must not change after the first call.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // Each field costs one tag byte plus its varint: limit 20 adds 2 bytes, while limit
            // 300 adds 3 because 300 needs two 7-bit groups.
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

    protected Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static Follow$CFollowGetListReq parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Follow$CFollowGetListReq parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Follow$CFollowGetListReq parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Follow$CFollowGetListReq parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Follow$CFollowGetListReq parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Follow$CFollowGetListReq parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    public static Follow$CFollowGetListReq parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static Follow$CFollowGetListReq parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static Follow$CFollowGetListReq parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Follow$CFollowGetListReq parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Follow$CFollowGetListReqBuilder newBuilder() { return Follow$CFollowGetListReqBuilder.create(); }
    public Follow$CFollowGetListReqBuilder newBuilderForType() { return newBuilder(); }
    /**
     * Starts a fresh builder and merges the prototype into it, so the builder begins with the
     * prototype's values.
     */
    public static Follow$CFollowGetListReqBuilder newBuilder(Follow$CFollowGetListReq prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    public Follow$CFollowGetListReqBuilder toBuilder() { return newBuilder(this); }

    static {
        // Made with the no-init constructor, after which initFields sets both values to 0;
        // bitField0_ stays 0, so hasLimit and hasPage are false on it.
        defaultInstance = new Follow$CFollowGetListReq(true);
        defaultInstance.initFields();
        if (Boolean.FALSE) System.out.println(Hack.class);
    }
}
