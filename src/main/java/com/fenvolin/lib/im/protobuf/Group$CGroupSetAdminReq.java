/*
 * Represents a message with one optional 64-bit field, the admin uid, and moves it to and from the
 * protobuf wire format. The static parse methods pass input to PARSER, while the stream
 * constructor reads tags until the input ends, storing field 1 and copying every other field into
 * unknownFields. Presence of the uid is tracked by bit 0x1 of bitField0_, and writeTo and
 * getSerializedSize write the uid only when that bit is set, then the kept unknown bytes. Builders
 * come from newBuilder or toBuilder, and a shared default instance holds uid 0.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.GeneratedMessageLite;
import com.qualator.hack.Hack;

public final class Group$CGroupSetAdminReq extends
        GeneratedMessageLite implements Group$CGroupSetAdminReqOrBuilder {
    // Use CGroupSetAdminReq.newBuilder() to construct.
    Group$CGroupSetAdminReq(com.google.protobuf.GeneratedMessageLite.Builder builder) {
        super(builder);
        // Carries over the unknown bytes gathered by the builder so writeTo emits them again.
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Leaves unknownFields empty and skips initFields; the static initialiser calls initFields
     * separately.
     */
    Group$CGroupSetAdminReq(boolean noInit) {
        this.unknownFields = com.google.protobuf.ByteString.EMPTY;
    }

    private static final Group$CGroupSetAdminReq defaultInstance;

    public static Group$CGroupSetAdminReq getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public Group$CGroupSetAdminReq getDefaultInstanceForType() {
        return defaultInstance;
    }

    final com.google.protobuf.ByteString unknownFields;

    Group$CGroupSetAdminReq(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Resets the uid to 0 before reading, so input without field 1 yields 0 with hasAdminUid
        // false.
        initFields();
        com.google.protobuf.ByteString.Output unknownFieldsOutput =
                com.google.protobuf.ByteString.newOutput();
        com.google.protobuf.CodedOutputStream unknownFieldsCodedOutput =
                com.google.protobuf.CodedOutputStream.newInstance(
                        unknownFieldsOutput);
        try {
            boolean done = false;
            while (!done) {
                // Tag 8 is field 1 with varint wire type, (1 << 3) | 0; 0 signals the end of
                // input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unrecognised tags, or field 1 sent with another wire type, are kept as
                        // raw bytes; a false return on an end-group tag stops the loop.
                        if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        // Repeated occurrences overwrite, so the last uid on the wire wins; an
                        // unsigned value above Long.MAX_VALUE is seen as negative.
                        bitField0_ |= 0x00000001;
                        adminUid_ = input.readUInt64();
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Passes the partly read message along with the error.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            try {
                unknownFieldsCodedOutput.flush();
            } catch (java.io.IOException e) {
                // Ignored
            } finally {
                // Kept in finally so the unknown bytes are stored even when parsing fails partway.
                this.unknownFields = unknownFieldsOutput.toByteString();
            }
            makeExtensionsImmutable();
        }
    }

    public static com.google.protobuf.Parser<Group$CGroupSetAdminReq> PARSER = new Group$CGroupSetAdminReqParser();

    @Override
    public com.google.protobuf.Parser<Group$CGroupSetAdminReq> getParserForType() {
        return PARSER;
    }

    /**
     * Only bit 0x1 is used, marking whether the uid was set.
     */
    int bitField0_;
    public static final int ADMIN_UID_FIELD_NUMBER = 1;
    long adminUid_;

    public boolean hasAdminUid() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public long getAdminUid() {
        return adminUid_;
    }

    private void initFields() {
        adminUid_ = 0L;
    }

    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // There are no required fields, so the result is true and memoized as 1.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // Computes and caches the size before writing; the result itself is not used here.
        getSerializedSize();
        // Only the bit decides, so a uid of 0 with its bit set is still written.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeUInt64(1, adminUid_);
        }
        output.writeRawBytes(unknownFields);
    }

    /**
     * Never reset once set, which relies on the message not changing after the first call.
     */
    private int memoizedSerializedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        // Example: uid 300 takes 1 tag byte and 2 varint bytes, 3 bytes plus any unknown bytes.
        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeUInt64Size(1, adminUid_);
        }
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static Group$CGroupSetAdminReq parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Each overload delegates to PARSER; malformed input surfaces as
        // InvalidProtocolBufferException.
        return PARSER.parseFrom(data);
    }

    public static Group$CGroupSetAdminReq parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Group$CGroupSetAdminReq parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Group$CGroupSetAdminReq parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Group$CGroupSetAdminReq parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Group$CGroupSetAdminReq parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Group$CGroupSetAdminReq parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Reads a varint length prefix, then that many message bytes.
        return PARSER.parseDelimitedFrom(input);
    }

    public static Group$CGroupSetAdminReq parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Group$CGroupSetAdminReq parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Group$CGroupSetAdminReq parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Group$CGroupSetAdminReqBuilder newBuilder() {
        return Group$CGroupSetAdminReqBuilder.create();
    }

    @Override
    public Group$CGroupSetAdminReqBuilder newBuilderForType() {
        return newBuilder();
    }

    public static Group$CGroupSetAdminReqBuilder newBuilder(Group$CGroupSetAdminReq prototype) {
        // Merges the prototype into a fresh builder; toBuilder relies on this to copy the current
        // message.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public Group$CGroupSetAdminReqBuilder toBuilder() {
        return newBuilder(this);
    }

    static {
        // The shared default instance: no bits set, uid 0 and no unknown bytes, returned by both
        // default-instance getters.
        defaultInstance = new Group$CGroupSetAdminReq(true);
        defaultInstance.initFields();
        // Only references Hack.class; never runs
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
