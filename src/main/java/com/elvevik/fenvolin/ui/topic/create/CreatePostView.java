/*
 * Callbacks the presenter makes on the create-post screen: per-image compress results, upload and
 * submit errors, and the server's reply.
 */
package com.elvevik.fenvolin.ui.topic.create;

import com.elvevik.fenvolin.data.model.response.RespTopicPostSubmit;
import com.elvevik.fenvolin.ui.common.mvp.MvpView;

public interface CreatePostView extends MvpView {
    void showErrorMessage(String error);

    void showError(Throwable error);

    void onImageCompressed(CreatePostActivity.ImageItem imageItem);

    void onImageCompressFailed(CreatePostActivity.ImageItem imageItem);

    void onSubmitSuccess(RespTopicPostSubmit resp);
}
