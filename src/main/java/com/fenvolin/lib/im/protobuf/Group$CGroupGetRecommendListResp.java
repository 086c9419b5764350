/*
 * Holds a protobuf-lite message whose one known field, number 1, is a repeated list of
 * Group$CGroupRecommendListInfo entries. The stream constructor loops over tags, adds each field-1
 * entry to recommendList_ and copies any other field into unknownFields. When it stops, whether
 * normally or on error, it wraps the list as unmodifiable. writeTo writes the entries and then the
 * unknown bytes, relying on getSerializedSize having cached the nested sizes first. Static parse
 * methods delegate to PARSER, builders come from the companion Builder class, and a shared default
 * instance with an empty list is made at class load.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.GeneratedMessageLite;
import com.qualator.hack.Hack;

import java.util.Collections;

public final class Group$CGroupGetRecommendListResp extends
        GeneratedMessageLite implements
        Group$CGroupGetRecommendListRespOrBuilder {
    /**
     * Used when a builder produces a message: it keeps the builder's unknown-field bytes, so they
     * are serialised again.
     */
    Group$CGroupGetRecommendListResp(com.google.protobuf.GeneratedMessageLite.Builder builder) {
        super(builder);

        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only for the default instance. recommendList_ remains null here until the static block
     * calls initFields.
     */
    Group$CGroupGetRecommendListResp(boolean noInit) {
        this.unknownFields = com.google.protobuf.ByteString.EMPTY;
    }

    /**
     * The shared empty message returned by both default-instance getters, assigned once in the
     * static block.
     */
    private static final Group$CGroupGetRecommendListResp defaultInstance;
    public static Group$CGroupGetRecommendListResp getDefaultInstance() {
        return defaultInstance;
    }

    public Group$CGroupGetRecommendListResp getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Bytes of unrecognised fields, kept as read. writeTo appends them after the list entries, and
     * getSerializedSize counts them.
     */
    final com.google.protobuf.ByteString unknownFields;
    /**
     * Parses one message. The loop ends on tag 0 or on an end-group tag, and each field-1 entry is
     * read as a nested message with the same extension registry.
     */
    Group$CGroupGetRecommendListResp(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        initFields();
        // Bit 0 is set once recommendList_ has been replaced by a growable ArrayList. Without any
        // tag 10, the empty list from initFields stays in place.
        int mutable_bitField0_ = 0;
        com.google.protobuf.ByteString.Output unknownFields =
                com.google.protobuf.ByteString.newOutput();
        com.google.protobuf.CodedOutputStream output =
                com.google.protobuf.CodedOutputStream.newInstance(unknownFields);
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of the input, which the case 0 branch turns into a
                // normal stop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // parseUnknownField copies the field into the unknown-bytes stream. It
                        // returns false on an end-group tag, which ends this message.
                        if (!parseUnknownField(input, output,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 means field 1 with wire type 2 (length-delimited), since (1 << 3) | 2
                    // = 10. Field 1 with another wire type goes to the default branch as unknown
                    // bytes.
                    case 10: {
                        // The first entry replaces the immutable empty list with an ArrayList, and
                        // each later entry is appended. Two entries on the wire therefore give
                        // getRecommendListCount() == 2, in wire order.
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            recommendList_ = new java.util.ArrayList<Group$CGroupRecommendListInfo>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        recommendList_.add(input.readMessage(Group$CGroupRecommendListInfo.PARSER, extensionRegistry));
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaches the partly built message to the exception, so a caller can see what was
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Any other I/O error is rewrapped, so callers only have to handle
            // InvalidProtocolBufferException.
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // This also runs after a failure, so the list held by a partial message is
            // unmodifiable as well.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                recommendList_ = Collections.unmodifiableList(recommendList_);
            }
            try {
                // An exception from flush is ignored. The inner finally still stores the collected
                // bytes as unknownFields.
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
    public static com.google.protobuf.Parser<Group$CGroupGetRecommendListResp> PARSER = new Group$CGroupGetRecommendListRespParser();

    @java.lang.Override
    public com.google.protobuf.Parser<Group$CGroupGetRecommendListResp> getParserForType() {
        return PARSER;
    }

    public static final int RECOMMEND_LIST_FIELD_NUMBER = 1;
    java.util.List<Group$CGroupRecommendListInfo> recommendList_;
    /**
     * Returns the stored list itself. After parsing it is unmodifiable, so callers cannot add to
     * it.
     */
    public java.util.List<Group$CGroupRecommendListInfo> getRecommendListList() {
        return recommendList_;
    }
    public java.util.List<? extends Group$CGroupRecommendListInfoOrBuilder>
    getRecommendListOrBuilderList() {
        return recommendList_;
    }
    public int getRecommendListCount() {
        return recommendList_.size();
    }
    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getRecommendListCount() - 1.
     */
    public Group$CGroupRecommendListInfo getRecommendList(int index) {
        return recommendList_.get(index);
    }
    public Group$CGroupRecommendListInfoOrBuilder getRecommendListOrBuilder(
            int index) {
        return recommendList_.get(index);
    }

    /**
     * Gives the list an empty starting value, so the count is 0 and writeTo writes no entries when
     * nothing was parsed.
     */
    private void initFields() {
        recommendList_ = Collections.emptyList();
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

    /**
     * getSerializedSize runs first, so each nested entry's size is cached before writeMessage uses
     * it as a length prefix. The entries are written in list order under field 1, then the unknown
     * bytes.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        getSerializedSize();
        for (int i = 0; i < recommendList_.size(); i++) {
            output.writeMessage(1, recommendList_.get(i));
        }
        output.writeRawBytes(unknownFields);
    }

    /**
     * Cache for the byte count: -1 means not yet computed. It is filled once because the fields
     * are not changed after construction.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < recommendList_.size(); i++) {
            // Each entry adds a tag, a length varint and its body. For example, a 30-byte entry
            // adds 1 + 1 + 30 = 32.
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(1, recommendList_.get(i));
        }
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static Group$CGroupGetRecommendListResp parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Group$CGroupGetRecommendListResp parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Group$CGroupGetRecommendListResp parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Group$CGroupGetRecommendListResp parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Group$CGroupGetRecommendListResp parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Group$CGroupGetRecommendListResp parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first, then parses exactly that many bytes, so consecutive
     * messages on one stream stay separate.
     */
    public static Group$CGroupGetRecommendListResp parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static Group$CGroupGetRecommendListResp parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static Group$CGroupGetRecommendListResp parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Group$CGroupGetRecommendListResp parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Group$CGroupGetRecommendListRespBuilder newBuilder() { return Group$CGroupGetRecommendListRespBuilder.create(); }
    public Group$CGroupGetRecommendListRespBuilder newBuilderForType() { return newBuilder(); }
    /**
     * Starts from an empty builder and merges the prototype's list and unknown bytes into it.
     * toBuilder relies on this.
     */
    public static Group$CGroupGetRecommendListRespBuilder newBuilder(Group$CGroupGetRecommendListResp prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    public Group$CGroupGetRecommendListRespBuilder toBuilder() { return newBuilder(this); }

    static {
        // initFields must run right after the boolean constructor, because that constructor leaves
        // recommendList_ null.
        defaultInstance = new Group$CGroupGetRecommendListResp(true);
        defaultInstance.initFields();
        // never runs; only references the Hack class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

}
