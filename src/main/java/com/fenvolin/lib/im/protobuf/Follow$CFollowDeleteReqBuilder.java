package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Follow$CFollowDeleteReq}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class Follow$CFollowDeleteReqBuilder extends GeneratedMessageLite.Builder<Follow$CFollowDeleteReq, Follow$CFollowDeleteReqBuilder> implements Follow$CFollowDeleteReqOrBuilder {
    private int bitField0_;
    private long delUid_;

    private Follow$CFollowDeleteReqBuilder() {
            delUid_ = 0L;
    }

    static Follow$CFollowDeleteReqBuilder create() {
        return new Follow$CFollowDeleteReqBuilder();
    }

    public Follow$CFollowDeleteReq getDefaultInstanceForType() {
        return Follow$CFollowDeleteReq.getDefaultInstance();
    }

    public Follow$CFollowDeleteReq build() {
        Follow$CFollowDeleteReq result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Follow$CFollowDeleteReq buildPartial() {
        Follow$CFollowDeleteReq result = new Follow$CFollowDeleteReq(this);
        result.delUid_ = delUid_;
        result.bitField0_ = bitField0_;
        return result;
    }

    public Follow$CFollowDeleteReqBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public Follow$CFollowDeleteReqBuilder mergeFrom(Follow$CFollowDeleteReq other) {
        if (other == Follow$CFollowDeleteReq.getDefaultInstance()) return this;
        if (other.hasDelUid()) {
            bitField0_ |= 0x00000001;
            delUid_ = other.delUid_;
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public Follow$CFollowDeleteReqBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Follow$CFollowDeleteReq parsedMessage = null;
        try {
            parsedMessage = Follow$CFollowDeleteReq.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Follow$CFollowDeleteReq) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
