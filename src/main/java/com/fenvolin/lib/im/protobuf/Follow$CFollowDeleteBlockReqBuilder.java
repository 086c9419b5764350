package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Follow$CFollowDeleteBlockReq}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class Follow$CFollowDeleteBlockReqBuilder extends GeneratedMessageLite.Builder<Follow$CFollowDeleteBlockReq, Follow$CFollowDeleteBlockReqBuilder> implements Follow$CFollowDeleteBlockReqOrBuilder {
    private int bitField0_;
    private long blockUid_;

    private Follow$CFollowDeleteBlockReqBuilder() {
            blockUid_ = 0L;
    }

    static Follow$CFollowDeleteBlockReqBuilder create() {
        return new Follow$CFollowDeleteBlockReqBuilder();
    }

    public Follow$CFollowDeleteBlockReq getDefaultInstanceForType() {
        return Follow$CFollowDeleteBlockReq.getDefaultInstance();
    }

    public Follow$CFollowDeleteBlockReq build() {
        Follow$CFollowDeleteBlockReq result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Follow$CFollowDeleteBlockReq buildPartial() {
        Follow$CFollowDeleteBlockReq result = new Follow$CFollowDeleteBlockReq(this);
        result.blockUid_ = blockUid_;
        result.bitField0_ = bitField0_;
        return result;
    }

    public Follow$CFollowDeleteBlockReqBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public Follow$CFollowDeleteBlockReqBuilder mergeFrom(Follow$CFollowDeleteBlockReq other) {
        if (other == Follow$CFollowDeleteBlockReq.getDefaultInstance()) return this;
        if (other.hasBlockUid()) {
            bitField0_ |= 0x00000001;
            blockUid_ = other.blockUid_;
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public Follow$CFollowDeleteBlockReqBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Follow$CFollowDeleteBlockReq parsedMessage = null;
        try {
            parsedMessage = Follow$CFollowDeleteBlockReq.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Follow$CFollowDeleteBlockReq) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
