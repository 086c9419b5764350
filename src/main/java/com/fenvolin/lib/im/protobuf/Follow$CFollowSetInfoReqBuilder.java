package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Follow$CFollowSetInfoReq}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class Follow$CFollowSetInfoReqBuilder extends GeneratedMessageLite.Builder<Follow$CFollowSetInfoReq, Follow$CFollowSetInfoReqBuilder> implements Follow$CFollowSetInfoReqOrBuilder {
    private int bitField0_;
    private Follow$CFollowInfo followInfo_;

    private Follow$CFollowSetInfoReqBuilder() {
      // An unset followInfo_ is the CFollowInfo default instance, never null, so getFollowInfo needs
      // no null check.
      followInfo_ = Follow$CFollowInfo.getDefaultInstance();
    }

    static Follow$CFollowSetInfoReqBuilder create() {
        return new Follow$CFollowSetInfoReqBuilder();
    }

    public Follow$CFollowSetInfoReq getDefaultInstanceForType() {
        return Follow$CFollowSetInfoReq.getDefaultInstance();
    }

    public Follow$CFollowSetInfoReq build() {
        Follow$CFollowSetInfoReq result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Follow$CFollowSetInfoReq buildPartial() {
        Follow$CFollowSetInfoReq result = new Follow$CFollowSetInfoReq(this);
        result.followInfo_ = followInfo_;
        result.bitField0_ = bitField0_;
        return result;
    }

    public Follow$CFollowSetInfoReqBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public Follow$CFollowSetInfoReqBuilder mergeFrom(Follow$CFollowSetInfoReq other) {
        if (other == Follow$CFollowSetInfoReq.getDefaultInstance()) return this;
        if (other.hasFollowInfo()) {
            if ((bitField0_ & 0x00000001) == 0x00000001 && followInfo_ != Follow$CFollowInfo.getDefaultInstance()) {
                followInfo_ = Follow$CFollowInfo.newBuilder(followInfo_).mergeFrom(other.followInfo_).buildPartial();
            } else {
                followInfo_ = other.followInfo_;
            }
            bitField0_ |= 0x00000001;
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public Follow$CFollowSetInfoReqBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Follow$CFollowSetInfoReq parsedMessage = null;
        try {
            parsedMessage = Follow$CFollowSetInfoReq.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Follow$CFollowSetInfoReq) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
