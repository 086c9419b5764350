/*
 * Opens the tag chooser with a copy of all the good's tags and its default tag id; the chosen tag
 * comes back to the activity as request 100.
 */
package com.fenvolin.weishop.activity;

import android.content.Intent;
import android.view.View;

import com.fenvolin.weishop.model.Tag;

import java.util.ArrayList;

/** "更多" of the tag row: chooses among all the good's tags (result 100 with the "tag"). */
class MoreTagClickListener implements View.OnClickListener {

    private final PublishGoodSuccessActivity activity;

    MoreTagClickListener(PublishGoodSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, GoodTagChooseActivity.class);
        // Copied into an ArrayList because the parcelable list extra takes only that type.
        intent.putParcelableArrayListExtra("tag_list", new ArrayList<Tag>(activity.good.getTags()));
        intent.putExtra("def_index", activity.good.getDefaultTagId());
        activity.startActivityForResult(intent, 100);
    }
}
