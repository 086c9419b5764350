/*
 * Wire message with no declared fields, carrying only the unknown-field bytes stored by the
 * Message base. Its ADAPTER serialises it, and newBuilder, equals and hashCode each rely solely on
 * those bytes.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.qualator.hack.Hack;

import okio.ByteString;

/**
 * 群聊设置群信息应答
 */
public final class CGroupSetInfoResp extends Message<CGroupSetInfoResp, CGroupSetInfoRespBuilder> {

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<CGroupSetInfoResp> ADAPTER = new CGroupSetInfoRespAdapter();

    // Keeps a reference to Hack so the class is loaded together with it
    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public CGroupSetInfoResp() {
        this(ByteString.EMPTY);
    }

    public CGroupSetInfoResp(ByteString unknownFields) {
        // Both constructors end here, so every instance is tied to the shared ADAPTER.
        super(ADAPTER, unknownFields);
    }

    @Override
    public CGroupSetInfoRespBuilder newBuilder() {
        CGroupSetInfoRespBuilder builder = new CGroupSetInfoRespBuilder();
        // Without this step, bytes from unknown fields would be lost when the message is rebuilt.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // No declared fields, so matching unknown bytes alone make two instances equal.
        return other instanceof CGroupSetInfoResp
                && unknownFields().equals(((CGroupSetInfoResp) other).unknownFields());
    }

    @Override
    public int hashCode() {
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // replace on the empty builder inserts the name, yielding "CGroupSetInfoResp{}".
        return builder.replace(0, 2, "CGroupSetInfoResp{").append('}').toString();
    }
}
