/*
 * Shows an outfit's details for the "product_id" extra as a single KDSuitDetailFragment page, with
 * the tab strip hidden. The title bar has a share button, hidden at first, and a search button;
 * onTabSelected routes their taps to search or the share dialog. While the activity lives,
 * SuitDetailReceiver is registered for local "action_share" broadcasts. A choice in the share
 * dialog goes to onShareItemSelected, which calls shareTo with a channel number. shareTo builds
 * the share content from detailData, so detailData must be set before a share item is chosen.
 */
package com.elvevik.fenvolin.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.request.SuitDetailData;
import com.elvevik.fenvolin.dialog.ShareDialog;
import com.elvevik.fenvolin.dialog.ShareDialogListener;
import com.elvevik.fenvolin.dialog.ShareItem;
import com.elvevik.fenvolin.fragment.KDSuitDetailFragment;
import com.elvevik.fenvolin.fragment.TabInfo;
import com.elvevik.fenvolin.share.ShareChannel;
import com.elvevik.fenvolin.share.ShareChannelFactory;
import com.elvevik.fenvolin.share.ShareContent;
import com.elvevik.fenvolin.util.AppUtil;
import com.elvevik.fenvolin.util.TitleBarUtil;
import com.elvevik.fenvolin.util.ToastUtil;
import com.elvevik.fenvolin.view.TabSelectListener;
import com.elvevik.fenvolin.view.TitleBarView;
import com.fenvolin.image.util.EncodeUtil;

import java.util.ArrayList;
import java.util.List;

public class SuitDetailActivity extends PagerTabActivity implements ShareDialogListener, TabSelectListener {

    private String productId;
    private SuitDetailReceiver receiver = new SuitDetailReceiver(this);
    /**
     * shareTo reads this without a null check, so it must be assigned before a share item is
     * selected.
     */
    SuitDetailData detailData;
    /**
     * Hidden at creation; only this field keeps a reference to it for showing it later.
     */
    View actionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TitleBarView bar = (TitleBarView) findViewById(R.id.title_bar);
        bar.setLeftClickListener(backListener);
        bar.setTabSelectListener(this);
        actionView = TitleBarUtil.createShareButton(this);
        actionView.setVisibility(View.GONE);
        bar.setTabs(new View[]{actionView, TitleBarUtil.createSearchButton(this)});
        bar.setTitle("搭配详情");
        // With shouldShowTabs returning false, the tab widget is hidden and only the one detail
        // page is shown.
        tabWidget.setVisibility(View.GONE);

        IntentFilter filter = new IntentFilter();
        filter.addAction("action_share");
        filter.addCategory(Intent.CATEGORY_DEFAULT);

        // The receiver is registered once in onCreate and unregistered in onDestroy.
        AppUtil.getLocalBroadcastManager().registerReceiver(receiver, filter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_suit_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        AppUtil.getLocalBroadcastManager().unregisterReceiver(receiver);
    }

    private void openSearch() {
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("filter", "goods");
        this.startActivity(intent);


        ToastUtil.onEvent(R.string.stat_search_entrance, "搜索入口", "搭配详情页");
    }

    /**
     * Also stores product_id, which shareTo sends as the content id. An empty or missing id gives
     * a null tab list.
     */
    @Override
    protected List<TabInfo> createTabs() {
        productId = getIntent().getStringExtra("product_id");
        if (!TextUtils.isEmpty(productId)) {
            return buildTabs(productId);
        }

        return null;
    }

    /**
     * Builds the one page: product_id, the "lastPath" extra as "path", and fromBabyDetail, which
     * defaults to false.
     */
    private List<TabInfo> buildTabs(String productId) {
        List<TabInfo> list = new ArrayList<TabInfo>();
        Bundle bundle = new Bundle();
        bundle.putString("product_id", productId);
        bundle.putString("path", getIntent().getStringExtra("lastPath"));
        bundle.putBoolean("fromBabyDetail",
                getIntent().getBooleanExtra("fromBabyDetail", false));

        TabInfo tabInfo = new TabInfo();
        tabInfo.fragmentClass = KDSuitDetailFragment.class;
        tabInfo.args = bundle;
        list.add(tabInfo);

        return list;
    }

    @Override
    public boolean shouldShowTabs() {
        return false;
    }

    @Override
    public void onTabSelected(int position) {
        // Positions other than 0 and 1 are ignored.
        switch (position) {
            case 0:
                openSearch();
                break;
            case 1:
                showShareDialog();
                break;
        }
    }

    private void showShareDialog() {
        ShareItem item1 = ShareDialog.createItem(4);
        ShareItem item2 = ShareDialog.createItem(5);
        ShareItem item3 = ShareDialog.createItem(1);
        ShareItem item4 = ShareDialog.createItem(3);
        ShareItem item5 = ShareDialog.createItem(2);

        ShareDialog dialog = new ShareDialog(this, new ShareItem[]{item1, item2, item3, item4, item5}, this);
        dialog.show();
    }

    @Override
    public void onShareItemSelected(int index) {
        // Maps the selected index to a channel number: 1→5, 2→3, 3→4, 4→1, 5→2. Any other index
        // does nothing.
        switch (index) {
            case 1:
                shareTo(5, "weiboShare");
                break;
            case 2:
                shareTo(3, "qqShare");
                break;
            case 3:
                shareTo(4, "qzoneShare");
                break;
            case 4:
                shareTo(1, "weixinShare");
                break;
            case 5:
                shareTo(2, "weixinShare");
                break;
        }
    }

    /**
     * If the factory returns no channel, nothing is shared and the user gets no feedback.
     * Otherwise the content uses a fixed title, type "pairup" and the image, link and description
     * from detailData.
     */
    private void shareTo(int category, String channel) {
        ShareChannelFactory factory = new ShareChannelFactory();
        ShareChannel shareChannel = factory.create(category);

        if (shareChannel != null) {
            ShareContent shareContent = new ShareContent();
            shareContent.imageUrl = detailData.imageUrl;
            shareContent.url = detailData.url;
            shareContent.content = detailData.description;
            shareContent.title = "很喜欢这套搭配，你感觉呢！";
            shareContent.id = productId;
            shareContent.type = "pairup";
            // The one cached bitmap is used as both the image and the thumbnail.
            shareContent.bitmap = shareContent.thumbBitmap = EncodeUtil.getCachedBitmap(detailData.imageUrl);

            shareChannel.share(this, shareContent);
        }
    }
}
