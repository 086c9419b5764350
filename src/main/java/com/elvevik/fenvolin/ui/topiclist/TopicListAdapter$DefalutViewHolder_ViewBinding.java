/*
 * Binds one topic row for DefalutViewHolder. The constructor looks up the title, image and
 * join-status views by id, assigns them to the holder, and wires the row's topic_item view to
 * toTopicDetail through a debouncing click listener. unbind nulls those fields, removes the
 * listener and clears target, so it can run only once.
 */
package com.elvevik.fenvolin.ui.topiclist;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.view.ResizeDraweeView;
import com.elvevik.fenvolin.ui.common.view.SmokeRelativeLayout;

public class TopicListAdapter$DefalutViewHolder_ViewBinding<T extends TopicListAdapter.DefalutViewHolder> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove its listener; the holder has no field for it.
     */
    private View topicItemView;

    public TopicListAdapter$DefalutViewHolder_ViewBinding(final T target, View source) {
        this.target = target;
        target.topicTitle = Utils.findRequiredViewAsType(source, R.id.topic_title, "field 'topicTitle'", TextView.class);
        target.topicImage = Utils.findRequiredViewAsType(source, R.id.topic_image, "field 'topicImage'", ResizeDraweeView.class);
        target.topicJoinStatus = Utils.findRequiredViewAsType(source, R.id.topic_join_status, "field 'topicJoinStatus'", SmokeRelativeLayout.class);
        topicItemView = Utils.findRequiredView(source, R.id.topic_item, "method 'toTopicDetail'");
        topicItemView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toTopicDetail();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.topicTitle = null;
        target.topicImage = null;
        target.topicJoinStatus = null;

        topicItemView.setOnClickListener(null);
        topicItemView = null;

        this.target = null;
    }
}
