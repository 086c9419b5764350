/*
 * Immutable Wire protobuf message with seven nullable fields in tag order. They are gid as
 * unsigned 64-bit (tag 1), the strings name, notes and headimg (tags 2 to 4), and join_type,
 * disturb and mod_public as unsigned 32-bit (tags 5 to 7). Encoding goes through the shared
 * ADAPTER. The seven fields and unknownFields move together, in tag order, through the
 * constructors, newBuilder, equals, hashCode and toString.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.qualator.hack.Hack;

import okio.ByteString;

/**
 * 群聊设置群信息请求
 */
public final class CGroupSetInfoReq extends Message<CGroupSetInfoReq, CGroupSetInfoReqBuilder> {

    public static final String DEFAULT_HEADIMG = "";

    public static final String DEFAULT_NAME = "";

    public static final String DEFAULT_NOTES = "";

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<CGroupSetInfoReq> ADAPTER = new CGroupSetInfoReqAdapter();

    public static final Long DEFAULT_GID = 0L;

    public static final Integer DEFAULT_JOIN_TYPE = 0;

    public static final Integer DEFAULT_DISTURB = 0;

    public static final Integer DEFAULT_MOD_PUBLIC = 0;

    /**
     * 群id
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long gid;

    /**
     * 群名称
     */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String name;

    /**
     * 群公告
     */
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String notes;

    /**
     * 群头像
     */
    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String headimg;

    /**
     * 加群认证类型
     */
    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer join_type;

    /**
     * 是否免打扰
     */
    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer disturb;

    /**
     * mod_public is an unsigned 32-bit value under tag 7, held as a nullable Integer. Values at or
     * above 2^31 appear negative in Java.
     */
    @WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer mod_public;

    // Keeps a reference to Hack so the class is loaded together with it
    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Arguments follow tag order 1 to 7, and ByteString.EMPTY is supplied for unknown fields.
     * Several parameters share a type (three Strings, three Integers), so swapping name and notes
     * or join_type and disturb still compiles.
     */
    public CGroupSetInfoReq(Long gid, String name, String notes, String headimg, Integer join_type, Integer disturb, Integer mod_public) {
        this(gid, name, notes, headimg, join_type, disturb, mod_public, ByteString.EMPTY);
    }

    public CGroupSetInfoReq(Long gid, String name, String notes, String headimg, Integer join_type, Integer disturb, Integer mod_public, ByteString unknownFields) {
        // Values are stored as given, with no range or null checks.
        super(ADAPTER, unknownFields);
        this.gid = gid;
        this.name = name;
        this.notes = notes;
        this.headimg = headimg;
        this.join_type = join_type;
        this.disturb = disturb;
        this.mod_public = mod_public;
    }

    @Override
    public CGroupSetInfoReqBuilder newBuilder() {
        // Every field plus the unknown fields is copied, so the builder starts as a full copy and
        // edits to it never touch this instance.
        CGroupSetInfoReqBuilder builder = new CGroupSetInfoReqBuilder();
        builder.gid = gid;
        builder.name = name;
        builder.notes = notes;
        builder.headimg = headimg;
        builder.join_type = join_type;
        builder.disturb = disturb;
        builder.mod_public = mod_public;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CGroupSetInfoReq)) return false;
        CGroupSetInfoReq o = (CGroupSetInfoReq) other;
        // Eight null-safe comparisons joined by && stop at the first difference. Two requests that
        // differ only in unknown bytes are unequal.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(gid, o.gid)
                && Internal.equals(name, o.name)
                && Internal.equals(notes, o.notes)
                && Internal.equals(headimg, o.headimg)
                && Internal.equals(join_type, o.join_type)
                && Internal.equals(disturb, o.disturb)
                && Internal.equals(mod_public, o.mod_public);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Seven rounds of result*37 plus the field hash, in tag order, and a null field adds
            // 0. Example: unknown hash u, gid 1 and the rest null give (u*37+1)*37^6. Int overflow
            // wraps without error.
            result = unknownFields().hashCode();
            result = result * 37 + (gid != null ? gid.hashCode() : 0);
            result = result * 37 + (name != null ? name.hashCode() : 0);
            result = result * 37 + (notes != null ? notes.hashCode() : 0);
            result = result * 37 + (headimg != null ? headimg.hashCode() : 0);
            result = result * 37 + (join_type != null ? join_type.hashCode() : 0);
            result = result * 37 + (disturb != null ? disturb.hashCode() : 0);
            result = result * 37 + (mod_public != null ? mod_public.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (gid != null) builder.append(", gid=").append(gid);
        if (name != null) builder.append(", name=").append(name);
        if (notes != null) builder.append(", notes=").append(notes);
        if (headimg != null) builder.append(", headimg=").append(headimg);
        if (join_type != null) builder.append(", join_type=").append(join_type);
        if (disturb != null) builder.append(", disturb=").append(disturb);
        if (mod_public != null) builder.append(", mod_public=").append(mod_public);
        // Only non-null fields appear, in tag order. gid 1 with name Team yields
        // CGroupSetInfoReq{gid=1, name=Team}.
        return builder.replace(0, 2, "CGroupSetInfoReq{").append('}').toString();
    }
}
