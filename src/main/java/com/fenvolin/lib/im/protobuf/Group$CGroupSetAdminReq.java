package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.GeneratedMessageLite;
import com.qualator.hack.Hack;

/**
 * Request with one optional field, admin uid (field 1). Bit 0x1 of bitField0_ marks it as present;
 * without it, getAdminUid returns 0L.
 */
public final class Group$CGroupSetAdminReq extends
        GeneratedMessageLite implements hy {
    // Use CGroupSetAdminReq.newBuilder() to construct.
    private Group$CGroupSetAdminReq(com.google.protobuf.ea builder) {
        super(builder);
        this.unknownFields = builder.d();
    }

    /**
     * Only for defaultInstance; the static block fills the defaults through initFields.
     */
    private Group$CGroupSetAdminReq(boolean noInit) {
        this.unknownFields = com.google.protobuf.j.a;
    }

    private static final Group$CGroupSetAdminReq defaultInstance;

    public static Group$CGroupSetAdminReq getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public Group$CGroupSetAdminReq getDefaultInstanceForType() {
        return defaultInstance;
    }

    final com.google.protobuf.j unknownFields;

    private Group$CGroupSetAdminReq(
            com.google.protobuf.o input,
            com.google.protobuf.cy extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Defaults first, so adminUid_ stays 0L when field 1 never appears.
        initFields();
        com.google.protobuf.n unknownFieldsOutput =
                com.google.protobuf.j.i();
        com.google.protobuf.CodedOutputStream unknownFieldsCodedOutput =
                com.google.protobuf.CodedOutputStream.a(
                        unknownFieldsOutput);
        try {
            boolean done = false;
            while (!done) {
                int tag = input.a();
                switch (tag) {
                    // Tag 0 means no more input.
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unrecognised tags go to unknownFields and are written back by writeTo.
                        // This includes field 1 sent with another wire type, e.g. tag 10 = 1 << 3
                        // | 2.
                        if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // 8 = field 1 << 3 | wire type 0 (varint). A repeated occurrence overwrites
                    // the earlier value.
                    case 8: {
                        bitField0_ |= 0x00000001;
                        adminUid_ = input.e();
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The exception carries the partly built message so the caller can inspect it.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            try {
                // Assigning in the inner finally keeps the final unknownFields set on every path,
                // even when the flush fails or parsing throws.
                unknownFieldsCodedOutput.a();
            } catch (java.io.IOException e) {
                // Ignored
            } finally {
                this.unknownFields = unknownFieldsOutput.a();
            }
            makeExtensionsImmutable();
        }
    }

    public static com.google.protobuf.fc<Group$CGroupSetAdminReq> PARSER = new hw();

    @Override
    public com.google.protobuf.fc<Group$CGroupSetAdminReq> getParserForType() {
        return PARSER;
    }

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
        // -1 means not yet checked, 1 true, 0 false. With no required fields, the first call
        // stores 1 and every call returns true.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // Run only so the cached size is filled before writing.
        getSerializedSize();
        // adminUid is written only when its bit is set; unknown fields always follow it.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.a(1, adminUid_);
        }
        output.c(unknownFields);
    }

    private int memoizedSerializedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // -1 means not computed. Once stored, the size is never recomputed, even if the fields
        // change.
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += com.google.protobuf.CodedOutputStream
                    .d(1, adminUid_);
        }
        size += unknownFields.a();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    protected Object writeReplace() {
        return super.writeReplace();
    }

    public static Group$CGroupSetAdminReq parseFrom(
            com.google.protobuf.j data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.b(data);
    }

    public static Group$CGroupSetAdminReq parseFrom(
            com.google.protobuf.j data,
            com.google.protobuf.cy extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.c(data, extensionRegistry);
    }

    public static Group$CGroupSetAdminReq parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.b(data);
    }

    public static Group$CGroupSetAdminReq parseFrom(
            byte[] data,
            com.google.protobuf.cy extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.b(data, extensionRegistry);
    }

    public static Group$CGroupSetAdminReq parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.d(input);
    }

    public static Group$CGroupSetAdminReq parseFrom(
            java.io.InputStream input,
            com.google.protobuf.cy extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.f(input, extensionRegistry);
    }

    public static Group$CGroupSetAdminReq parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.c(input);
    }

    public static Group$CGroupSetAdminReq parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.cy extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.e(input, extensionRegistry);
    }

    public static Group$CGroupSetAdminReq parseFrom(
            com.google.protobuf.o input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.b(input);
    }

    public static Group$CGroupSetAdminReq parseFrom(
            com.google.protobuf.o input,
            com.google.protobuf.cy extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.b(input, extensionRegistry);
    }

    public static hx newBuilder() {
        return hx.k();
    }

    @Override
    public hx newBuilderForType() {
        return newBuilder();
    }

    public static hx newBuilder(Group$CGroupSetAdminReq prototype) {
        // Fresh builder with the prototype applied; toBuilder passes this.
        return newBuilder().a(prototype);
    }

    @Override
    public hx toBuilder() {
        return newBuilder(this);
    }

    static {
        // Default instance with adminUid_ 0L and no presence bit, so hasAdminUid is false.
        defaultInstance = new Group$CGroupSetAdminReq(true);
        defaultInstance.initFields();
        // Only references Hack.class; never runs
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
