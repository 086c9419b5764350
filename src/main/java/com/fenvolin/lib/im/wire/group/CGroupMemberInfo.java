/*
 * Describes one protobuf message with four optional fields: a UINT64 member id, a UINT32 type, a
 * nickname string and a UINT64 silenced value. The Wire Message base class encodes it through
 * ADAPTER. The message is immutable, and newBuilder copies all four fields plus unknown fields
 * into a builder for edits. equals, hashCode and toString all follow tag order 1 to 4, so any
 * added field needs matching lines in each, in both constructors and in newBuilder.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CGroupMemberInfo extends Message<CGroupMemberInfo, CGroupMemberInfoBuilder> {
    public static final ProtoAdapter<CGroupMemberInfo> ADAPTER = new ProtoAdapter_CGroupMemberInfo();

    /**
     * These defaults are not used by the constructors here, so null arguments remain null on the
     * message.
     */
    public static final Long DEFAULT_MEMBER_UID = 0L;

    public static final Integer DEFAULT_MEMBER_TYPE = 0;

    public static final String DEFAULT_NICKNAME = "";

    public static final Long DEFAULT_SILENCED = 0L;

    private static final long serialVersionUID = 0L;

    /**
     * The UINT64 value is held in a signed Long, so numbers above Long.MAX_VALUE show up negative.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long member_uid;

    /**
     * The UINT32 value is held in a signed Integer, so numbers above Integer.MAX_VALUE show up
     * negative.
     */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer member_type;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String nickname;

    /**
     * Like member_uid, this unsigned 64-bit value sits in a signed Long.
     */
    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long silenced;

    static {
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Supplies ByteString.EMPTY, since a message assembled in code has no unknown fields.
     */
    public CGroupMemberInfo(Long member_uid, Integer member_type, String nickname, Long silenced) {
        this(member_uid, member_type, nickname, silenced, ByteString.EMPTY);
    }

    public CGroupMemberInfo(Long member_uid, Integer member_type, String nickname, Long silenced, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.member_uid = member_uid;
        this.member_type = member_type;
        this.nickname = nickname;
        this.silenced = silenced;
    }

    @Override
    public CGroupMemberInfoBuilder newBuilder() {
        CGroupMemberInfoBuilder builder = new CGroupMemberInfoBuilder();
        builder.member_uid = member_uid;
        builder.member_type = member_type;
        builder.nickname = nickname;
        builder.silenced = silenced;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CGroupMemberInfo)) return false;
        CGroupMemberInfo o = (CGroupMemberInfo) other;
        // Null-safe field by field: a member with nickname null equals another with nickname null,
        // as long as every other field and the unknown fields match.
        return com.squareup.wire.internal.Internal.equals(unknownFields(), o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(member_uid, o.member_uid)
                && com.squareup.wire.internal.Internal.equals(member_type, o.member_type)
                && com.squareup.wire.internal.Internal.equals(nickname, o.nickname)
                && com.squareup.wire.internal.Internal.equals(silenced, o.silenced);
    }

    @Override
    public int hashCode() {
        // Cached after the first call, with 0 meaning "not cached". Example: member_uid 3,
        // member_type 2 and the rest null give ((u*37+3)*37+2)*37*37, wrapping on int overflow.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (member_uid != null ? member_uid.hashCode() : 0);
            result = result * 37 + (member_type != null ? member_type.hashCode() : 0);
            result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
            result = result * 37 + (silenced != null ? silenced.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (member_uid != null) builder.append(", member_uid=").append(member_uid);
        if (member_type != null) builder.append(", member_type=").append(member_type);
        if (nickname != null) builder.append(", nickname=").append(nickname);
        if (silenced != null) builder.append(", silenced=").append(silenced);
        // Only non-null fields are printed. member_uid 3 and member_type 2 give
        // CGroupMemberInfo{member_uid=3, member_type=2}.
        return builder.replace(0, 2, "CGroupMemberInfo{").append('}').toString();
    }
}
