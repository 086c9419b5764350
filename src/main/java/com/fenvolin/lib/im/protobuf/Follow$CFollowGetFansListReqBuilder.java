package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Follow$CFollowGetFansListReq}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class Follow$CFollowGetFansListReqBuilder extends GeneratedMessageLite.Builder<Follow$CFollowGetFansListReq, Follow$CFollowGetFansListReqBuilder> implements Follow$CFollowGetFansListReqOrBuilder {
    private int bitField0_;
    private int limit_;
    private int page_;

    private Follow$CFollowGetFansListReqBuilder() {
        limit_ = 0;
        page_ = 0;
    }

    static Follow$CFollowGetFansListReqBuilder create() {
        return new Follow$CFollowGetFansListReqBuilder();
    }

    public Follow$CFollowGetFansListReq getDefaultInstanceForType() {
        return Follow$CFollowGetFansListReq.getDefaultInstance();
    }

    public Follow$CFollowGetFansListReq build() {
        Follow$CFollowGetFansListReq result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Follow$CFollowGetFansListReq buildPartial() {
        Follow$CFollowGetFansListReq result = new Follow$CFollowGetFansListReq(this);
        result.limit_ = limit_;
        result.page_ = page_;
        result.bitField0_ = bitField0_;
        return result;
    }

    public Follow$CFollowGetFansListReqBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public Follow$CFollowGetFansListReqBuilder mergeFrom(Follow$CFollowGetFansListReq other) {
        if (other == Follow$CFollowGetFansListReq.getDefaultInstance()) return this;
        if (other.hasLimit()) {
            bitField0_ |= 0x00000001;
            limit_ = other.limit_;
        }
        if (other.hasPage()) {
            bitField0_ |= 0x00000002;
            page_ = other.page_;
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public Follow$CFollowGetFansListReqBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Follow$CFollowGetFansListReq parsedMessage = null;
        try {
            parsedMessage = Follow$CFollowGetFansListReq.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Follow$CFollowGetFansListReq) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
