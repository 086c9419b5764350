package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Follow$CFollowAddBlockResp}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class Follow$CFollowAddBlockRespBuilder extends GeneratedMessageLite.Builder<Follow$CFollowAddBlockResp, Follow$CFollowAddBlockRespBuilder> implements Follow$CFollowAddBlockRespOrBuilder {
    private int bitField0_;

    private Follow$CFollowAddBlockRespBuilder() {
    }

    static Follow$CFollowAddBlockRespBuilder create() {
        return new Follow$CFollowAddBlockRespBuilder();
    }

    public Follow$CFollowAddBlockResp getDefaultInstanceForType() {
        return Follow$CFollowAddBlockResp.getDefaultInstance();
    }

    public Follow$CFollowAddBlockResp build() {
        Follow$CFollowAddBlockResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Follow$CFollowAddBlockResp buildPartial() {
        Follow$CFollowAddBlockResp result = new Follow$CFollowAddBlockResp(this);
        return result;
    }

    public Follow$CFollowAddBlockRespBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public Follow$CFollowAddBlockRespBuilder mergeFrom(Follow$CFollowAddBlockResp other) {
        if (other == Follow$CFollowAddBlockResp.getDefaultInstance()) return this;
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public Follow$CFollowAddBlockRespBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Follow$CFollowAddBlockResp parsedMessage = null;
        try {
            parsedMessage = Follow$CFollowAddBlockResp.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Follow$CFollowAddBlockResp) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
