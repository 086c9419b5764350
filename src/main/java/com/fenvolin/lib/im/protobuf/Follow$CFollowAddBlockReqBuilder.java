package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Follow$CFollowAddBlockReq}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class Follow$CFollowAddBlockReqBuilder extends GeneratedMessageLite.Builder<Follow$CFollowAddBlockReq, Follow$CFollowAddBlockReqBuilder> implements Follow$CFollowAddBlockReqOrBuilder {
    private int bitField0_;
    private long blockUid_;

    private Follow$CFollowAddBlockReqBuilder() {
            this.blockUid_ = 0L;
    }

    static Follow$CFollowAddBlockReqBuilder create() {
        return new Follow$CFollowAddBlockReqBuilder();
    }

    public Follow$CFollowAddBlockReq getDefaultInstanceForType() {
        return Follow$CFollowAddBlockReq.getDefaultInstance();
    }

    public Follow$CFollowAddBlockReq build() {
        Follow$CFollowAddBlockReq result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Follow$CFollowAddBlockReq buildPartial() {
        Follow$CFollowAddBlockReq result = new Follow$CFollowAddBlockReq(this);
        result.blockUid_ = blockUid_;
        result.bitField0_ = bitField0_;
        return result;
    }

    public Follow$CFollowAddBlockReqBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public Follow$CFollowAddBlockReqBuilder mergeFrom(Follow$CFollowAddBlockReq other) {
        if (other == Follow$CFollowAddBlockReq.getDefaultInstance()) return this;
        if (other.hasBlockUid()) {
            bitField0_ |= 1;
            blockUid_ = other.blockUid_;
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public Follow$CFollowAddBlockReqBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Follow$CFollowAddBlockReq parsedMessage = null;
        try {
            parsedMessage = Follow$CFollowAddBlockReq.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Follow$CFollowAddBlockReq) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
