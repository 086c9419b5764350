package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Follow$CFollowGetBlockListResp}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class Follow$CFollowGetBlockListRespBuilder extends GeneratedMessageLite.Builder<Follow$CFollowGetBlockListResp, Follow$CFollowGetBlockListRespBuilder> implements Follow$CFollowGetBlockListRespOrBuilder {
    private int bitField0_;
    private java.util.List<Follow$CBlockInfo> blockInfos_;

    private Follow$CFollowGetBlockListRespBuilder() {
            blockInfos_ = new java.util.ArrayList();
    }

    static Follow$CFollowGetBlockListRespBuilder create() {
        return new Follow$CFollowGetBlockListRespBuilder();
    }

    public Follow$CFollowGetBlockListResp getDefaultInstanceForType() {
        return Follow$CFollowGetBlockListResp.getDefaultInstance();
    }

    public Follow$CFollowGetBlockListResp build() {
        Follow$CFollowGetBlockListResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Follow$CFollowGetBlockListResp buildPartial() {
        Follow$CFollowGetBlockListResp result = new Follow$CFollowGetBlockListResp(this);
        result.blockInfos_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<Follow$CBlockInfo>(blockInfos_));
        return result;
    }

    public Follow$CFollowGetBlockListRespBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public Follow$CFollowGetBlockListRespBuilder mergeFrom(Follow$CFollowGetBlockListResp other) {
        if (other == Follow$CFollowGetBlockListResp.getDefaultInstance()) return this;
        blockInfos_.addAll(other.blockInfos_);
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public Follow$CFollowGetBlockListRespBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Follow$CFollowGetBlockListResp parsedMessage = null;
        try {
            parsedMessage = Follow$CFollowGetBlockListResp.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Follow$CFollowGetBlockListResp) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
