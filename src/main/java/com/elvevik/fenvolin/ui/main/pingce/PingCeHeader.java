/*
 * Builds a list's parallax header inside a given RelativeLayout and fills it from a response's
 * banners. The constructor must run first: it inflates two layers and adds them to the parent, a
 * full-size image and a bottom-aligned title block holding the title, a divider and a bottle
 * image. Each layer gets its own parallax multiplier. bindHead then shows only the first banner,
 * routes its click through a stats event and the router, and sizes the divider to the title's last
 * wrapped line.
 */
package com.elvevik.fenvolin.ui.main.pingce;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.business.util.ScreenUtils;
import com.elvevik.fenvolin.data.model.response.RespPingCeGetPingCeDatas;
import com.elvevik.fenvolin.ui.common.adapter.ParallaxHeaderWrapper;
import com.elvevik.fenvolin.ui.common.view.ResizeDraweeView;
import com.elvevik.fenvolin.ui.main.TextSpans;

import java.util.List;

public class PingCeHeader {

    Context context;
    RelativeLayout parentLayout;
    View headView;
    ResizeDraweeView headImage;
    View titleContainer;
    TextView titleView;
    View dividerView;
    ImageView bottleImage;

    /**
     * The parent is kept so the banner click can open its url with the parent's context.
     */
    public PingCeHeader(RelativeLayout parent){

        parentLayout = parent;
        context = parent.getContext();
        headView = LayoutInflater.from(context).inflate(R.layout.idl_item_rec_pingce_list_head, null);
        headImage = (ResizeDraweeView) headView.findViewById(R.id.rimg_pingce_head);
        // The result is truncated to int. For example, a ratio value of 1080 gives a minimum
        // height of 1447.
        int height = (int)(ScreenUtils.getScreenWidthRatio(1.0f) *1.34f);
        headImage.setMinimumHeight(height);
        // MATCH_PARENT for both sides. The image moves at half the scroll rate.
        ParallaxHeaderWrapper.ParallaxHeadView.LayoutParams headLayoutParams = new ParallaxHeaderWrapper.ParallaxHeadView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        headLayoutParams.setParallax(true);
        headLayoutParams.setParallaxMultiplier(0.5f);
        parent.addView(headView, headLayoutParams);

        // The title block is a separate layer over the image, so it can move at its own parallax
        // rate.
        titleContainer = LayoutInflater.from(parent.getContext()).inflate(R.layout.idl_item_rec_pingce_list_head_text, null);
        titleView = (TextView)titleContainer.findViewById(R.id.txt_pingce_head_title);
        dividerView = titleContainer.findViewById(R.id.view_pingce_head_divide);
        bottleImage = (ImageView) titleContainer.findViewById(R.id.img_pingce_bottle);
        ParallaxHeaderWrapper.ParallaxHeadView.LayoutParams categoryLayoutParam = new ParallaxHeaderWrapper.ParallaxHeadView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The title block sits at the bottom of the parent and uses a smaller multiplier, 0.4,
        // than the image's 0.5.
        categoryLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        categoryLayoutParam.setParallax(true);
        categoryLayoutParam.setParallaxMultiplier(0.4f);

        parent.addView(titleContainer,categoryLayoutParam);
    }


    public void bindHead(RespPingCeGetPingCeDatas data) {
        List<RespPingCeGetPingCeDatas.Banner> banenrs = data.getBanners();
        // With no banners the header keeps whatever it showed before, including any earlier click
        // listener.
        if (banenrs == null || banenrs.size() == 0) {
            return;
        }
        // Only the first banner is used; any later banners are ignored.
        final RespPingCeGetPingCeDatas.Banner banner = banenrs.get(0);
        String title = banner.getTitle();
        headImage.loadImage(banner.getImgUrl());
        // Each bind replaces the listener, so a click always uses the latest banner's url.
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IDLApplication.getInstance().getBusinessComponent().getStatsManager().createEvent("banner")
                        .addParam("url", banner.getUrl())
                        .commit();
                // The stats event is committed before the router opens the banner's url.
                IDLApplication.getInstance().getBusinessComponent().getRouterService()
                        .open(parentLayout.getContext(), banner.getUrl());
            }
        });
        titleView.setText(TextSpans.withBold(title));
        // The fallback width of 600 is only used when the context is null; otherwise the space_240
        // dimension, in pixels, is the wrap width.
        int width = 600;
        if (context != null) {
            width = (int) (context.getResources().getDimension(R.dimen.space_240));
        }
        TextPaint textPaint = titleView.getPaint();
        // The plain characters of the displayed title are measured with the view's paint, so the
        // bold span plays no part in the width.
        String showContent = titleView.getText().toString();

        // The divider under the title is as wide as the title's last line
        StaticLayout layout = new StaticLayout(showContent, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 0, 0, false);
        int lineNum = layout.getLineCount();
        float lineWidth = layout.getLineWidth(lineNum - 1);

        ViewGroup.LayoutParams params = dividerView.getLayoutParams();
        // The float width is truncated to whole pixels.
        params.width = (int) lineWidth;
        dividerView.setLayoutParams(params);
    }
}
