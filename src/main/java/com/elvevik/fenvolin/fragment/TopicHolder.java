/*
 * Holds one topic row's view and binds a TopicInfo into it: the picture through Universal Image
 * Loader and the name as text.
 */
package com.elvevik.fenvolin.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.model.TopicInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

/** The home feed's topic entry: the topic's picture and name. */
class TopicHolder {
    final View view;

    TopicHolder(View view) {
        this.view = view;
    }

    void bind(TopicInfo topic) {
        // Child views are looked up on every bind rather than cached.
        ImageLoader.getInstance().displayImage(topic.imageUrl, (ImageView) view.findViewById(R.id.topic_image));
        ((TextView) view.findViewById(R.id.topic_name)).setText(topic.name);
    }
}
