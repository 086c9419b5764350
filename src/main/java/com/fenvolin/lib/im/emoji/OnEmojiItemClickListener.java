package com.fenvolin.lib.im.emoji;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap in the emoji grid: an emoji is put in the text, the delete key removes one.
 */
class OnEmojiItemClickListener implements AdapterView.OnItemClickListener {
    private final EmojiSelectView view;
    private final EmojiGridAdapter adapter;

    OnEmojiItemClickListener(EmojiSelectView view, EmojiGridAdapter adapter) {
        this.view = view;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        if (view.listener == null) {
            return;
        }
        Emoji emoji = adapter.getItem(position);
        if (emoji == EmojiGridAdapter.DELETE) {
            view.listener.onEmojiDelete();
        } else {
            view.listener.onEmojiSelected(emoji);
        }
    }
}
