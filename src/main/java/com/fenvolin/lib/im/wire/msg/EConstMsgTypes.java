/*
 * Gives the normal message type its protobuf number through getValue(), and maps that number back
 * through fromValue. ADAPTER lets messages encode the enum as that number.
 */
package com.fenvolin.lib.im.wire.msg;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.qualator.hack.Hack;

/**
 * Kinds of IM messages (normal chat messages).
 */
public enum EConstMsgTypes implements WireEnum {
    MSG_TYPE_NORMAL(1);
    public static final ProtoAdapter<EConstMsgTypes> ADAPTER = ProtoAdapter.newEnumAdapter(EConstMsgTypes.class);
    private final int value;

    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private EConstMsgTypes(int value) {
        this.value = value;
    }

    /**
     * Only 1 is recognised; every other number, including 0, yields null.
     */
    public static EConstMsgTypes fromValue(int i) {
        switch (i) {
            case 1:
                return MSG_TYPE_NORMAL;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
