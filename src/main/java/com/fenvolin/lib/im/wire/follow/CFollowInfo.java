/*
 * Immutable Wire protobuf message holding one follow entry: a user id, a tid, a memo, last-message
 * bytes, an unread count, a head image, an isblock value and a shop id, at tags 1 to 8. Callers
 * build instances through the constructors, or copy an instance into a builder with newBuilder,
 * and the shared ADAPTER is handed to the Message base. equals, hashCode and toString treat a null
 * field as absent, so a message with nothing set still compares, hashes and prints consistently.
 * CFollowSetInfoReq and CFollowSetInfoResp both carry it as their tag 1 field.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CFollowInfo extends Message<CFollowInfo, CFollowInfoBuilder> {
    /**
     * Shared codec for this type. The constructor passes it to super, which binds every instance
     * to it.
     */
    public static final ProtoAdapter<CFollowInfo> ADAPTER = 
        new CFollowInfoAdapter();
    
    private static final long serialVersionUID = 0L;
    
    /**
     * These DEFAULT_ constants give the zero or empty default for each tag. The constructors never
     * fall back to them, so an unset field reads as null, not as its default.
     */
    public static final Long DEFAULT_UID = 0L;
    
    public static final Integer DEFAULT_TID = 0;
    
    public static final String DEFAULT_MEMO = "";
    
    public static final ByteString DEFAULT_LAST_MSG_DATA = ByteString.EMPTY;
    
    public static final Integer DEFAULT_UNREAD = 0;
    
    public static final String DEFAULT_HEADIMG = "";
    
    public static final Integer DEFAULT_ISBLOCK = 0;
    
    public static final String DEFAULT_SHOP_ID = "";
    
    /**
     * User id.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uid;
    
    /**
     * Tag 2 is unsigned 32-bit on the wire but is held in a signed Integer, so a value above
     * 2147483647 reads back as a negative number.
     */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer tid;
    
    /**
     * Memo of follow.
     */
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String memo;
    
    /**
     * Data of last message.
     */
    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final ByteString last_msg_data;
    
    /**
     * Number of unread messages.
     */
    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer unread;
    
    /**
     * Head image of user.
     */
    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String headimg;
    
    /**
     * Tag 7 is kept as a raw unsigned integer, and nothing here limits it to 0 or 1.
     */
    @WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer isblock;
    
    /**
     * Tag 8 may be null, like memo and headimg; hashCode counts a null as 0 and toString leaves it
     * out.
     */
    @WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String shop_id;
    
    // Keeps a class reference to Hack; the branch never runs.
    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    
    /**
     * Convenience form with no unknown fields. It delegates so that all the assignments live in
     * one constructor.
     */
    public CFollowInfo(Long uid, Integer tid, String memo, ByteString last_msg_data, Integer unread, String headimg, Integer isblock, String shop_id) {
        this(uid, tid, memo, last_msg_data, unread, headimg, isblock, shop_id, ByteString.EMPTY);
    }
    
    /**
     * unknownFields holds bytes for tags this class does not declare, and equals and hashCode
     * include them. The arguments are stored as given, with no null checks.
     */
    public CFollowInfo(Long uid, Integer tid, String memo, ByteString last_msg_data, Integer unread, String headimg, Integer isblock, String shop_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uid = uid;
        this.tid = tid;
        this.memo = memo;
        this.last_msg_data = last_msg_data;
        this.unread = unread;
        this.headimg = headimg;
        this.isblock = isblock;
        this.shop_id = shop_id;
    }
    
    /**
     * Copies each declared field and the unknown fields into a fresh builder. Because this
     * instance's fields are final, later edits to the builder leave it untouched.
     */
    @Override
    public CFollowInfoBuilder newBuilder() {
        CFollowInfoBuilder builder = new CFollowInfoBuilder();
        builder.uid = uid;
        builder.tid = tid;
        builder.memo = memo;
        builder.last_msg_data = last_msg_data;
        builder.unread = unread;
        builder.headimg = headimg;
        builder.isblock = isblock;
        builder.shop_id = shop_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }
    
    /**
     * Checks identity first, then compares unknownFields and each of the eight fields in tag order
     * through Internal.equals, which accepts a null on either side.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CFollowInfo)) return false;
        CFollowInfo o = (CFollowInfo)other;
        return com.squareup.wire.internal.Internal.equals(unknownFields(), o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(uid, o.uid)
                && com.squareup.wire.internal.Internal.equals(tid, o.tid)
                && com.squareup.wire.internal.Internal.equals(memo, o.memo)
                && com.squareup.wire.internal.Internal.equals(last_msg_data, o.last_msg_data)
                && com.squareup.wire.internal.Internal.equals(unread, o.unread)
                && com.squareup.wire.internal.Internal.equals(headimg, o.headimg)
                && com.squareup.wire.internal.Internal.equals(isblock, o.isblock)
                && com.squareup.wire.internal.Internal.equals(shop_id, o.shop_id);
    }
    
    /**
     * The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
     * hash that really is 0 is recomputed on each call. Each step multiplies by 37 and adds the
     * next field's hash, with null counting as 0. For example, with only uid=1 and tid=1 set and
     * an unknown-field hash h, the result is ((h*37+1)*37+1)*37^6.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (uid != null ? uid.hashCode() : 0);
            result = result * 37 + (tid != null ? tid.hashCode() : 0);
            result = result * 37 + (memo != null ? memo.hashCode() : 0);
            result = result * 37 + (last_msg_data != null ? last_msg_data.hashCode() : 0);
            result = result * 37 + (unread != null ? unread.hashCode() : 0);
            result = result * 37 + (headimg != null ? headimg.hashCode() : 0);
            result = result * 37 + (isblock != null ? isblock.hashCode() : 0);
            result = result * 37 + (shop_id != null ? shop_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
    
    /**
     * Each non-null field is appended after a leading ", ", then replace(0, 2, ...) swaps that
     * first separator for the class prefix. For example, tid=3 alone gives CFollowInfo{tid=3};
     * with nothing set the builder is empty, so the prefix is simply inserted and the result is
     * CFollowInfo{}.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (uid != null) builder.append(", uid=").append(uid);
        if (tid != null) builder.append(", tid=").append(tid);
        if (memo != null) builder.append(", memo=").append(memo);
        if (last_msg_data != null) builder.append(", last_msg_data=").append(last_msg_data);
        if (unread != null) builder.append(", unread=").append(unread);
        if (headimg != null) builder.append(", headimg=").append(headimg);
        if (isblock != null) builder.append(", isblock=").append(isblock);
        if (shop_id != null) builder.append(", shop_id=").append(shop_id);
        return builder.replace(0, 2, "CFollowInfo{").append('}').toString();
    }
}
