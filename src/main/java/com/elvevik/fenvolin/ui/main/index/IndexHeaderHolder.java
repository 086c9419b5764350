/*
 * Builds and binds the parallax header above the index list: a banner image with its title, plus a
 * bottom strip saying today's activities have ended. The constructor inflates both layouts into
 * the given RelativeLayout and adds the title view. bindData fills the banner from the first entry
 * of the response and decides whether the strip shows. setActivitiesVisible keeps the parent's
 * height in step with the strip, so the parent must already carry layout params before data is
 * bound.
 */
package com.elvevik.fenvolin.ui.main.index;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.data.model.response.RespIndexGetIndexDatas;
import com.elvevik.fenvolin.ui.common.adapter.ParallaxHeaderWrapper;
import com.elvevik.fenvolin.ui.common.util.FontLoader;
import com.elvevik.fenvolin.ui.common.view.ResizeDraweeView;
import com.elvevik.fenvolin.ui.main.TextSpans;
import com.elvevik.fenvolin.ui.main.model.InfoConstants;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 推荐咨询Header的Holder
 */
public class IndexHeaderHolder {

    /**
     * Every view here is added to this container, and bindData resizes it; its context also serves
     * the routing call on a banner click.
     */
    private RelativeLayout parentLayout;

    View headView;
    View remainActivitiesView;
    ResizeDraweeView bannerImage;
    TextView titleView;

    //今日已结束的活动提示
    RelativeLayout remainActivitiesLayout;
    //今日已结束活动的关闭按钮
    Button closeButton;

    public IndexHeaderHolder(RelativeLayout parent) {
        parentLayout = parent;
        // Both layouts are inflated with attachToRoot false so they can be added below with the
        // parallax layout params instead of their XML ones.
        headView = LayoutInflater.from(parent.getContext()).inflate(R.layout.idl_item_rec_zixun_list_head, parent, false);
        remainActivitiesView = LayoutInflater.from(parent.getContext()).inflate(R.layout.idl_item_remain_activities, parent, false);
        bannerImage = (ResizeDraweeView)headView.findViewById(R.id.rimg_zixun_head);
        remainActivitiesLayout = (RelativeLayout) remainActivitiesView.findViewById(R.id.rlayout_index_remain_activities);
        closeButton = (Button) remainActivitiesView.findViewById(R.id.btn_index_head_activity_close);
        ParallaxHeaderWrapper.ParallaxHeadView.LayoutParams lp = new ParallaxHeaderWrapper.ParallaxHeadView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.setParallax(true).setParallaxMultiplier(0.5f).addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(RelativeLayout.ABOVE, R.id.llayout_remain_activity);
        // The header image fills the parent above the view with id llayout_remain_activity, while
        // the strip is pinned to the parent's bottom.
        parent.addView(headView, lp);

        ParallaxHeaderWrapper.ParallaxHeadView.LayoutParams lp1 = new ParallaxHeaderWrapper.ParallaxHeadView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp1.setParallax(true).setParallaxMultiplier(0.5f).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        parent.addView(remainActivitiesView, lp1);

        // The title is added last, so it is drawn over the banner image added before it.
        addTitleView();
    }

    public void bindData(RespIndexGetIndexDatas data) {
        List<RespIndexGetIndexDatas.Banner> banners = data.getBanners();
        int activityNum = data.getActiviyNum();
        // With no banners, the image, click handler and title keep whatever an earlier bind set;
        // only the first banner is ever shown.
        if (banners != null && banners.size() != 0) {
            final RespIndexGetIndexDatas.Banner banner = banners.get(0);
            String title = banner.getTitle();
            bannerImage.loadImage(banner.getImgUrl());
            bannerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //发送UT
                    IDLApplication.getInstance().getBusinessComponent().getStatsManager().createEvent("banner").addParam("url", banner.getUrl()).commit();
                    //执行路由跳转
                    IDLApplication.getInstance().getBusinessComponent().getRouterService().open(parentLayout.getContext(), banner.getUrl());
                }
            });
            titleView.setText(TextSpans.withQuotes(title));
        }

        //只有该特殊值时才显示今日已结束的活动提示
        if (activityNum == -9999) {
            // Listeners are set only on this path and are replaced on each bind; any other count,
            // zero or positive included, hides the strip and shrinks the parent to its base
            // height.
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击今日的活动已结束后的关闭按钮
                    IndexHeaderHolder.this.setActivitiesVisible(false);
                }
            });
            // Tapping the strip posts an empty InfoConstants event on the default EventBus for
            // whichever subscriber handles it.
            remainActivitiesLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击今日的活动已结束的
                    EventBus.getDefault().post(new InfoConstants());
                }
            });
            this.setActivitiesVisible(true);

        } else {
            this.setActivitiesVisible(false);
        }
    }

    private void addTitleView() {
        titleView = new TextView(parentLayout.getContext());
        // getDimensionPixelSize already yields pixels, so the size is set in COMPLEX_UNIT_PX to
        // avoid scaling it a second time.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, parentLayout.getResources().getDimensionPixelSize(R.dimen.font_29));
        titleView.setTextColor(Color.WHITE);
        titleView.setMaxLines(3);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTypeface(FontLoader.loadFont55S(parentLayout.getContext()));
        ParallaxHeaderWrapper.ParallaxHeadView.LayoutParams lp = new ParallaxHeaderWrapper.ParallaxHeadView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = parentLayout.getResources().getDimensionPixelSize(R.dimen.space_50);
        lp.leftMargin = lp.rightMargin = parentLayout.getResources().getDimensionPixelSize(R.dimen.space_18);
        lp.rightMargin = parentLayout.getResources().getDimensionPixelSize(R.dimen.space_52);
        // The title is bottom-aligned to the view with id idl_fra_index_list_head and lifted by
        // the space_50 margin, with a parallax multiplier of 0.4 against 0.5 for the other two
        // views.
        lp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.idl_fra_index_list_head);
        lp.setParallax(true);
        lp.setParallaxMultiplier(0.4f);
        parentLayout.addView(titleView, lp);
    }

    private void setActivitiesVisible(boolean isVisible) {
        // Base height is 1.34 times the screen width, plus space_83 when the strip shows; a
        // 1080-pixel-wide screen gives 1447.2, truncated to 1447, before the extra offset.
        int minHeight = (int) (parentLayout.getResources().getDisplayMetrics().widthPixels * 1.34f);
        if (isVisible) {
            minHeight += parentLayout.getResources().getDimensionPixelOffset(R.dimen.space_83);
        }
        // The new height takes effect only after the requestLayout below, and this line throws a
        // NullPointerException if the parent has no layout params yet.
        parentLayout.getLayoutParams().height=minHeight;
        remainActivitiesLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        parentLayout.requestLayout();
    }

}
