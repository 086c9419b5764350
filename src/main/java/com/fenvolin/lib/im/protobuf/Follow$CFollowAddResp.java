package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.GeneratedMessageLite;
import com.qualator.hack.Hack;

/**
 * Response message with no declared fields. Everything read from the wire is kept as unknown
 * fields and written back unchanged. It always counts as initialized.
 */
public final class Follow$CFollowAddResp extends
        GeneratedMessageLite implements v{
    // Use CFollowAddResp.newBuilder() to construct.
    private Follow$CFollowAddResp(com.google.protobuf.ea builder) {
        super(builder);
        this.unknownFields = builder.d();
    }
    private Follow$CFollowAddResp(boolean noInit) {
        this.unknownFields = com.google.protobuf.j.a;
    }

    private static final Follow$CFollowAddResp defaultInstance;
    public static Follow$CFollowAddResp getDefaultInstance() {
        return defaultInstance;
    }

    public Follow$CFollowAddResp getDefaultInstanceForType() {
        return defaultInstance;
    }

    final com.google.protobuf.j unknownFields;
    private Follow$CFollowAddResp(
            com.google.protobuf.o input,
            com.google.protobuf.cy extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Empty, because there are no fields to reset.
        initFields();
        com.google.protobuf.n unknownFields =
                com.google.protobuf.j.i();
        com.google.protobuf.CodedOutputStream output =
                com.google.protobuf.CodedOutputStream.a(unknownFields);
        try {
            boolean done = false;
            while (!done) {
                int tag = input.a();
                // Only tag 0 ends the loop directly. Every other tag goes to parseUnknownField,
                // and a false return from it also ends the loop.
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
            // The partly parsed message is attached, so callers can see what was read before the
            // failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Other I/O errors are wrapped, so callers only ever receive
            // InvalidProtocolBufferException.
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on every path, so unknownFields is always assigned, even on a message attached
            // to an exception. Errors here are swallowed so they don't mask the parse exception.
            try {
                output.a();
            } catch (java.io.IOException e) {
            } finally {
                this.unknownFields = unknownFields.a();
            }
            makeExtensionsImmutable();
        }
    }
    public static com.google.protobuf.fc<Follow$CFollowAddResp> PARSER = new t();

    @java.lang.Override
    public com.google.protobuf.fc<Follow$CFollowAddResp> getParserForType() {
        return PARSER;
    }

    private void initFields() {
    }
    /**
     * -1 means not yet computed. With no fields to check it only ever becomes 1.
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
        // Fills the size cache before writing. The returned value is unused.
        getSerializedSize();
        // The retained unknown fields make up the whole encoded form.
        output.c(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    /**
     * The size is the unknown-field size alone. It is cached after the first call and not
     * recomputed.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        size += unknownFields.a();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
            throws java.io.ObjectStreamException {
        // Java serialization writes the object the superclass returns, not this class's fields.
        return super.writeReplace();
    }

    public static Follow$CFollowAddResp parseFrom(
            com.google.protobuf.j data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.b(data);
    }
    public static Follow$CFollowAddResp parseFrom(
            com.google.protobuf.j data,
            com.google.protobuf.cy extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.c(data, extensionRegistry);
    }
    public static Follow$CFollowAddResp parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.b(data);
    }
    public static Follow$CFollowAddResp parseFrom(
            byte[] data,
            com.google.protobuf.cy extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.b(data, extensionRegistry);
    }
    public static Follow$CFollowAddResp parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.d(input);
    }
    public static Follow$CFollowAddResp parseFrom(
            java.io.InputStream input,
            com.google.protobuf.cy extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.f(input, extensionRegistry);
    }
    public static Follow$CFollowAddResp parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.c(input);
    }
    public static Follow$CFollowAddResp parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.cy extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.e(input, extensionRegistry);
    }
    public static Follow$CFollowAddResp parseFrom(
            com.google.protobuf.o input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.b(input);
    }
    public static Follow$CFollowAddResp parseFrom(
            com.google.protobuf.o input,
            com.google.protobuf.cy extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.b(input, extensionRegistry);
    }

    public static u newBuilder() { return u.k(); }
    public u newBuilderForType() { return newBuilder(); }
    public static u newBuilder(Follow$CFollowAddResp prototype) {
        return newBuilder().a(prototype);
    }
    public u toBuilder() { return newBuilder(this); }

    static {
        // Shared instance returned by both default-instance getters. It holds no unknown fields
        // read from input.
        defaultInstance = new Follow$CFollowAddResp(true);
        defaultInstance.initFields();
    }

    static{
        if(Boolean.FALSE){
            System.out.println(Hack.class);
        }
    }


}
