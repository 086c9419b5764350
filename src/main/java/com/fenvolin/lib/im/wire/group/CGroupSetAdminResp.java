/*
 * Field-less Wire response message whose only content is the unknown-field bytes kept by the
 * Message base. ADAPTER handles encoding and decoding, and the builder, equality and hash code are
 * all derived from those bytes.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.qualator.hack.Hack;

import okio.ByteString;

/**
 * 群聊设置管理员应答
 */
public final class CGroupSetAdminResp extends Message<CGroupSetAdminResp, CGroupSetAdminRespBuilder> {

    private static final long serialVersionUID = 0L;

    /**
     * Initialised during class loading, before any constructor can pass it to super.
     */
    public static final ProtoAdapter<CGroupSetAdminResp> ADAPTER = new CGroupSetAdminRespAdapter();

    // Keeps a reference to Hack so the class is loaded together with it
    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public CGroupSetAdminResp() {
        // ByteString.EMPTY gives a message that encodes to zero bytes.
        this(ByteString.EMPTY);
    }

    public CGroupSetAdminResp(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public CGroupSetAdminRespBuilder newBuilder() {
        CGroupSetAdminRespBuilder builder = new CGroupSetAdminRespBuilder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // The identity check returns early; otherwise two instances are equal when their unknown
        // bytes match.
        return other == this || (other instanceof CGroupSetAdminResp
                && unknownFields().equals(((CGroupSetAdminResp) other).unknownFields()));
    }

    @Override
    public int hashCode() {
        // Same basis as equals, so equal messages share a hash.
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        return builder.replace(0, 2, "CGroupSetAdminResp{").append('}').toString();
    }
}
