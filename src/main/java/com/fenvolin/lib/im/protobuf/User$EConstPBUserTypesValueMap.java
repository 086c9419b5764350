package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.Internal;

/**
 * Maps wire numbers to {@link User$EConstPBUserTypes} constants for the protobuf runtime.
 */
final class User$EConstPBUserTypesValueMap implements Internal.EnumLiteMap<User$EConstPBUserTypes> {
    public User$EConstPBUserTypes findValueByNumber(int number) {
        return User$EConstPBUserTypes.valueOf(number);
    }
}
