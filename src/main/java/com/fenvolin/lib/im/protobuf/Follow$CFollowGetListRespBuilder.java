package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Follow$CFollowGetListResp}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class Follow$CFollowGetListRespBuilder extends GeneratedMessageLite.Builder<Follow$CFollowGetListResp, Follow$CFollowGetListRespBuilder> implements Follow$CFollowGetListRespOrBuilder {
    private int bitField0_;
    private java.util.List<Follow$CFollowInfo> followInfos_;

    private Follow$CFollowGetListRespBuilder() {
            followInfos_ = new java.util.ArrayList();
    }

    static Follow$CFollowGetListRespBuilder create() {
        return new Follow$CFollowGetListRespBuilder();
    }

    public Follow$CFollowGetListResp getDefaultInstanceForType() {
        return Follow$CFollowGetListResp.getDefaultInstance();
    }

    public Follow$CFollowGetListResp build() {
        Follow$CFollowGetListResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Follow$CFollowGetListResp buildPartial() {
        Follow$CFollowGetListResp result = new Follow$CFollowGetListResp(this);
        result.followInfos_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<Follow$CFollowInfo>(followInfos_));
        return result;
    }

    public Follow$CFollowGetListRespBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public Follow$CFollowGetListRespBuilder mergeFrom(Follow$CFollowGetListResp other) {
        if (other == Follow$CFollowGetListResp.getDefaultInstance()) return this;
        followInfos_.addAll(other.followInfos_);
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public Follow$CFollowGetListRespBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Follow$CFollowGetListResp parsedMessage = null;
        try {
            parsedMessage = Follow$CFollowGetListResp.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Follow$CFollowGetListResp) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
