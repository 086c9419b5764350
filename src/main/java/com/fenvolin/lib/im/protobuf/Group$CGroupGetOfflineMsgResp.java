/*
 * Holds an immutable response that carries a repeated list of Group$CGroupMsgContent messages
 * under field 1, read from and written to the protobuf wire format. The stream constructor parses
 * bytes into msgDatas_ and keeps any fields it does not recognise as raw bytes in unknownFields,
 * so writeTo can write them back after the list. getSerializedSize caches its total once computed,
 * and writeTo calls it before encoding. The static parseFrom overloads all delegate to PARSER, and
 * builders come from Group$CGroupGetOfflineMsgRespBuilder. The shared defaultInstance is built in
 * the static block with an empty list.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.qualator.hack.Hack;

public final class Group$CGroupGetOfflineMsgResp extends
        GeneratedMessageLite implements
        Group$CGroupGetOfflineMsgRespOrBuilder {
    /**
     * Builds a message from a builder and takes the builder's unknown-field bytes, so they survive
     * re-serialization.
     */
    Group$CGroupGetOfflineMsgResp(com.google.protobuf.GeneratedMessageLite.Builder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * The static block uses this for defaultInstance. It skips initFields, so msgDatas_ stays null
     * until initFields runs afterwards.
     */
    Group$CGroupGetOfflineMsgResp(boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = com.google.protobuf.ByteString.EMPTY;
    }

    public static Group$CGroupGetOfflineMsgResp getDefaultInstance() {
        return defaultInstance;
    }

    public Group$CGroupGetOfflineMsgResp getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Raw bytes of fields this class does not know, kept in wire order. writeTo appends them
     * unchanged and getSerializedSize counts them.
     */
    final com.google.protobuf.ByteString unknownFields;

    Group$CGroupGetOfflineMsgResp(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        // Bit 0x1 records that msgDatas_ has been replaced by a fresh ArrayList. The first field-1
        // entry allocates the list, and the finally block uses the bit to know it must freeze it.
        int mutable_bitField0_ = 0;
        com.google.protobuf.ByteString.Output unknownFields = com.google.protobuf.ByteString
                .newOutput();
        CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(
                unknownFields);
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at end of input, which ends the loop. Every other tag packs
                // the field number and wire type, e.g. 10 = (1 << 3) | 2, which is field 1,
                // length-delimited.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unrecognised fields are copied into unknownFieldsCodedOutput, and a
                        // false return stops parsing.
                        if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Each occurrence of field 1 appends one nested message, so repeated entries
                    // build up in arrival order; three occurrences give a list of size 3.
                    case 10: {
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            msgDatas_ = new java.util.ArrayList<Group$CGroupMsgContent>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        msgDatas_
                                .add(input.readMessage(Group$CGroupMsgContent.PARSER,
                                        extensionRegistry));
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception. The finally block still
            // runs, so entries parsed before the error are frozen into it.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage())
                    .setUnfinishedMessage(this);
        } finally {
            // Only a list that this parse allocated is wrapped; otherwise msgDatas_ is still the
            // immutable empty list from initFields.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                msgDatas_ = java.util.Collections
                        .unmodifiableList(msgDatas_);
            }
            try {
                // Flushing pushes buffered unknown-field bytes into the ByteString output before
                // that output is captured.
                unknownFieldsCodedOutput.flush();
            } catch (java.io.IOException e) {
            } finally {
                this.unknownFields = unknownFields.toByteString();
            }
            makeExtensionsImmutable();
        }
    }

    public static com.google.protobuf.Parser<Group$CGroupGetOfflineMsgResp> PARSER = new Group$CGroupGetOfflineMsgRespParser();

    @Override
    public com.google.protobuf.Parser<Group$CGroupGetOfflineMsgResp> getParserForType() {
        return PARSER;
    }

    public static final int MSG_DATAS_FIELD_NUMBER = 1;
    /**
     * After stream parsing this is either the empty list from initFields or an unmodifiable view,
     * so the list getters return a read-only list.
     */
    java.util.List<Group$CGroupMsgContent> msgDatas_;

    public java.util.List<Group$CGroupMsgContent> getMsgDatasList() {
        return msgDatas_;
    }

    /**
     * Returns the same list, typed as the read-only interface view.
     */
    public java.util.List<? extends Group$CGroupMsgContentOrBuilder> getMsgDatasOrBuilderList() {
        return msgDatas_;
    }

    public int getMsgDatasCount() {
        return msgDatas_.size();
    }

    public Group$CGroupMsgContent getMsgDatas(int index) {
        return msgDatas_.get(index);
    }

    public Group$CGroupMsgContentOrBuilder getMsgDatasOrBuilder(
            int index) {
        return msgDatas_.get(index);
    }

    private void initFields() {
        msgDatas_ = java.util.Collections.emptyList();
    }

    private byte memoizedIsInitialized = -1;

    /**
     * No field is required, so the check always succeeds, and the cached byte 1 short-circuits
     * later calls.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1)
            return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // Computes and caches the total before any bytes are written.
        getSerializedSize();
        for (int i = 0; i < msgDatas_.size(); i++) {
            output.writeMessage(1, msgDatas_.get(i));
        }
        // Unknown fields go last, after all list entries.
        output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;

    /**
     * The total is computed once and cached in memoizedSerializedSize, where -1 means not yet
     * computed. Each entry costs one tag byte, plus a varint length, plus its own size; e.g. a
     * 20-byte entry adds 1 + 1 + 20 = 22.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1)
            return size;

        size = 0;
        for (int i = 0; i < msgDatas_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(1, msgDatas_.get(i));
        }
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @java.lang.Override
    protected Object writeReplace()
            throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static Group$CGroupGetOfflineMsgResp parseFrom(
            com.google.protobuf.ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Group$CGroupGetOfflineMsgResp parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Group$CGroupGetOfflineMsgResp parseFrom(
            byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Group$CGroupGetOfflineMsgResp parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Group$CGroupGetOfflineMsgResp parseFrom(
            java.io.InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Group$CGroupGetOfflineMsgResp parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Group$CGroupGetOfflineMsgResp parseDelimitedFrom(
            java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static Group$CGroupGetOfflineMsgResp parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Group$CGroupGetOfflineMsgResp parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Group$CGroupGetOfflineMsgResp parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Starts an empty builder. newBuilder(prototype) and toBuilder copy this message's content
     * into it through mergeFrom.
     */
    public static Group$CGroupGetOfflineMsgRespBuilder newBuilder() {
        return Group$CGroupGetOfflineMsgRespBuilder.create();
    }

    public Group$CGroupGetOfflineMsgRespBuilder newBuilderForType() {
        return newBuilder();
    }

    public static Group$CGroupGetOfflineMsgRespBuilder newBuilder(
            Group$CGroupGetOfflineMsgResp prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public Group$CGroupGetOfflineMsgRespBuilder toBuilder() {
        return newBuilder(this);
    }

    static {
        // initFields runs right after the no-init constructor, so the shared default has an empty
        // msgDatas_ rather than a null one.
        defaultInstance = new Group$CGroupGetOfflineMsgResp(true);
        Group$CGroupGetOfflineMsgResp.defaultInstance.initFields();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private static final Group$CGroupGetOfflineMsgResp defaultInstance;
}
