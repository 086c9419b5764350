package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.Internal;

/**
 * Maps wire numbers to {@link ImBase$EConstSourceTypes} constants for the protobuf runtime.
 */
final class ImBase$EConstSourceTypesValueMap implements Internal.EnumLiteMap<ImBase$EConstSourceTypes> {
    public ImBase$EConstSourceTypes findValueByNumber(int number) {
        return ImBase$EConstSourceTypes.valueOf(number);
    }
}
