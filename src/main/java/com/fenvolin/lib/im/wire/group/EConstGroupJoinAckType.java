/*
 * Wire enum with two constants numbered 1 and 2. ADAPTER, made by ProtoAdapter.newEnumAdapter,
 * writes each constant as its getValue number, and fromValue maps a number back to a constant.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.qualator.hack.Hack;

public enum EConstGroupJoinAckType implements WireEnum {
    PB_GROUP_JOIN_ACK_YES(1),
    PB_GROUP_JOIN_ACK_NO(2);
    public static final ProtoAdapter<EConstGroupJoinAckType> ADAPTER = ProtoAdapter.newEnumAdapter(EConstGroupJoinAckType.class);
    private final int value;

    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private EConstGroupJoinAckType(int value) {
        this.value = value;
    }

    /**
     * Any number other than 1 or 2, such as 0 or 3, gives null, so callers must check the result.
     */
    public static EConstGroupJoinAckType fromValue(int i) {
        switch (i) {
            case 1:
                return PB_GROUP_JOIN_ACK_YES;
            case 2:
                return PB_GROUP_JOIN_ACK_NO;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
