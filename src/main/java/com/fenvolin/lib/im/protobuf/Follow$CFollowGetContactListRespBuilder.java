package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Follow$CFollowGetContactListResp}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class Follow$CFollowGetContactListRespBuilder extends GeneratedMessageLite.Builder<Follow$CFollowGetContactListResp, Follow$CFollowGetContactListRespBuilder> implements Follow$CFollowGetContactListRespOrBuilder {
    private int bitField0_;
    private java.util.List<Follow$CContactInfo> contacts_;

    private Follow$CFollowGetContactListRespBuilder() {
            contacts_ = new java.util.ArrayList();
    }

    static Follow$CFollowGetContactListRespBuilder create() {
        return new Follow$CFollowGetContactListRespBuilder();
    }

    public Follow$CFollowGetContactListResp getDefaultInstanceForType() {
        return Follow$CFollowGetContactListResp.getDefaultInstance();
    }

    public Follow$CFollowGetContactListResp build() {
        Follow$CFollowGetContactListResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Follow$CFollowGetContactListResp buildPartial() {
        Follow$CFollowGetContactListResp result = new Follow$CFollowGetContactListResp(this);
        result.contacts_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<Follow$CContactInfo>(contacts_));
        return result;
    }

    public Follow$CFollowGetContactListRespBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public Follow$CFollowGetContactListRespBuilder mergeFrom(Follow$CFollowGetContactListResp other) {
        if (other == Follow$CFollowGetContactListResp.getDefaultInstance()) return this;
        contacts_.addAll(other.contacts_);
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public Follow$CFollowGetContactListRespBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Follow$CFollowGetContactListResp parsedMessage = null;
        try {
            parsedMessage = Follow$CFollowGetContactListResp.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Follow$CFollowGetContactListResp) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
