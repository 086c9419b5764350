/*
 * Immutable Wire protobuf message holding one repeated field, a list of CQuickReplyMsgData entries
 * under tag 1. The two-argument constructor passes ADAPTER and the unknown fields to the Message
 * base and stores the list as an immutable copy. newBuilder copies the list back into a mutable
 * builder, and equals, hashCode and toString use the unknown fields plus that list.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.qualator.hack.Hack;

import java.util.List;

import okio.ByteString;

/**
 * 常用回复返回
 */
public final class CUserGetQuickReplyMsgResp extends Message<CUserGetQuickReplyMsgResp, CUserGetQuickReplyMsgRespBuilder> {
    public static final ProtoAdapter<CUserGetQuickReplyMsgResp> ADAPTER = new CUserGetQuickReplyMsgRespAdapter();

    @WireField(
        tag = 1,
        adapter = "com.fenvolin.lib.im.wire.user.CQuickReplyMsgData#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<CQuickReplyMsgData> quick_reply_msgs;

    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public CUserGetQuickReplyMsgResp(List<CQuickReplyMsgData> quick_reply_msgs) {
        this(quick_reply_msgs, ByteString.EMPTY);
    }

    public CUserGetQuickReplyMsgResp(List<CQuickReplyMsgData> quick_reply_msgs, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // immutableCopyOf keeps later changes to the caller's list from reaching this message.
        this.quick_reply_msgs = com.squareup.wire.internal.Internal.immutableCopyOf("quick_reply_msgs", quick_reply_msgs);
    }

    @Override
    public CUserGetQuickReplyMsgRespBuilder newBuilder() {
        CUserGetQuickReplyMsgRespBuilder builder = new CUserGetQuickReplyMsgRespBuilder();
        // The builder receives a separate mutable copy, so adding entries there does not touch
        // this instance.
        builder.quick_reply_msgs = com.squareup.wire.internal.Internal.copyOf("quick_reply_msgs", quick_reply_msgs);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CUserGetQuickReplyMsgResp)) return false;
        CUserGetQuickReplyMsgResp o = (CUserGetQuickReplyMsgResp) other;
        // Two responses are equal only when both their unknown fields and their lists match
        // element by element, in order.
        return com.squareup.wire.internal.Internal.equals(unknownFields(), o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(quick_reply_msgs, o.quick_reply_msgs);
    }

    @Override
    public int hashCode() {
        // The value is cached in the inherited hashCode field, with 0 meaning not yet computed. A
        // null list would add 1 after the multiply by 37, while a list adds its own element-based
        // hash.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (quick_reply_msgs != null ? quick_reply_msgs.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // With two entries this prints CUserGetQuickReplyMsgResp{quick_reply_msgs=[a, b]}, where a
        // and b are the entries' own toString output.
        if (quick_reply_msgs != null) builder.append(", quick_reply_msgs=").append(quick_reply_msgs);
        return builder.replace(0, 2, "CUserGetQuickReplyMsgResp{").append('}').toString();
    }

    private static final long serialVersionUID = 0L;
}
