/*
 * Maps REASON_RELOGIN to wire value 1 and REASON_OTHER to 2. getValue gives the number written on
 * the wire, and ADAPTER encodes and decodes the enum.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.qualator.hack.Hack;

/**
 * User types of the login request (wire values as in the protobuf KickoutReason).
 */
public enum KickoutReason implements WireEnum {
    REASON_RELOGIN(1),
    REASON_OTHER(2);
    public static final ProtoAdapter<KickoutReason> ADAPTER = ProtoAdapter.newEnumAdapter(KickoutReason.class);
    private final int value;

    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private KickoutReason(int value) {
        this.value = value;
    }

    /**
     * Numbers other than 1 and 2 yield null rather than an exception, so check the result.
     */
    public static KickoutReason fromValue(int i) {
        switch (i) {
            case 1:
                return REASON_RELOGIN;
            case 2:
                return REASON_OTHER;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
