package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.qualator.hack.Hack;

/**
 * Wire enum with four constants numbered 1, 2, 4 and 5, skipping 3. ADAPTER, from
 * ProtoAdapter.newEnumAdapter, encodes each constant as its getValue number, and fromValue maps
 * numbers back to constants.
 */
public enum EConstGroupMemberType implements WireEnum {
    PB_GROUP_MEMBER_TYPE_COMMONER(1),
    PB_GROUP_MEMBER_TYPE_MANAGER(2),
    /**
     * Numbering skips 3, so this constant has ordinal 2 but value 4, and ordinal() cannot stand in
     * for getValue().
     */
    PB_GROUP_MEMBER_TYPE_CREATER(4),
    PB_GROUP_MEMBER_TYPE_LOWER(5);
    public static final ProtoAdapter<EConstGroupMemberType> ADAPTER = ProtoAdapter.newEnumAdapter(EConstGroupMemberType.class);
    private final int value;

    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private EConstGroupMemberType(int value) {
        this.value = value;
    }

    /**
     * The gap means 3 reaches default and returns null, as does anything below 1 or above 5.
     */
    public static EConstGroupMemberType fromValue(int i) {
        switch (i) {
            case 1:
                return PB_GROUP_MEMBER_TYPE_COMMONER;
            case 2:
                return PB_GROUP_MEMBER_TYPE_MANAGER;
            case 4:
                return PB_GROUP_MEMBER_TYPE_CREATER;
            case 5:
                return PB_GROUP_MEMBER_TYPE_LOWER;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
