package com.elvevik.fenvolin.ui.topic.create;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.business.route.RouteInfo;
import com.elvevik.fenvolin.business.util.FileUtils;
import com.elvevik.fenvolin.data.model.request.ReqTopicPostSubmit;
import com.elvevik.fenvolin.data.model.response.RespTopicPostSubmit;
import com.elvevik.fenvolin.ui.common.mvp.BasePresenter;
import com.qualator.upload.UploadListener;
import com.qualator.upload.Uploader;
import com.qualator.upload.model.Status;
import com.qualator.upload.model.UploadResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * Creates a post in the routed topic: each chosen image is compressed and uploaded in turn, then
 * topic.submitPost is sent with the text and the uploaded images' urls.
 */
public class CreatePostPresenter extends BasePresenter<CreatePostView> {
    /**
     * Longest side, in pixels, of a compressed image.
     */
    private static final int MAX_IMAGE_SIDE = 1280;

    private long topicId;
    private String topicTitle;

    /**
     * Reads topicId and topicTitle from the route; false when the route carries no topic id.
     */
    public boolean parseIntent(Intent intent) {
        RouteInfo info = getRouterService().parseIntent(intent);
        if (info == null || info.getParams() == null || TextUtils.isEmpty(info.getParams().get("topicId"))) {
            return false;
        }
        try {
            topicId = Long.parseLong(info.getParams().get("topicId"));
        } catch (NumberFormatException e) {
            return false;
        }
        topicTitle = info.getParams().get("topicTitle");
        return true;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void submit(String content, List<CreatePostActivity.ImageItem> imageItems) {
        uploadFrom(content, imageItems, 0);
    }

    /**
     * Uploads the images from index on, one after the other; images uploaded by an earlier submit
     * are not sent again.
     */
    private void uploadFrom(final String content, final List<CreatePostActivity.ImageItem> imageItems, final int index) {
        if (index >= imageItems.size()) {
            submitPost(content, imageItems);
            return;
        }
        final CreatePostActivity.ImageItem item = imageItems.get(index);
        if (item.type != CreatePostActivity.ImageItem.TypeEnum.IMAGE
                || item.status == CreatePostActivity.ImageItem.StatusEnum.UPLOADED) {
            uploadFrom(content, imageItems, index + 1);
            return;
        }
        File file = compress(item.getLocalImage());
        if (file == null) {
            item.status = CreatePostActivity.ImageItem.StatusEnum.ERROR;
            if (isViewAttached()) {
                getView().onImageCompressFailed(item);
            }
            return;
        }
        if (isViewAttached()) {
            getView().onImageCompressed(item);
        }
        item.status = CreatePostActivity.ImageItem.StatusEnum.UPLOADING;
        Uploader.getInstance().upload(file, new UploadListener<UploadResult>() {
            @Override
            public void onSuccess(UploadResult result) {
                item.status = CreatePostActivity.ImageItem.StatusEnum.UPLOADED;
                item.url = result.getSchemeUrl();
                item.remotePath = result.getUrl();
                uploadFrom(content, imageItems, index + 1);
            }

            @Override
            public void onError(Status status, Throwable tr) {
                item.status = CreatePostActivity.ImageItem.StatusEnum.ERROR;
                if (isViewAttached()) {
                    getView().showErrorMessage(getAppResources().getString(R.string.upload_failed));
                }
            }

            @Override
            public void onProgress(long current, long total, boolean isFinished) {
            }
        });
    }

    private void submitPost(String content, List<CreatePostActivity.ImageItem> imageItems) {
        List<String> images = new ArrayList<>();
        for (CreatePostActivity.ImageItem item : imageItems) {
            if (item.type == CreatePostActivity.ImageItem.TypeEnum.IMAGE) {
                images.add(item.getUrl());
            }
        }
        ReqTopicPostSubmit request = new ReqTopicPostSubmit();
        request.setTopicId(topicId);
        request.setContent(content);
        request.setImages(images);
        getVapManager().getKdserverService().Topic_SubmitPost(request).subscribe(new Subscriber<RespTopicPostSubmit>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    getView().showError(e);
                }
            }

            @Override
            public void onNext(RespTopicPostSubmit resp) {
                if (isViewAttached()) {
                    getView().onSubmitSuccess(resp);
                }
            }
        });
    }

    /**
     * Scales the image down to MAX_IMAGE_SIDE and writes it as a JPEG into the cache folder; null
     * when it can't be read or written.
     */
    private File compress(String localImage) {
        String path = Uri.parse(localImage).getPath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_IMAGE_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        File out = new File(getContext().getCacheDir(), "post_" + System.currentTimeMillis() + "_" + new File(path).getName());
        return FileUtils.saveBitmap(bitmap, out.getAbsolutePath(), 80);
    }
}
