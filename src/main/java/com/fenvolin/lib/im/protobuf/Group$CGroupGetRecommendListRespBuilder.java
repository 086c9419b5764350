package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Group$CGroupGetRecommendListResp}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class Group$CGroupGetRecommendListRespBuilder extends GeneratedMessageLite.Builder<Group$CGroupGetRecommendListResp, Group$CGroupGetRecommendListRespBuilder> implements Group$CGroupGetRecommendListRespOrBuilder {
    private int bitField0_;
    private java.util.List<Group$CGroupRecommendListInfo> recommendList_;

    private Group$CGroupGetRecommendListRespBuilder() {
            recommendList_ = new java.util.ArrayList();
    }

    static Group$CGroupGetRecommendListRespBuilder create() {
        return new Group$CGroupGetRecommendListRespBuilder();
    }

    public Group$CGroupGetRecommendListResp getDefaultInstanceForType() {
        return Group$CGroupGetRecommendListResp.getDefaultInstance();
    }

    public Group$CGroupGetRecommendListResp build() {
        Group$CGroupGetRecommendListResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Group$CGroupGetRecommendListResp buildPartial() {
        Group$CGroupGetRecommendListResp result = new Group$CGroupGetRecommendListResp(this);
        result.recommendList_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<Group$CGroupRecommendListInfo>(recommendList_));
        return result;
    }

    public Group$CGroupGetRecommendListRespBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public Group$CGroupGetRecommendListRespBuilder mergeFrom(Group$CGroupGetRecommendListResp other) {
        if (other == Group$CGroupGetRecommendListResp.getDefaultInstance()) return this;
        recommendList_.addAll(other.recommendList_);
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public Group$CGroupGetRecommendListRespBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Group$CGroupGetRecommendListResp parsedMessage = null;
        try {
            parsedMessage = Group$CGroupGetRecommendListResp.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Group$CGroupGetRecommendListResp) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
