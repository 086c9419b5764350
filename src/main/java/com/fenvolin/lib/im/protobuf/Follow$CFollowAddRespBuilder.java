package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Follow$CFollowAddResp}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class Follow$CFollowAddRespBuilder extends GeneratedMessageLite.Builder<Follow$CFollowAddResp, Follow$CFollowAddRespBuilder> implements Follow$CFollowAddRespOrBuilder {
    private int bitField0_;

    private Follow$CFollowAddRespBuilder() {
    }

    static Follow$CFollowAddRespBuilder create() {
        return new Follow$CFollowAddRespBuilder();
    }

    public Follow$CFollowAddResp getDefaultInstanceForType() {
        return Follow$CFollowAddResp.getDefaultInstance();
    }

    public Follow$CFollowAddResp build() {
        Follow$CFollowAddResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Follow$CFollowAddResp buildPartial() {
        Follow$CFollowAddResp result = new Follow$CFollowAddResp(this);
        return result;
    }

    public Follow$CFollowAddRespBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public Follow$CFollowAddRespBuilder mergeFrom(Follow$CFollowAddResp other) {
        if (other == Follow$CFollowAddResp.getDefaultInstance()) return this;
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public Follow$CFollowAddRespBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Follow$CFollowAddResp parsedMessage = null;
        try {
            parsedMessage = Follow$CFollowAddResp.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Follow$CFollowAddResp) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
