/*
 * Immutable Wire protobuf message holding a nullable message id (tag 1) and a nullable message
 * time (tag 2), both sent as unsigned 64-bit varints and encoded through the shared ADAPTER.
 * Unknown tags travel in unknownFields, which newBuilder copies and which equals and hashCode
 * include.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.qualator.hack.Hack;

import okio.ByteString;

/**
 * 群聊发送消息应答
 */
public final class CGroupMsgSendResp extends Message<CGroupMsgSendResp, CGroupMsgSendRespBuilder> {

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<CGroupMsgSendResp> ADAPTER = new CGroupMsgSendRespAdapter();

    public static final Long DEFAULT_MSGID = 0L;

    public static final Long DEFAULT_MSG_TIME = 0L;

    /**
     * 此消息产生的msg_id
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long msgid;

    /**
     * 消息产生的时间
     */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long msg_time;

    // Keeps a reference to Hack so the class is loaded together with it
    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public CGroupMsgSendResp(Long msgid, Long msg_time) {
        this(msgid, msg_time, ByteString.EMPTY);
    }

    /**
     * Values are stored without checks. Null leaves a field absent, and a uint64 above
     * Long.MAX_VALUE shows up here as a negative Long.
     */
    public CGroupMsgSendResp(Long msgid, Long msg_time, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.msgid = msgid;
        this.msg_time = msg_time;
    }

    @Override
    public CGroupMsgSendRespBuilder newBuilder() {
        // The builder starts with the same values and unknown fields, so edits made on it never
        // reach this immutable instance.
        CGroupMsgSendRespBuilder builder = new CGroupMsgSendRespBuilder();
        builder.msgid = msgid;
        builder.msg_time = msg_time;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CGroupMsgSendResp)) return false;
        CGroupMsgSendResp o = (CGroupMsgSendResp) other;
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(msgid, o.msgid)
                && Internal.equals(msg_time, o.msg_time);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not computed yet.
        // Example: unknown-field hash u, msgid 5 and msg_time null give (u*37+5)*37.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (msgid != null ? msgid.hashCode() : 0);
            result = result * 37 + (msg_time != null ? msg_time.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (msgid != null) builder.append(", msgid=").append(msgid);
        if (msg_time != null) builder.append(", msg_time=").append(msg_time);
        // Each present field adds a ", " prefix, which replace swaps for the type name. With msgid
        // 5 alone the result is CGroupMsgSendResp{msgid=5}, and with no fields it is
        // CGroupMsgSendResp{}.
        return builder.replace(0, 2, "CGroupMsgSendResp{").append('}').toString();
    }
}
