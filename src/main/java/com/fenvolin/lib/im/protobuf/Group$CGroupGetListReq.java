/*
 * Represents a protobuf-lite message with no declared fields, so its whole content is whatever
 * unknown fields the input carried. The stream constructor copies every non-zero tag and its value
 * into a byte buffer until the input ends. writeTo writes those bytes back unchanged, so a
 * parse-then-write round trip keeps the input's fields. getSerializedSize caches the size, which
 * is just the length of those bytes and is zero for the default instance. The static parseFrom
 * overloads delegate to PARSER, and builders come from newBuilder.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.qualator.hack.Hack;

public  final class Group$CGroupGetListReq extends
        GeneratedMessageLite
        implements Group$CGroupGetListReqOrBuilder {
    // Use Group$CGroupGetListReq.newBuilder() to construct.
    Group$CGroupGetListReq(com.google.protobuf.GeneratedMessageLite.Builder builder) {
        super(builder);
        // The builder's unknown fields become this message's entire content.
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only for the default instance, whose unknown-field bytes are empty.
     */
    Group$CGroupGetListReq(boolean noInit) { this.unknownFields = com.google.protobuf.ByteString.EMPTY;}

    /**
     * Assigned once in the static block and shared by both default-instance getters.
     */
    private static final Group$CGroupGetListReq defaultInstance;
    public static Group$CGroupGetListReq getDefaultInstance() {
        return defaultInstance;
    }

    public Group$CGroupGetListReq getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Holds all of this message's data, because the class declares no known fields.
     */
    final com.google.protobuf.ByteString unknownFields;
    Group$CGroupGetListReq(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        // Shadows the unknownFields field. Every tag read below is copied into this buffer, and
        // the finally block moves its bytes into the field.
        com.google.protobuf.ByteString.Output unknownFields =
                com.google.protobuf.ByteString.newOutput();
        com.google.protobuf.CodedOutputStream unknownFieldsOutput =
                com.google.protobuf.CodedOutputStream.newInstance(
                        unknownFields);
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 once the input is used up, which ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Every non-zero tag lands here because there are no field cases.
                        // parseUnknownField copies the tag and returns false on an end-group tag,
                        // which stops the loop.
                        if (!parseUnknownField(input, unknownFieldsOutput,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partly read message travels with the exception so the caller can inspect it.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Other I/O errors are turned into InvalidProtocolBufferException with the same
            // partial message attached.
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            try {
                unknownFieldsOutput.flush();
            } catch (java.io.IOException e) {
            } finally {
                // In an inner finally, so the field gets the buffered bytes even when flush
                // throws.
                this.unknownFields = unknownFields.toByteString();
            }
            makeExtensionsImmutable();
        }
    }
    /**
     * The static parseFrom and parseDelimitedFrom methods below all delegate to this parser.
     */
    public static com.google.protobuf.Parser<Group$CGroupGetListReq> PARSER =
            new Group$CGroupGetListReqParser();
    @Override
    public com.google.protobuf.Parser<Group$CGroupGetListReq> getParserForType() {
        return PARSER;
    }

    /**
     * Sets nothing, since the class declares no fields.
     */
    private void initFields() {
    }
    private byte memoizedIsInitialized = -1;
    /**
     * Nothing is required, so this returns true and caches 1.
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
        // Caches the size first. With no fields of its own, the output is only the kept unknown
        // bytes.
        getSerializedSize();
        output.writeRawBytes(unknownFields);
    }

    /**
     * -1 means not yet computed; the value is never recomputed after the first call.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // The size is the unknown-field byte count. Input holding tag 8 with value 1 and tag 16
        // with value 2 takes 4 bytes and gives 4, while the default instance gives 0.
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
        // Java serialization uses the superclass's replacement object.
        return super.writeReplace();
    }

    public static Group$CGroupGetListReq parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Group$CGroupGetListReq parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Group$CGroupGetListReq parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Group$CGroupGetListReq parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Group$CGroupGetListReq parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Group$CGroupGetListReq parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    public static Group$CGroupGetListReq parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static Group$CGroupGetListReq parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static Group$CGroupGetListReq parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Group$CGroupGetListReq parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Group$CGroupGetListReqBuilder newBuilder() { return Group$CGroupGetListReqBuilder.create(); }
    public Group$CGroupGetListReqBuilder newBuilderForType() { return newBuilder(); }
    /**
     * Starts a new builder and merges the prototype in. toBuilder applies this to the current
     * message.
     */
    public static Group$CGroupGetListReqBuilder newBuilder(Group$CGroupGetListReq prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    public Group$CGroupGetListReqBuilder toBuilder() { return newBuilder(this); }

    static {
        // Created without parsing, so the default instance carries no bytes and reports size 0.
        defaultInstance = new Group$CGroupGetListReq(true);
        defaultInstance.initFields();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
