package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Follow$CContactInfo}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class Follow$CContactInfoBuilder extends GeneratedMessageLite.Builder<Follow$CContactInfo, Follow$CContactInfoBuilder> implements Follow$CContactInfoOrBuilder {
    private int bitField0_;
    private long uid_;
    private Object sid_;
    private Object name_;
    private com.google.protobuf.ByteString lastMsgData_;
    private int unread_;
    private Object headimg_;
    private Object memo_;
    private int isblock_;
    private Object exInfo_;

    private Follow$CContactInfoBuilder() {
            this.uid_ = 0L;
            this.sid_ = "";
            this.name_ = "";
            this.lastMsgData_ = com.google.protobuf.ByteString.EMPTY;
            this.unread_ = 0;
            this.headimg_ = "";
            this.memo_ = "";
            this.isblock_ = 0;
            this.exInfo_ = "";
    }

    static Follow$CContactInfoBuilder create() {
        return new Follow$CContactInfoBuilder();
    }

    public Follow$CContactInfo getDefaultInstanceForType() {
        return Follow$CContactInfo.getDefaultInstance();
    }

    public Follow$CContactInfo build() {
        Follow$CContactInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Follow$CContactInfo buildPartial() {
        Follow$CContactInfo result = new Follow$CContactInfo(this);
        result.uid_ = uid_;
        result.sid_ = sid_;
        result.name_ = name_;
        result.lastMsgData_ = lastMsgData_;
        result.unread_ = unread_;
        result.headimg_ = headimg_;
        result.memo_ = memo_;
        result.isblock_ = isblock_;
        result.exInfo_ = exInfo_;
        result.bitField0_ = bitField0_;
        return result;
    }

    public Follow$CContactInfoBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public Follow$CContactInfoBuilder mergeFrom(Follow$CContactInfo other) {
        if (other == Follow$CContactInfo.getDefaultInstance()) return this;
        if (other.hasUid()) {
            bitField0_ |= 1;
            uid_ = other.uid_;
        }
        if (other.hasSid()) {
            bitField0_ |= 2;
            sid_ = other.sid_;
        }
        if (other.hasName()) {
            bitField0_ |= 4;
            name_ = other.name_;
        }
        if (other.hasLastMsgData()) {
            bitField0_ |= 8;
            lastMsgData_ = other.lastMsgData_;
        }
        if (other.hasUnread()) {
            bitField0_ |= 16;
            unread_ = other.unread_;
        }
        if (other.hasHeadimg()) {
            bitField0_ |= 32;
            headimg_ = other.headimg_;
        }
        if (other.hasMemo()) {
            bitField0_ |= 64;
            memo_ = other.memo_;
        }
        if (other.hasIsblock()) {
            bitField0_ |= 128;
            isblock_ = other.isblock_;
        }
        if (other.hasExInfo()) {
            bitField0_ |= 256;
            exInfo_ = other.exInfo_;
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public Follow$CContactInfoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Follow$CContactInfo parsedMessage = null;
        try {
            parsedMessage = Follow$CContactInfo.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Follow$CContactInfo) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
