package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Group$CGroupGetInfoResp}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class Group$CGroupGetInfoRespBuilder extends GeneratedMessageLite.Builder<Group$CGroupGetInfoResp, Group$CGroupGetInfoRespBuilder> implements Group$CGroupGetInfoRespOrBuilder {
    private int bitField0_;
    private java.util.List<Group$CGroupInfoDetail> groupInfos_;

    private Group$CGroupGetInfoRespBuilder() {
            groupInfos_ = new java.util.ArrayList();
    }

    static Group$CGroupGetInfoRespBuilder create() {
        return new Group$CGroupGetInfoRespBuilder();
    }

    public Group$CGroupGetInfoResp getDefaultInstanceForType() {
        return Group$CGroupGetInfoResp.getDefaultInstance();
    }

    public Group$CGroupGetInfoResp build() {
        Group$CGroupGetInfoResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Group$CGroupGetInfoResp buildPartial() {
        Group$CGroupGetInfoResp result = new Group$CGroupGetInfoResp(this);
        result.groupInfos_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<Group$CGroupInfoDetail>(groupInfos_));
        return result;
    }

    public Group$CGroupGetInfoRespBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public Group$CGroupGetInfoRespBuilder mergeFrom(Group$CGroupGetInfoResp other) {
        if (other == Group$CGroupGetInfoResp.getDefaultInstance()) return this;
        groupInfos_.addAll(other.groupInfos_);
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public Group$CGroupGetInfoRespBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Group$CGroupGetInfoResp parsedMessage = null;
        try {
            parsedMessage = Group$CGroupGetInfoResp.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Group$CGroupGetInfoResp) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
