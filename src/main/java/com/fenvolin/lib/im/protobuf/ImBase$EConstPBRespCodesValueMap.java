package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.Internal;

/**
 * Maps wire numbers to {@link ImBase$EConstPBRespCodes} constants for the protobuf runtime.
 */
final class ImBase$EConstPBRespCodesValueMap implements Internal.EnumLiteMap<ImBase$EConstPBRespCodes> {
    public ImBase$EConstPBRespCodes findValueByNumber(int number) {
        return ImBase$EConstPBRespCodes.valueOf(number);
    }
}
