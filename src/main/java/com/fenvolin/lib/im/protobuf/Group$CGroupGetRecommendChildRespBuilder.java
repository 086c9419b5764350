package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Group$CGroupGetRecommendChildResp}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class Group$CGroupGetRecommendChildRespBuilder extends GeneratedMessageLite.Builder<Group$CGroupGetRecommendChildResp, Group$CGroupGetRecommendChildRespBuilder> implements Group$CGroupGetRecommendChildRespOrBuilder {
    private int bitField0_;
    private java.util.List<Group$CGroupInfoDetail> groupInfos_;

    private Group$CGroupGetRecommendChildRespBuilder() {
            groupInfos_ = new java.util.ArrayList();
    }

    static Group$CGroupGetRecommendChildRespBuilder create() {
        return new Group$CGroupGetRecommendChildRespBuilder();
    }

    public Group$CGroupGetRecommendChildResp getDefaultInstanceForType() {
        return Group$CGroupGetRecommendChildResp.getDefaultInstance();
    }

    public Group$CGroupGetRecommendChildResp build() {
        Group$CGroupGetRecommendChildResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Group$CGroupGetRecommendChildResp buildPartial() {
        Group$CGroupGetRecommendChildResp result = new Group$CGroupGetRecommendChildResp(this);
        result.groupInfos_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<Group$CGroupInfoDetail>(groupInfos_));
        return result;
    }

    public Group$CGroupGetRecommendChildRespBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public Group$CGroupGetRecommendChildRespBuilder mergeFrom(Group$CGroupGetRecommendChildResp other) {
        if (other == Group$CGroupGetRecommendChildResp.getDefaultInstance()) return this;
        groupInfos_.addAll(other.groupInfos_);
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public Group$CGroupGetRecommendChildRespBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Group$CGroupGetRecommendChildResp parsedMessage = null;
        try {
            parsedMessage = Group$CGroupGetRecommendChildResp.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Group$CGroupGetRecommendChildResp) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
