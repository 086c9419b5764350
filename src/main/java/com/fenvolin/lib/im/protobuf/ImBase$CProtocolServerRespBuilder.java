package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link ImBase$CProtocolServerResp}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class ImBase$CProtocolServerRespBuilder extends GeneratedMessageLite.Builder<ImBase$CProtocolServerResp, ImBase$CProtocolServerRespBuilder> implements ImBase$CProtocolServerRespOrBuilder {
    private int bitField0_;
    private Object cmd_;
    private Object subCmd_;
    private Object version_;
    private long uid_;
    private int seq_;
    private ImBase$EConstPackTypes type_;
    private int code_;
    private com.google.protobuf.ByteString protocolContent_;
    private com.google.protobuf.ByteString vcodeSession_;
    private java.util.List<com.google.protobuf.ByteString> vcodePicdata_;

    private ImBase$CProtocolServerRespBuilder() {
        cmd_ = "";
        subCmd_ = "";
        version_ = "";
        uid_ = 0L;
        seq_ = 0;
        type_ = ImBase$EConstPackTypes.PACK_TYPE_REQ;
        code_ = 0;
        protocolContent_ = com.google.protobuf.ByteString.EMPTY;
        vcodeSession_ = com.google.protobuf.ByteString.EMPTY;
        vcodePicdata_ = new java.util.ArrayList();
    }

    static ImBase$CProtocolServerRespBuilder create() {
        return new ImBase$CProtocolServerRespBuilder();
    }

    public ImBase$CProtocolServerResp getDefaultInstanceForType() {
        return ImBase$CProtocolServerResp.getDefaultInstance();
    }

    public ImBase$CProtocolServerResp build() {
        ImBase$CProtocolServerResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public ImBase$CProtocolServerResp buildPartial() {
        ImBase$CProtocolServerResp result = new ImBase$CProtocolServerResp(this);
        result.cmd_ = cmd_;
        result.subCmd_ = subCmd_;
        result.version_ = version_;
        result.uid_ = uid_;
        result.seq_ = seq_;
        result.type_ = type_;
        result.code_ = code_;
        result.protocolContent_ = protocolContent_;
        result.vcodeSession_ = vcodeSession_;
        result.vcodePicdata_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<com.google.protobuf.ByteString>(vcodePicdata_));
        result.bitField0_ = bitField0_;
        return result;
    }

    public ImBase$CProtocolServerRespBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public ImBase$CProtocolServerRespBuilder mergeFrom(ImBase$CProtocolServerResp other) {
        if (other == ImBase$CProtocolServerResp.getDefaultInstance()) return this;
        if (other.hasCmd()) {
            bitField0_ |= 0x00000001;
            cmd_ = other.cmd_;
        }
        if (other.hasSubCmd()) {
            bitField0_ |= 0x00000002;
            subCmd_ = other.subCmd_;
        }
        if (other.hasVersion()) {
            bitField0_ |= 0x00000004;
            version_ = other.version_;
        }
        if (other.hasUid()) {
            bitField0_ |= 0x00000008;
            uid_ = other.uid_;
        }
        if (other.hasSeq()) {
            bitField0_ |= 0x00000010;
            seq_ = other.seq_;
        }
        if (other.hasType()) {
            bitField0_ |= 0x00000020;
            type_ = other.type_;
        }
        if (other.hasCode()) {
            bitField0_ |= 0x00000040;
            code_ = other.code_;
        }
        if (other.hasProtocolContent()) {
            bitField0_ |= 0x00000080;
            protocolContent_ = other.protocolContent_;
        }
        if (other.hasVcodeSession()) {
            bitField0_ |= 0x00000100;
            vcodeSession_ = other.vcodeSession_;
        }
        vcodePicdata_.addAll(other.vcodePicdata_);
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public ImBase$CProtocolServerRespBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        ImBase$CProtocolServerResp parsedMessage = null;
        try {
            parsedMessage = ImBase$CProtocolServerResp.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (ImBase$CProtocolServerResp) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
