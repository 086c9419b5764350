/*
 * Shown after a good is published. It reads the good from the intent and offers sharing it on five
 * channels, opening its detail page, publishing another good, and an optional secured-transaction
 * promotion row. It also lays out the good's tags in a single row that fits the screen width, with
 * the default tag first and a trailing "more" item. A tag change arrives through onActivityResult,
 * which sends an UpdateGoodTagRequest. The pending tag id is kept until the success callback
 * writes it into the good and redraws the row.
 */
package com.fenvolin.weishop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.ProductDetailActivity;
import com.elvevik.fenvolin.activity.BaseActivity;
import com.elvevik.fenvolin.activity.WebViewActivity;
import com.elvevik.fenvolin.model.ConfigEntry;
import com.elvevik.fenvolin.model.ShopInfo2;
import com.elvevik.fenvolin.share.ShareChannel;
import com.elvevik.fenvolin.share.ShareChannelFactory;
import com.elvevik.fenvolin.share.ShareContent;
import com.elvevik.fenvolin.account.LoginHelper;
import com.elvevik.fenvolin.util.AppUtil;
import com.elvevik.fenvolin.util.CacheUtil;
import com.elvevik.fenvolin.util.ToastUtil;
import com.fenvolin.image.util.EncodeUtil;
import com.fenvolin.net.error.ErrorInfo;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;
import com.fenvolin.lib.util.DensityUtils;
import com.fenvolin.lib.util.ScreenUtils;
import com.fenvolin.weishop.model.GoodsItem;
import com.fenvolin.weishop.model.Tag;
import com.fenvolin.weishop.request.UpdateGoodTagRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublishGoodSuccessActivity extends BaseActivity implements OnClickListener {

    private static Logger logger = LoggerFactory.getLogger(PublishGoodSuccessActivity.class);
    private ViewGroup tagContainer;
    /**
     * The good passed in the intent under "good". Every share, detail and tag step reads it, and a
     * successful tag update changes its default tag id.
     */
    GoodsItem good;
    private boolean showSecuredTrans;
    private Context context;
    /**
     * Tag id sent by the latest update request; it is applied to the good only when a request with
     * id 2 succeeds.
     */
    private String pendingTagId;
    /**
     * The last view built as the selected tag; each refresh that finds the default tag replaces
     * it.
     */
    View selectedTagView;
    /**
     * Gap in dp placed to the left of every unselected tag; it is also counted in the width
     * budget.
     */
    private int tagMarginDp = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_success_main);
        context = this;
        tagContainer = (ViewGroup) findViewById(R.id.good_tag_container);
        good = (GoodsItem) getIntent().getSerializableExtra("good");
        // Starts loading the good's image with no listener, so the only effect is filling the
        // loader's cache.
        ImageLoader.getInstance().loadImage(good.getImageUrl(), (ImageLoadingListener) null);
        View securedTransView = findViewById(R.id.recommend_open_qualator);
        findViewById(R.id.wx_share).setOnClickListener(this);
        findViewById(R.id.wx_friend_share).setOnClickListener(this);
        findViewById(R.id.qzone).setOnClickListener(this);
        findViewById(R.id.qq_friend).setOnClickListener(this);
        findViewById(R.id.weibo).setOnClickListener(this);
        findViewById(R.id.check_good).setOnClickListener(this);
        findViewById(R.id.continue_recommend).setOnClickListener(this);
        findViewById(R.id.bt_continue_publish).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(backClickListener);
        // The promotion row shows only when the config entry has a URL and the shop is not known
        // to use secured transactions; a missing shop record counts as not using them. The entry
        // is attached as the view tag for openWebView.
        ConfigEntry securedTransEntry = CacheUtil.getConfigEntry(this, "secured_trans");
        if (securedTransEntry == null || TextUtils.isEmpty(securedTransEntry.getUrl())) {
            showSecuredTrans = false;
        } else {
            ShopInfo2 shopInfo = LoginHelper.getShopInfo(this, LoginHelper.getUserId(this));
            if (shopInfo == null || !shopInfo.isSecuredTrans()) {
                showSecuredTrans = true;
                securedTransView.setTag(securedTransEntry);
                securedTransView.setOnClickListener(this);
            } else {
                showSecuredTrans = false;
            }
        }
        logger.debug("mIsShowSecuredTransView=" + showSecuredTrans);
        if (showSecuredTrans) {
            securedTransView.setVisibility(View.VISIBLE);
        } else {
            securedTransView.setVisibility(View.GONE);
        }
        refreshTags();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.check_good:
                // view good detail
                openBabyDetail();
                break;
            case R.id.wx_share:
                shareGood(1, "weixinShare");
                break;
            case R.id.wx_friend_share:
                shareGood(2, "weixinShare");
                break;
            case R.id.weibo:
                shareGood(5, "weiboShare");
                break;
            case R.id.qzone:
                shareGood(4, "qzoneShare");
                break;
            case R.id.qq_friend:
                shareGood(3, "qqShare");
                break;
            case R.id.recommend_open_qualator:
                ConfigEntry entry = (ConfigEntry) v.getTag();
                openWebView(entry);
                break;
            // This screen finishes after starting the publish screen, so back from there does not
            // return here.
            case R.id.bt_continue_publish:
                Intent intent = new Intent(this, PublishGoodActivity.class);
                startActivity(intent);
                finish();
                ToastUtil.show(R.string.continue_publish_good_hint);
                break;
            case R.id.continue_recommend:
                finish();
                break;
        }
    }

    /**
     * Uses the same channel numbers and source tags as the other share screens, with the good's
     * description as the body text. Nothing happens when the factory returns no channel.
     */
    private void shareGood(int shareChannel, String fromTag) {
        ShareChannel channel = new ShareChannelFactory().create(shareChannel);
        if (channel != null) {
            ShareContent shareContent = new ShareContent();
            shareContent.title = good.getName();
            shareContent.type = "WDGoods";
            shareContent.imageUrl = good.getImageUrl();
            shareContent.url = good.getUrl() + "&fr=" + fromTag;
            shareContent.content = good.getDescription();
            shareContent.summary = "快来看看这个怎么样！";
            shareContent.thumbPath = shareContent.imagePath = EncodeUtil.encode(good.getImageUrl());
            channel.share(this, shareContent);
        }
    }

    public void openWebView(ConfigEntry entry) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", entry.getUrl());
        intent.putExtra("title", entry.getTitle());
        startActivity(intent);
    }

    public void openBabyDetail() {
        // The application context only names the target component; this activity does the actual
        // start. The request id and a true jalnelix_preview flag are passed along with the good's
        // id.
        Intent intent = new Intent(AppUtil.getAppContext(), ProductDetailActivity.class);
        intent.putExtra("id", good.getId());
        intent.putExtra("reqID", good.getReqId());
        intent.putExtra("jalnelix_preview", true);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 100 with RESULT_OK and non-null data is handled; the Tag in extra
        // "tag" is sent as update request 2.
        if (100 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                if (data != null) {
                    Tag tag = (Tag) data.getSerializableExtra("tag");
                    requestTagUpdate(tag, 2);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestSuccess(int requestId, Object data) {
        // Only request 2 commits the pending tag and redraws the row; the success toast shows for
        // any id.
        if (2 == requestId) {
            good.setDefaultTagId(pendingTagId);
            refreshTags();
        }
        AppUtil.makeToast(context, "修改商品标签成功!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestFailed(int requestId, ErrorInfo errInfo) {
        AppUtil.makeToast(context, "修改商品标签失败，请稍后再试!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Not private, so other classes in this package can call it. pendingTagId is set before
     * sending, so a second call made before the first reply overwrites it, and a success then
     * applies the newer id.
     */
    void requestTagUpdate(Tag tag, int requestId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("tag_id", tag.id);
        params.put("tag_name", tag.name);
        params.put("item_id", good.getId());
        pendingTagId = tag.id;
        Message msg = getRequestHandler().obtainMessage(requestId);
        UpdateGoodTagRequest task = new UpdateGoodTagRequest(context, params, msg);
        task.execute();
    }

    private void refreshTags() {
        // Clears the container first, so each call rebuilds the row from scratch. With no default
        // tag id the row stays empty, without even the "more" item.
        tagContainer.removeAllViews();
        if (good.getDefaultTagId() == null) {
            logger.error("the default tag index is null");
            return;
        }
        // Works on a copy, so removing the selected tag does not change the good's own list.
        List<Tag> tagList = new ArrayList<Tag>(good.getTags());
        if (tagList == null || tagList.size() == 0) {
            return;
        }

        int containerLeftPadding = tagContainer.getPaddingLeft();
        int contrainerRightPadding = tagContainer.getPaddingRight();
        // Room for tags is the screen width minus the container's left and right padding.
        int visibleMaxWidth = ScreenUtils.getScreenRect(this).width() - containerLeftPadding
                - contrainerRightPadding;

        View moreView = createTagView(new Tag("", "更多"), false, true);

        // The budget starts with the "more" item and its margin reserved, since that item is
        // always added last. Example: with a width of 700px, "more" at 100px plus a 12px margin
        // starts the total at 112. A 150px selected tag makes it 262, and a 200px tag fits (462)
        // and then adds its margin (474). A 250px tag would reach 724, so the loop stops there.
        int tagCountWidth = moreView.getMeasuredWidth() + DensityUtils.dipToPx(this, tagMarginDp);
        View selectedTag = null;
        String defaultId = good.getDefaultTagId();
        int index = 0;
        // Finds the default tag. If no tag matches, none is shown as selected and every tag goes
        // through the width loop.
        for (index = 0; index < tagList.size(); index++) {
            Tag tag = tagList.get(index);
            if (tag.id.equals(defaultId)) {
                selectedTag = createTagView(tag, true, false);
                break;
            }
        }
        if (selectedTag != null) {
            tagContainer.addView(selectedTag);
            tagList.remove(index);
            selectedTag.measure(0, 0);
            tagCountWidth += selectedTag.getMeasuredWidth();
        }
        // Tags are kept in list order, and the first one that does not fit ends the loop even if a
        // shorter one later in the list would fit.
        for (int i = 0; i < tagList.size(); i++) {
            Tag tag = tagList.get(i);
            View tagItem = createTagView(tag, false, false);
            if (tagCountWidth + tagItem.getMeasuredWidth() <= visibleMaxWidth) {
                tagContainer.addView(tagItem);
                tagCountWidth += tagItem.getMeasuredWidth() + DensityUtils.dipToPx(this, tagMarginDp);
            } else {
                // too many tags, the rest are reached through the "more" item
                break;
            }
        }
        tagContainer.addView(moreView);
    }

    private View createTagView(final Tag tag, boolean isSelect, boolean isMoreItem) {
        // Inflated with no parent, so layout params are set here; only unselected items, including
        // "more", get the left margin.
        View tagItem = LayoutInflater.from(this).inflate(R.layout.publish_good_tag_item, null);
        // The Tag is stored on the view, so any handler given the view can recover it.
        tagItem.setTag(tag);
        TextView title = (TextView) tagItem.findViewById(R.id.title);
        title.setText(tag.name);
        if (isMoreItem) {
            tagItem.findViewById(R.id.more).setVisibility(View.VISIBLE);
        } else if (isSelect) {
            title.setTextColor(getResources().getColor(R.color.tag_selected_title));
            tagItem.setBackgroundResource(R.drawable.tag_selected_border);
            selectedTagView = tagItem;
        }
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        if (!isSelect) {
            param.setMargins(DensityUtils.dipToPx(this, tagMarginDp), 0, 0, 0);
            tagItem.setLayoutParams(param);
        }
        // Measuring with zero specs (UNSPECIFIED) gives the item's natural size, which refreshTags
        // reads before the view is attached.
        tagItem.measure(0, 0);
        if (isMoreItem) {
            tagItem.setOnClickListener(new MoreTagClickListener(this));
        } else {
            tagItem.setOnClickListener(new TagClickListener(this));
        }
        return tagItem;
    }

}
