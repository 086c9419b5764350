package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Group$CGroupGetNearbyGroupsReq}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class Group$CGroupGetNearbyGroupsReqBuilder extends GeneratedMessageLite.Builder<Group$CGroupGetNearbyGroupsReq, Group$CGroupGetNearbyGroupsReqBuilder> implements Group$CGroupGetNearbyGroupsReqOrBuilder {
    private int bitField0_;
    private double latitude_;
    private double longitude_;
    private int limit_;
    private int page_;

    private Group$CGroupGetNearbyGroupsReqBuilder() {
    		latitude_ = 0D;
    		longitude_ = 0D;
    		limit_ = 0;
    		page_ = 0;
    }

    static Group$CGroupGetNearbyGroupsReqBuilder create() {
        return new Group$CGroupGetNearbyGroupsReqBuilder();
    }

    public Group$CGroupGetNearbyGroupsReq getDefaultInstanceForType() {
        return Group$CGroupGetNearbyGroupsReq.getDefaultInstance();
    }

    public Group$CGroupGetNearbyGroupsReq build() {
        Group$CGroupGetNearbyGroupsReq result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Group$CGroupGetNearbyGroupsReq buildPartial() {
        Group$CGroupGetNearbyGroupsReq result = new Group$CGroupGetNearbyGroupsReq(this);
        result.latitude_ = latitude_;
        result.longitude_ = longitude_;
        result.limit_ = limit_;
        result.page_ = page_;
        result.bitField0_ = bitField0_;
        return result;
    }

    public Group$CGroupGetNearbyGroupsReqBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public Group$CGroupGetNearbyGroupsReqBuilder mergeFrom(Group$CGroupGetNearbyGroupsReq other) {
        if (other == Group$CGroupGetNearbyGroupsReq.getDefaultInstance()) return this;
        if (other.hasLatitude()) {
            bitField0_ |= 0x00000001;
            latitude_ = other.latitude_;
        }
        if (other.hasLongitude()) {
            bitField0_ |= 0x00000002;
            longitude_ = other.longitude_;
        }
        if (other.hasLimit()) {
            bitField0_ |= 0x00000004;
            limit_ = other.limit_;
        }
        if (other.hasPage()) {
            bitField0_ |= 0x00000008;
            page_ = other.page_;
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public Group$CGroupGetNearbyGroupsReqBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Group$CGroupGetNearbyGroupsReq parsedMessage = null;
        try {
            parsedMessage = Group$CGroupGetNearbyGroupsReq.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Group$CGroupGetNearbyGroupsReq) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
