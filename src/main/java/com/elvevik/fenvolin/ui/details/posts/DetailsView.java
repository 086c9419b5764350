package com.elvevik.fenvolin.ui.details.posts;

/**
 * The post page's view: the details view plus the answer to deleting the post and short messages.
 */
public interface DetailsView extends com.elvevik.fenvolin.ui.details.base.DetailsView {
    void onDeleteSuccess();

    void showToast(String msg);
}
