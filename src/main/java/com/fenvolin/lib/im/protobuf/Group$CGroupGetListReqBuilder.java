package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Group$CGroupGetListReq}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class Group$CGroupGetListReqBuilder extends GeneratedMessageLite.Builder<Group$CGroupGetListReq, Group$CGroupGetListReqBuilder> implements Group$CGroupGetListReqOrBuilder {
    private int bitField0_;

    private Group$CGroupGetListReqBuilder() {
    }

    static Group$CGroupGetListReqBuilder create() {
        return new Group$CGroupGetListReqBuilder();
    }

    public Group$CGroupGetListReq getDefaultInstanceForType() {
        return Group$CGroupGetListReq.getDefaultInstance();
    }

    public Group$CGroupGetListReq build() {
        Group$CGroupGetListReq result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Group$CGroupGetListReq buildPartial() {
        Group$CGroupGetListReq result = new Group$CGroupGetListReq(this);
        return result;
    }

    public Group$CGroupGetListReqBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public Group$CGroupGetListReqBuilder mergeFrom(Group$CGroupGetListReq other) {
        if (other == Group$CGroupGetListReq.getDefaultInstance()) return this;
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public Group$CGroupGetListReqBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Group$CGroupGetListReq parsedMessage = null;
        try {
            parsedMessage = Group$CGroupGetListReq.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Group$CGroupGetListReq) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
