/*
 * Empty Wire protobuf response: it declares no fields, so its whole state is the unknown-field
 * bytes held by the Message base. ADAPTER encodes and decodes it, and newBuilder, equals and
 * hashCode all work from those bytes alone.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.qualator.hack.Hack;

import okio.ByteString;

/**
 * 群聊通知应答
 */
public final class CGroupNotifyAckResp extends Message<CGroupNotifyAckResp, CGroupNotifyAckRespBuilder> {

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<CGroupNotifyAckResp> ADAPTER = new CGroupNotifyAckRespAdapter();

    // Keeps a reference to Hack so the class is loaded together with it
    static {
        // Boolean.FALSE unboxes to false, so the print never executes.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public CGroupNotifyAckResp() {
        this(ByteString.EMPTY);
    }

    public CGroupNotifyAckResp(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public CGroupNotifyAckRespBuilder newBuilder() {
        CGroupNotifyAckRespBuilder builder = new CGroupNotifyAckRespBuilder();
        // Copying the unknown bytes lets a rebuilt message re-encode them unchanged.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CGroupNotifyAckResp && unknownFields().equals(((CGroupNotifyAckResp) other).unknownFields());
    }

    @Override
    public int hashCode() {
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // On an empty builder, replace clamps end 2 to length 0 and just inserts the text, giving
        // "CGroupNotifyAckResp{}".
        return builder.replace(0, 2, "CGroupNotifyAckResp{").append('}').toString();
    }
}
