/*
 * Renders one theme comment as a list row with a round avatar, nickname, content, relative time
 * and a delete button. ThemeCommentItemView is the adapter-facing wrapper: createView builds a
 * single CommentItemView, and each later bind pushes new data and the row position into it.
 * CommentItemView fills its child views in bindData and reports both row taps and delete taps
 * through one listener callback that carries the stored position.
 */
package com.elvevik.fenvolin.template.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.model.ThemeCommentItem;
import com.elvevik.fenvolin.utils.LinkifyUtils;
import com.elvevik.fenvolin.utils.TimeUtils;
import com.elvevik.fenvolin.view.KDImageView;
import com.qualator.hack.Hack;

public class ThemeCommentItemView extends BaseItemView<ThemeCommentItem> {

    private CommentItemView commentView;
    private int position;

    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    protected ThemeCommentItemView() {
        super(null, null);
    }

    @Override
    public int[] getItemIds(int itemViewCount) {
        return new int[]{};
    }

    @Override
    public int getItemType(int position, int[] itemIds, ThemeCommentItem item, int itemViewCount) {
        return 0;
    }

    @Override
    protected void bind(ThemeCommentItem item, int position) {
        commentView.bindData(item);
        commentView.setPosition(position);
        this.position = position;
    }

    @Override
    protected View createView(Context context) {
        // No item is passed here, so initViews skips binding and the row stays empty until bind
        // runs.
        commentView = new CommentItemView(context, null, position);
        return commentView;
    }

    @Override
    protected void onViewReady(View view) {
    }

    /**
     * The two-argument constructor only calls super, so none of its views are looked up and
     * bindData cannot be used on an instance built that way.
     */
    public static class CommentItemView extends LinearLayout {
        private KDImageView avatarView;
        private TextView nickView;
        private TextView contentView;
        private TextView timeView;
        private TextView deleteView;
        /**
         * bindData assigns commentItem and item the same object.
         */
        ThemeCommentItem commentItem;
        private ThemeCommentItem item;
        private WebViewClientAdapter listener;
        private int position;

        static {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public CommentItemView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public CommentItemView(Context context, ThemeCommentItem item, int position) {
            super(context);
            // Inflating into this layout must precede initViews, because every findViewById there
            // looks up children of comment_widget.
            LayoutInflater.from(context).inflate(R.layout.comment_widget, this);
            commentItem = item;
            this.position = position;
            initViews();
        }

        public void setPosition(int position) {
            this.position = position;
        }

        private void initViews() {
            setOrientation(VERTICAL);

            avatarView = (KDImageView)findViewById(R.id.user_avatar);
            RoundingParams roundingParams = new RoundingParams();
            roundingParams.setRoundAsCircle(true);
            avatarView.getHierarchy().setRoundingParams(roundingParams);
            nickView = (TextView)findViewById(R.id.talk_name);
            timeView = (TextView)findViewById(R.id.talk_time);
            deleteView = (TextView)findViewById(R.id.announce_ok_view);
            // Both the delete button and the whole row call the same callback, so a listener
            // cannot tell them apart by anything but the view state it checks itself.
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyItemClick();
                }
            });
            contentView = (TextView)findViewById(R.id.talk_content);
            if (commentItem != null) {
                bindData(commentItem);
            }
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyItemClick();
                }
            });
        }

        /**
         * Does nothing until setListener has supplied a listener; otherwise passes the last
         * position set by the constructor, setPosition or setDataAndPosition.
         */
        final void notifyItemClick() {
            if (listener != null) {
                listener.onItemClick(position);
            }
        }


        public void bindData(ThemeCommentItem theme) {
            commentItem = theme;
            item = theme;
            avatarView.loadImage(theme.authorHead);
            nickView.setText(theme.authorNick);
            if (theme.replyUserNick != null) {
                SpannableString span = new SpannableString("回复" + theme.replyUserNick + ":" + theme.content);
                // The span starts at 2, the length of the two-character prefix, and ends after the
                // nickname; for nick "Ann" it colors chars 2 to 5, leaving the colon and content
                // uncolored.
                span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.App_Main_Color)), 2, theme.replyUserNick.length() + 2,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                contentView.setText(span);
            } else {
                contentView.setText(theme.content);
            }
            // The delete button shows only when someone is logged in and their user id equals the
            // comment's authorId; every other case hides it.
            if (AccountManager.getInstance().isLoggedIn(getContext())) {
                boolean isMine = AccountManager.getInstance().getUserId(getContext(), false).equals(theme.authorId);
                if (isMine) {
                    deleteView.setVisibility(VISIBLE);
                } else {
                    deleteView.setVisibility(GONE);
                }
            } else {
                deleteView.setVisibility(GONE);
            }
            timeView.setText(formatTime(theme.commentTime, theme.currentTime));
            // Runs after the text is set so URL links are added to the final content, including
            // the reply prefix.
            LinkifyUtils.addLinks(contentView, Patterns.WEB_URL, null);
        }

        public void setDataAndPosition(ThemeCommentItem item, int position) {
            this.position = position;
            bindData(item);
        }

        private String formatTime(long pasttime, long curtime) {
            // The difference is whole seconds, truncated; a negative difference falls into the
            // seconds branch. For 3599 seconds the result is 59 minutes, for 86399 it is 23 hours,
            // and from 86400 on a dated string is returned instead.
            long dt = (curtime - pasttime) / 1000;
            if (dt == 0) {
                return "刚刚";
            } else if (dt < 60) {
                return dt + "秒前";
            } else if (dt < 60 * 60) {
                return dt / 60 + "分前";
            } else if (dt < 60 * 60 * 24) {
                return dt / 3600 + "小时前";
            } else {
                return TimeUtils.format(pasttime, "yyyy.MM.dd");
            }
        }

        public void setListener(WebViewClientAdapter listener) {
            this.listener = listener;
        }
    }
}
