/*
 * Describes a topic's details through abstract accessors only: every value comes from a subclass,
 * and nothing is stored here. Accessors marked @Nullable may return null; those without the mark,
 * such as comInst(), carry no such allowance. The nested abstract types follow the same pattern
 * for joiners, author, counts, share data, content blocks and vote invites, whose nodes hold
 * per-option counts.
 */
package com.elvevik.fenvolin.data.model.response;

import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.model.IModel;

import java.util.List;

/**
 * A topic's details: its head image and joiners, the footer banner, and the content blocks
 * (comInst) with the same author, share, invites and counts as a content detail.
 */
public abstract class RespTopicDetails implements IModel {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public abstract int topicId();

    @Nullable
    public abstract String title();

    @Nullable
    public abstract String imgUrl();

    public abstract int joinerNum();

    @Nullable
    public abstract List<Joiners> joiners();

    @Nullable
    public abstract String footBanner();

    @Nullable
    public abstract String footTitle();

    public abstract int topicNum();

    @Nullable
    public abstract AuthorDataBean authorData();

    @Nullable
    public abstract ShareBean share();

    @Nullable
    public abstract List<InvitesBean> invites();

    public abstract List<ComInstBean> comInst();

    @Nullable
    public abstract InfoCountBean infoCount();

    public abstract boolean collected();

    /**
     * Primitive returns cannot be null, so there is no way here to report these as absent.
     */
    public abstract int type();

    public abstract long infoId();

    public static abstract class Joiners implements IModel {
        @Nullable
        public abstract String headImage();
    }

    public static abstract class AuthorDataBean implements IModel {
        @Nullable
        public abstract String nickName();

        @Nullable
        public abstract String headImg();

        @Nullable
        public abstract String publishDate();

        @Nullable
        public abstract String userId();
    }

    public static abstract class InfoCountBean implements IModel {
        public abstract int viewCount();

        public abstract int shareCount();

        public abstract int collectCount();
    }

    public static abstract class ShareBean implements IModel {
        @Nullable
        public abstract String desc();

        public abstract String img();

        public abstract String title();

        public abstract String url();
    }

    public static abstract class ComInstBean implements IModel {
        public abstract String defLibId();

        public abstract String defComId();

        /**
         * Returns a fastjson JSONObject, so each block's data stays untyped and is read by key.
         */
        public abstract JSONObject dataJson();
    }

    public static abstract class InvitesBean implements IModel {
        public abstract int inviteId();

        public abstract String title();

        public abstract boolean showCount();

        public abstract String type();

        public abstract String voteKey();

        public abstract List<NodesBean> nodes();

        /**
         * A boxed Integer so it can be null, unlike the int counts elsewhere here; unboxing a null
         * into an int throws NullPointerException.
         */
        @Nullable
        public abstract Integer votedNum();

        @Nullable
        public abstract List<String> votedOptions();

        public static abstract class NodesBean implements IModel {
            public abstract String label();

            public abstract String key();

            /**
             * Also a nullable Integer; treat null apart from 0 before doing arithmetic.
             */
            @Nullable
            public abstract Integer count();
        }
    }
}
