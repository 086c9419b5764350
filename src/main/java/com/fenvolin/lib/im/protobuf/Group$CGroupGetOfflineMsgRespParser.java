package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link Group$CGroupGetOfflineMsgResp}: reads one message from the stream.
 */
final class Group$CGroupGetOfflineMsgRespParser extends AbstractParser<Group$CGroupGetOfflineMsgResp> {
    public Group$CGroupGetOfflineMsgResp parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Group$CGroupGetOfflineMsgResp(input, extensionRegistry);
    }
}
