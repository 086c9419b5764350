/*
 * Maps each media constant to its protobuf number through getValue(), and back through fromValue.
 * ADAPTER lets messages read and write this enum as a varint of that number.
 */
package com.fenvolin.lib.im.wire.msg;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.qualator.hack.Hack;

/**
 * Media of an IM message's body (text 1, image 2, as the bodies give them).
 */
public enum EConstMsgMediaTypes implements WireEnum {
    MSG_MEDIA_TYPE_TEXT(1),
    MSG_MEDIA_TYPE_IMAGE(2);
    /**
     * The adapter is made by the library from this enum class and writes each constant as its
     * getValue() number.
     */
    public static final ProtoAdapter<EConstMsgMediaTypes> ADAPTER = ProtoAdapter.newEnumAdapter(EConstMsgMediaTypes.class);
    private final int value;

    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private EConstMsgMediaTypes(int value) {
        this.value = value;
    }

    /**
     * Returns null for any number other than 1 or 2, so callers must handle null.
     */
    public static EConstMsgMediaTypes fromValue(int i) {
        switch (i) {
            case 1:
                return MSG_MEDIA_TYPE_TEXT;
            case 2:
                return MSG_MEDIA_TYPE_IMAGE;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
