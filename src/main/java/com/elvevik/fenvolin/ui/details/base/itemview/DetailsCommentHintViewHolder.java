/*
 * Title row for the comment section, showing the comment count in parentheses. Its item type,
 * CommentCount, accepts a count only while its stored count is still 0, and it compares instances
 * by count alone.
 */
package com.elvevik.fenvolin.ui.details.base.itemview;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;

/**
 * Desc: 评论题头
 */

public class DetailsCommentHintViewHolder extends ItemListAdapter.ItemHolder<DetailsCommentHintViewHolder.CommentCount> {

    @BindView(R.id.idl_txt_comment_count)
    TextView txtCommentCount;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public DetailsCommentHintViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.idl_item_rec_details_comment_title, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindItem(CommentCount item) {
        bindCount(item);
    }

    public void bindCount(CommentCount data) {
        // For example, a count of 12 renders as "(12条)".
        txtCommentCount.setText(String.format("(%d条)", data.getCount()));
    }

    public static class CommentCount {
        private int count = 0;

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        public int getCount() {
            return count;
        }

        public void setCount(int messageCount) {
            // Only the first non-zero value sticks: setCount(5) followed by setCount(9) leaves 5.
            // Setting 0 leaves the field open for a later value.
            if (count == 0) {
                this.count = messageCount;
            }
        }

        @Override
        public boolean equals(Object o) {
            // Two CommentCount objects with equal counts are equal. Any other type falls back to
            // identity, which can never match here.
            if (o instanceof CommentCount) {
                CommentCount counts = (CommentCount) o;
                return counts.getCount() == count;
            } else {
                return super.equals(o);
            }
        }
    }
}
