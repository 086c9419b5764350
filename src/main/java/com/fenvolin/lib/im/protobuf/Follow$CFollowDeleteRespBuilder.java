package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Follow$CFollowDeleteResp}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class Follow$CFollowDeleteRespBuilder extends GeneratedMessageLite.Builder<Follow$CFollowDeleteResp, Follow$CFollowDeleteRespBuilder> implements Follow$CFollowDeleteRespOrBuilder {
    private int bitField0_;

    private Follow$CFollowDeleteRespBuilder() {
    }

    static Follow$CFollowDeleteRespBuilder create() {
        return new Follow$CFollowDeleteRespBuilder();
    }

    public Follow$CFollowDeleteResp getDefaultInstanceForType() {
        return Follow$CFollowDeleteResp.getDefaultInstance();
    }

    public Follow$CFollowDeleteResp build() {
        Follow$CFollowDeleteResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Follow$CFollowDeleteResp buildPartial() {
        Follow$CFollowDeleteResp result = new Follow$CFollowDeleteResp(this);
        return result;
    }

    public Follow$CFollowDeleteRespBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public Follow$CFollowDeleteRespBuilder mergeFrom(Follow$CFollowDeleteResp other) {
        if (other == Follow$CFollowDeleteResp.getDefaultInstance()) return this;
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public Follow$CFollowDeleteRespBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Follow$CFollowDeleteResp parsedMessage = null;
        try {
            parsedMessage = Follow$CFollowDeleteResp.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Follow$CFollowDeleteResp) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
