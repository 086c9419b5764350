/*
 * Shows a grid of share targets for content handed in through a routed intent and passes the
 * chosen target to ShareService. onCreate injects the service, binds the views and reads the
 * image, title, content and link from the route parameters into fields. If the route yields no
 * parameters, it stops there and finishes; otherwise it fills the grid and registers for EventBus
 * events. A tap turns the grid position into a share type and starts the share; a ShareResult
 * event or the close button finishes the screen. Every finish clears the service's share target.
 */
package com.elvevik.fenvolin.ui.share;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.business.route.RouteInfo;
import com.elvevik.fenvolin.business.share.ShareResult;
import com.elvevik.fenvolin.business.share.ShareService;
import com.elvevik.fenvolin.ui.common.activity.IDLBaseActivity;
import com.elvevik.fenvolin.ui.common.view.ResizeDraweeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseShareTypeActivity extends IDLBaseActivity {
    @BindView(R.id.share_type_close) ImageView closeImg;
    @BindView(R.id.share_type_content_img) ResizeDraweeView contentImg;
    @BindView(R.id.share_type_grid_view) GridView shareGridView;

    private SimpleAdapter adapter;
    private List<ArrayMap<String, Object>> items;

    @Inject ShareService shareManager;

    private String imgUrl;

    /**
     * Defaults to empty so a route without a title still passes a non-null title; the other fields
     * stay null when absent.
     */
    private String title = "";

    private String content;

    private String url ;

    /**
     * The order is the grid order, and the click handler's switch depends on it, so reordering
     * needs a matching switch change.
     */
    private int[] shareIcons = {
            R.drawable.idl_ic_share_type_wx_friend,
            R.drawable.idl_ic_share_type_wx_friend_group,
            R.drawable.idl_ic_share_type_qq,
            R.drawable.idl_ic_share_type_qq_zone,
            R.drawable.idl_ic_share_type_sina,
            R.drawable.idl_ic_share_type_copy_url
    };

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IDLApplication.getInstance()
                .getUiComponent()
                .getShareComponent()
                .inject(this);
        setContentView(R.layout.idl_activity_share);
        ButterKnife.bind(this);

        // This runs before setupViews and before EventBus registration, so a bad route leaves no
        // grid and no subscription.
        if (!handleRoute(getIntent())) {
            finish();
            return;
        }
        setupViews();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns true once a parameter map exists, even an empty one; only a null RouteInfo or null
     * map gives false. Each key is copied only when present.
     */
    private boolean handleRoute(Intent intent) {
        RouteInfo info = getRouteManager().parseIntent(intent);
        if (info != null) {
            Map<String, String> params = info.getParams();
            if (params != null) {

                if (params.containsKey("img")) {
                    imgUrl = params.get("img");
                }

                if (params.containsKey("title")) {
                    title = params.get("title");
                }

                if (params.containsKey("content")) {
                    content = params.get("content");
                }

                if (params.containsKey("url")) {
                    url = params.get("url");
                }

                return true;
            }
        }
        return false;
    }

    private void setupViews() {
        contentImg.loadImage(imgUrl, 0, 260);
        items = new ArrayList<>();
        addShareItems();
        // SimpleAdapter puts each map's "image" value, a drawable resource id, into the item's
        // share_type_image view.
        String[] from = { "image"};
        int[] to = {R.id.share_type_image};
        adapter = new SimpleAdapter(this, items, R.layout.idl_item_share_type, from, to);
        shareGridView.setAdapter(adapter);

        shareGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // -1 marks an unmapped position, so the check below skips sharing for anything
                // outside 0 to 5.
                int shareType = -1;

                // positions follow the order of shareIcons
                switch (position) {
                    // For example, tapping the fifth cell (position 4) yields shareType 1.
                    case 0:
                        shareType = 4;
                        break;
                    case 1:
                        shareType = 5;
                        break;
                    case 2:
                        shareType = 2;
                        break;
                    case 3:
                        shareType = 3;
                        break;
                    case 4:
                        shareType = 1;
                        break;
                    case 5:
                        shareType = 7;
                        break;
                    default:
                        break;
                }
                if (shareType >= 0) {
                    // The type is stored on the service before the share call, which also receives
                    // it.
                    shareManager.setShareType(shareType);
                    shareManager.share(ChooseShareTypeActivity.this, title, content, imgUrl, url, shareType);
                }
            }
        });
    }


    /**
     * Any ShareResult closes the screen, whatever its outcome; delivery is on the main thread
     * because finish touches the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShareResult result){
        finish();
    }


    @OnClick(R.id.share_type_close)
    public void close(){
        finish();
    }

    /**
     * Appends one map per icon, so items must already exist, and a second call would duplicate
     * every cell.
     */
    public List<ArrayMap<String, Object>> addShareItems() {
        for (int i = 0; i < shareIcons.length; i++) {
            ArrayMap<String, Object> item = new ArrayMap<>();
                item.put("image", shareIcons[i]);
            items.add(item);
        }
        return items;
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish path, including the early one from onCreate.
        shareManager.shareTo(null);

    }
}
