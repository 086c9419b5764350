package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link ImBase$CProtocolClientHeader}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class ImBase$CProtocolClientHeaderBuilder extends GeneratedMessageLite.Builder<ImBase$CProtocolClientHeader, ImBase$CProtocolClientHeaderBuilder> implements ImBase$CProtocolClientHeaderOrBuilder {
    private int bitField0_;
    private Object sid_;
    private Object uss_;
    private Object kdToken_;

    private ImBase$CProtocolClientHeaderBuilder() {
        sid_ = "";
        uss_ = "";
        kdToken_ = "";
    }

    static ImBase$CProtocolClientHeaderBuilder create() {
        return new ImBase$CProtocolClientHeaderBuilder();
    }

    public ImBase$CProtocolClientHeader getDefaultInstanceForType() {
        return ImBase$CProtocolClientHeader.getDefaultInstance();
    }

    public ImBase$CProtocolClientHeader build() {
        ImBase$CProtocolClientHeader result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public ImBase$CProtocolClientHeader buildPartial() {
        ImBase$CProtocolClientHeader result = new ImBase$CProtocolClientHeader(this);
        result.sid_ = sid_;
        result.uss_ = uss_;
        result.kdToken_ = kdToken_;
        result.bitField0_ = bitField0_;
        return result;
    }

    public ImBase$CProtocolClientHeaderBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public ImBase$CProtocolClientHeaderBuilder mergeFrom(ImBase$CProtocolClientHeader other) {
        if (other == ImBase$CProtocolClientHeader.getDefaultInstance()) return this;
        if (other.hasSid()) {
            bitField0_ |= 0x00000001;
            sid_ = other.sid_;
        }
        if (other.hasUss()) {
            bitField0_ |= 0x00000002;
            uss_ = other.uss_;
        }
        if (other.hasKdToken()) {
            bitField0_ |= 0x00000004;
            kdToken_ = other.kdToken_;
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public ImBase$CProtocolClientHeaderBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        ImBase$CProtocolClientHeader parsedMessage = null;
        try {
            parsedMessage = ImBase$CProtocolClientHeader.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (ImBase$CProtocolClientHeader) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
