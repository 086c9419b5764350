/*
 * Holds a protobuf lite message with one optional unsigned 64-bit field, blockUid (field number
 * 1), and converts it to and from wire bytes. Parsing sets blockUid and bit 1 of bitField0_, and
 * copies every other field byte for byte into unknownFields. writeTo emits blockUid only when that
 * bit is set, then the saved bytes. getSerializedSize memoizes the encoded length, and the static
 * parse helpers all delegate to the shared PARSER.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.qualator.hack.Hack;

import java.io.IOException;
import java.io.InputStream;

public final class Follow$CFollowAddBlockReq extends GeneratedMessageLite implements Follow$CFollowAddBlockReqOrBuilder {
    public static final int BLOCK_UID_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0;
    final com.google.protobuf.ByteString unknownFields;
    /**
     * A uint64 held in a signed long, so wire values of 2^63 or more read back negative.
     */
    long blockUid_;
    /**
     * Bit 1 marks blockUid as present; hasBlockUid, writeTo and getSerializedSize test this bit,
     * so a present blockUid of 0 is still emitted.
     */
    int bitField0_;
    private byte memoizedIsInitialized;
    /**
     * -1 until getSerializedSize first runs; after that the stored length is returned as is.
     */
    private int memoizedSerializedSize;
    public static com.google.protobuf.Parser<Follow$CFollowAddBlockReq> PARSER = new Follow$CFollowAddBlockReqParser();
    private static final Follow$CFollowAddBlockReq defaultInstance = new Follow$CFollowAddBlockReq(true);

    Follow$CFollowAddBlockReq(com.google.protobuf.GeneratedMessageLite.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    Follow$CFollowAddBlockReq(boolean noInit) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = com.google.protobuf.ByteString.EMPTY;
    }

    public static Follow$CFollowAddBlockReq getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public Follow$CFollowAddBlockReq getDefaultInstanceForType() {
        return defaultInstance;
    }

    // Reads tagged fields until end of input; unrecognised fields are kept in unknownFields.
    Follow$CFollowAddBlockReq(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        // Sets blockUid to 0 so the value is defined when field 1 never appears.
        initFields();
        com.google.protobuf.ByteString.Output unknownFieldsOutput = com.google.protobuf.ByteString.newOutput();
        CodedOutputStream unknownFieldsStream = CodedOutputStream.newInstance(unknownFieldsOutput);
        boolean done = false;
        try {
            while (!done) {
                // A 0 tag marks the end of input and ends the loop normally.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default:
                        // Tags other than 8 are kept in unknownFieldsStream; false means an
                        // end-group tag was read, which also ends parsing.
                        if (!parseUnknownField(input, unknownFieldsStream, extensionRegistry, tag)) {
                            done = true;
                            break;
                        } else {
                            break;
                        }
                    // 8 = (1 << 3) | 0, field 1 as a varint; if field 1 is repeated, the last
                    // value read is kept.
                    case 8:
                        this.bitField0_ |= 1;
                        this.blockUid_ = input.readUInt64();
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partial message is attached to the exception for callers that want to inspect
            // it.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs whether parsing succeeded or threw, so unknownFields is assigned in both cases;
            // an IOException from flush is swallowed.
            try {
                unknownFieldsStream.flush();
            } catch (IOException e) {
            } finally {
                this.unknownFields = unknownFieldsOutput.toByteString();
            }
            makeExtensionsImmutable();
        }
    }

    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        // With no required fields, the first call caches 1 and returns true.
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Computes and caches the size first; the bytes written do not use the result.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            codedOutputStream.writeUInt64(1, this.blockUid_);
        }
        // Saved unknown bytes are written after blockUid, so they survive a parse followed by a
        // write.
        codedOutputStream.writeRawBytes(this.unknownFields);
    }

    @Override
    public int getSerializedSize() {
        // Example: blockUid 300 with no unknown bytes gives one tag byte plus a two-byte varint, 3
        // in total, which is then cached.
        int cachedSize = this.memoizedSerializedSize;
        if (cachedSize != -1) {
            return cachedSize;
        }
        int size = 0;
        if ((this.bitField0_ & 1) == 1) {
            size = 0 + CodedOutputStream.computeUInt64Size(1, this.blockUid_);
        }
        int totalSize = size + this.unknownFields.size();
        this.memoizedSerializedSize = totalSize;
        return totalSize;
    }

    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static Follow$CFollowAddBlockReq parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Follow$CFollowAddBlockReq parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Follow$CFollowAddBlockReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Follow$CFollowAddBlockReq parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Follow$CFollowAddBlockReq parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputStream);
    }

    public static Follow$CFollowAddBlockReq parseFrom(InputStream inputStream, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputStream, extensionRegistry);
    }

    public static Follow$CFollowAddBlockReq parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(inputStream);
    }

    public static Follow$CFollowAddBlockReq parseDelimitedFrom(InputStream inputStream, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(inputStream, extensionRegistry);
    }

    public static Follow$CFollowAddBlockReq parseFrom(com.google.protobuf.CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Follow$CFollowAddBlockReq parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Follow$CFollowAddBlockReqBuilder newBuilder() {
        return Follow$CFollowAddBlockReqBuilder.create();
    }

    @Override
    public Follow$CFollowAddBlockReqBuilder newBuilderForType() {
        return newBuilder();
    }

    public static Follow$CFollowAddBlockReqBuilder newBuilder(Follow$CFollowAddBlockReq message) {
        // Merges message into an empty builder; toBuilder relies on this to get an editable copy.
        return newBuilder().mergeFrom(message);
    }

    @Override
    public Follow$CFollowAddBlockReqBuilder toBuilder() {
        return newBuilder(this);
    }

    public boolean hasBlockUid() {
        return (this.bitField0_ & 1) == 1;
    }

    /**
     * Yields 0 when blockUid is unset; use hasBlockUid to tell an unset value from an explicit 0.
     */
    public long getBlockUid() {
        return this.blockUid_;
    }

    static {
        // Static initialisers run in textual order, so defaultInstance already exists when this
        // block runs.
        defaultInstance.initFields();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public com.google.protobuf.Parser<Follow$CFollowAddBlockReq> getParserForType() {
        return PARSER;
    }

    private void initFields() {
        this.blockUid_ = 0L;
    }
}
