package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link ImBase$CProtocolClientReq}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class ImBase$CProtocolClientReqBuilder extends GeneratedMessageLite.Builder<ImBase$CProtocolClientReq, ImBase$CProtocolClientReqBuilder> implements ImBase$CProtocolClientReqOrBuilder {
    private int bitField0_;
    private Object cmd_;
    private Object subCmd_;
    private Object version_;
    private long uid_;
    private int seq_;
    private ImBase$EConstSourceTypes sourceType_;
    private com.google.protobuf.ByteString protocolContent_;
    private com.google.protobuf.ByteString vcodeSession_;
    private com.google.protobuf.ByteString vcodeUsdata_;
    private ImBase$CProtocolClientHeader innerHeader_;
    private Object clientVersion_;

    private ImBase$CProtocolClientReqBuilder() {
        cmd_ = "";
        subCmd_ = "";
        version_ = "";
        uid_ = 0L;
        seq_ = 0;
        sourceType_ = ImBase$EConstSourceTypes.CLIENT_TYPE_UNKNOWN;
        protocolContent_ = com.google.protobuf.ByteString.EMPTY;
        vcodeSession_ = com.google.protobuf.ByteString.EMPTY;
        vcodeUsdata_ = com.google.protobuf.ByteString.EMPTY;
        innerHeader_ = ImBase$CProtocolClientHeader.getDefaultInstance();
        clientVersion_ = "";
    }

    static ImBase$CProtocolClientReqBuilder create() {
        return new ImBase$CProtocolClientReqBuilder();
    }

    public ImBase$CProtocolClientReq getDefaultInstanceForType() {
        return ImBase$CProtocolClientReq.getDefaultInstance();
    }

    public ImBase$CProtocolClientReq build() {
        ImBase$CProtocolClientReq result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public ImBase$CProtocolClientReq buildPartial() {
        ImBase$CProtocolClientReq result = new ImBase$CProtocolClientReq(this);
        result.cmd_ = cmd_;
        result.subCmd_ = subCmd_;
        result.version_ = version_;
        result.uid_ = uid_;
        result.seq_ = seq_;
        result.sourceType_ = sourceType_;
        result.protocolContent_ = protocolContent_;
        result.vcodeSession_ = vcodeSession_;
        result.vcodeUsdata_ = vcodeUsdata_;
        result.innerHeader_ = innerHeader_;
        result.clientVersion_ = clientVersion_;
        result.bitField0_ = bitField0_;
        return result;
    }

    public ImBase$CProtocolClientReqBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public ImBase$CProtocolClientReqBuilder mergeFrom(ImBase$CProtocolClientReq other) {
        if (other == ImBase$CProtocolClientReq.getDefaultInstance()) return this;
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
        if (other.hasSourceType()) {
            bitField0_ |= 0x00000020;
            sourceType_ = other.sourceType_;
        }
        if (other.hasProtocolContent()) {
            bitField0_ |= 0x00000040;
            protocolContent_ = other.protocolContent_;
        }
        if (other.hasVcodeSession()) {
            bitField0_ |= 0x00000080;
            vcodeSession_ = other.vcodeSession_;
        }
        if (other.hasVcodeUsdata()) {
            bitField0_ |= 0x00000100;
            vcodeUsdata_ = other.vcodeUsdata_;
        }
        if (other.hasInnerHeader()) {
            if ((bitField0_ & 0x00000200) == 0x00000200 && innerHeader_ != ImBase$CProtocolClientHeader.getDefaultInstance()) {
                innerHeader_ = ImBase$CProtocolClientHeader.newBuilder(innerHeader_).mergeFrom(other.innerHeader_).buildPartial();
            } else {
                innerHeader_ = other.innerHeader_;
            }
            bitField0_ |= 0x00000200;
        }
        if (other.hasClientVersion()) {
            bitField0_ |= 0x00000400;
            clientVersion_ = other.clientVersion_;
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public ImBase$CProtocolClientReqBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        ImBase$CProtocolClientReq parsedMessage = null;
        try {
            parsedMessage = ImBase$CProtocolClientReq.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (ImBase$CProtocolClientReq) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    public ImBase$CProtocolClientReqBuilder setCmd(String value) {
        bitField0_ |= 0x00000001;
        cmd_ = value;
        return this;
    }

    public ImBase$CProtocolClientReqBuilder setSubCmd(String value) {
        bitField0_ |= 0x00000002;
        subCmd_ = value;
        return this;
    }

    public ImBase$CProtocolClientReqBuilder setUid(long value) {
        bitField0_ |= 0x00000008;
        uid_ = value;
        return this;
    }

    public ImBase$CProtocolClientReqBuilder setSeq(int value) {
        bitField0_ |= 0x00000010;
        seq_ = value;
        return this;
    }

    public ImBase$CProtocolClientReqBuilder setSourceType(ImBase$EConstSourceTypes value) {
        bitField0_ |= 0x00000020;
        sourceType_ = value;
        return this;
    }

    public ImBase$CProtocolClientReqBuilder setProtocolContent(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000040;
        protocolContent_ = value;
        return this;
    }
}
