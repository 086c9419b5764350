/*
 * Defines an immutable protobuf-lite message with two optional uint32 fields: limit is field 1 and
 * page is field 2. Presence of each field is tracked by a bit in bitField0_, so a value explicitly
 * set to 0 is still told apart from an absent one. The stream constructor reads varint tags 8 and
 * 16 into those fields, sets their bits, and keeps any other field as raw unknown bytes. writeTo
 * and getSerializedSize look at the same bits, so only present fields are encoded and counted. The
 * cached size is filled before writing. Parsing helpers delegate to PARSER, and builders come from
 * a separate builder class.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.qualator.hack.Hack;

public final class Follow$CFollowGetContactListReq extends
        GeneratedMessageLite implements
        Follow$CFollowGetContactListReqOrBuilder {
    // Use Follow$CFollowGetContactListReq.newBuilder() to construct.
    Follow$CFollowGetContactListReq(com.google.protobuf.GeneratedMessageLite.Builder builder) {
        super(builder);
        // Unknown fields held by the builder pass through, so reserializing keeps them.
        this.unknownFields = builder.getUnknownFields();
    }

    Follow$CFollowGetContactListReq(boolean noInit) {
        // limit_ and page_ keep Java's zero defaults here, and bitField0_ starts at 0, so both
        // has-methods return false.
        this.unknownFields = ByteString.EMPTY;
    }

    private static final Follow$CFollowGetContactListReq defaultInstance;

    public static Follow$CFollowGetContactListReq getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public Follow$CFollowGetContactListReq getDefaultInstanceForType() {
        return defaultInstance;
    }

    final ByteString unknownFields;

    Follow$CFollowGetContactListReq(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Resets both values to 0 before reading, so a field missing from the stream reads as 0
        // with its presence bit clear.
        initFields();
        com.google.protobuf.ByteString.Output unknownFieldsCodedOutput = ByteString
                .newOutput();
        CodedOutputStream unknownFieldsOutput = CodedOutputStream
                .newInstance(unknownFieldsCodedOutput);
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // The field's bytes are copied into unknownFieldsOutput. A false return,
                        // for an end-group tag, stops the loop.
                        if (!parseUnknownField(input, unknownFieldsOutput,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 8 is field 1 with wire type 0 (varint). A repeated occurrence overwrites
                    // limit_ with the later value, and the bit stays set.
                    case 8: {
                        bitField0_ |= 0x00000001;
                        // readUInt32 returns a Java int, so wire values above 2147483647 appear as
                        // negative numbers.
                        limit_ = input.readUInt32();
                        break;
                    }
                    // Tag 16 is field 2 with wire type 0, handled the same way as limit.
                    case 16: {
                        bitField0_ |= 0x00000002;
                        page_ = input.readUInt32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly read message travels with the exception, along with whatever fields were
            // set before the error.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            try {
                // Flushing moves buffered unknown bytes into the ByteString output before it is
                // converted.
                unknownFieldsOutput.flush();
            } catch (java.io.IOException e) {
            } finally {
                // The assignment is in a finally block so the final unknownFields field is set on
                // every path, including a failed flush.
                this.unknownFields = unknownFieldsCodedOutput.toByteString();
            }
            makeExtensionsImmutable();
        }
    }

    public static com.google.protobuf.Parser<Follow$CFollowGetContactListReq> PARSER = new Follow$CFollowGetContactListReqParser();

    @Override
    public com.google.protobuf.Parser<Follow$CFollowGetContactListReq> getParserForType() {
        return PARSER;
    }

    /**
     * Bit 0 (value 1) marks limit as present, and bit 1 (value 2) marks page.
     */
    int bitField0_;
    public static final int LIMIT_FIELD_NUMBER = 1;
    int limit_;

    /**
     * Presence is reported separately from the value: getLimit returns 0 whether limit was absent
     * or sent as 0.
     */
    public boolean hasLimit() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public int getLimit() {
        return limit_;
    }

    public static final int PAGE_FIELD_NUMBER = 2;
    int page_;

    /**
     * Reports whether field 2 appeared in the parsed stream or was set on the builder. getPage
     * alone cannot tell absence from 0.
     */
    public boolean hasPage() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public int getPage() {
        return page_;
    }

    private void initFields() {
        limit_ = 0;
        page_ = 0;
    }

    /**
     * -1 means not yet computed. There are no required fields, so the first call stores 1.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1)
            return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // Fills the size cache before the fields are written.
        getSerializedSize();
        // Only fields whose presence bit is set are emitted, in field-number order.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeUInt32(1, limit_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeUInt32(2, page_);
        }
        // Unknown fields are appended raw after the known ones, so they survive a round trip.
        output.writeRawBytes(unknownFields);
    }

    /**
     * -1 marks not yet computed. The cached size holds only while the fields and bits stay
     * unchanged after the first call.
     */
    private int memoizedSerializedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1)
            return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // Each present field costs a one-byte tag plus its varint. For example, limit 20 adds
            // 1 + 1 = 2 bytes, while limit 300 adds 1 + 2 = 3.
            size += CodedOutputStream.computeUInt32Size(1, limit_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream.computeUInt32Size(2, page_);
        }
        // Unknown bytes are counted at their raw length, matching writeRawBytes in writeTo.
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
        // Java serialization is delegated to the library, which substitutes an object holding the
        // encoded bytes.
        return super.writeReplace();
    }

    public static Follow$CFollowGetContactListReq parseFrom(
            ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Follow$CFollowGetContactListReq parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Follow$CFollowGetContactListReq parseFrom(
            byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Follow$CFollowGetContactListReq parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Follow$CFollowGetContactListReq parseFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Follow$CFollowGetContactListReq parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix, then parses exactly that many bytes.
     */
    public static Follow$CFollowGetContactListReq parseDelimitedFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static Follow$CFollowGetContactListReq parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Follow$CFollowGetContactListReq parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Follow$CFollowGetContactListReq parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Follow$CFollowGetContactListReqBuilder newBuilder() {
        return Follow$CFollowGetContactListReqBuilder.create();
    }

    @Override
    public Follow$CFollowGetContactListReqBuilder newBuilderForType() {
        return newBuilder();
    }

    public static Follow$CFollowGetContactListReqBuilder newBuilder(
            Follow$CFollowGetContactListReq prototype) {
        // Copies the prototype's present fields into a fresh builder through mergeFrom.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public Follow$CFollowGetContactListReqBuilder toBuilder() {
        return newBuilder(this);
    }

    static {
        // The default instance has both fields at 0 and no presence bits set, so it serializes to
        // zero bytes.
        defaultInstance = new Follow$CFollowGetContactListReq(true);
        defaultInstance.initFields();
        // Never true; only references Hack.class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
