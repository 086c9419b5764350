package com.elvevik.fenvolin.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.model.FeedTag;

/**
 * The view of one tag on an ImageTagView: a marker dot and the tag's text, pointing right, or
 * (flipped) pointing left. An editable tag flips when tapped and asks the callback before it is
 * deleted on a long press.
 */
public class TagPresenter implements View.OnClickListener, View.OnLongClickListener {

    private final Context context;
    private final int width;
    private final int height;
    private final FeedTag tag;
    private final boolean editable;
    private View view;
    private TagCallback callback;
    private TagListener container;
    private int tapX;
    private int tapY;

    public TagPresenter(Context context, int width, int height, FeedTag tag, boolean editable) {
        this.context = context;
        this.width = width;
        this.height = height;
        this.tag = tag;
        this.editable = editable;
        this.view = LayoutInflater.from(context).inflate(R.layout.layout_feed_tag, null);
    }

    /** Replaces the view with the left-pointing one and returns it. */
    public View createFlippedView() {
        view = LayoutInflater.from(context).inflate(R.layout.layout_feed_tag_flipped, null);
        return view;
    }

    public View getView() {
        return view;
    }

    public FeedTag getTag() {
        return tag;
    }

    public void setCallback(TagCallback callback) {
        this.callback = callback;
    }

    public TagCallback getCallback() {
        return callback;
    }

    public void setContainer(TagListener container) {
        this.container = container;
    }

    public int getTapX() {
        return tapX;
    }

    public int getTapY() {
        return tapY;
    }

    /** Shows the tag's text; an editable tag reacts to taps and long presses. */
    public void bind() {
        ((TextView) view.findViewById(R.id.tag_name)).setText(tag.name);
        view.setTag(tag);
        if (editable) {
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }
    }

    /**
     * Records where the tag was placed: (x, y) on a width × height photo, as pixels and as
     * fractions of the photo.
     */
    public FeedTag buildFeedTag(int x, int y, int width, int height) {
        tapX = x;
        tapY = y;
        tag.locX = x;
        tag.locY = y;
        tag.xRatio = width > 0 ? (float) x / width : 0;
        tag.yRatio = height > 0 ? (float) y / height : 0;
        tag.isLeft = tag.flipped;
        return tag;
    }

    @Override
    public void onClick(View v) {
        if (container != null) {
            container.onTagClicked(this, tag.flipped);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (callback != null) {
            callback.confirmDelete(this);
        }
        return true;
    }
}
