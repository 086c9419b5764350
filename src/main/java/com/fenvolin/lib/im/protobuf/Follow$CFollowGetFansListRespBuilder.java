package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Follow$CFollowGetFansListResp}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class Follow$CFollowGetFansListRespBuilder extends GeneratedMessageLite.Builder<Follow$CFollowGetFansListResp, Follow$CFollowGetFansListRespBuilder> implements Follow$CFollowGetFansListRespOrBuilder {
    private int bitField0_;
    private java.util.List<Follow$CFansInfo> fansInfos_;

    private Follow$CFollowGetFansListRespBuilder() {
        fansInfos_ = new java.util.ArrayList();
    }

    static Follow$CFollowGetFansListRespBuilder create() {
        return new Follow$CFollowGetFansListRespBuilder();
    }

    public Follow$CFollowGetFansListResp getDefaultInstanceForType() {
        return Follow$CFollowGetFansListResp.getDefaultInstance();
    }

    public Follow$CFollowGetFansListResp build() {
        Follow$CFollowGetFansListResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Follow$CFollowGetFansListResp buildPartial() {
        Follow$CFollowGetFansListResp result = new Follow$CFollowGetFansListResp(this);
        result.fansInfos_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<Follow$CFansInfo>(fansInfos_));
        return result;
    }

    public Follow$CFollowGetFansListRespBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public Follow$CFollowGetFansListRespBuilder mergeFrom(Follow$CFollowGetFansListResp other) {
        if (other == Follow$CFollowGetFansListResp.getDefaultInstance()) return this;
        fansInfos_.addAll(other.fansInfos_);
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public Follow$CFollowGetFansListRespBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Follow$CFollowGetFansListResp parsedMessage = null;
        try {
            parsedMessage = Follow$CFollowGetFansListResp.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Follow$CFollowGetFansListResp) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
