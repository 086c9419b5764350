package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Group$CGroupSetAdminReq}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class Group$CGroupSetAdminReqBuilder extends GeneratedMessageLite.Builder<Group$CGroupSetAdminReq, Group$CGroupSetAdminReqBuilder> implements Group$CGroupSetAdminReqOrBuilder {
    private int bitField0_;
    private long adminUid_;

    private Group$CGroupSetAdminReqBuilder() {
            adminUid_ = 0L;
    }

    static Group$CGroupSetAdminReqBuilder create() {
        return new Group$CGroupSetAdminReqBuilder();
    }

    public Group$CGroupSetAdminReq getDefaultInstanceForType() {
        return Group$CGroupSetAdminReq.getDefaultInstance();
    }

    public Group$CGroupSetAdminReq build() {
        Group$CGroupSetAdminReq result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Group$CGroupSetAdminReq buildPartial() {
        Group$CGroupSetAdminReq result = new Group$CGroupSetAdminReq(this);
        result.adminUid_ = adminUid_;
        result.bitField0_ = bitField0_;
        return result;
    }

    public Group$CGroupSetAdminReqBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public Group$CGroupSetAdminReqBuilder mergeFrom(Group$CGroupSetAdminReq other) {
        if (other == Group$CGroupSetAdminReq.getDefaultInstance()) return this;
        if (other.hasAdminUid()) {
            bitField0_ |= 0x00000001;
            adminUid_ = other.adminUid_;
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public Group$CGroupSetAdminReqBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Group$CGroupSetAdminReq parsedMessage = null;
        try {
            parsedMessage = Group$CGroupSetAdminReq.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Group$CGroupSetAdminReq) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
