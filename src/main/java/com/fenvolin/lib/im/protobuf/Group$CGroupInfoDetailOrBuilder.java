package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link Group$CGroupInfoDetail} and its builder.
 */
public interface Group$CGroupInfoDetailOrBuilder extends MessageLiteOrBuilder {
}
