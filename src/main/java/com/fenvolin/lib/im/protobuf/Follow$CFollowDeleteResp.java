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
        an {
    // Use Follow$CFollowDeleteResp.newBuilder() to construct.
    private Follow$CFollowDeleteResp(com.google.protobuf.ea builder) {
        // This message declares no fields of its own, so everything it holds comes from the
        // builder's unknown fields.
        super(builder);
        this.unknownFields = builder.d();
    }

    /**
     * Used only to build the default instance. It skips initFields, so the static block calls it
     * right after.
     */
    private Follow$CFollowDeleteResp(boolean noInit) {
        this.unknownFields = com.google.protobuf.j.a;
    }

    private static final Follow$CFollowDeleteResp defaultInstance;

    public static Follow$CFollowDeleteResp getDefaultInstance() {
        return defaultInstance;
    }

    public Follow$CFollowDeleteResp getDefaultInstanceForType() {
        return defaultInstance;
    }

    final com.google.protobuf.j unknownFields;

    private Follow$CFollowDeleteResp(
            com.google.protobuf.o input,
            com.google.protobuf.cy extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // initFields is empty. Any field added to this message needs its default assigned there,
        // before the loop reads input.
        initFields();
        com.google.protobuf.n unknownFields = com.google.protobuf.j.i();
        CodedOutputStream output = CodedOutputStream.a(unknownFields);
        try {
            boolean done = false;
            while (!done) {
                int tag = input.a();
                // With no declared fields, every nonzero tag goes to parseUnknownField. Tag 0 ends
                // the loop, and so does a false return from parseUnknownField.
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        if (!parseUnknownField(input, output,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception, so what was read before the
            // failure is still reachable.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs whether parsing succeeded or threw, so the final unknownFields is always
            // assigned. An IOException from output.a() is ignored so it cannot mask an earlier
            // exception.
            try {
                output.a();
            } catch (java.io.IOException e) {
            } finally {
                this.unknownFields = unknownFields.a();
                makeExtensionsImmutable();
            }
        }
    }

    public static com.google.protobuf.fc<Follow$CFollowDeleteResp> PARSER = new al();

    @java.lang.Override
    public com.google.protobuf.fc<Follow$CFollowDeleteResp> getParserForType() {
        return PARSER;
    }

    private void initFields() {
    }

    private byte memoizedIsInitialized = -1;

    /**
     * -1 means not computed yet. No field is required, so the first call caches 1 and the result
     * is always true.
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
        // Fills the size cache before writing. The returned size is not used here.
        getSerializedSize();
        output.c(this.unknownFields);
    }

    private int memoizedSerializedSize = -1;

    /**
     * The size is just the size of unknownFields, since no fields are declared. It is cached after
     * the first call.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        size += this.unknownFields.a();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @java.lang.Override
    protected java.lang.Object writeReplace()
            throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static Follow$CFollowDeleteResp parseFrom(
            com.google.protobuf.j data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.b(data);
    }

    public static Follow$CFollowDeleteResp parseFrom(
            com.google.protobuf.j data,
            com.google.protobuf.cy extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.c(data, extensionRegistry);
    }

    public static Follow$CFollowDeleteResp parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.b(data);
    }

    public static Follow$CFollowDeleteResp parseFrom(
            byte[] data,
            com.google.protobuf.cy extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.b(data, extensionRegistry);
    }

    public static Follow$CFollowDeleteResp parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.d(input);
    }

    public static Follow$CFollowDeleteResp parseFrom(
            java.io.InputStream input,
            com.google.protobuf.cy extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.f(input, extensionRegistry);
    }

    public static Follow$CFollowDeleteResp parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.c(input);
    }

    public static Follow$CFollowDeleteResp parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.cy extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.e(input, extensionRegistry);
    }

    public static Follow$CFollowDeleteResp parseFrom(
            com.google.protobuf.o input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.b(input);
    }

    public static Follow$CFollowDeleteResp parseFrom(
            com.google.protobuf.o input,
            com.google.protobuf.cy extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.b(input, extensionRegistry);
    }

    public static am newBuilder() {
        return am.k();
    }

    public am newBuilderForType() {
        return newBuilder();
    }

    public static am newBuilder(Follow$CFollowDeleteResp prototype) {
        return am.k().a(prototype);
    }

    public am toBuilder() {
        return newBuilder(this);
    }

    static {
        // The no-init constructor does not run initFields, so it is called here to keep every
        // instance built the same way.
        defaultInstance = new Follow$CFollowDeleteResp(true);
        defaultInstance.initFields();
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
