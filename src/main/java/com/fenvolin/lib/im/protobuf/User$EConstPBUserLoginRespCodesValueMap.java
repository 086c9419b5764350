package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.Internal;

/**
 * Maps wire numbers to {@link User$EConstPBUserLoginRespCodes} constants for the protobuf runtime.
 */
final class User$EConstPBUserLoginRespCodesValueMap implements Internal.EnumLiteMap<User$EConstPBUserLoginRespCodes> {
    public User$EConstPBUserLoginRespCodes findValueByNumber(int number) {
        return User$EConstPBUserLoginRespCodes.valueOf(number);
    }
}
