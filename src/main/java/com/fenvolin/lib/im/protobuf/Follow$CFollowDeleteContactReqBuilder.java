package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Follow$CFollowDeleteContactReq}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class Follow$CFollowDeleteContactReqBuilder extends GeneratedMessageLite.Builder<Follow$CFollowDeleteContactReq, Follow$CFollowDeleteContactReqBuilder> implements Follow$CFollowDeleteContactReqOrBuilder {
    private int bitField0_;
    private long uid_;

    private Follow$CFollowDeleteContactReqBuilder() {
    		uid_ = 0L;
    }

    static Follow$CFollowDeleteContactReqBuilder create() {
        return new Follow$CFollowDeleteContactReqBuilder();
    }

    public Follow$CFollowDeleteContactReq getDefaultInstanceForType() {
        return Follow$CFollowDeleteContactReq.getDefaultInstance();
    }

    public Follow$CFollowDeleteContactReq build() {
        Follow$CFollowDeleteContactReq result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Follow$CFollowDeleteContactReq buildPartial() {
        Follow$CFollowDeleteContactReq result = new Follow$CFollowDeleteContactReq(this);
        result.uid_ = uid_;
        result.bitField0_ = bitField0_;
        return result;
    }

    public Follow$CFollowDeleteContactReqBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public Follow$CFollowDeleteContactReqBuilder mergeFrom(Follow$CFollowDeleteContactReq other) {
        if (other == Follow$CFollowDeleteContactReq.getDefaultInstance()) return this;
        if (other.hasUid()) {
            bitField0_ |= 0x00000001;
            uid_ = other.uid_;
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public Follow$CFollowDeleteContactReqBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Follow$CFollowDeleteContactReq parsedMessage = null;
        try {
            parsedMessage = Follow$CFollowDeleteContactReq.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Follow$CFollowDeleteContactReq) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    public Follow$CFollowDeleteContactReqBuilder setUid(long value) {
        bitField0_ |= 0x00000001;
        uid_ = value;
        return this;
    }
}
