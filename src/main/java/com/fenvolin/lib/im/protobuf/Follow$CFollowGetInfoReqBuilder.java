package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Follow$CFollowGetInfoReq}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class Follow$CFollowGetInfoReqBuilder extends GeneratedMessageLite.Builder<Follow$CFollowGetInfoReq, Follow$CFollowGetInfoReqBuilder> implements Follow$CFollowGetInfoReqOrBuilder {
    private int bitField0_;
    private long uid_;

    private Follow$CFollowGetInfoReqBuilder() {
        uid_ = 0L;
    }

    static Follow$CFollowGetInfoReqBuilder create() {
        return new Follow$CFollowGetInfoReqBuilder();
    }

    public Follow$CFollowGetInfoReq getDefaultInstanceForType() {
        return Follow$CFollowGetInfoReq.getDefaultInstance();
    }

    public Follow$CFollowGetInfoReq build() {
        Follow$CFollowGetInfoReq result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Follow$CFollowGetInfoReq buildPartial() {
        Follow$CFollowGetInfoReq result = new Follow$CFollowGetInfoReq(this);
        result.uid_ = uid_;
        result.bitField0_ = bitField0_;
        return result;
    }

    public Follow$CFollowGetInfoReqBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public Follow$CFollowGetInfoReqBuilder mergeFrom(Follow$CFollowGetInfoReq other) {
        if (other == Follow$CFollowGetInfoReq.getDefaultInstance()) return this;
        if (other.hasUid()) {
            bitField0_ |= 0x00000001;
            uid_ = other.uid_;
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public Follow$CFollowGetInfoReqBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Follow$CFollowGetInfoReq parsedMessage = null;
        try {
            parsedMessage = Follow$CFollowGetInfoReq.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Follow$CFollowGetInfoReq) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
