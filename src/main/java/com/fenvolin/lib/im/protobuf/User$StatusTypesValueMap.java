package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.Internal;

/**
 * Maps wire numbers to {@link User$StatusTypes} constants for the protobuf runtime.
 */
final class User$StatusTypesValueMap implements Internal.EnumLiteMap<User$StatusTypes> {
    public User$StatusTypes findValueByNumber(int number) {
        return User$StatusTypes.valueOf(number);
    }
}
