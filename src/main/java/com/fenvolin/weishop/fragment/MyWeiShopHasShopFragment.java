/*
 * Shows the signed-in seller's shop summary and a grid of management shortcuts, and handles the
 * share, copy-link, preview and edit actions. onCreate reads the cached marketing config before
 * any views exist, because initMenuItems then uses marketingActive to decide whether the marketing
 * entry joins the grid. onResume paints the shop info stored by LoginHelper right away and calls
 * loadData unless the cached refresh interval has not yet passed. loadData fires a shop-info
 * request and a sales-summary request, and their replies come back through onResponse, keyed by
 * MSG_SHOP_INFO and MSG_STATS. A local broadcast receiver, registered in onViewCreated and
 * unregistered in onDestroyView, reloads the data when the shop or its goods change.
 */
package com.fenvolin.weishop.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.ShopDetailActivity;
import com.elvevik.fenvolin.dialog.ShareDialog;
import com.elvevik.fenvolin.dialog.ShareDialogListener;
import com.elvevik.fenvolin.dialog.ShareItem;
import com.elvevik.fenvolin.fragment.BaseFragment;
import com.elvevik.fenvolin.model.ShopInfo2;
import com.elvevik.fenvolin.account.AccountInfo;
import com.elvevik.fenvolin.account.LoginHelper;
import com.elvevik.fenvolin.share.ShareChannel;
import com.elvevik.fenvolin.share.ShareChannelFactory;
import com.elvevik.fenvolin.share.ShareContent;
import com.elvevik.fenvolin.util.AppUtil;
import com.elvevik.fenvolin.util.CacheUtil;
import com.elvevik.fenvolin.util.PrefUtil;
import com.elvevik.fenvolin.util.ToastUtil;
import com.elvevik.fenvolin.view.GridLayout;
import com.elvevik.fenvolin.view.LoadingInfoView;
import com.elvevik.fenvolin.view.LoadingListener;
import com.fenvolin.image.util.EncodeUtil;
import com.fenvolin.net.error.ErrorInfo;
import com.fenvolin.weishop.activity.CustomerManagerActivity;
import com.fenvolin.weishop.activity.EditWeiShopActivity;
import com.fenvolin.weishop.activity.IncomeActivity;
import com.fenvolin.weishop.activity.MarketingCenterActivity;
import com.fenvolin.weishop.activity.OrderManagerActivity;
import com.fenvolin.weishop.activity.SaleMainAcitivity;
import com.fenvolin.weishop.activity.WeiShopGoodsManageActivity;
import com.fenvolin.weishop.model.ApiResult;
import com.fenvolin.weishop.model.MarketEntity;
import com.fenvolin.weishop.model.SaleSummary;
import com.fenvolin.weishop.request.SaleSummaryRequest;
import com.fenvolin.weishop.request.ShopInfoRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的页面有店铺界面
 */
public class MyWeiShopHasShopFragment extends BaseFragment implements View.OnClickListener, ImageLoadingListener, ShareDialogListener, LoadingListener {
    /**
     * Message ids given to getRequestHandler().obtainMessage, so onResponse and onFailure can tell
     * the shop-info reply (100) from the sales-summary reply (101).
     */
    private static int MSG_SHOP_INFO = 100;
    private static int MSG_STATS = 101;
    
    private View contentView;
    private TextView shopNameText, statsText;
    private ShopMenuItem goodsItem, orderItem, incomeItem, salesItem, marketingItem, customerItem;
    private ImageView shopImage;
    private View menuContainer;
    private LoadingInfoView loadingView;
    /**
     * URL of the latest logo load; image callbacks for any other URI are ignored, so a slow older
     * load cannot overwrite a newer logo.
     */
    private String currentImageUrl;
    /**
     * True once the load for currentImageUrl failed or was cancelled, so the next updateShopInfo
     * retries even though the URL is unchanged; a successful load leaves it false.
     */
    private boolean imageLoaded = false;
    /**
     * Time in ms of the last loadData call, compared with the cached interval in onResume; the
     * initial 0 makes the first resume always load.
     */
    private long lastLoadTime = 0;
    /**
     * Active marketing entries parsed from the cache; the whole list is passed to
     * MarketingCenterActivity as an intent extra.
     */
    private ArrayList marketEntities = new ArrayList();
    /**
     * Set in onCreate and read in initMenuItems and, through marketingItem, in onResume; false
     * hides the marketing entry.
     */
    private boolean marketingActive = false;
    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getBoolean throws when "isActive" is missing, and any exception here leaves
        // marketingActive false and the marketing entry hidden.
        try {
            JSONObject obj = CacheUtil.getJson(getActivity(), "marketing_center_ls");
            if(obj != null) {
                boolean isactive = obj.getBoolean("isActive");
                if(isactive) {
                    parseMarketEntities(obj);
                }
                // Assigned only after parsing, so an exception inside parseMarketEntities keeps
                // the entry hidden rather than showing it with a half-built list.
                marketingActive = isactive;
            }
        }catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.weishop_has_shop_fragment, null);
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        loadingView = (LoadingInfoView)root.findViewById(R.id.loading);
        loadingView.setLoadingListener(this);
        contentView = root.findViewById(R.id.content_container);
        //店铺展示
        View shopInfoContainer = root.findViewById(R.id.shop_container);
        shopInfoContainer.setOnClickListener(this);
        shopImage = (ImageView)shopInfoContainer.findViewById(R.id.logo);
        shopNameText = (TextView)shopInfoContainer.findViewById(R.id.shop_name);
        statsText = (TextView)shopInfoContainer.findViewById(R.id.stats);
        // Reset because the newly inflated ImageView is empty, so the first updateShopInfo after a
        // view rebuild must start a logo load even if the URL is the same.
        currentImageUrl = null;
        imageLoaded = false;
        //分享、编辑和复制链接
        menuContainer = root.findViewById(R.id.functions_container);
        View shareBtn = menuContainer.findViewById(R.id.share);
        shareBtn.setOnClickListener(this);
        View settingBtn = menuContainer.findViewById(R.id.setting);
        settingBtn.setOnClickListener(this);
        View helpBtn = menuContainer.findViewById(R.id.help);
        helpBtn.setOnClickListener(this);
        //功能按钮
        initMenuItems(root);
        //注册广播  
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.elvevik.fenvolin.action.weishop_info_updated");
        filter.addAction("com.fenvolin.action.add_weishop_good");
        filter.addAction("com.fenvolin.action.del_weishop_good");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Any of the three actions calls loadData(true) through the receiver; it must be
        // unregistered in onDestroyView before these views go away.
        getBroadcastManager().registerReceiver(receiver, filter);
    }
    
    /**
     * 初始化功能菜单
     */
    private void initMenuItems(View root) {
        //创建GridLayout
        GridLayout gridLayout = (GridLayout)root.findViewById(R.id.menu_container);
        //商品管理
        View goodsView = LayoutInflater.from(getActivity()).inflate(R.layout.mine_menu_item_layout, null);
        // Each item view gets the id that onClick dispatches on; ShopMenuItem fills the inflated
        // view with its icon and title.
        goodsView.setId(R.id.item_goods_manage);
        goodsView.setOnClickListener(this);
        goodsItem = new ShopMenuItem(this, R.drawable.mine_menu_goods_manage_bg, "商品管理", goodsView);
        //订单管理
        View oderView = LayoutInflater.from(getActivity()).inflate(R.layout.mine_menu_item_layout, null);
        oderView.setId(R.id.item_order_manage);
        oderView.setOnClickListener(this);
        orderItem = new ShopMenuItem(this, R.drawable.mine_menu_order_manage_bg, "订单管理", oderView);
        ///我的收入
        View incomeView = LayoutInflater.from(getActivity()).inflate(R.layout.mine_menu_item_layout, null);
        incomeView.setId(R.id.item_income);
        incomeView.setOnClickListener(this);
        incomeItem = new ShopMenuItem(this, R.drawable.mine_menu_income_bg, "我的收入", incomeView);
        //销售管理
        View salesView = LayoutInflater.from(getActivity()).inflate(R.layout.mine_menu_item_layout, null);
        salesView.setId(R.id.item_sales_manage);
        salesView.setOnClickListener(this);
        salesItem = new ShopMenuItem(this, R.drawable.mine_menu_sales_manage_bg, "销售管理", salesView);
        //客户管理
        View customerView = LayoutInflater.from(getActivity()).inflate(R.layout.mine_menu_item_layout, null);
        customerView.setId(R.id.item_customer_manage);
        customerView.setOnClickListener(this);
        customerItem = new ShopMenuItem(this, R.drawable.mine_menu_customer_bg, "客户管理", customerView);
        //营销中心
        View marketingView = LayoutInflater.from(getActivity()).inflate(R.layout.mine_menu_item_layout, null);
        marketingView.setId(R.id.item_marketing);
        marketingView.setOnClickListener(this);
        marketingItem = new ShopMenuItem(this, R.drawable.mine_menu_marketing_bg, "营销中心", marketingView);
        // The marketing item is always created, even when its view is not added, because onResume() still
        // calls isActive() on it.
        marketingItem.setSummary("获得流量", "", "");
        //填写功能菜单
        gridLayout.addView(goodsView);
        // The order of addView calls sets the grid order: goods, marketing (only when active),
        // sales, customer, order, income.
        if(marketingActive) {
            marketingItem.setActive(true);
            gridLayout.addView(marketingView);
        }else {
            marketingItem.setActive(false);
        }
        gridLayout.addView(salesView);
        gridLayout.addView(customerView);
        gridLayout.addView(oderView);
        gridLayout.addView(incomeView);
    }
    
    /**
     * Rebuilds marketEntities from the cached "list" array and records the ids seen so far in
     * preferences, raising "is_new_market" when an unseen id appears. Example: stored ids [a], no
     * deleted ids, list [a, b] gives b appended, flag true, and [a, b] saved. Nothing is saved
     * when the array is missing or empty.
     */
    private void parseMarketEntities(JSONObject obj) {
        marketEntities.clear();
        //从sharepreference中取活动id信息
        List tempids = PrefUtil.getStringList(getActivity(), "market_entity_ids");
        List delids = PrefUtil.getStringList(getActivity(), "market_entity_ids_del");
        boolean flag = false;
        JSONArray array = obj.optJSONArray("list");
        if(array != null && array.length() > 0) {
            for(int i = 0; i < array.length(); i++) {
                JSONObject mobj = array.optJSONObject(i);
                MarketEntity marketentity = new MarketEntity();
                //判断该营销活动是否开启
                marketentity.active = mobj.optBoolean("isActive");
                marketentity.desc = mobj.optString("desc");
                marketentity.name = mobj.optString("name");
                marketentity.imgUrl = mobj.optString("imgurl");
                //判断是否包含url项
                if(mobj.has("url")) {
                    marketentity.url = mobj.optString("url");
                    marketentity.hasUrl = true;
                }else {
                    marketentity.hasUrl = false;
                }
                String itemid = mobj.optString("id");
                marketentity.id = itemid;
                //根据id是否是新的以及id是否为第一次打开显示相应小红点
                if(tempids.size() < 1 && delids.size() < 1) {
                    tempids.add(itemid);
                }else {
                    if(!tempids.contains(itemid) && !delids.contains(itemid)) {
                        tempids.add(itemid);
                        flag = true;
                    }
                }
                // An entry with a "url" key is kept only when it is active and that url is
                // non-empty; an entry without the key only needs to be active.
                if(marketentity.hasUrl) {
                    if(marketentity.active && !TextUtils.isEmpty(marketentity.url)) {
                        marketEntities.add(marketentity);
                    }
                }else {
                    if(marketentity.active) {
                        marketEntities.add(marketentity);
                    }
                }
            }
            //ids存放到sharepreference中
            String[] mids = new String[tempids.size()];
            for(int m = 0; m < tempids.size(); m++) {
                mids[m] = (String)tempids.get(m);
            }
            PrefUtil.putStringArray(getActivity(), "market_entity_ids", mids);
            //记录flag
            if(flag) {
                // Written only when true; clearing the flag is left to openMarketing.
                PrefUtil.putBoolean(getActivity(), "is_new_market", flag);
            }
        }
    }

    /**
     * 注销广播
     */
    @Override
    public void onDestroyView() {
        // Unregistering here stops broadcasts from calling loadData on views that are being
        // destroyed.
        getBroadcastManager().unregisterReceiver(receiver);
        super.onDestroyView();
    }
    
    //接收广播
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 刷新
            loadData(true);
        }
    };
    
    @Override
    public void onResume() {
        //显示
        Context context = getActivity();
        // The locally stored shop info is shown at once; a null model means there is nothing to
        // show, so loadData is asked to show the loading view instead.
        final ShopInfo2 model = LoginHelper.getShopInfo(context, LoginHelper.getUserId(context));
        if(model != null) {//非null
            updateShopInfo(model);
        }
        //缓存时间范围内不刷新数据
        long inteval = 0;
        try { //获取时间间隔数据
            JSONObject obj = CacheUtil.getJson(context, "wd_ref_conf");
            if(obj != null) {
                inteval = obj.optLong("interval", 0);
            }
        }catch(Exception e) {
            e.printStackTrace();
        }
        // Example: with an interval of 60000 ms, a resume 30 s after the last load sends no
        // request and one 90 s after does. A zero or missing interval, or an unreadable config,
        // reloads on every resume.
        if(inteval > 0) {
            if((System.currentTimeMillis() - lastLoadTime) > inteval) {
                loadData(model == null);
            }
        }else {
            loadData(model == null);
        }
        //营销中心小红点显示
        if(marketingItem.isActive()) {
            boolean isNew = PrefUtil.getBoolean(getActivity(), "is_new_market", true);
            marketingItem.setShowNew(isNew);
        }
        super.onResume();
    }
    
    @Override
    public String getPageName() {
        return "WD_SHOP";
    }
    
    @Override
    public void onClick(View v) {
        int tid = v.getId();
        if(tid == R.id.item_goods_manage) {//商品管理
            openGoodsManage();
        }else if(tid == R.id.item_order_manage) {//订单管理
            openOrderManage();
        }else if(tid == R.id.item_income) {//我的收入
            openIncome();
        }else if(tid == R.id.item_sales_manage) {//销售管理
            openSaleMain();
        }else if(tid == R.id.shop_container) {//预览店铺
            previewShop();
        }else if(tid == R.id.share) {//分享
            showShareDialog();
        }else if(tid == R.id.setting) {//设置
            openEditShop();
        }else if(tid == R.id.help) {//复制链接
            copyShopLink();
        }else if(tid == R.id.item_marketing) {//营销
            openMarketing();
        }else if(tid == R.id.item_customer_manage) {//客户管理
            openCustomerManage();
        }
    }
    
    /**  Shop Image Loading Callback **/
    @Override
    public void onLoadingStarted(String imageUri, View view) {
        
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Only the bitmap for the current URL is applied; imageLoaded stays false, so a later
        // update with the same URL starts no new load.
        if(TextUtils.equals(currentImageUrl, imageUri)) {
            shopImage.setImageBitmap(loadedImage);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Marks the current logo load for a retry on the next updateShopInfo.
        if(TextUtils.equals(currentImageUrl, imageUri)) {
            imageLoaded = true;
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        if(TextUtils.equals(currentImageUrl, imageUri)) {
            imageLoaded = true;
        }
    }
    
    /**  Loading Listener  **/
    @Override
    public void onRetry() {
        // A retry from the error view hides the content again behind the loading view.
        loadData(true);
    }    

    /**
     *数据请求处理
     */
    @Override
    public void onResponse(int msgid, Object rspdata) {
        // The casts rely on ShopInfoRequest delivering a ShopInfo2 and SaleSummaryRequest an
        // ApiResult.
        if(MSG_SHOP_INFO == msgid) {
            ShopInfo2 shopinfo = (ShopInfo2)rspdata;
            updateShopInfo(shopinfo);
        }else if(MSG_STATS == msgid) {
            ApiResult result = (ApiResult)rspdata;
            updateStats(result);
        }
    }
    
    @Override
    public void onFailure(int msgid, ErrorInfo errorinfo) {
        // Only a shop-info failure shows the error view; a failed sales summary leaves the
        // previous summaries on screen.
        if(msgid == MSG_SHOP_INFO) {
            loadingView.showError(true);
        }
    }
    
    /**
     * 加载数据
     */
    private void loadData(boolean refreshState) {
        // With true the content is hidden behind a spinner until updateShopInfo shows it; with
        // false the current content stays visible while both requests run.
        if(refreshState) { //显示loading view
            loadingView.setVisibility(View.VISIBLE);
            loadingView.showLoading();
            contentView.setVisibility(View.GONE);
        }else { //显示内容
            loadingView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        }
        //记录刷新时间
        lastLoadTime = System.currentTimeMillis();
        //获取店铺数据
        new ShopInfoRequest(getActivity(), getRequestHandler().obtainMessage(MSG_SHOP_INFO)).execute();
        //获取今日销售状况
        final SaleSummaryRequest request = new SaleSummaryRequest(getActivity(), getRequestHandler().obtainMessage(MSG_STATS));
        request.execute();
    }
    
    private void updateStats(ApiResult result) {
        // result.data must be a SaleSummary; its exposure count goes to the sales item and its
        // visitor count to the customer item.
        SaleSummary stats = (SaleSummary)result.data;
        salesItem.setSummary("今天曝光:", stats.getExposureCount(), "次");
        //客户信息
        customerItem.setSummary("今日访客:", stats.getVisitorCount(), "人");
    }
    
    private void updateShopInfo(ShopInfo2 shopinfo) {
        //显示内容
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        //图标
        final String imageurl = shopinfo.getLogoUrl();
        // A new load starts after a failed or cancelled one, or when the URL differs from
        // currentImageUrl. Example: same URL and last load completed gives no request.
        boolean isnew = false;
        if(imageLoaded) {
            isnew = true;
        }else {
            if(!TextUtils.equals(currentImageUrl, imageurl)) {
                isnew = true;
            }
        }
        if(isnew) {
            currentImageUrl = imageurl;
            imageLoaded = false;
            // Requested as a square of the logo dimension, so the loader can decode a bitmap near
            // the displayed size.
            final int logosize = getResources().getDimensionPixelSize(R.dimen.weishop_wd_shop_logo_size);
            ImageLoader.getInstance().loadImage(imageurl, new ImageSize(logosize, logosize), this);
        }
        //店铺名称
        shopNameText.setText(shopinfo.getName());
        //收藏店铺数和销量
        StringBuilder sb = new StringBuilder();
        sb.append("收藏数：").append(shopinfo.getCollectCount());
        // A sales count of -1 or less omits the sales part, leaving only the favourites count.
        if(shopinfo.getSalesCount() > -1) {
            sb.append(" / ").append("销量：").append(shopinfo.getSalesCount());
        }
        statsText.setText(sb.toString());
        //商品总数
        goodsItem.setSummary("商品数:", shopinfo.getGoodsCount(), "件");
        //待处理订单数量
        orderItem.setSummary("未处理:", shopinfo.getUnprocessedOrderCount(), "笔");
        //余额
        final String balance = shopinfo.getBalance();
        // An empty balance leaves the income summary as it was, rather than showing a blank
        // amount.
        if(!TextUtils.isEmpty(balance)) {
            incomeItem.setSummary("余额:", shopinfo.getBalance(), "元");
        }
    }
    
/** Click Event Handle **/
    
    //分享
    private void showShareDialog() {
        // onShareItemSelected receives the chosen item id, and each id created here has a case
        // there.
        final ShareDialog sd = new ShareDialog(getActivity(), "店铺曝光越多越有利于在口袋展示", new ShareItem[]{
            ShareDialog.createItem(4),
            ShareDialog.createItem(5),
            ShareDialog.createItem(1),
            ShareDialog.createItem(3),
            ShareDialog.createItem(2)}, null, this);
        sd.show();
        ToastUtil.onEvent(R.integer.event_id_weishop_mywd_share_weishop);
    }
    
    @Override
    public void onShareItemSelected(int itemid) {
        // Maps each item id to a ShareChannelFactory channel number and the tag for the shared
        // link; id 7 copies the link instead, and any other id does nothing.
        switch(itemid) {
        case 7:
            copyShopLink();
            break;
        case 4:
            shareShop(1, "weixinShare");
            break;
        case 5:
            shareShop(2, "weixinShare");
            break; 
        case 2:
            shareShop(3, "qqShare");
            break;
        case 3:
            shareShop(4, "qzoneShare");
            break;
        case 1:
            shareShop(5, "weiboShare");
            break;
        }
    }
    
    /**
     * 分享
     */
    private void shareShop(int channel, String sharetag) {
        //create share factory
        ShareChannelFactory factory = new ShareChannelFactory();
        // When the factory returns null, or no shop info is stored, nothing is shared and no
        // message is shown.
        ShareChannel sc = factory.create(channel);
        if(sc != null) {
            FragmentActivity context = getActivity();
            AccountInfo userInfo = LoginHelper.getAccountInfo(context);
            ShopInfo2 shopinfo = LoginHelper.getShopInfo(context, userInfo.userId);
            if(shopinfo != null) {
                ShareContent sharecontent = new ShareContent();
                sharecontent.appName = userInfo.subAppName;
                sharecontent.source = "WDShop";
                sharecontent.imageUrl = shopinfo.getLogoUrl();
                // The tag is the "fr" parameter. For example, "weiboShare" gives the shop url followed
                // by "&fr=weiboShare".
                sharecontent.url = shopinfo.getShopUrl() + "&fr=" + sharetag;
                sharecontent.title = shopinfo.getName();
                sharecontent.content = "这家店铺非常不错哦！";
                // imagePath and thumbPath both get the same encoded form of the logo URL.
                sharecontent.imagePath = sharecontent.thumbPath = EncodeUtil.encode(shopinfo.getLogoUrl());
                //use share channel  api to share
                sc.share(context, sharecontent);
            }
        }
    }
    
    //复制链接
    private void copyShopLink() {
        final FragmentActivity context = getActivity();
        final ShopInfo2 model = LoginHelper.getShopInfo(context, LoginHelper.getUserId(context));
        // With no shop info or an empty URL nothing is copied; only the empty-URL case returns
        // before the analytics event.
        if(model != null) {
            final String link = model.getShopUrl();
            if(TextUtils.isEmpty(link)) {
                return;
            }
            // setText replaces whatever was on the system clipboard.
            ClipboardManager cm = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE); 
            // 将文本内容放到系统剪贴板里。 
            cm.setText(link);
            AppUtil.makeToast(getActivity(), "成功复制链接", Toast.LENGTH_SHORT).show();
        }
        ToastUtil.onEvent(R.integer.event_id_weishop_mywd_share_copy);
    }
    
    //浏览店铺
    private void previewShop() {
        final FragmentActivity context = getActivity();
        // Preview opens only with stored shop info, passing its id, the sub-app name and a preview
        // flag; the analytics event is logged either way.
        ShopInfo2 model = LoginHelper.getShopInfo(context, LoginHelper.getUserId(context));
        if(model != null) {
            Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
            intent.putExtra("id", model.getId());
            intent.putExtra("refer", "wd_wd_shop_getInfo.do");
            intent.putExtra("subappname", LoginHelper.getAccountInfo(getActivity()).subAppName);
            intent.putExtra("jalnelix_preview", true);
            startActivity(intent);
        }
        ToastUtil.onEvent(R.integer.event_id_weishop_mywd_show_weishop);
    }
    
    //编辑店铺
    private void openEditShop() {
        Intent intent = new Intent(getActivity(), EditWeiShopActivity.class);
        startActivity(intent);
        ToastUtil.onEvent(R.integer.event_id_weishop_mywd_edit_weishop);
    }
    
    //营销中心
    private void openMarketing() {
        // Cleared before leaving, so the onResume after returning hides the red dot.
        PrefUtil.putBoolean(getActivity(), "is_new_market", false);
        Intent intent = new Intent(getActivity(), MarketingCenterActivity.class);
        intent.putExtra("market_entity_item", marketEntities);
        startActivity(intent);
        ToastUtil.onEvent(R.integer.event_id_weishop_wd_to_marketing_activity);
    }
    
    //商品管理
    private void openGoodsManage() {
        final Intent intent = new Intent(getActivity(), WeiShopGoodsManageActivity.class);
        startActivity(intent);
        ToastUtil.onEvent(R.integer.event_id_weishop_wd_show_cart);
    }
    
    //客户管理
    private void openCustomerManage() {
        final Intent intent = new Intent(getActivity(), CustomerManagerActivity.class);
        startActivity(intent);
        ToastUtil.onEvent(R.integer.event_id_weishop_wd_show_customer);
    }
    
    //订单管理
    private void openOrderManage() {
        final Intent intent = new Intent(getActivity(), OrderManagerActivity.class);
        startActivity(intent);
        ToastUtil.onEvent(R.integer.event_id_weishop_wd_show_order);
    }
    
    //我的收入
    private void openIncome() {
        final Intent intent = new Intent(getActivity(), IncomeActivity.class);
        startActivity(intent);
        ToastUtil.onEvent(R.integer.event_id_weishop_wd_show_income);
    }
    
    //销售管理
    private void openSaleMain() {
        final Intent intent = new Intent(getActivity(), SaleMainAcitivity.class);
        startActivity(intent);
        ToastUtil.onEvent(R.integer.event_id_weishop_wd_show_sales);
    }
}
