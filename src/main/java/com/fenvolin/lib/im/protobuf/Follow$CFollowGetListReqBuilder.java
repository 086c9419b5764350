package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Follow$CFollowGetListReq}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class Follow$CFollowGetListReqBuilder extends GeneratedMessageLite.Builder<Follow$CFollowGetListReq, Follow$CFollowGetListReqBuilder> implements Follow$CFollowGetListReqOrBuilder {
    private int bitField0_;
    private int limit_;
    private int page_;

    private Follow$CFollowGetListReqBuilder() {
            limit_ = 0;
            page_ = 0;
    }

    static Follow$CFollowGetListReqBuilder create() {
        return new Follow$CFollowGetListReqBuilder();
    }

    public Follow$CFollowGetListReq getDefaultInstanceForType() {
        return Follow$CFollowGetListReq.getDefaultInstance();
    }

    public Follow$CFollowGetListReq build() {
        Follow$CFollowGetListReq result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Follow$CFollowGetListReq buildPartial() {
        Follow$CFollowGetListReq result = new Follow$CFollowGetListReq(this);
        result.limit_ = limit_;
        result.page_ = page_;
        result.bitField0_ = bitField0_;
        return result;
    }

    public Follow$CFollowGetListReqBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public Follow$CFollowGetListReqBuilder mergeFrom(Follow$CFollowGetListReq other) {
        if (other == Follow$CFollowGetListReq.getDefaultInstance()) return this;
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

    public Follow$CFollowGetListReqBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Follow$CFollowGetListReq parsedMessage = null;
        try {
            parsedMessage = Follow$CFollowGetListReq.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Follow$CFollowGetListReq) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
