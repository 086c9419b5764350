/*
 * Defines an empty protobuf request message for asking for quick replies, encoded and decoded
 * through the shared ADAPTER; it declares no fields of its own, so its equality, hash and builder
 * all rest only on the unknown fields carried from the wire.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.qualator.hack.Hack;

import okio.ByteString;

/**
 * 请求常用回复
 */
public final class CUserGetQuickReplyMsgReq extends Message<CUserGetQuickReplyMsgReq, CUserGetQuickReplyMsgReqBuilder> {
    public static final ProtoAdapter<CUserGetQuickReplyMsgReq> ADAPTER = new CUserGetQuickReplyMsgReqAdapter();

    static {
        // Boolean.FALSE unboxes to false, so this print never runs.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public CUserGetQuickReplyMsgReq() {
        this(ByteString.EMPTY);
    }

    public CUserGetQuickReplyMsgReq(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public CUserGetQuickReplyMsgReqBuilder newBuilder() {
        CUserGetQuickReplyMsgReqBuilder builder = new CUserGetQuickReplyMsgReqBuilder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CUserGetQuickReplyMsgReq
                && unknownFields().equals(((CUserGetQuickReplyMsgReq) other).unknownFields());
    }

    @Override
    public int hashCode() {
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Replacing the range from 0 to 2 on an empty builder just inserts the text, giving
        // CUserGetQuickReplyMsgReq{}.
        return builder.replace(0, 2, "CUserGetQuickReplyMsgReq{").append('}').toString();
    }

    private static final long serialVersionUID = 0L;
}
