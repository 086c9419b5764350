package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Group$CGroupMsgContent}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class Group$CGroupMsgContentBuilder extends GeneratedMessageLite.Builder<Group$CGroupMsgContent, Group$CGroupMsgContentBuilder> implements Group$CGroupMsgContentOrBuilder {
    private int bitField0_;
    private long fromUid_;
    private long gid_;
    private long time_;
    private long msgid_;
    private Object msgData_;
    private int msgMediaType_;
    private Object detail_;
    private int allFlag_;

    private Group$CGroupMsgContentBuilder() {
        fromUid_ = 0L;
        gid_ = 0L;
        time_ = 0L;
        msgid_ = 0L;
        msgData_ = "";
        msgMediaType_ = 0;
        detail_ = "";
        allFlag_ = 0;
    }

    static Group$CGroupMsgContentBuilder create() {
        return new Group$CGroupMsgContentBuilder();
    }

    public Group$CGroupMsgContent getDefaultInstanceForType() {
        return Group$CGroupMsgContent.getDefaultInstance();
    }

    public Group$CGroupMsgContent build() {
        Group$CGroupMsgContent result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Group$CGroupMsgContent buildPartial() {
        Group$CGroupMsgContent result = new Group$CGroupMsgContent(this);
        result.fromUid_ = fromUid_;
        result.gid_ = gid_;
        result.time_ = time_;
        result.msgid_ = msgid_;
        result.msgData_ = msgData_;
        result.msgMediaType_ = msgMediaType_;
        result.detail_ = detail_;
        result.allFlag_ = allFlag_;
        result.bitField0_ = bitField0_;
        return result;
    }

    public Group$CGroupMsgContentBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public Group$CGroupMsgContentBuilder mergeFrom(Group$CGroupMsgContent other) {
        if (other == Group$CGroupMsgContent.getDefaultInstance()) return this;
        if (other.hasFromUid()) {
            bitField0_ |= 0x00000001;
            fromUid_ = other.fromUid_;
        }
        if (other.hasGid()) {
            bitField0_ |= 0x00000002;
            gid_ = other.gid_;
        }
        if (other.hasTime()) {
            bitField0_ |= 0x00000004;
            time_ = other.time_;
        }
        if (other.hasMsgid()) {
            bitField0_ |= 0x00000008;
            msgid_ = other.msgid_;
        }
        if (other.hasMsgData()) {
            bitField0_ |= 0x00000010;
            msgData_ = other.msgData_;
        }
        if (other.hasMsgMediaType()) {
            bitField0_ |= 0x00000020;
            msgMediaType_ = other.msgMediaType_;
        }
        if (other.hasDetail()) {
            bitField0_ |= 0x00000040;
            detail_ = other.detail_;
        }
        if (other.hasAllFlag()) {
            bitField0_ |= 0x00000080;
            allFlag_ = other.allFlag_;
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public Group$CGroupMsgContentBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Group$CGroupMsgContent parsedMessage = null;
        try {
            parsedMessage = Group$CGroupMsgContent.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Group$CGroupMsgContent) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
