package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link Follow$CFollowDeleteReq}: reads one message from the stream.
 */
final class Follow$CFollowDeleteReqParser extends AbstractParser<Follow$CFollowDeleteReq> {
    public Follow$CFollowDeleteReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Follow$CFollowDeleteReq(input, extensionRegistry);
    }
}
