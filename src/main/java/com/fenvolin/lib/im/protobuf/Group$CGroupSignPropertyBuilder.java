package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Group$CGroupSignProperty}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class Group$CGroupSignPropertyBuilder extends GeneratedMessageLite.Builder<Group$CGroupSignProperty, Group$CGroupSignPropertyBuilder> implements Group$CGroupSignPropertyOrBuilder {
    private int bitField0_;
    private int official_;

    private Group$CGroupSignPropertyBuilder() {
        official_ = 0;
    }

    static Group$CGroupSignPropertyBuilder create() {
        return new Group$CGroupSignPropertyBuilder();
    }

    public Group$CGroupSignProperty getDefaultInstanceForType() {
        return Group$CGroupSignProperty.getDefaultInstance();
    }

    public Group$CGroupSignProperty build() {
        Group$CGroupSignProperty result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Group$CGroupSignProperty buildPartial() {
        Group$CGroupSignProperty result = new Group$CGroupSignProperty(this);
        result.official_ = official_;
        result.bitField0_ = bitField0_;
        return result;
    }

    public Group$CGroupSignPropertyBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public Group$CGroupSignPropertyBuilder mergeFrom(Group$CGroupSignProperty other) {
        if (other == Group$CGroupSignProperty.getDefaultInstance()) return this;
        if (other.hasOfficial()) {
            bitField0_ |= 0x00000001;
            official_ = other.official_;
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public Group$CGroupSignPropertyBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Group$CGroupSignProperty parsedMessage = null;
        try {
            parsedMessage = Group$CGroupSignProperty.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Group$CGroupSignProperty) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
