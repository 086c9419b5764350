/*
 * Shows one photo post, chosen by the id in its arguments: the photo scaled to its ratio, an
 * optional description, and a list of linked items with image, price and name. onViewCreated binds
 * the views and starts a PhotoDetailTask. onResponse fills the views and swaps the loading view
 * for the content, onFailure shows an error, and onRetry loads again. onClick maps each share
 * button to a number, onShareSelected maps that number to a channel id, and doShare hands the
 * loaded post to ShareHelper when the factory knows that channel.
 */
package com.elvevik.fenvolin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.model.BabyItem;
import com.elvevik.fenvolin.model.FeedItem;
import com.elvevik.fenvolin.model.ImageInfo;
import com.elvevik.fenvolin.request.PhotoDetailResult;
import com.elvevik.fenvolin.request.PhotoDetailTask;
import com.elvevik.fenvolin.share.ShareChannel;
import com.elvevik.fenvolin.share.ShareChannelFactory;
import com.elvevik.fenvolin.util.NetUtil;
import com.elvevik.fenvolin.util.DiscountParser;
import com.elvevik.fenvolin.share.ShareHelper;
import com.elvevik.fenvolin.view.LoadingInfoView;
import com.elvevik.fenvolin.view.LoadingListener;
import com.elvevik.fenvolin.view.ScaleImageView;
import com.fenvolin.net.error.ErrorInfo;

import java.util.List;

public class FeedPicDetailFragment extends BaseFragment implements View.OnClickListener,
        ViewTreeObserver.OnScrollChangedListener, LoadingListener {

    private String id;
    private View contentView;
    private ScaleImageView photoView;
    private TextView descView;
    private LoadingInfoView loadingView;
    private ViewGroup imageContainer;
    /**
     * Set by onResponse; doShare reads its item, so sharing needs a loaded detail.
     */
    private PhotoDetailResult detail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle b = getArguments();
        // Without arguments, id stays null and is still passed to the task.
        if (b != null) {
            id = b.getString("id");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // attachToRoot is false because the fragment adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_feed_pic_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadingView = (LoadingInfoView) view.findViewById(R.id.loading_info_view);
        loadingView.setLoadingListener(this);

        contentView = view.findViewById(R.id.container);

        ScaleImageView p = (ScaleImageView) view.findViewById(R.id.photo);

        view.findViewById(R.id.wx).setOnClickListener(this);
        view.findViewById(R.id.wx_friend).setOnClickListener(this);
        view.findViewById(R.id.sina).setOnClickListener(this);
        view.findViewById(R.id.qq_friend).setOnClickListener(this);
        view.findViewById(R.id.qq).setOnClickListener(this);
        photoView = p;
        descView = (TextView) view.findViewById(R.id.desc);
        // The description and the item list stay hidden until onResponse finds data for them.
        descView.setVisibility(View.GONE);
        imageContainer = (ViewGroup) view.findViewById(R.id.scroll_container);
        imageContainer.setVisibility(View.GONE);

        // Runs last, after every view that showLoading and onResponse use has been assigned.
        loadDetail();
    }

    @Override
    public void onResponse(int requestCode, Object data) {
        super.onResponse(requestCode, data);

        detail = (PhotoDetailResult) data;
        // A null result keeps the loading view up; only non-null data reveals the content.
        if (detail != null) {
            bindPhoto(detail);
            String desc = detail.item.description;
            // Only a non-null, non-empty description is shown.
            if(null != desc && !desc.equals("")){
            	descView.setText(detail.item.description);
            	descView.setVisibility(View.VISIBLE);
            }
            if (detail.babies != null && detail.babies.size() > 0) {
                addThumbnails(detail.babies);
            }

            loadingView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(int requestCode, ErrorInfo errorInfo) {
        super.onFailure(requestCode, errorInfo);
        showError(errorInfo);
    }

    private void loadDetail() {
        showLoading();
        new PhotoDetailTask(getActivity(), getRequestHandler().obtainMessage(), id).execute();
    }

    private void addThumbnails(List list) {
        ViewGroup container = imageContainer;
        container.setVisibility(View.VISIBLE);

        // Each entry is preceded by a divider that matches the container's width (-1 is
        // MATCH_PARENT) and is border_width tall, so the list opens with a divider too.
        for (int i = 0; i < list.size(); i++) {
            ImageView divider = new ImageView(getActivity());
            divider.setBackgroundResource(R.color.white_background_color);
            container.addView(divider, -1,
                    getResources().getDimensionPixelOffset(R.dimen.border_width));
            // Entries are cast to BabyItem, so the list must hold only that type.
            BabyItem b = (BabyItem) list.get(i);

            View v = LayoutInflater.from(getActivity()).inflate(R.layout.item_feed_pic_detail_baby,
                    null);
            ImageView iv = (ImageView) v.findViewById(R.id.image);
            TextView priceView = (TextView) v.findViewById(R.id.price);
            TextView nameView = (TextView) v.findViewById(R.id.desc);

            ImageLoader.getInstance().displayImage(b.imageUrl, iv);
            priceView.setText(DiscountParser.formatPrice(b.getPrice()));
            nameView.setText(b.name);

            String id = b.itemId;
            String url = b.itemUrl;
            // Each row's listener keeps its own item id and link.
            v.setOnClickListener(new ItemClickListener(this, id, url));

            container.addView(v);
        }
    }

    @Override
    public void onScrollChanged() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Button ids map to share numbers 1–5; for example, R.id.wx gives 4, which onShareSelected
        // turns into channel 1.
        if (id == R.id.wx) {
            onShareSelected(4);
        } else if (id == R.id.wx_friend) {
            onShareSelected(5);
        } else if (id == R.id.sina) {
            onShareSelected(1);
        } else if (id == R.id.qq_friend) {
            onShareSelected(3);
        } else if (id == R.id.qq) {
            onShareSelected(2);
        }
    }

    public void onShareSelected(int shareType) {
        // 按钮编号转换为分享渠道
        switch (shareType) {
        case 1:
            doShare(5);
            break;
        case 2:
            doShare(3);
            break;
        case 3:
            doShare(4);
            break;
        case 4:
            doShare(1);
            break;
        case 5:
            doShare(2);
            break;
        // Numbers outside 1–5 are ignored.
        default:
            break;
        }
    }

    private void doShare(int channelId) {
        ShareChannelFactory factory = new ShareChannelFactory();
        ShareChannel shareChannel = factory.create(channelId);
        // The channel is created only to check that the factory supports it; ShareHelper gets the
        // channel id, not the object.
        if (shareChannel != null) {
            FeedItem item = detail.item;
            ShareHelper.share(getActivity(), item, "feedpic", channelId);
        }
    }

    private void bindPhoto(PhotoDetailResult detail) {

        ImageInfo imageInfo = detail.item.imageInfo;

        // With no image info, the scale falls back to 1.0 and the image url is empty.
        photoView.setScale(imageInfo != null ? imageInfo.ratio : 1.0f);
        com.elvevik.fenvolin.image.ImageLoader.load(photoView, imageInfo != null ? imageInfo.url : "");
    }

    private void showLoading() {
        contentView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.showLoading();
    }

    private void showError(ErrorInfo errorInfo) {
        contentView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // Non-server errors show the error's own message with false; server errors call
        // showError(true) with no message.
        if (!NetUtil.isServerError(errorInfo.getCode())) {
            loadingView.showError(false, errorInfo.getMessage());
        } else {
            loadingView.showError(true);
        }
    }

    @Override
    public void onRetry() {
        // Retry reruns the full load, which shows the loading view again.
        loadDetail();
    }
}
