/*
 * Holds a protobuf-lite message whose one known field, number 1, is a repeated list of
 * Group$CGroupInfoDetail entries. The stream constructor reads tags until the input ends, adds
 * each field-1 entry to groupInfos_ and copies every other field into unknownFields. When parsing
 * stops, for any reason, it freezes the list, so a built instance is not changed afterwards.
 * writeTo emits the list entries in order and then the unknown bytes, using the sizes that
 * getSerializedSize computes and caches. The static parse methods all go through PARSER, builders
 * come from the companion Builder class, and a shared default instance with an empty list is made
 * at class load.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.GeneratedMessageLite;
import com.qualator.hack.Hack;

import java.util.Collections;

public final class Group$CGroupGetRecommendChildResp extends
        GeneratedMessageLite implements
        Group$CGroupGetRecommendChildRespOrBuilder {
    /**
     * Used when a builder produces a message: it keeps the builder's unknown-field bytes so that
     * writeTo and getSerializedSize include them again.
     */
    Group$CGroupGetRecommendChildResp(com.google.protobuf.GeneratedMessageLite.Builder builder) {
        super(builder);

        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only for the default instance. It skips initFields, so groupInfos_ stays null until the
     * static block calls initFields.
     */
    Group$CGroupGetRecommendChildResp(boolean noInit) {
        this.unknownFields = com.google.protobuf.ByteString.EMPTY;
    }

    /**
     * The shared empty message returned by both default-instance getters. It is assigned once in
     * the static block below.
     */
    private static final Group$CGroupGetRecommendChildResp defaultInstance;
    public static Group$CGroupGetRecommendChildResp getDefaultInstance() {
        return defaultInstance;
    }

    public Group$CGroupGetRecommendChildResp getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Bytes of fields this class does not recognise, kept as read. writeTo emits them after the
     * known entries, and getSerializedSize adds their length.
     */
    final com.google.protobuf.ByteString unknownFields;
    /**
     * Parses one message from the stream. Each pass of the loop reads one tag and either ends the
     * loop, stores a field-1 entry or keeps the raw field as unknown bytes.
     */
    Group$CGroupGetRecommendChildResp(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        initFields();
        // Bit 0 records whether groupInfos_ has already been replaced by a growable ArrayList. If
        // tag 10 never appears, the bit stays 0 and the empty list from initFields is kept.
        int mutable_bitField0_ = 0;
        com.google.protobuf.ByteString.Output unknownFields =
                com.google.protobuf.ByteString.newOutput();
        com.google.protobuf.CodedOutputStream output =
                com.google.protobuf.CodedOutputStream.newInstance(unknownFields);
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 when the input is used up, which the case 0 branch treats as
                // the normal end of the message.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // parseUnknownField writes the field into the unknown-bytes stream. It
                        // returns false on an end-group tag, which also ends this message.
                        if (!parseUnknownField(input, output,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10. A
                    // field 1 sent with any other wire type falls to the default branch and is
                    // kept as unknown.
                    case 10: {
                        // The first entry swaps the immutable empty list for an ArrayList, and
                        // later entries are appended. For example, three field-1 entries give a
                        // list of size 3 in wire order.
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            groupInfos_ = new java.util.ArrayList<Group$CGroupInfoDetail>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        groupInfos_.add(input.readMessage(Group$CGroupInfoDetail.PARSER, extensionRegistry));
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaches the partly built message to the exception, so a caller can inspect what was
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Any other I/O error is rewrapped, so callers only have to handle
            // InvalidProtocolBufferException.
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // This runs on success and on failure alike, so even a partial message ends up with an
            // unmodifiable list.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                groupInfos_ = Collections.unmodifiableList(groupInfos_);
            }
            try {
                // An exception from flush is ignored. The inner finally still turns the bytes
                // collected so far into unknownFields.
                output.flush();
            } catch (java.io.IOException e) {
            } finally {
                this.unknownFields = unknownFields.toByteString();
            }
            makeExtensionsImmutable();
        }
    }
    /**
     * The parser instance that every static parseFrom and parseDelimitedFrom overload uses, and
     * that getParserForType returns.
     */
    public static com.google.protobuf.Parser<Group$CGroupGetRecommendChildResp> PARSER = new Group$CGroupGetRecommendChildRespParser();

    @java.lang.Override
    public com.google.protobuf.Parser<Group$CGroupGetRecommendChildResp> getParserForType() {
        return PARSER;
    }

    public static final int GROUP_INFOS_FIELD_NUMBER = 1;
    java.util.List<Group$CGroupInfoDetail> groupInfos_;
    /**
     * Returns the stored list itself. After parsing that list is unmodifiable, so callers cannot
     * add entries through it.
     */
    public java.util.List<Group$CGroupInfoDetail> getGroupInfosList() {
        return groupInfos_;
    }
    public java.util.List<? extends Group$CGroupInfoDetailOrBuilder>
    getGroupInfosOrBuilderList() {
        return groupInfos_;
    }
    public int getGroupInfosCount() {
        return groupInfos_.size();
    }
    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getGroupInfosCount() - 1.
     */
    public Group$CGroupInfoDetail getGroupInfos(int index) {
        return groupInfos_.get(index);
    }
    public Group$CGroupInfoDetailOrBuilder getGroupInfosOrBuilder(
            int index) {
        return groupInfos_.get(index);
    }

    /**
     * Gives the list an empty starting value, so getters and writeTo work on a message that
     * carries no entries.
     */
    private void initFields() {
        groupInfos_ = Collections.emptyList();
    }
    /**
     * Cache for isInitialized: -1 means not yet computed, and 1 means true. There are no required
     * fields to check, so the answer is always true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * getSerializedSize is called first so that each entry's size is computed and cached before
     * writeMessage writes it as a length prefix. The entries go out in list order under field 1,
     * followed by the unknown bytes.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        getSerializedSize();
        for (int i = 0; i < groupInfos_.size(); i++) {
            output.writeMessage(1, groupInfos_.get(i));
        }
        output.writeRawBytes(unknownFields);
    }

    /**
     * Cache for the byte count: -1 means not yet computed. Computing it once is enough because the
     * fields are not changed after construction.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < groupInfos_.size(); i++) {
            // Each entry costs its tag, a length varint and its body. For example, a 20-byte entry
            // adds 1 + 1 + 20 = 22.
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(1, groupInfos_.get(i));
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

    public static Group$CGroupGetRecommendChildResp parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Group$CGroupGetRecommendChildResp parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Group$CGroupGetRecommendChildResp parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Group$CGroupGetRecommendChildResp parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Group$CGroupGetRecommendChildResp parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Group$CGroupGetRecommendChildResp parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then parses exactly that many bytes, so several
     * messages can follow each other on one stream.
     */
    public static Group$CGroupGetRecommendChildResp parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static Group$CGroupGetRecommendChildResp parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static Group$CGroupGetRecommendChildResp parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Group$CGroupGetRecommendChildResp parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Group$CGroupGetRecommendChildRespBuilder newBuilder() { return Group$CGroupGetRecommendChildRespBuilder.create(); }
    public Group$CGroupGetRecommendChildRespBuilder newBuilderForType() { return newBuilder(); }
    /**
     * Starts from an empty builder and merges the prototype's fields into it. toBuilder uses this
     * to copy an existing message.
     */
    public static Group$CGroupGetRecommendChildRespBuilder newBuilder(Group$CGroupGetRecommendChildResp prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    public Group$CGroupGetRecommendChildRespBuilder toBuilder() { return newBuilder(this); }

    static {
        // The order matters here: the boolean constructor leaves groupInfos_ null, so initFields
        // must run before the default instance is handed out.
        defaultInstance = new Group$CGroupGetRecommendChildResp(true);
        defaultInstance.initFields();
        // never runs; only references the Hack class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

}
