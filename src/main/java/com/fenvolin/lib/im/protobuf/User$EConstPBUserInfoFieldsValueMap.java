package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.Internal;

/**
 * Maps wire numbers to {@link User$EConstPBUserInfoFields} constants for the protobuf runtime.
 */
final class User$EConstPBUserInfoFieldsValueMap implements Internal.EnumLiteMap<User$EConstPBUserInfoFields> {
    public User$EConstPBUserInfoFields findValueByNumber(int number) {
        return User$EConstPBUserInfoFields.valueOf(number);
    }
}
