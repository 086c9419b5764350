/*
 * Holds an immutable request with five optional scalar fields, numbered 1 to 5 on the wire: a
 * uint64 listId_, the doubles latitude_ and longitude_, and the uint32 values limit_ and page_.
 * bitField0_ records which fields were present, one bit per field. The has methods, writeTo and
 * getSerializedSize all test the same bits, so an unset field is neither reported nor written,
 * even though its getter returns 0. The stream constructor fills the fields and bits from wire
 * data and keeps unrecognised fields in unknownFields, and getSerializedSize caches its result for
 * writeTo. Parsing goes through PARSER and building goes through
 * Group$CGroupGetRecommendChildReqBuilder.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.qualator.hack.Hack;

public final class Group$CGroupGetRecommendChildReq extends
        GeneratedMessageLite implements Group$CGroupGetRecommendChildReqOrBuilder {
    /**
     * In this body, only the builder's unknown-field bytes are copied.
     */
    Group$CGroupGetRecommendChildReq(com.google.protobuf.GeneratedMessageLite.Builder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * The static block uses this for defaultInstance and calls initFields afterwards, though every
     * field already starts at 0 by Java default.
     */
    Group$CGroupGetRecommendChildReq(boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = com.google.protobuf.ByteString.EMPTY;
    }

    public static Group$CGroupGetRecommendChildReq getDefaultInstance() {
        return defaultInstance;
    }

    public Group$CGroupGetRecommendChildReq getDefaultInstanceForType() {
        return defaultInstance;
    }

    final com.google.protobuf.ByteString unknownFields;

    Group$CGroupGetRecommendChildReq(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        com.google.protobuf.ByteString.Output unknownFields = com.google.protobuf.ByteString
                .newOutput();
        CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(
                unknownFields);
        try {
            boolean done = false;
            while (!done) {
                // Each tag is (field << 3) | wire type. 8 is field 1 as a varint, 17 and 25 are
                // fields 2 and 3 as fixed 64-bit, and 32 and 40 are fields 4 and 5 as varints. 0
                // marks end of input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unrecognised fields are copied into unknownFieldsCodedOutput, and a
                        // false return stops the loop.
                        if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        // Each case sets the field's presence bit before reading. A field seen
                        // twice keeps its bit, and the later value overwrites the earlier one.
                        bitField0_ |= 0x00000001;
                        listId_ = input.readUInt64();
                        break;
                    }
                    case 17: {
                        bitField0_ |= 0x00000002;
                        // A double is read as 8 raw bytes, not as a varint.
                        latitude_ = input.readDouble();
                        break;
                    }
                    case 25: {
                        bitField0_ |= 0x00000004;
                        longitude_ = input.readDouble();
                        break;
                    }
                    case 32: {
                        bitField0_ |= 0x00000008;
                        // readUInt32 returns a Java int, so values above 2147483647 show up as
                        // negative in getLimit while keeping their unsigned bits.
                        limit_ = input.readUInt32();
                        break;
                    }
                    case 40: {
                        bitField0_ |= 0x00000010;
                        page_ = input.readUInt32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception, and the finally block still
            // captures the unknown fields read so far.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage())
                    .setUnfinishedMessage(this);
        } finally {
            try {
                unknownFieldsCodedOutput.flush();
            } catch (java.io.IOException e) {
            } finally {
                // Turns the collected unknown-field bytes into the immutable ByteString kept by
                // this message.
                this.unknownFields = unknownFields.toByteString();
            }
            makeExtensionsImmutable();
        }
    }

    public static com.google.protobuf.Parser<Group$CGroupGetRecommendChildReq> PARSER = new Group$CGroupGetRecommendChildReqParser();

    @Override
    public com.google.protobuf.Parser<Group$CGroupGetRecommendChildReq> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits are 0x1 listId_, 0x2 latitude_, 0x4 longitude_, 0x8 limit_ and 0x10 page_;
     * e.g. a message with only limit and page set has bitField0_ = 0x18.
     */
    int bitField0_;
    public static final int LIST_ID_FIELD_NUMBER = 1;
    /**
     * Holds an unsigned 64-bit varint in a signed long, so values above Long.MAX_VALUE read back
     * as negative.
     */
    long listId_;

    /**
     * True only when the bit was set. This separates an explicit 0 on the wire from an absent
     * field, even though getListId returns 0 in both cases.
     */
    public boolean hasListId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public long getListId() {
        return listId_;
    }

    public static final int LATITUDE_FIELD_NUMBER = 2;
    double latitude_;

    public boolean hasLatitude() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public double getLatitude() {
        return latitude_;
    }

    public static final int LONGITUDE_FIELD_NUMBER = 3;
    double longitude_;

    public boolean hasLongitude() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    public double getLongitude() {
        return longitude_;
    }

    public static final int LIMIT_FIELD_NUMBER = 4;
    int limit_;

    public boolean hasLimit() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    public int getLimit() {
        return limit_;
    }

    public static final int PAGE_FIELD_NUMBER = 5;
    int page_;

    public boolean hasPage() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    public int getPage() {
        return page_;
    }

    /**
     * Resets every field to 0 without touching bitField0_, so the defaults do not count as
     * present.
     */
    private void initFields() {
        listId_ = 0L;
        latitude_ = 0D;
        longitude_ = 0D;
        limit_ = 0;
        page_ = 0;
    }

    private byte memoizedIsInitialized = -1;

    /**
     * No field is required, so this always ends true and caches 1.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1)
            return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // Fills the size cache before encoding.
        getSerializedSize();
        // Fields are written in field-number order, each only when its presence bit is set.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeUInt64(1, listId_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeDouble(2, latitude_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeDouble(3, longitude_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeUInt32(4, limit_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeUInt32(5, page_);
        }
        // Unknown fields are appended after the known ones.
        output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;

    /**
     * Worked sizes: a double costs 1 tag byte + 8 = 9, limit 300 costs 1 + 2 = 3, and listId 0
     * costs 1 + 1 = 2. A message with just those three fields and no unknown fields totals 14. The
     * private cache is never cleared here, so it stays correct only while the fields do not change
     * after the first call.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1)
            return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream.computeUInt64Size(1, listId_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream.computeDoubleSize(2, latitude_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream.computeDoubleSize(3, longitude_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream.computeUInt32Size(4, limit_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream.computeUInt32Size(5, page_);
        }
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @java.lang.Override
    protected Object writeReplace()
            throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static Group$CGroupGetRecommendChildReq parseFrom(
            com.google.protobuf.ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Group$CGroupGetRecommendChildReq parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Group$CGroupGetRecommendChildReq parseFrom(
            byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Group$CGroupGetRecommendChildReq parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Group$CGroupGetRecommendChildReq parseFrom(
            java.io.InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Group$CGroupGetRecommendChildReq parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Group$CGroupGetRecommendChildReq parseDelimitedFrom(
            java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static Group$CGroupGetRecommendChildReq parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Group$CGroupGetRecommendChildReq parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Group$CGroupGetRecommendChildReq parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Starts an empty builder. newBuilder(prototype) and toBuilder copy this message into it
     * through mergeFrom.
     */
    public static Group$CGroupGetRecommendChildReqBuilder newBuilder() {
        return Group$CGroupGetRecommendChildReqBuilder.create();
    }

    public Group$CGroupGetRecommendChildReqBuilder newBuilderForType() {
        return newBuilder();
    }

    public static Group$CGroupGetRecommendChildReqBuilder newBuilder(
            Group$CGroupGetRecommendChildReq prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public Group$CGroupGetRecommendChildReqBuilder toBuilder() {
        return newBuilder(this);
    }

    static {
        // The shared default has every field at 0 and no presence bits set, so every has method
        // returns false on it.
        defaultInstance = new Group$CGroupGetRecommendChildReq(true);
        Group$CGroupGetRecommendChildReq.defaultInstance.initFields();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private static final Group$CGroupGetRecommendChildReq defaultInstance;
}
