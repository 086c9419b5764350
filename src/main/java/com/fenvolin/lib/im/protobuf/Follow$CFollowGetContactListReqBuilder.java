package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Follow$CFollowGetContactListReq}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class Follow$CFollowGetContactListReqBuilder extends GeneratedMessageLite.Builder<Follow$CFollowGetContactListReq, Follow$CFollowGetContactListReqBuilder> implements Follow$CFollowGetContactListReqOrBuilder {
    private int bitField0_;
    private int limit_;
    private int page_;

    private Follow$CFollowGetContactListReqBuilder() {
            limit_ = 0;
            page_ = 0;
    }

    static Follow$CFollowGetContactListReqBuilder create() {
        return new Follow$CFollowGetContactListReqBuilder();
    }

    public Follow$CFollowGetContactListReq getDefaultInstanceForType() {
        return Follow$CFollowGetContactListReq.getDefaultInstance();
    }

    public Follow$CFollowGetContactListReq build() {
        Follow$CFollowGetContactListReq result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Follow$CFollowGetContactListReq buildPartial() {
        Follow$CFollowGetContactListReq result = new Follow$CFollowGetContactListReq(this);
        result.limit_ = limit_;
        result.page_ = page_;
        result.bitField0_ = bitField0_;
        return result;
    }

    public Follow$CFollowGetContactListReqBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public Follow$CFollowGetContactListReqBuilder mergeFrom(Follow$CFollowGetContactListReq other) {
        if (other == Follow$CFollowGetContactListReq.getDefaultInstance()) return this;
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

    public Follow$CFollowGetContactListReqBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Follow$CFollowGetContactListReq parsedMessage = null;
        try {
            parsedMessage = Follow$CFollowGetContactListReq.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Follow$CFollowGetContactListReq) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    public Follow$CFollowGetContactListReqBuilder setLimit(int value) {
        bitField0_ |= 0x00000001;
        limit_ = value;
        return this;
    }

    public Follow$CFollowGetContactListReqBuilder setPage(int value) {
        bitField0_ |= 0x00000002;
        page_ = value;
        return this;
    }
}
