package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Group$CGroupSetInfoResp}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class Group$CGroupSetInfoRespBuilder extends GeneratedMessageLite.Builder<Group$CGroupSetInfoResp, Group$CGroupSetInfoRespBuilder> implements Group$CGroupSetInfoRespOrBuilder {
    private int bitField0_;

    private Group$CGroupSetInfoRespBuilder() {
    }

    static Group$CGroupSetInfoRespBuilder create() {
        return new Group$CGroupSetInfoRespBuilder();
    }

    public Group$CGroupSetInfoResp getDefaultInstanceForType() {
        return Group$CGroupSetInfoResp.getDefaultInstance();
    }

    public Group$CGroupSetInfoResp build() {
        Group$CGroupSetInfoResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Group$CGroupSetInfoResp buildPartial() {
        Group$CGroupSetInfoResp result = new Group$CGroupSetInfoResp(this);
        return result;
    }

    public Group$CGroupSetInfoRespBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public Group$CGroupSetInfoRespBuilder mergeFrom(Group$CGroupSetInfoResp other) {
        if (other == Group$CGroupSetInfoResp.getDefaultInstance()) return this;
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public Group$CGroupSetInfoRespBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Group$CGroupSetInfoResp parsedMessage = null;
        try {
            parsedMessage = Group$CGroupSetInfoResp.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Group$CGroupSetInfoResp) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
