package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Follow$CFollowDeleteBlockResp}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class Follow$CFollowDeleteBlockRespBuilder extends GeneratedMessageLite.Builder<Follow$CFollowDeleteBlockResp, Follow$CFollowDeleteBlockRespBuilder> implements Follow$CFollowDeleteBlockRespOrBuilder {
    private int bitField0_;

    private Follow$CFollowDeleteBlockRespBuilder() {
    }

    static Follow$CFollowDeleteBlockRespBuilder create() {
        return new Follow$CFollowDeleteBlockRespBuilder();
    }

    public Follow$CFollowDeleteBlockResp getDefaultInstanceForType() {
        return Follow$CFollowDeleteBlockResp.getDefaultInstance();
    }

    public Follow$CFollowDeleteBlockResp build() {
        Follow$CFollowDeleteBlockResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Follow$CFollowDeleteBlockResp buildPartial() {
        Follow$CFollowDeleteBlockResp result = new Follow$CFollowDeleteBlockResp(this);
        return result;
    }

    public Follow$CFollowDeleteBlockRespBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public Follow$CFollowDeleteBlockRespBuilder mergeFrom(Follow$CFollowDeleteBlockResp other) {
        if (other == Follow$CFollowDeleteBlockResp.getDefaultInstance()) return this;
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public Follow$CFollowDeleteBlockRespBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Follow$CFollowDeleteBlockResp parsedMessage = null;
        try {
            parsedMessage = Follow$CFollowDeleteBlockResp.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Follow$CFollowDeleteBlockResp) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
