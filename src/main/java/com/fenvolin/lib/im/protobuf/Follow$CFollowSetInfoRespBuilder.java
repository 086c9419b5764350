package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Follow$CFollowSetInfoResp}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class Follow$CFollowSetInfoRespBuilder extends GeneratedMessageLite.Builder<Follow$CFollowSetInfoResp, Follow$CFollowSetInfoRespBuilder> implements Follow$CFollowSetInfoRespOrBuilder {
    private int bitField0_;
    private Follow$CFollowInfo followInfo_;

    private Follow$CFollowSetInfoRespBuilder() {
        followInfo_ = Follow$CFollowInfo.getDefaultInstance();
    }

    static Follow$CFollowSetInfoRespBuilder create() {
        return new Follow$CFollowSetInfoRespBuilder();
    }

    public Follow$CFollowSetInfoResp getDefaultInstanceForType() {
        return Follow$CFollowSetInfoResp.getDefaultInstance();
    }

    public Follow$CFollowSetInfoResp build() {
        Follow$CFollowSetInfoResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Follow$CFollowSetInfoResp buildPartial() {
        Follow$CFollowSetInfoResp result = new Follow$CFollowSetInfoResp(this);
        result.followInfo_ = followInfo_;
        result.bitField0_ = bitField0_;
        return result;
    }

    public Follow$CFollowSetInfoRespBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public Follow$CFollowSetInfoRespBuilder mergeFrom(Follow$CFollowSetInfoResp other) {
        if (other == Follow$CFollowSetInfoResp.getDefaultInstance()) return this;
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

    public Follow$CFollowSetInfoRespBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Follow$CFollowSetInfoResp parsedMessage = null;
        try {
            parsedMessage = Follow$CFollowSetInfoResp.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Follow$CFollowSetInfoResp) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
