/*
 * Shows the feeds for one tag. handleIntent reads the "tag" extra, sets the title to "# " plus the
 * tag and passes the tag to FeedSetFragment; a missing tag shows "# null".
 */
package com.elvevik.fenvolin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.elvevik.fenvolin.fragment.FeedSetFragment;

public class FeedSetActivity extends SingleFragmentActivity {

    @Override
    protected Fragment handleIntent(Intent intent) {
        String tag = intent.getStringExtra("tag");
        setTitleText("# " + tag);

        Bundle args = new Bundle();
        args.putString("tag", tag);

        FeedSetFragment fragment = new FeedSetFragment();
        fragment.setArguments(args);

        return fragment;
    }

}
