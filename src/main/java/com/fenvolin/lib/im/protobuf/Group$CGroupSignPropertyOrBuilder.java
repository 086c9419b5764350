package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link Group$CGroupSignProperty} and its builder.
 */
public interface Group$CGroupSignPropertyOrBuilder extends MessageLiteOrBuilder {
}
