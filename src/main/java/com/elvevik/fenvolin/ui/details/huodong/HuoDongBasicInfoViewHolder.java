/*
 * Shows the header block of an activity's details screen inside a recycler item: title, start and
 * end time, address with a map link, the detail body and one row per ticket. bindItem casts the
 * item and passes it to bindData. bindData refreshes the text and ticket rows on every bind but
 * loads the detail body only on the first. A config value picks one of three ways to show the
 * body: processed HTML in a WebView, a URL in that WebView, or HTML in a rich-text layout that
 * falls back to the WebView path on a parse error. WebView load errors set loadFailed and are
 * reported through the presenter's view.
 */
package com.elvevik.fenvolin.ui.details.huodong;

import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.common.util.UriUtil;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.data.model.common.details.DetailsTicketsData;
import com.elvevik.fenvolin.data.model.common.price.Price;
import com.elvevik.fenvolin.data.model.response.RespActivityGetActivityDetail;
import com.elvevik.fenvolin.ui.common.route.Router;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.RefreshLoadMoreException;
import com.elvevik.fenvolin.ui.common.util.FontLoader;
import com.fenvolin.jsbridge.view.JsBridgeWebViewClient;
import com.fenvolin.jsbridge.view.WDWebView;
import com.jalnelix.android.lib.richtext.htmlspanner.exception.RichTextParserException;
import com.jalnelix.android.lib.richtext.view.WDRichTextLayout;
import com.jalnelix.android.lib.ut.WDUT;
import com.jalnelix.android.lib.ut.bean.PageEvent;

import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HuoDongBasicInfoViewHolder extends ItemListAdapter.ItemHolder{
    @BindView(R.id.tv_huodong_detail_title)
    TextView title;
    @BindView(R.id.tv_huodong_start)
    TextView timeStart;
    @BindView(R.id.tv_huodong_end)
    TextView timeEnd;
    @BindView(R.id.tv_huodong_info_location)
    TextView locationName;
    @BindView(R.id.tv_huodong_info_checkmap)
    TextView locationMap;
    @BindView(R.id.ll_basic_info)
    LinearLayout webViewContainer;
    @BindView(R.id.ll_tickets_area)
    LinearLayout ticketsLayout;
    @BindView(R.id.tv_h5detail)
    WDRichTextLayout detailTextLayout;
    /**
     * Built in code rather than bound from the layout, and added to webViewContainer by the
     * constructor.
     */
    private WDWebView webView;
    private ActivityDetailsPresenter presenter;
    /**
     * Set after the first bindData, so the detail body loads once per holder. Later binds with new
     * data do not reload it.
     */
    private boolean loaded = false;
    /**
     * Set by onPageError and not cleared in this class. onReceivedSslError reads it.
     */
    private boolean loadFailed = false;
    private Context context;


    @Override
    public void bindItem(Object item) {
        bindData((RespActivityGetActivityDetail) item);
    }

    /**
     * Binds the views first. It then builds the WebView with the application context, sized to the
     * container's full width with wrap-content height, and configures it through initWebView
     * before any bind can load content.
     */
    public HuoDongBasicInfoViewHolder(ViewGroup parent, ActivityDetailsPresenter presenter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.idl_item_rec_detail_huodong_basic_info, parent, false));
        ButterKnife.bind(this, itemView);
        this.presenter = presenter;
        context = parent.getContext();
        webView = new WDWebView(IDLApplication.getInstance().getApplicationContext());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        webViewContainer.addView(webView);
        initWebView();
        itemView.requestFocus();
    }

    public void bindData(final RespActivityGetActivityDetail resp){
        if(resp != null){
            title.setText(resp.title());
            String timeStartString = resp.formattedTimeStart();
            if(!TextUtils.isEmpty(timeStartString)){
                // Trims the string and turns each space into a line break, so a value made of
                // space-separated parts shows one part per line. An empty or null value leaves
                // whatever text the view already had.
                timeStart.setText(timeStartString.trim().replace(" ", "\n"));
            }
            String timeEndString = resp.formattedTimeEnd();
            if(!TextUtils.isEmpty(timeEndString)){
                timeEnd.setText(timeEndString.trim().replace(" ","\n"));
            }
            locationName.setText(resp.addressDetail());
            // The listener captures this resp, so each bind replaces it. A tap logs a view_map
            // event with the activity id, then opens the map for the latest data.
            locationMap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IDLApplication.getInstance().getBusinessComponent().getStatsManager().createEvent("view_map").addParam("actv_id", String.valueOf(resp.activityId())).commit();
                    Router.openMap(context, resp.lat(), resp.lng(), resp.addressDetail());
                }
            });
            if(!loaded){
                loadDetail(resp);
                loaded = true;
            }
            List<DetailsTicketsData> ticketsDatas = resp.tickets();
            // Rows are cleared before being rebuilt, so repeated binds do not stack duplicate
            // ticket views. A null list leaves the area empty. Each row gets its list index, which
            // a tap passes to the presenter.
            ticketsLayout.removeAllViews();
            if(ticketsDatas != null){
                for(int i = 0; i < ticketsDatas.size(); i++){
                    ticketsLayout.addView(createTicketView(ticketsDatas.get(i), i));
                }
            }
        }
    }

    private void loadDetail(RespActivityGetActivityDetail resp) {
        activityDetail = resp.activityDetail();
        // 0 and any unknown value send processed HTML to the WebView. 1 loads detailUrl straight
        // into it. 2 tries the rich-text layout.
        int detailType = presenter.getConfigManager().getConfig(context).getHuoDongDetailType();
        switch (detailType) {
            case 0:
                loadH5Html(resp.activityDetail());
                break;
            case 1:
                webView.loadUrl(resp.detailUrl());
                break;
            case 2:
                renderH5Detail(resp.activityDetail());
                break;
            default:
                loadH5Html(resp.activityDetail());
                break;
        }
    }

    private void renderH5Detail(String h5Code) {
        // The wrapper div puts 25px of vertical and 15px of horizontal margin around the whole
        // body.
        String h5CodeAdjust = "<div style=\"margin:25.0px 15.0px;\">" + h5Code + "</div>";
        Document document = Jsoup.parse(h5CodeAdjust);
        Elements elements = document.select("img");
        for (Element element : elements) {
            // Only an img whose class is exactly "video max" becomes a video element. Its title
            // attribute supplies the video source, its old src becomes the poster, and controls
            // and full width are added. Any other class value, including the same words in another
            // order, stays an image.
            if (element.attr("class").equals("video max")) {
                String videoUrl = element.attr("title");
                String posterImgUrl = element.attr("src");//Cover of video.
                element.tagName("video");
                element.attr("src", videoUrl);
                element.attr("poster", posterImgUrl);
                element.attr("controls", "controls");
                element.attr("width", "100%");
            } else {
                String imgUrl = element.attr("src");
                Uri imgUri = Uri.parse(imgUrl);
                // Images with an empty src are left as they are. All others are stretched to full
                // width with a 15px vertical margin.
                if (!TextUtils.isEmpty(imgUrl)) {
                    element.attr("style", "width:100%; margin:15px auto");
                    if (!UriUtil.isNetworkUri(imgUri)) {
                        if (imgUrl.contains("//images.cdn.example")) {
                            imgUrl = "https:" + imgUrl;
                            element.attr("src", Uri.parse(imgUrl).toString());
                        }
                    }
                }
            }
        }

        try {
            // setFont and setContent may throw RichTextParserException. The layout becomes visible
            // only if both succeed.
            detailTextLayout.setFont(FontLoader.loadFont40S(context));
            detailTextLayout.setContent(document.html());
            detailTextLayout.setVisibility(View.VISIBLE);
        } catch (RichTextParserException ex) {
            // On a parse error the layout is stopped and the original, unwrapped h5Code goes to
            // loadH5Html, which adds its own wrapper and image rewriting. The exception name and
            // detail are then committed as a UT page event.
            ex.stop(detailTextLayout);
            loadH5Html(h5Code);

            PageEvent.PageEventBuilder builder = new PageEvent.PageEventBuilder();
            builder.setPage("Page_UT").setEventId(10005).setArg1(ex.getExceptionName()).setArg2(ex.getExceptionDetail());
            WDUT.commitEvent(builder);
        }
    }

    private void loadH5Html(String h5Code) {
        // Applies the same wrapper and img rewriting as renderH5Detail, then hands the result to
        // the WebView instead of the rich-text layout.
        final String h5CodeAdjust = "<div style=\"margin:25.0px 15.0px;\">" + h5Code + "</div>";
        Document document = Jsoup.parse(h5CodeAdjust);
        Elements elements = document.select("img");
        for(Element element : elements){
            if(element.attr("class").equals("video max")){
                String videoUrl = element.attr("title");
                String posterImgUrl = element.attr("src");//Cover of video.
                element.tagName("video");
                element.attr("src", videoUrl);
                element.attr("poster", posterImgUrl);
                element.attr("controls", "controls");
                element.attr("width", "100%");
            }else{
                String imgUrl = element.attr("src");
                Uri imgUri = Uri.parse(imgUrl);
                if(!TextUtils.isEmpty(imgUrl)){
                    element.attr("style", "width:100%; margin:15px auto");
                    if(!UriUtil.isNetworkUri(imgUri)){
                        if(imgUrl.contains("//images.cdn.example")){
                            imgUrl = "https:" + imgUrl;
                            element.attr("src", Uri.parse(imgUrl).toString());
                        }
                    }
                }
            }
        }

        // With a null base URL, relative and scheme-less sources have no page address to resolve
        // against. The sources rewritten above carry a full https address. The empty last argument
        // is the history URL.
        webView.loadDataWithBaseURL(null, document.html(), "text/html", "utf-8", "");
    }

    /**
     * Assigned from resp.activityDetail() in loadDetail.
     */
    String activityDetail;

    private View createTicketView(DetailsTicketsData data, final int position) {
        // Each row is inflated fresh with no parent, and bindData adds it to ticketsLayout.
        View ticketLayout = View.inflate(context, R.layout.idl_item_rec_detail_huodong_tickets, null);
        TextView name = (TextView)ticketLayout.findViewById(R.id.tv_ticket_name);
        TextView ticketPrice = (TextView)ticketLayout.findViewById(R.id.tv_ticket_price);
        // The price turns gold and becomes clickable only when canJoin() is true and stock
        // is above 0. Otherwise it keeps the layout's colour and ignores taps.
        if (presenter.canJoin() && data.stock() > 0) {//报名开始了
            ticketPrice.setTextColor(presenter.getAppResources().getColor(R.color.gold));
            ticketPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onTicketClicked(position);
                }
            });
        }
        name.setText(data.itemName());
        // data.price() must be a whole-number string, because Long.parseLong throws on anything
        // else. Price turns that value into the display text. The first character is then set to
        // 18dp and centred, so the text must not be empty or setSpan throws.
        SpannableString spanText = new SpannableString(new Price(Long.parseLong(data.price())).getFullValue());
        spanText.setSpan(new AbsoluteSizeSpan(18, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ticketPrice.setText(spanText);
        return ticketLayout;
    }

    /**
     * May run several times for one load, since the error callbacks below call it for the main
     * page. It only sets loadFailed and shows the generic error, and only while the view is attached.
     */
    private void onPageError(){
        loadFailed = true;
        if(presenter.isViewAttached()) {
            presenter.getView().showError(new RefreshLoadMoreException(presenter.getAppResources().getString(R.string.idl_error_unknown)), false);
        }
    }

    private void initWebView(){
        // Pinch zoom stays supported while the on-screen zoom buttons are hidden. DOM storage and
        // the database API are enabled for page scripts.
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        // From Lollipop on, mixed content uses compatibility mode, which lets some insecure
        // resources load inside a secure page.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setCustomWebViewClient(new JsBridgeWebViewClient(){
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                onPageError();
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // HTTP and resource errors count only for the main frame, so a failed image or
                // subframe does not bring up the error.
                if (request.isForMainFrame()) {
                    onPageError();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                    onPageError();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if(!loadFailed) {
                    handler.cancel();
                }else{
                    super.onReceivedSslError(view, handler, error);
                }
            }
        });
        ActivityDetailsChromeClient client = new ActivityDetailsChromeClient(presenter);
        // The chrome client reports fullscreen changes. Entering fullscreen calls the presenter's
        // markUncollected, and leaving it calls onCommentsTabClick.
        client.setFullscreenListener(new ActivityDetailsChromeClient.VisibilityListener() {
            @Override
            public void onFullscreenChanged(boolean visibility) {
                if (visibility) {
                    presenter.markUncollected();
                } else {
                    presenter.onCommentsTabClick();
                }
            }
        });
        webView.setWebChromeClient(client);
        webView.setLayerType(View.LAYER_TYPE_NONE, null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KitKat on, cached content is used even when expired, and the network is used
            // only when nothing is cached.
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // Page text is shown at 115 percent of its normal size.
        webSettings.setTextZoom(115);
    }
}
