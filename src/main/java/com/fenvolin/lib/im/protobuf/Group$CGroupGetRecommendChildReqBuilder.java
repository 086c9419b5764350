package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Group$CGroupGetRecommendChildReq}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class Group$CGroupGetRecommendChildReqBuilder extends GeneratedMessageLite.Builder<Group$CGroupGetRecommendChildReq, Group$CGroupGetRecommendChildReqBuilder> implements Group$CGroupGetRecommendChildReqOrBuilder {
    private int bitField0_;
    private long listId_;
    private double latitude_;
    private double longitude_;
    private int limit_;
    private int page_;

    private Group$CGroupGetRecommendChildReqBuilder() {
            listId_ = 0L;
            latitude_ = 0D;
            longitude_ = 0D;
            limit_ = 0;
            page_ = 0;
    }

    static Group$CGroupGetRecommendChildReqBuilder create() {
        return new Group$CGroupGetRecommendChildReqBuilder();
    }

    public Group$CGroupGetRecommendChildReq getDefaultInstanceForType() {
        return Group$CGroupGetRecommendChildReq.getDefaultInstance();
    }

    public Group$CGroupGetRecommendChildReq build() {
        Group$CGroupGetRecommendChildReq result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Group$CGroupGetRecommendChildReq buildPartial() {
        Group$CGroupGetRecommendChildReq result = new Group$CGroupGetRecommendChildReq(this);
        result.listId_ = listId_;
        result.latitude_ = latitude_;
        result.longitude_ = longitude_;
        result.limit_ = limit_;
        result.page_ = page_;
        result.bitField0_ = bitField0_;
        return result;
    }

    public Group$CGroupGetRecommendChildReqBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public Group$CGroupGetRecommendChildReqBuilder mergeFrom(Group$CGroupGetRecommendChildReq other) {
        if (other == Group$CGroupGetRecommendChildReq.getDefaultInstance()) return this;
        if (other.hasListId()) {
            bitField0_ |= 0x00000001;
            listId_ = other.listId_;
        }
        if (other.hasLatitude()) {
            bitField0_ |= 0x00000002;
            latitude_ = other.latitude_;
        }
        if (other.hasLongitude()) {
            bitField0_ |= 0x00000004;
            longitude_ = other.longitude_;
        }
        if (other.hasLimit()) {
            bitField0_ |= 0x00000008;
            limit_ = other.limit_;
        }
        if (other.hasPage()) {
            bitField0_ |= 0x00000010;
            page_ = other.page_;
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public Group$CGroupGetRecommendChildReqBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Group$CGroupGetRecommendChildReq parsedMessage = null;
        try {
            parsedMessage = Group$CGroupGetRecommendChildReq.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Group$CGroupGetRecommendChildReq) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
