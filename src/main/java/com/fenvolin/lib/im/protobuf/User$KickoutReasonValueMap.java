package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.Internal;

/**
 * Maps wire numbers to {@link User$KickoutReason} constants for the protobuf runtime.
 */
final class User$KickoutReasonValueMap implements Internal.EnumLiteMap<User$KickoutReason> {
    public User$KickoutReason findValueByNumber(int number) {
        return User$KickoutReason.valueOf(number);
    }
}
