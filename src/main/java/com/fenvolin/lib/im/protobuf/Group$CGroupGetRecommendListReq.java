/*
 * Holds a protobuf-lite message with no declared fields. Whatever fields arrive on the wire are
 * kept only as raw unknown bytes, which writeTo emits unchanged. The stream constructor fills
 * those bytes, getSerializedSize reports their length and caches it, and all static parse methods
 * delegate to PARSER. A shared default instance, with no unknown bytes, is created at class load,
 * and builders come from the companion Builder class.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.GeneratedMessageLite;
import com.qualator.hack.Hack;

public final class Group$CGroupGetRecommendListReq extends
        GeneratedMessageLite implements
        Group$CGroupGetRecommendListReqOrBuilder {
    /**
     * Used when a builder produces a message. The only state it takes is the builder's
     * unknown-field bytes.
     */
    Group$CGroupGetRecommendListReq(com.google.protobuf.GeneratedMessageLite.Builder builder) {
        super(builder);

        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only for the default instance, which starts with no unknown bytes.
     */
    Group$CGroupGetRecommendListReq(boolean noInit) {
        this.unknownFields = com.google.protobuf.ByteString.EMPTY;
    }

    /**
     * The shared empty message returned by both default-instance getters. It is assigned in the
     * static block below.
     */
    private static final Group$CGroupGetRecommendListReq defaultInstance;
    public static Group$CGroupGetRecommendListReq getDefaultInstance() {
        return defaultInstance;
    }

    public Group$CGroupGetRecommendListReq getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Every byte this message carries lives here, because the class declares no fields of its own.
     */
    final com.google.protobuf.ByteString unknownFields;
    /**
     * Parses one message. Every non-zero tag goes to the default branch, so any field present is
     * copied into the unknown-bytes stream rather than dropped.
     */
    Group$CGroupGetRecommendListReq(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        initFields();
        com.google.protobuf.ByteString.Output unknownFields =
                com.google.protobuf.ByteString.newOutput();
        com.google.protobuf.CodedOutputStream output =
                com.google.protobuf.CodedOutputStream.newInstance(unknownFields);
        try {
            boolean done = false;
            while (!done) {
                // A tag of 0 means the input is used up, which ends the loop normally.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // parseUnknownField returns false on an end-group tag, which closes this
                        // message.
                        if (!parseUnknownField(input, output,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaches the partly built message to the exception, so what was read before the
            // failure can still be inspected.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Any other I/O error is rewrapped, so callers only have to handle
            // InvalidProtocolBufferException.
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // This runs on success and on failure alike. A flush error is ignored, and the inner
            // finally still stores whatever bytes were collected.
            try {
                output.flush();
            } catch (java.io.IOException e) {
            } finally {
                this.unknownFields = unknownFields.toByteString();
            }
            makeExtensionsImmutable();
        }
    }
    /**
     * The parser instance that every static parse overload uses, and that getParserForType
     * returns.
     */
    public static com.google.protobuf.Parser<Group$CGroupGetRecommendListReq> PARSER = new Group$CGroupGetRecommendListReqParser();

    @java.lang.Override
    public com.google.protobuf.Parser<Group$CGroupGetRecommendListReq> getParserForType() {
        return PARSER;
    }


    /**
     * Has nothing to set, since the message has no fields. The constructors and the static block
     * still call it, as they do in the sibling message classes.
     */
    private void initFields() {
    }
    /**
     * Cache for isInitialized: -1 means not yet computed, and 1 means true. With no required
     * fields, the result is always true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // Fills the size cache before writing, matching the order used by messages that contain
        // nested entries.
        getSerializedSize();
        output.writeRawBytes(unknownFields);
    }

    /**
     * Cache for the byte count: -1 means not yet computed.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // The size is just the number of unknown bytes. An empty request therefore serialises to 0
        // bytes, and one carrying a 5-byte unknown field serialises to 5.
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static Group$CGroupGetRecommendListReq parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Group$CGroupGetRecommendListReq parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Group$CGroupGetRecommendListReq parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Group$CGroupGetRecommendListReq parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Group$CGroupGetRecommendListReq parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Group$CGroupGetRecommendListReq parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then parses exactly that many bytes from the stream.
     */
    public static Group$CGroupGetRecommendListReq parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static Group$CGroupGetRecommendListReq parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static Group$CGroupGetRecommendListReq parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Group$CGroupGetRecommendListReq parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Group$CGroupGetRecommendListReqBuilder newBuilder() { return Group$CGroupGetRecommendListReqBuilder.create(); }
    public Group$CGroupGetRecommendListReqBuilder newBuilderForType() { return newBuilder(); }
    /**
     * Starts from an empty builder and merges the prototype into it. toBuilder uses this to copy
     * an existing message.
     */
    public static Group$CGroupGetRecommendListReqBuilder newBuilder(Group$CGroupGetRecommendListReq prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    public Group$CGroupGetRecommendListReqBuilder toBuilder() { return newBuilder(this); }

    static {
        // Builds the shared default instance and runs initFields on it before the instance can be
        // handed out.
        defaultInstance = new Group$CGroupGetRecommendListReq(true);
        defaultInstance.initFields();
        // never runs; only references the Hack class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

}
