package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link Group$CGroupInfo} and its builder.
 */
public interface Group$CGroupInfoOrBuilder extends MessageLiteOrBuilder {
}
