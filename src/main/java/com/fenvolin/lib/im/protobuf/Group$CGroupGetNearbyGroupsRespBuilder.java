package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Group$CGroupGetNearbyGroupsResp}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class Group$CGroupGetNearbyGroupsRespBuilder extends GeneratedMessageLite.Builder<Group$CGroupGetNearbyGroupsResp, Group$CGroupGetNearbyGroupsRespBuilder> implements Group$CGroupGetNearbyGroupsRespOrBuilder {
    private int bitField0_;
    private int nearbyCount_;
    private java.util.List<com.fenvolin.lib.im.protobuf.Group$CGroupInfoDetail> groupInfos_;

    private Group$CGroupGetNearbyGroupsRespBuilder() {
    		groupInfos_ = new java.util.ArrayList();
    		nearbyCount_ = 0;
    }

    static Group$CGroupGetNearbyGroupsRespBuilder create() {
        return new Group$CGroupGetNearbyGroupsRespBuilder();
    }

    public Group$CGroupGetNearbyGroupsResp getDefaultInstanceForType() {
        return Group$CGroupGetNearbyGroupsResp.getDefaultInstance();
    }

    public Group$CGroupGetNearbyGroupsResp build() {
        Group$CGroupGetNearbyGroupsResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Group$CGroupGetNearbyGroupsResp buildPartial() {
        Group$CGroupGetNearbyGroupsResp result = new Group$CGroupGetNearbyGroupsResp(this);
        result.nearbyCount_ = nearbyCount_;
        result.groupInfos_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<com.fenvolin.lib.im.protobuf.Group$CGroupInfoDetail>(groupInfos_));
        result.bitField0_ = bitField0_;
        return result;
    }

    public Group$CGroupGetNearbyGroupsRespBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public Group$CGroupGetNearbyGroupsRespBuilder mergeFrom(Group$CGroupGetNearbyGroupsResp other) {
        if (other == Group$CGroupGetNearbyGroupsResp.getDefaultInstance()) return this;
        if (other.hasNearbyCount()) {
            bitField0_ |= 0x00000001;
            nearbyCount_ = other.nearbyCount_;
        }
        groupInfos_.addAll(other.groupInfos_);
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public Group$CGroupGetNearbyGroupsRespBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Group$CGroupGetNearbyGroupsResp parsedMessage = null;
        try {
            parsedMessage = Group$CGroupGetNearbyGroupsResp.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Group$CGroupGetNearbyGroupsResp) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
