package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Follow$CFollowInfo}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class Follow$CFollowInfoBuilder extends GeneratedMessageLite.Builder<Follow$CFollowInfo, Follow$CFollowInfoBuilder> implements Follow$CFollowInfoOrBuilder {
    private int bitField0_;
    private long uid_;
    private int tid_;
    private Object memo_;
    private com.google.protobuf.ByteString lastMsgData_;
    private int unread_;
    private Object headimg_;
    private int isblock_;

    private Follow$CFollowInfoBuilder() {
      uid_ = 0L;
      tid_ = 0;
      memo_ = "";
      lastMsgData_ = com.google.protobuf.ByteString.EMPTY;
      unread_ = 0;
      headimg_ = "";
      isblock_ = 0;
    }

    static Follow$CFollowInfoBuilder create() {
        return new Follow$CFollowInfoBuilder();
    }

    public Follow$CFollowInfo getDefaultInstanceForType() {
        return Follow$CFollowInfo.getDefaultInstance();
    }

    public Follow$CFollowInfo build() {
        Follow$CFollowInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Follow$CFollowInfo buildPartial() {
        Follow$CFollowInfo result = new Follow$CFollowInfo(this);
        result.uid_ = uid_;
        result.tid_ = tid_;
        result.memo_ = memo_;
        result.lastMsgData_ = lastMsgData_;
        result.unread_ = unread_;
        result.headimg_ = headimg_;
        result.isblock_ = isblock_;
        result.bitField0_ = bitField0_;
        return result;
    }

    public Follow$CFollowInfoBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public Follow$CFollowInfoBuilder mergeFrom(Follow$CFollowInfo other) {
        if (other == Follow$CFollowInfo.getDefaultInstance()) return this;
        if (other.hasUid()) {
            bitField0_ |= 0x00000001;
            uid_ = other.uid_;
        }
        if (other.hasTid()) {
            bitField0_ |= 0x00000002;
            tid_ = other.tid_;
        }
        if (other.hasMemo()) {
            bitField0_ |= 0x00000004;
            memo_ = other.memo_;
        }
        if (other.hasLastMsgData()) {
            bitField0_ |= 0x00000008;
            lastMsgData_ = other.lastMsgData_;
        }
        if (other.hasUnread()) {
            bitField0_ |= 0x00000010;
            unread_ = other.unread_;
        }
        if (other.hasHeadimg()) {
            bitField0_ |= 0x00000020;
            headimg_ = other.headimg_;
        }
        if (other.hasIsblock()) {
            bitField0_ |= 0x00000040;
            isblock_ = other.isblock_;
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public Follow$CFollowInfoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Follow$CFollowInfo parsedMessage = null;
        try {
            parsedMessage = Follow$CFollowInfo.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Follow$CFollowInfo) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
