package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.qualator.hack.Hack;

/**
 * Request message with no declared fields. Anything received on the wire is kept only as unknown
 * data and sent back out unchanged.
 */
public  final class Group$CGroupGetListReq extends
        GeneratedMessageLite
        implements eg {
    // Use Group$CGroupGetListReq.newBuilder() to construct.
    private Group$CGroupGetListReq(com.google.protobuf.ea builder) {
        super(builder);
        this.unknownFields = builder.d();
    }
    private Group$CGroupGetListReq(boolean noInit) { this.unknownFields = com.google.protobuf.j.a;}

    private static final Group$CGroupGetListReq defaultInstance;
    public static Group$CGroupGetListReq getDefaultInstance() {
        return defaultInstance;
    }

    public Group$CGroupGetListReq getDefaultInstanceForType() {
        return defaultInstance;
    }

    final com.google.protobuf.j unknownFields;
    /**
     * Parsing constructor. With no known fields, every nonzero tag goes to parseUnknownField. The
     * loop ends at tag 0, or when that call returns false.
     */
    private Group$CGroupGetListReq(
            com.google.protobuf.o input,
            com.google.protobuf.cy extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        com.google.protobuf.n unknownFields =
                com.google.protobuf.j.i();
        com.google.protobuf.CodedOutputStream unknownFieldsOutput =
                com.google.protobuf.CodedOutputStream.a(
                        unknownFields);
        try {
            boolean done = false;
            while (!done) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        if (!parseUnknownField(input, unknownFieldsOutput,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // This runs even when parsing throws, so the partial message attached to the exception
            // still has its unknown fields set.
            try {
                unknownFieldsOutput.a();
            } catch (java.io.IOException e) {
            } finally {
                this.unknownFields = unknownFields.a();
            }
            makeExtensionsImmutable();
        }
    }
    public static com.google.protobuf.fc<Group$CGroupGetListReq> PARSER =
            new ee();
    @Override
    public com.google.protobuf.fc<Group$CGroupGetListReq> getParserForType() {
        return PARSER;
    }

    /**
     * Nothing to reset, since the message declares no fields.
     */
    private void initFields() {
    }
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet checked, 1 true, 0 false. There is nothing to validate, so the result is
     * always true.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // Fills the size cache before the unknown bytes are written.
        getSerializedSize();
        output.c(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    /**
     * The size is only the unknown-field bytes. A message built with nothing set, or parsed from
     * empty input, is 0 bytes long.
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
    @Override
    protected Object writeReplace() {
        return super.writeReplace();
    }

    public static Group$CGroupGetListReq parseFrom(
            com.google.protobuf.j data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.b(data);
    }
    public static Group$CGroupGetListReq parseFrom(
            com.google.protobuf.j data,
            com.google.protobuf.cy extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.c(data, extensionRegistry);
    }
    public static Group$CGroupGetListReq parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.b(data);
    }
    public static Group$CGroupGetListReq parseFrom(
            byte[] data,
            com.google.protobuf.cy extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.b(data, extensionRegistry);
    }
    public static Group$CGroupGetListReq parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.d(input);
    }
    public static Group$CGroupGetListReq parseFrom(
            java.io.InputStream input,
            com.google.protobuf.cy extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.f(input, extensionRegistry);
    }
    public static Group$CGroupGetListReq parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.c(input);
    }
    public static Group$CGroupGetListReq parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.cy extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.e(input, extensionRegistry);
    }
    public static Group$CGroupGetListReq parseFrom(
            com.google.protobuf.o input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.b(input);
    }
    public static Group$CGroupGetListReq parseFrom(
            com.google.protobuf.o input,
            com.google.protobuf.cy extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.b(input, extensionRegistry);
    }

    public static ef newBuilder() { return ef.k(); }
    public ef newBuilderForType() { return newBuilder(); }
    public static ef newBuilder(Group$CGroupGetListReq prototype) {
        return newBuilder().a(prototype);
    }
    public ef toBuilder() { return newBuilder(this); }

    static {
        // The default instance carries the empty unknown-field value set by the no-init
        // constructor.
        defaultInstance = new Group$CGroupGetListReq(true);
        defaultInstance.initFields();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
