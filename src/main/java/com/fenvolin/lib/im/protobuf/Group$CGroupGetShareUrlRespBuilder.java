package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Group$CGroupGetShareUrlResp}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class Group$CGroupGetShareUrlRespBuilder extends GeneratedMessageLite.Builder<Group$CGroupGetShareUrlResp, Group$CGroupGetShareUrlRespBuilder> implements Group$CGroupGetShareUrlRespOrBuilder {
    private int bitField0_;
    private java.lang.Object shareUrl_;

    private Group$CGroupGetShareUrlRespBuilder() {
        shareUrl_ = "";
    }

    static Group$CGroupGetShareUrlRespBuilder create() {
        return new Group$CGroupGetShareUrlRespBuilder();
    }

    public Group$CGroupGetShareUrlResp getDefaultInstanceForType() {
        return Group$CGroupGetShareUrlResp.getDefaultInstance();
    }

    public Group$CGroupGetShareUrlResp build() {
        Group$CGroupGetShareUrlResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Group$CGroupGetShareUrlResp buildPartial() {
        Group$CGroupGetShareUrlResp result = new Group$CGroupGetShareUrlResp(this);
        result.shareUrl_ = shareUrl_;
        result.bitField0_ = bitField0_;
        return result;
    }

    public Group$CGroupGetShareUrlRespBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public Group$CGroupGetShareUrlRespBuilder mergeFrom(Group$CGroupGetShareUrlResp other) {
        if (other == Group$CGroupGetShareUrlResp.getDefaultInstance()) return this;
        if (other.hasShareUrl()) {
            bitField0_ |= 0x00000001;
            shareUrl_ = other.shareUrl_;
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public Group$CGroupGetShareUrlRespBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Group$CGroupGetShareUrlResp parsedMessage = null;
        try {
            parsedMessage = Group$CGroupGetShareUrlResp.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Group$CGroupGetShareUrlResp) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
