package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Group$CGroupRecommendListInfo}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class Group$CGroupRecommendListInfoBuilder extends GeneratedMessageLite.Builder<Group$CGroupRecommendListInfo, Group$CGroupRecommendListInfoBuilder> implements Group$CGroupRecommendListInfoOrBuilder {
    private int bitField0_;
    private long listId_;
    private Object title_;
    private int total_;

    private Group$CGroupRecommendListInfoBuilder() {
            listId_ = 0L;
            title_ = "";
            total_ = 0;
    }

    static Group$CGroupRecommendListInfoBuilder create() {
        return new Group$CGroupRecommendListInfoBuilder();
    }

    public Group$CGroupRecommendListInfo getDefaultInstanceForType() {
        return Group$CGroupRecommendListInfo.getDefaultInstance();
    }

    public Group$CGroupRecommendListInfo build() {
        Group$CGroupRecommendListInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Group$CGroupRecommendListInfo buildPartial() {
        Group$CGroupRecommendListInfo result = new Group$CGroupRecommendListInfo(this);
        result.listId_ = listId_;
        result.title_ = title_;
        result.total_ = total_;
        result.bitField0_ = bitField0_;
        return result;
    }

    public Group$CGroupRecommendListInfoBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public Group$CGroupRecommendListInfoBuilder mergeFrom(Group$CGroupRecommendListInfo other) {
        if (other == Group$CGroupRecommendListInfo.getDefaultInstance()) return this;
        if (other.hasListId()) {
            bitField0_ |= 0x00000001;
            listId_ = other.listId_;
        }
        if (other.hasTitle()) {
            bitField0_ |= 0x00000002;
            title_ = other.title_;
        }
        if (other.hasTotal()) {
            bitField0_ |= 0x00000004;
            total_ = other.total_;
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public Group$CGroupRecommendListInfoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Group$CGroupRecommendListInfo parsedMessage = null;
        try {
            parsedMessage = Group$CGroupRecommendListInfo.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Group$CGroupRecommendListInfo) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
