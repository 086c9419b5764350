package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link User$CUserLoginReq}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class User$CUserLoginReqBuilder extends GeneratedMessageLite.Builder<User$CUserLoginReq, User$CUserLoginReqBuilder> implements User$CUserLoginReqOrBuilder {
    private int bitField0_;
    private Object username_;
    private Object passwd_;
    private com.google.protobuf.ByteString imToken_;
    private Object sid_;
    private Object uss_;
    private Object clientVersion_;
    private com.google.protobuf.ByteString deviceToken_;
    private Object wxOpenid_;
    private Object wxOpenidSecret_;
    private User$EConstPBUserTypes userType_;

    private User$CUserLoginReqBuilder() {
            username_ = "";
            passwd_ = "";
            imToken_ = com.google.protobuf.ByteString.EMPTY;
            sid_ = "";
            uss_ = "";
            clientVersion_ = "";
            deviceToken_ = com.google.protobuf.ByteString.EMPTY;
            wxOpenid_ = "";
            wxOpenidSecret_ = "";
            userType_ = User$EConstPBUserTypes.PB_USER_TYPE_BUYERS;
    }

    static User$CUserLoginReqBuilder create() {
        return new User$CUserLoginReqBuilder();
    }

    public User$CUserLoginReq getDefaultInstanceForType() {
        return User$CUserLoginReq.getDefaultInstance();
    }

    public User$CUserLoginReq build() {
        User$CUserLoginReq result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public User$CUserLoginReq buildPartial() {
        User$CUserLoginReq result = new User$CUserLoginReq(this);
        result.username_ = username_;
        result.passwd_ = passwd_;
        result.imToken_ = imToken_;
        result.sid_ = sid_;
        result.uss_ = uss_;
        result.clientVersion_ = clientVersion_;
        result.deviceToken_ = deviceToken_;
        result.wxOpenid_ = wxOpenid_;
        result.wxOpenidSecret_ = wxOpenidSecret_;
        result.userType_ = userType_;
        result.bitField0_ = bitField0_;
        return result;
    }

    public User$CUserLoginReqBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public User$CUserLoginReqBuilder mergeFrom(User$CUserLoginReq other) {
        if (other == User$CUserLoginReq.getDefaultInstance()) return this;
        if (other.hasUsername()) {
            bitField0_ |= 0x00000001;
            username_ = other.username_;
        }
        if (other.hasPasswd()) {
            bitField0_ |= 0x00000002;
            passwd_ = other.passwd_;
        }
        if (other.hasImToken()) {
            bitField0_ |= 0x00000004;
            imToken_ = other.imToken_;
        }
        if (other.hasSid()) {
            bitField0_ |= 0x00000008;
            sid_ = other.sid_;
        }
        if (other.hasUss()) {
            bitField0_ |= 0x00000010;
            uss_ = other.uss_;
        }
        if (other.hasClientVersion()) {
            bitField0_ |= 0x00000020;
            clientVersion_ = other.clientVersion_;
        }
        if (other.hasDeviceToken()) {
            bitField0_ |= 0x00000040;
            deviceToken_ = other.deviceToken_;
        }
        if (other.hasWxOpenid()) {
            bitField0_ |= 0x00000080;
            wxOpenid_ = other.wxOpenid_;
        }
        if (other.hasWxOpenidSecret()) {
            bitField0_ |= 0x00000100;
            wxOpenidSecret_ = other.wxOpenidSecret_;
        }
        if (other.hasUserType()) {
            bitField0_ |= 0x00000200;
            userType_ = other.userType_;
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public User$CUserLoginReqBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        User$CUserLoginReq parsedMessage = null;
        try {
            parsedMessage = User$CUserLoginReq.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (User$CUserLoginReq) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
