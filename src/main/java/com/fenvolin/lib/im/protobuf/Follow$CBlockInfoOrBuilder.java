package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link Follow$CBlockInfo} and its builder.
 */
public interface Follow$CBlockInfoOrBuilder extends MessageLiteOrBuilder {
}
