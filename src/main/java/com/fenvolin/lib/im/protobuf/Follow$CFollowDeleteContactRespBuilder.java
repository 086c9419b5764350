package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Follow$CFollowDeleteContactResp}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class Follow$CFollowDeleteContactRespBuilder extends GeneratedMessageLite.Builder<Follow$CFollowDeleteContactResp, Follow$CFollowDeleteContactRespBuilder> implements Follow$CFollowDeleteContactRespOrBuilder {
    private int bitField0_;

    private Follow$CFollowDeleteContactRespBuilder() {
    }

    static Follow$CFollowDeleteContactRespBuilder create() {
        return new Follow$CFollowDeleteContactRespBuilder();
    }

    public Follow$CFollowDeleteContactResp getDefaultInstanceForType() {
        return Follow$CFollowDeleteContactResp.getDefaultInstance();
    }

    public Follow$CFollowDeleteContactResp build() {
        Follow$CFollowDeleteContactResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Follow$CFollowDeleteContactResp buildPartial() {
        Follow$CFollowDeleteContactResp result = new Follow$CFollowDeleteContactResp(this);
        return result;
    }

    public Follow$CFollowDeleteContactRespBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public Follow$CFollowDeleteContactRespBuilder mergeFrom(Follow$CFollowDeleteContactResp other) {
        if (other == Follow$CFollowDeleteContactResp.getDefaultInstance()) return this;
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public Follow$CFollowDeleteContactRespBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Follow$CFollowDeleteContactResp parsedMessage = null;
        try {
            parsedMessage = Follow$CFollowDeleteContactResp.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Follow$CFollowDeleteContactResp) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
