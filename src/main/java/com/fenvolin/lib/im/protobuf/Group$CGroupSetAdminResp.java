/*
 * Models a message that declares no fields of its own, so its whole content is whatever field
 * bytes arrive. The stream constructor reads tags until the input ends and copies every field it
 * meets into unknownFields; writeTo writes those bytes back and getSerializedSize reports their
 * length. Parsing goes through the static parse methods and PARSER, building goes through
 * newBuilder and toBuilder, and a shared default instance with no bytes is created in the static
 * initialiser.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.GeneratedMessageLite;
import com.qualator.hack.Hack;

public final class Group$CGroupSetAdminResp extends
        GeneratedMessageLite implements Group$CGroupSetAdminRespOrBuilder {
    // Use CGroupSetAdminResp.newBuilder() to construct.
    Group$CGroupSetAdminResp(com.google.protobuf.GeneratedMessageLite.Builder builder) {
        super(builder);
        // The builder's unknown bytes are the message's whole content, since there are no declared
        // fields.
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Creates an instance with empty content; the static initialiser builds the default instance
     * this way.
     */
    Group$CGroupSetAdminResp(boolean noInit) {
        this.unknownFields = com.google.protobuf.ByteString.EMPTY;
    }

    private static final Group$CGroupSetAdminResp defaultInstance;

    public static Group$CGroupSetAdminResp getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public Group$CGroupSetAdminResp getDefaultInstanceForType() {
        return defaultInstance;
    }

    final com.google.protobuf.ByteString unknownFields;

    Group$CGroupSetAdminResp(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // initFields is empty, so this call sets nothing.
        initFields();
        com.google.protobuf.ByteString.Output unknownFieldsOutput =
                com.google.protobuf.ByteString.newOutput();
        com.google.protobuf.CodedOutputStream unknownFieldsCodedOutput =
                com.google.protobuf.CodedOutputStream.newInstance(
                        unknownFieldsOutput);
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                // Every non-zero tag falls to the default case, so any field a sender includes,
                // whatever its number, is copied into the buffer rather than dropped.
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Returns false on an end-group tag, ending the read; otherwise the
                        // field's tag and value are re-encoded into the buffer.
                        if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The finally block still runs before the exception leaves, so the attached message
            // ends up holding the bytes read so far.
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
                // Assigned in an inner finally so the field is set even when the flush throws.
                this.unknownFields = unknownFieldsOutput.toByteString();
            }
            makeExtensionsImmutable();
        }
    }

    public static com.google.protobuf.Parser<Group$CGroupSetAdminResp> PARSER = new Group$CGroupSetAdminRespParser();

    @Override
    public com.google.protobuf.Parser<Group$CGroupSetAdminResp> getParserForType() {
        return PARSER;
    }

    /**
     * Empty because there are no fields to default.
     */
    private void initFields() {
    }

    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // Nothing can be missing, so the check is true and stored as 1.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // Fills the size cache; the output is only the kept bytes.
        getSerializedSize();
        output.writeRawBytes(unknownFields);
    }

    /**
     * Caches the byte count; the first call fixes it for the life of the object.
     */
    private int memoizedSerializedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        // Example: a reply carrying one unknown varint field, tag 8 with value 1, occupies 2
        // bytes, so the size is 2.
        size = 0;
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
        // Delegates Java serialization's replacement step to GeneratedMessageLite.
        return super.writeReplace();
    }

    public static Group$CGroupSetAdminResp parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Each overload delegates to PARSER; malformed data is reported as
        // InvalidProtocolBufferException.
        return PARSER.parseFrom(data);
    }

    public static Group$CGroupSetAdminResp parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Group$CGroupSetAdminResp parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Group$CGroupSetAdminResp parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Group$CGroupSetAdminResp parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Group$CGroupSetAdminResp parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Group$CGroupSetAdminResp parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Reads a varint length prefix first, then that many bytes as the message.
        return PARSER.parseDelimitedFrom(input);
    }

    public static Group$CGroupSetAdminResp parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Group$CGroupSetAdminResp parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Group$CGroupSetAdminResp parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Group$CGroupSetAdminRespBuilder newBuilder() {
        return Group$CGroupSetAdminRespBuilder.create();
    }

    @Override
    public Group$CGroupSetAdminRespBuilder newBuilderForType() {
        return newBuilder();
    }

    public static Group$CGroupSetAdminRespBuilder newBuilder(Group$CGroupSetAdminResp prototype) {
        // Merges the prototype into a fresh builder, carrying its unknown bytes; toBuilder uses
        // this.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public Group$CGroupSetAdminRespBuilder toBuilder() {
        return newBuilder(this);
    }

    static {
        // Default instance: no unknown bytes, size 0, and writeTo emits nothing.
        defaultInstance = new Group$CGroupSetAdminResp(true);
        defaultInstance.initFields();
        // Only references Hack.class; never runs
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
