package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Group$CGroupSetAdminResp}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class Group$CGroupSetAdminRespBuilder extends GeneratedMessageLite.Builder<Group$CGroupSetAdminResp, Group$CGroupSetAdminRespBuilder> implements Group$CGroupSetAdminRespOrBuilder {
    private int bitField0_;

    private Group$CGroupSetAdminRespBuilder() {
    }

    static Group$CGroupSetAdminRespBuilder create() {
        return new Group$CGroupSetAdminRespBuilder();
    }

    public Group$CGroupSetAdminResp getDefaultInstanceForType() {
        return Group$CGroupSetAdminResp.getDefaultInstance();
    }

    public Group$CGroupSetAdminResp build() {
        Group$CGroupSetAdminResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Group$CGroupSetAdminResp buildPartial() {
        Group$CGroupSetAdminResp result = new Group$CGroupSetAdminResp(this);
        return result;
    }

    public Group$CGroupSetAdminRespBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public Group$CGroupSetAdminRespBuilder mergeFrom(Group$CGroupSetAdminResp other) {
        if (other == Group$CGroupSetAdminResp.getDefaultInstance()) return this;
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public Group$CGroupSetAdminRespBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Group$CGroupSetAdminResp parsedMessage = null;
        try {
            parsedMessage = Group$CGroupSetAdminResp.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Group$CGroupSetAdminResp) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
