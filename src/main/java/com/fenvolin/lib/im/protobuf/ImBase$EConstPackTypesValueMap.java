package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.Internal;

/**
 * Maps wire numbers to {@link ImBase$EConstPackTypes} constants for the protobuf runtime.
 */
final class ImBase$EConstPackTypesValueMap implements Internal.EnumLiteMap<ImBase$EConstPackTypes> {
    public ImBase$EConstPackTypes findValueByNumber(int number) {
        return ImBase$EConstPackTypes.valueOf(number);
    }
}
