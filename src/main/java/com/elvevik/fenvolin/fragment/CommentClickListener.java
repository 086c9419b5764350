package com.elvevik.fenvolin.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.elvevik.fenvolin.model.CommentInfo;
import com.elvevik.fenvolin.template.ItemBinder;
import com.elvevik.fenvolin.view.businessView.CommentView;

/** A comment's row in the product comment list: buyer, stars, text, date and reply. */
class CommentClickListener implements ItemBinder<CommentInfo> {

    private final ProductCommentFragment fragment;

    CommentClickListener(ProductCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getView(int template, CommentInfo item, int position, View convertView, ViewGroup parent) {
        return new CommentView(parent.getContext(), item);
    }
}
