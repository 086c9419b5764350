package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link User$CUserGetVCodeResp}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class User$CUserGetVCodeRespBuilder extends GeneratedMessageLite.Builder<User$CUserGetVCodeResp, User$CUserGetVCodeRespBuilder> implements User$CUserGetVCodeRespOrBuilder {
    private int bitField0_;
    private ByteString vcodePicdata_;
    private ByteString vcodeSession_;

    private User$CUserGetVCodeRespBuilder() {
          this.vcodeSession_ = ByteString.EMPTY;
          this.vcodePicdata_ = ByteString.EMPTY;
    }

    static User$CUserGetVCodeRespBuilder create() {
        return new User$CUserGetVCodeRespBuilder();
    }

    public User$CUserGetVCodeResp getDefaultInstanceForType() {
        return User$CUserGetVCodeResp.getDefaultInstance();
    }

    public User$CUserGetVCodeResp build() {
        User$CUserGetVCodeResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public User$CUserGetVCodeResp buildPartial() {
        User$CUserGetVCodeResp result = new User$CUserGetVCodeResp(this);
        result.vcodePicdata_ = vcodePicdata_;
        result.vcodeSession_ = vcodeSession_;
        result.bitField0_ = bitField0_;
        return result;
    }

    public User$CUserGetVCodeRespBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public User$CUserGetVCodeRespBuilder mergeFrom(User$CUserGetVCodeResp other) {
        if (other == User$CUserGetVCodeResp.getDefaultInstance()) return this;
        if (other.hasVcodePicdata()) {
            bitField0_ |= 2;
            vcodePicdata_ = other.vcodePicdata_;
        }
        if (other.hasVcodeSession()) {
            bitField0_ |= 1;
            vcodeSession_ = other.vcodeSession_;
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public User$CUserGetVCodeRespBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        User$CUserGetVCodeResp parsedMessage = null;
        try {
            parsedMessage = User$CUserGetVCodeResp.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (User$CUserGetVCodeResp) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
