package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Group$CGroupGetShareUrlReq}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class Group$CGroupGetShareUrlReqBuilder extends GeneratedMessageLite.Builder<Group$CGroupGetShareUrlReq, Group$CGroupGetShareUrlReqBuilder> implements Group$CGroupGetShareUrlReqOrBuilder {
    private int bitField0_;
    private long shareGid_;

    private Group$CGroupGetShareUrlReqBuilder() {
        shareGid_ = 0L;
    }

    static Group$CGroupGetShareUrlReqBuilder create() {
        return new Group$CGroupGetShareUrlReqBuilder();
    }

    public Group$CGroupGetShareUrlReq getDefaultInstanceForType() {
        return Group$CGroupGetShareUrlReq.getDefaultInstance();
    }

    public Group$CGroupGetShareUrlReq build() {
        Group$CGroupGetShareUrlReq result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Group$CGroupGetShareUrlReq buildPartial() {
        Group$CGroupGetShareUrlReq result = new Group$CGroupGetShareUrlReq(this);
        result.shareGid_ = shareGid_;
        result.bitField0_ = bitField0_;
        return result;
    }

    public Group$CGroupGetShareUrlReqBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public Group$CGroupGetShareUrlReqBuilder mergeFrom(Group$CGroupGetShareUrlReq other) {
        if (other == Group$CGroupGetShareUrlReq.getDefaultInstance()) return this;
        if (other.hasShareGid()) {
            bitField0_ |= 0x00000001;
            shareGid_ = other.shareGid_;
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public Group$CGroupGetShareUrlReqBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Group$CGroupGetShareUrlReq parsedMessage = null;
        try {
            parsedMessage = Group$CGroupGetShareUrlReq.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Group$CGroupGetShareUrlReq) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
