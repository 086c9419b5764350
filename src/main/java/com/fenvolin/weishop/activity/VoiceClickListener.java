/*
 * Opens the tag chooser to pick the good's category, passing a copy of the good's tags and its
 * current tag index; the result comes back as REQUEST_SELECT_CATEGORY.
 */
package com.fenvolin.weishop.activity;

import android.content.Intent;
import android.view.View;

import com.fenvolin.weishop.model.Tag;

import java.util.ArrayList;

/** The category row: chooses the good's category tag (GoodTagChooseActivity). */
class VoiceClickListener implements View.OnClickListener {

    private final PublishGoodActivity activity;

    VoiceClickListener(PublishGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, GoodTagChooseActivity.class);
        // An ArrayList copy, the only type the parcelable list extra takes.
        intent.putParcelableArrayListExtra("tag_list", new ArrayList<Tag>(activity.good.getTags()));
        intent.putExtra("def_index", activity.good.getTagIndex());
        activity.startActivityForResult(intent, PublishGoodActivity.REQUEST_SELECT_CATEGORY);
    }
}
