package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.qualator.hack.Hack;

/**
 * Wire enum with three constants numbered 1 to 3. ADAPTER, built by ProtoAdapter.newEnumAdapter,
 * encodes a constant as its getValue number, and fromValue turns a number back into a constant.
 */
public enum EConstGroupJoinType implements WireEnum {
    PB_GROUP_JOIN_TYPE_ALLOW(1),
    PB_GROUP_JOIN_TYPE_RESUFE(2),
    PB_GROUP_JOIN_TYPE_CHECK(3);
    public static final ProtoAdapter<EConstGroupJoinType> ADAPTER = ProtoAdapter.newEnumAdapter(EConstGroupJoinType.class);
    private final int value;

    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private EConstGroupJoinType(int value) {
        this.value = value;
    }

    /**
     * Numbers outside 1 to 3, for example 0 or 4, fall to default and return null.
     */
    public static EConstGroupJoinType fromValue(int i) {
        switch (i) {
            case 1:
                return PB_GROUP_JOIN_TYPE_ALLOW;
            case 2:
                return PB_GROUP_JOIN_TYPE_RESUFE;
            case 3:
                return PB_GROUP_JOIN_TYPE_CHECK;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
