/*
 * Abstract detail response made of an author block, an int type, a long infoId, view, share and
 * collect counts, share data, a list of component entries, a collected flag and nullable invites.
 * Each block is its own nested abstract IModel type. InfoCountBean and ShareBean are also returned
 * by RespActivityGetActivityDetail, so their shape serves both responses.
 */
package com.elvevik.fenvolin.data.model.response;

import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.model.IModel;

import java.util.List;

/**
 * Describe : 资讯 文章 统一详情响应
 */
public abstract class RespContentDetails implements IModel{
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Nullable
    public abstract AuthorDataBean authorData();

    public abstract int type();

    public abstract long infoId();

    public abstract InfoCountBean infoCount();

    public abstract ShareBean share();

    public abstract List<ComInstBean> comInst();

    public abstract boolean collected();

    @Nullable
    public abstract List<InvitesBean> invites();

    /**
     * Every author field is a nullable string, including userId and publishDate, which are not
     * parsed into numbers or dates here.
     */
    public static abstract class AuthorDataBean implements IModel{
        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        @Nullable
        public abstract String nickName();

        @Nullable
        public abstract String headImg();

        @Nullable
        public abstract String publishDate();

        @Nullable
        public abstract String userId();
    }

    /**
     * The three counts are plain ints, so a missing count reads as 0 rather than null.
     */
    public static abstract class InfoCountBean implements IModel{
        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        public abstract int viewCount();

        public abstract int shareCount();

        public abstract int collectCount();
    }

    public static abstract class ShareBean implements IModel{
        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        @Nullable
        public abstract String desc();

        public abstract String img();

        public abstract String title();

        public abstract String url();
    }

    /**
     * dataJson stays a raw fastjson JSONObject, leaving its structure untyped; defLibId and
     * defComId are plain strings.
     */
    public static abstract class ComInstBean implements IModel{
        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        public abstract String defLibId();

        public abstract String defComId();

        public abstract JSONObject dataJson();
    }

    /**
     * Each invite lists its options as NodesBean entries; votedNum and votedOptions are nullable,
     * so null is distinct from zero or an empty list.
     */
    public static abstract class InvitesBean implements IModel{
        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        public abstract int inviteId();

        public abstract String title();

        public abstract boolean showCount();

        public abstract String type();

        public abstract String voteKey();

        public abstract List<NodesBean> nodes();

        @Nullable
        public abstract Integer votedNum();

        @Nullable
        public abstract List<String> votedOptions();

        /**
         * One option with a label and key; count is a nullable Integer, so a missing count is null
         * rather than 0.
         */
        public static abstract class NodesBean implements IModel{
            static {
                if (Boolean.FALSE) {
                    System.out.println(Predicate.class);
                }
            }

            public abstract String label();

            public abstract String key();

            @Nullable
            public abstract Integer count();
        }
    }
}
