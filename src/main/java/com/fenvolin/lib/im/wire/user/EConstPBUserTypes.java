/*
 * Maps two user types to their protobuf wire values: PB_USER_TYPE_BUYERS is 1 and
 * PB_USER_TYPE_SELLER is 2. getValue gives the number written on the wire, and ADAPTER encodes and
 * decodes the enum.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.qualator.hack.Hack;

/**
 * User types of the login request (wire values as in the protobuf EConstPBUserTypes).
 */
public enum EConstPBUserTypes implements WireEnum {
    PB_USER_TYPE_BUYERS(1),
    PB_USER_TYPE_SELLER(2);
    public static final ProtoAdapter<EConstPBUserTypes> ADAPTER = ProtoAdapter.newEnumAdapter(EConstPBUserTypes.class);
    private final int value;

    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private EConstPBUserTypes(int value) {
        this.value = value;
    }

    /**
     * Any number other than 1 or 2, such as 0, returns null, so callers must handle that case.
     */
    public static EConstPBUserTypes fromValue(int i) {
        switch (i) {
            case 1:
                return PB_USER_TYPE_BUYERS;
            case 2:
                return PB_USER_TYPE_SELLER;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
