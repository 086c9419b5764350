package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Group$CGroupGetOfflineMsgResp}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class Group$CGroupGetOfflineMsgRespBuilder extends GeneratedMessageLite.Builder<Group$CGroupGetOfflineMsgResp, Group$CGroupGetOfflineMsgRespBuilder> implements Group$CGroupGetOfflineMsgRespOrBuilder {
    private int bitField0_;
    private java.util.List<Group$CGroupMsgContent> msgDatas_;

    private Group$CGroupGetOfflineMsgRespBuilder() {
            msgDatas_ = new java.util.ArrayList();
    }

    static Group$CGroupGetOfflineMsgRespBuilder create() {
        return new Group$CGroupGetOfflineMsgRespBuilder();
    }

    public Group$CGroupGetOfflineMsgResp getDefaultInstanceForType() {
        return Group$CGroupGetOfflineMsgResp.getDefaultInstance();
    }

    public Group$CGroupGetOfflineMsgResp build() {
        Group$CGroupGetOfflineMsgResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Group$CGroupGetOfflineMsgResp buildPartial() {
        Group$CGroupGetOfflineMsgResp result = new Group$CGroupGetOfflineMsgResp(this);
        result.msgDatas_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<Group$CGroupMsgContent>(msgDatas_));
        return result;
    }

    public Group$CGroupGetOfflineMsgRespBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public Group$CGroupGetOfflineMsgRespBuilder mergeFrom(Group$CGroupGetOfflineMsgResp other) {
        if (other == Group$CGroupGetOfflineMsgResp.getDefaultInstance()) return this;
        msgDatas_.addAll(other.msgDatas_);
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public Group$CGroupGetOfflineMsgRespBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Group$CGroupGetOfflineMsgResp parsedMessage = null;
        try {
            parsedMessage = Group$CGroupGetOfflineMsgResp.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Group$CGroupGetOfflineMsgResp) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
