package com.elvevik.fenvolin.activity;

import android.content.Intent;
import android.view.View;

import com.elvevik.fenvolin.model.FeedDetail;

/** The liker count opens the list of everybody who joined the topic. */
class ShowLikersClickListener implements View.OnClickListener {
    private final FeedTopicOrBrandPolyActivity activity;
    private final FeedDetail detail;

    ShowLikersClickListener(FeedTopicOrBrandPolyActivity activity, FeedDetail detail) {
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.elvevik.fenvolin.activity.FeedJoinUserListActivity");
        intent.putExtra("id", detail.topic.id);
        intent.putExtra("tag", detail.topic.tag);
        intent.putExtra("type", activity.type);
        activity.startActivity(intent);
    }
}
