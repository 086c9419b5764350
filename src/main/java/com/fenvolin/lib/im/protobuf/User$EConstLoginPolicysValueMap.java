package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.Internal;

/**
 * Maps wire numbers to {@link User$EConstLoginPolicys} constants for the protobuf runtime.
 */
final class User$EConstLoginPolicysValueMap implements Internal.EnumLiteMap<User$EConstLoginPolicys> {
    public User$EConstLoginPolicys findValueByNumber(int number) {
        return User$EConstLoginPolicys.valueOf(number);
    }
}
