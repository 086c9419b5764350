/*
 * Holds a response carrying a repeated list of Follow$CFollowInfo messages as field 1 and converts
 * it to and from the protobuf wire format. The stream constructor reads one nested message per tag
 * 10 into a list that becomes unmodifiable once parsing stops. Unrecognised fields are kept as raw
 * bytes and written back after the list. getSerializedSize caches the total, and writeTo calls it
 * before writing. The static parseFrom methods delegate to PARSER, and a default instance with an
 * empty list is created when the class loads.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.qualator.hack.Hack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Follow$CFollowGetListResp extends GeneratedMessageLite
        implements Follow$CFollowGetListRespOrBuilder {
    // Use CFollowGetListResp.newBuilder() to construct.
    Follow$CFollowGetListResp(com.google.protobuf.GeneratedMessageLite.Builder builder) {
        super(builder);
        // Unknown fields held by the builder are copied so they survive a later writeTo.
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used by the static initialiser; followInfos_ stays null here until initFields runs right
     * after.
     */
    Follow$CFollowGetListResp(boolean noInit) {
        this.unknownFields = com.google.protobuf.ByteString.EMPTY;
    }

    private static final long serialVersionUID = 0L;
    public static final int FOLLOW_INFOS_FIELD_NUMBER = 1;

    private static final Follow$CFollowGetListResp defaultInstance;
    public static Follow$CFollowGetListResp getDefaultInstance()  {
        return defaultInstance;
    }

    final com.google.protobuf.ByteString unknownFields;

    /**
     * Starts as the shared empty list from initFields. After the stream constructor it is either
     * still that list or an unmodifiable wrapper around an ArrayList, so callers cannot add to it.
     */
    List<Follow$CFollowInfo> followInfos_;

    private void initFields() {
        followInfos_ = Collections.emptyList();
    }

    public Follow$CFollowGetListResp getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Reads tags until readTag returns 0 or parseUnknownField asks to stop; tag 10 is (1 << 3) |
     * 2, field 1 with the length-delimited wire type, and each occurrence adds one element.
     */
    Follow$CFollowGetListResp(com.google.protobuf.CodedInputStream input,
                                      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        initFields();
        // Bit 0x1 records that followInfos_ has been swapped from the empty list for a mutable
        // ArrayList.
        int mutableFlags = 0;
        com.google.protobuf.ByteString.Output unknownFields =
                com.google.protobuf.ByteString.newOutput();
        CodedOutputStream output = CodedOutputStream.newInstance(unknownFields);
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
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
                    case 10: {
                        // The ArrayList is created on the first element only: three tag-10 entries
                        // give one allocation and three adds, while a response with none keeps the
                        // empty list.
                        if (!((mutableFlags & 0x00000001) == 0x00000001)) {
                            followInfos_ = new ArrayList<Follow$CFollowInfo>();
                            mutableFlags |= 0x00000001;
                        }
                        // Each entry is decoded from its length-prefixed bytes by
                        // Follow$CFollowInfo.PARSER, using the same extension registry.
                        followInfos_.add(
                                input.readMessage(Follow$CFollowInfo.PARSER, extensionRegistry));
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partly parsed response is attached so a caller can see the elements read before
            // the error.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs even when parsing failed, so the unfinished message attached to an exception
            // also exposes a read-only list.
            if (((mutableFlags & 0x00000001) == 0x00000001)) {
                followInfos_ = Collections.unmodifiableList(followInfos_);
            }
            try {
                // Flushing moves buffered unknown-field bytes into the ByteString.Output before it
                // is converted.
                output.flush();
            } catch (java.io.IOException e) {
            } finally {
                this.unknownFields = unknownFields.toByteString();
            }
            makeExtensionsImmutable();
        }
    }
    public static com.google.protobuf.Parser<Follow$CFollowGetListResp> PARSER =
            new Follow$CFollowGetListRespParser();
    @Override
    public com.google.protobuf.Parser<Follow$CFollowGetListResp> getParserForType() {
        return PARSER;
    }

    /**
     * Returns the stored list itself rather than a copy; after stream parsing it rejects
     * modification.
     */
    public List<Follow$CFollowInfo> getFollowInfosList() {
        return followInfos_;
    }
    /**
     * Same list as getFollowInfosList, typed through the read-only OrBuilder interface.
     */
    public List<? extends Follow$CFollowInfoOrBuilder>
    getFollowInfosOrBuilderList() {
        return followInfos_;
    }
    public int getFollowInfosCount() {
        return followInfos_.size();
    }
    /**
     * index must lie between 0 and getFollowInfosCount() - 1, otherwise the list's get throws
     * IndexOutOfBoundsException.
     */
    public Follow$CFollowInfo getFollowInfos(int index) {
        return followInfos_.get(index);
    }
    public Follow$CFollowInfoOrBuilder getFollowInfosOrBuilder(
            int index) {
        return followInfos_.get(index);
    }

    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        // -1 means not yet checked; no field is required, so the first call caches 1 and every
        // call returns true.
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // Fills memoizedSerializedSize before writing; writeMessage then puts each element after
        // its tag and its own length.
        getSerializedSize();
        for (int i = 0; i < followInfos_.size(); i++) {
            output.writeMessage(1, followInfos_.get(i));
        }
        // Kept unknown bytes are written after every list element, in the order they were
        // collected.
        output.writeRawBytes(unknownFields);
    }

    /**
     * Cached total with -1 meaning not computed; it is never reset, so the list must not change
     * after the first size call.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < followInfos_.size(); i++) {
            // Each element costs one tag byte, a varint length and its body: a 12-byte entry adds
            // 1 + 1 + 12 = 14, and a 200-byte entry adds 1 + 2 + 200 = 203.
            size += CodedOutputStream
                    .computeMessageSize(1, followInfos_.get(i));
        }
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    protected Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static Follow$CFollowGetListResp parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Follow$CFollowGetListResp parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Follow$CFollowGetListResp parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Follow$CFollowGetListResp parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Follow$CFollowGetListResp parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Follow$CFollowGetListResp parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    public static Follow$CFollowGetListResp parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static Follow$CFollowGetListResp parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static Follow$CFollowGetListResp parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Follow$CFollowGetListResp parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Follow$CFollowGetListRespBuilder newBuilder() { return Follow$CFollowGetListRespBuilder.create(); }
    public Follow$CFollowGetListRespBuilder newBuilderForType() { return newBuilder(); }
    public static Follow$CFollowGetListRespBuilder newBuilder(Follow$CFollowGetListResp prototype) {
        // Starts a fresh builder and merges the prototype into it, so the builder begins with the
        // prototype's list and unknown fields.
        return newBuilder().mergeFrom(prototype);
    }
    public Follow$CFollowGetListRespBuilder toBuilder() { return newBuilder(this); }

    static {
        // Made with the no-init constructor, after which initFields gives it the shared empty
        // list, so getFollowInfosCount returns 0 on it.
        defaultInstance = new Follow$CFollowGetListResp(true);
        defaultInstance.initFields();
        if (Boolean.FALSE) System.out.println(Hack.class);
    }
}
