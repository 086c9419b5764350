/*
 * Holds a repeated list of Group$CGroupInfoDetail messages as a protobuf-lite message and converts
 * it to and from the wire format. The stream constructor reads tags until the input ends and
 * decodes each field-1 entry with the detail type's own PARSER. It keeps unrecognised fields as
 * raw bytes and makes the list read-only at the end. getSerializedSize caches the encoded length.
 * writeTo calls it first, then writes each detail as a length-prefixed field 1 followed by the
 * kept unknown bytes. The static parseFrom overloads pass through PARSER, and builders come from
 * newBuilder.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.qualator.hack.Hack;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public  final class Group$CGroupGetInfoResp extends
        GeneratedMessageLite
        implements Group$CGroupGetInfoRespOrBuilder {
    // Use Group$CGroupGetInfoResp.newBuilder() to construct.
    Group$CGroupGetInfoResp(com.google.protobuf.GeneratedMessageLite.Builder builder) {
        super(builder);
        // Keeps the builder's unknown fields so they are written back out unchanged.
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Skips initFields, so groupInfos_ stays null until the static block calls initFields on the
     * default instance.
     */
    Group$CGroupGetInfoResp(boolean noInit) { this.unknownFields = com.google.protobuf.ByteString.EMPTY;}

    private static final Group$CGroupGetInfoResp defaultInstance;
    public static Group$CGroupGetInfoResp getDefaultInstance() {
        return defaultInstance;
    }

    public Group$CGroupGetInfoResp getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Raw bytes of unrecognised fields captured while parsing. writeTo emits them after the
     * details and getSerializedSize counts them.
     */
    final com.google.protobuf.ByteString unknownFields;
    Group$CGroupGetInfoResp(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starts groupInfos_ as the shared empty list, which input without field 1 leaves in
        // place.
        initFields();
        // Bit 0 marks that groupInfos_ now points at a private ArrayList, because the empty list
        // from initFields rejects adds.
        int mutable_bitField0_ = 0;
        // Shadows the unknownFields field. The finally block copies its bytes into the field.
        com.google.protobuf.ByteString.Output unknownFields =
                com.google.protobuf.ByteString.newOutput();
        com.google.protobuf.CodedOutputStream unknownFieldsOutput =
                com.google.protobuf.CodedOutputStream.newInstance(
                        unknownFields);
        try {
            boolean done = false;
            while (!done) {
                // A tag of 0 means the input is exhausted and ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unrecognised tags are copied into the unknown-field buffer. A false
                        // return, which comes on an end-group tag, stops parsing.
                        if (!parseUnknownField(input, unknownFieldsOutput,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with length-delimited wire type. Each occurrence holds one
                    // whole detail, so three details arrive as three separate tag-10 entries.
                    case 10: {
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            groupInfos_ = new ArrayList<Group$CGroupInfoDetail>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        // readMessage reads the length prefix, limits the stream to it and parses
                        // one detail with that type's parser, passing the extension registry
                        // along.
                        groupInfos_.add(input.readMessage(Group$CGroupInfoDetail.PARSER, extensionRegistry));
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaches the partly decoded message to the exception for the caller.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Wraps other I/O errors into InvalidProtocolBufferException.
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs whether parsing succeeded or not. Only a list allocated here is wrapped
            // read-only.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                groupInfos_ = Collections.unmodifiableList(groupInfos_);
            }
            try {
                unknownFieldsOutput.flush();
            } catch (java.io.IOException e) {
            } finally {
                // In an inner finally, so the field is set even if flush fails.
                this.unknownFields = unknownFields.toByteString();
            }
            makeExtensionsImmutable();
        }
    }
    /**
     * All static parse methods below delegate to this parser.
     */
    public static com.google.protobuf.Parser<Group$CGroupGetInfoResp> PARSER =
            new Group$CGroupGetInfoRespParser();
    @Override
    public com.google.protobuf.Parser<Group$CGroupGetInfoResp> getParserForType() {
        return PARSER;
    }

    public static final int GROUP_INFOS_FIELD_NUMBER = 1;
    List<Group$CGroupInfoDetail> groupInfos_;
    public List<Group$CGroupInfoDetail> getGroupInfosList() {
        return groupInfos_;
    }
    /**
     * Returns the same list as getGroupInfosList, typed through the OrBuilder wildcard without
     * copying.
     */
    public List<? extends Group$CGroupInfoDetailOrBuilder> getGroupInfosOrBuilderList() {
        return groupInfos_;
    }
    public int getGroupInfosCount() {
        return groupInfos_.size();
    }
    /**
     * An index outside 0 to count-1 throws from List.get.
     */
    public Group$CGroupInfoDetail getGroupInfos(int index) {
        return groupInfos_.get(index);
    }
    public Group$CGroupInfoDetailOrBuilder getGroupInfosOrBuilder(
            int index) {
        return groupInfos_.get(index);
    }

    private void initFields() {
        groupInfos_ = Collections.emptyList();
    }
    private byte memoizedIsInitialized = -1;
    /**
     * No required fields are checked here, including none inside the details, so this returns true
     * and caches 1.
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
        // Sizes are cached first. writeMessage then writes tag 10 and a length prefix taken from
        // the detail's own size before each detail's body.
        getSerializedSize();
        for (int i = 0; i < groupInfos_.size(); i++) {
            output.writeMessage(1, groupInfos_.get(i));
        }
        // Writing unknown bytes last preserves fields this class does not define across a
        // parse-then-write round trip.
        output.writeRawBytes(unknownFields);
    }

    /**
     * -1 marks the size as not yet computed; once set, the cache is never reset.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < groupInfos_.size(); i++) {
            // computeMessageSize counts tag, length prefix and body. A 20-byte detail costs 1 + 1
            // + 20 = 22 bytes. One of 200 bytes costs 1 + 2 + 200 = 203, because lengths from 128
            // up need two varint bytes.
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(1, groupInfos_.get(i));
        }
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
        // Serialization defers to the superclass's replacement object.
        return super.writeReplace();
    }

    public static Group$CGroupGetInfoResp parseFrom(
            com.google.protobuf.ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Group$CGroupGetInfoResp parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Group$CGroupGetInfoResp parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Group$CGroupGetInfoResp parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Group$CGroupGetInfoResp parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Group$CGroupGetInfoResp parseFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    public static Group$CGroupGetInfoResp parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static Group$CGroupGetInfoResp parseDelimitedFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static Group$CGroupGetInfoResp parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Group$CGroupGetInfoResp parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Group$CGroupGetInfoRespBuilder newBuilder() { return Group$CGroupGetInfoRespBuilder.create(); }
    public Group$CGroupGetInfoRespBuilder newBuilderForType() { return newBuilder(); }
    /**
     * Creates a builder and merges the given message into it. toBuilder uses this with the current
     * message.
     */
    public static Group$CGroupGetInfoRespBuilder newBuilder(Group$CGroupGetInfoResp prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    public Group$CGroupGetInfoRespBuilder toBuilder() { return newBuilder(this); }

    static {
        // Created without parsing and then given an empty list, so the default instance has no
        // details and no unknown fields.
        defaultInstance = new Group$CGroupGetInfoResp(true);
        defaultInstance.initFields();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
