/*
 * Adapts the comment row to BaseItemView: bind forwards each item and its position to the held
 * CommentItemView, and createView returns that same instance. getItemIds returns an empty array
 * and getItemType always returns 0, so there is only one view type.
 */
package com.elvevik.fenvolin.template.view;

import android.content.Context;
import android.view.View;

import com.elvevik.fenvolin.model.ThemeCommentItem;
import com.qualator.hack.Hack;

public class ThemeCommentItemView extends BaseItemView<ThemeCommentItem> {

    private ThemeCommentItemView$CommentItemView commentView;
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
        // The row keeps its own copy of the position, which its click listener reports.
        commentView.setPosition(position);
        this.position = position;
    }

    @Override
    protected View createView(Context context) {
        return commentView;
    }

    @Override
    protected void onViewReady(View view) {
    }
}
