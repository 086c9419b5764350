package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link Group$CGroupMsgContent} and its builder.
 */
public interface Group$CGroupMsgContentOrBuilder extends MessageLiteOrBuilder {
}
