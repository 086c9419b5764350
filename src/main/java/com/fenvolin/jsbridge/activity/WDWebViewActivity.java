/*
 * Hosts one web page in a toolbar-framed screen. onCreate reads the launch extras, builds the
 * toolbar, configures the WebView and its two clients, and registers bridge handlers on the shared
 * JsBridgeConfig singleton. It then loads the start URL by GET or POST. Subclasses change behavior
 * only through the create* hooks and isSingleTaskMode, whose results are cached in fields and
 * consulted by the download listener, the popup menu, the link router and the long-press dialog.
 * Every navigation passes through SafeWebViewClient, which routes custom-scheme and query-tagged
 * links by the host package name. A static list of live instances lets onDestroy hand the bridge
 * handlers to the newest surviving instance, or clear them when none is left.
 */
package com.fenvolin.jsbridge.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvolin.AppUtils;
import com.fenvolin.jsbridge.InjectedChromeClient;
import com.fenvolin.jsbridge.JsBridgeConfig;
import com.fenvolin.jsbridge.JsCallback;
import com.fenvolin.jsbridge.R;
import com.fenvolin.jsbridge.a.JsActionHandler;
import com.fenvolin.jsbridge.a.JsActionRequest;
import com.fenvolin.jsbridge.converter.JsonConverter;
import com.fenvolin.jsbridge.b.DialogActionListener;
import com.fenvolin.jsbridge.b.LongClickDialog;
import com.fenvolin.jsbridge.url.ImageUtils;
import com.fenvolin.jsbridge.url.UrlChecker;
import com.fenvolin.jsbridge.view.JsBridgeWebViewClient;
import com.fenvolin.jsbridge.view.WDWebView;
import com.fenvolin.nav.Nav;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract so each app supplies its callbacks through the create* hooks; onCreate is final, so
 * those hooks and isSingleTaskMode are the only way to change setup. Touches on the toolbar's
 * refresh and more icons are routed to this instance's onTouch.
 */
public abstract class WDWebViewActivity extends AppCompatActivity implements View.OnTouchListener{
    // 默认图标着色
    public static final int defaultTintColor = Color.parseColor("#643805");
    // 按压色
    public static final int pressedTintColor = Color.parseColor("#E5719B8B");

    // 返回目标页包含这些关键字时关闭页面
    private static final List<String> exitUrlKeywords = Arrays.asList("union.click.jd.com", "s.click.taobao.com", "jumpBuyer.html","m.taobao.com");
    /**
     * Package name written in onCreate; shouldOverrideUrlLoading switches on it to pick a
     * link-routing branch. Being static, it is shared by every instance in the process.
     */
    private static String appPackage = "";

    // Toolbar样式
    private static ToolbarStyles.ToolbarStyle toolbarStyle;

    /**
     * Created in initWebViewHelper only when createWxPayHandler returns non-null, otherwise it
     * stays null; onDestroy and the type 70 link case check for null before using it.
     */
    private WXPayAction webActivityHelper;
    /* Action回调列表 */
    private WDWebViewAction.PayResultCallback downloadHandler;
    /**
     * These hook results, together with downloadHandler above, are cached once in
     * initActionHandlers; each may be null, and each use site checks for null first, so a missing
     * hook turns its feature into a no-op.
     */
    private WDWebViewAction.OnWXPayHandler wxPayHandler;
    private WDWebViewAction.ParamsCallback shareHandler;
    private WDWebViewAction.MessageCallback urlHandler;
    private WDWebViewAction.StringCallback interceptHandler;
    private WDWebViewAction.SerializableAction extraHandler;
    private WDWebViewAction.VoidCallback backHandler;

    // JS调用处理
    private JsActionRequest jsCallHandler;

    private String url;
    /**
     * Title from the title extra, shown until the page reports its own title through
     * onReceivedTitle.
     */
    private String pageTitle;
    //get or post
    private String httpMethod = "post";
    //Post 方式下提交参数
    private byte[] postData;

    // 0仅显示刷新，1显示菜单，隐藏刷新，2显示自定义按钮，隐藏刷新按钮
    private int displayStyle = 0;

    /**
     * Action names handed to every new LongClickDialog; choices other than the two built-in labels
     * go to onActionSelected.
     */
    private List<String> actionNames = new ArrayList<>();

    // 长按对话框
    private boolean longClickDialogOpen = false;
    /**
     * Rebuilt on each long-press inside the listener's onDismiss callback, so onAction always
     * decodes with the most recent dialog.
     */
    private LongClickDialog longClickDialog;
    /**
     * Image URL of the current long-press: cleared to empty before each new dialog, filled by
     * onAction, then passed to onSaveImage.
     */
    private String currentImageUrl = "";

    /**
     * 0 means the style gave no color; icons then fall back to defaultTintColor and the progress
     * drawable is left as in the layout.
     */
    private int toolbarProgressColor;
    /**
     * menuText and menuUrl come from extras and drive the text button shown in display style 2;
     * userInfo is a JSON string served to page script by the fetcher set in registerJsHandlers.
     */
    private String menuText, menuUrl,userInfo;

    private Toolbar toolbar;
    private TextView closeButton;
    private TextView titleView;

    private ImageView refreshButton, moreButton;
    private TextView menuTextView;
    private Drawable moreIcon;
    private Drawable refreshIcon, backIcon;
    private WDWebView webView;
    private ProgressBar progressBar;

    private boolean pageLoading;

    /**
     * Process-wide list of live instances in creation order; onDestroy uses it to decide whether
     * the singleton's bridge handlers are cleared or re-registered for the newest instance still
     * alive.
     */
    private static class ActivityStack {
        private static List<WDWebViewActivity> activities;

        static {
            activities = new ArrayList<>();
        }

        /**
         * Called once per instance from onCreate; null is ignored.
         */
        public static void register(WDWebViewActivity webViewActivity) {
            if (webViewActivity != null) {
                activities.add(webViewActivity);
            }
        }

        /**
         * Removes the first matching entry; null is ignored.
         */
        public static void unregister(WDWebViewActivity webViewActivity) {
            if (webViewActivity != null) {
                activities.remove(webViewActivity);
            }
        }

        public static void exitIfEmpty() {
            if (activities.isEmpty()) {
                System.exit(0);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
    }

    /**
     * Order matters here. The theme is set before super.onCreate so it applies to the inflated
     * layout, and extras are read before the toolbar so displayStyle, title and menu text exist.
     * Hooks are cached before the helper is built from wxPayHandler. The clients are installed
     * before loadInitialUrl, so the first navigation already goes through SafeWebViewClient.
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        String brand = Build.BRAND;
        // On Samsung devices from Lollipop up, the window is forced to hardware acceleration
        // before the content view is set.
        if ("samsung".equalsIgnoreCase(brand) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 三星手机
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        setTheme(R.style.WDWebViewActivityTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wd_webview);
        ActivityStack.register(this);
        // Overwrites the shared static with this instance's package name for the link router.
        appPackage = getPackageName();

        readIntentExtras();
        initViews();
        initActionHandlers();

        setupToolbar(toolbarStyle);
        bindClickListeners();

        configureWebView();
        registerJsHandlers();
        setupWebViewCallbacks();

        loadInitialUrl(url);
        initWebViewHelper();
    }

    /*
     * 读取额外参数
     * */
    private void readIntentExtras() {
        // Only keys present in the extras overwrite the fields; missing keys keep the defaults,
        // such as method post and style 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("url")) {
                url = bundle.getString("url");
            }
            if (bundle.containsKey("title")) {
                pageTitle = bundle.getString("title");
            }
            if (bundle.containsKey("method")) {
                httpMethod = bundle.getString("method");
            }
            if (bundle.containsKey("post_data")) {
                postData = bundle.getByteArray("post_data");
            }
            if (bundle.containsKey("style")) {
                displayStyle = bundle.getInt("style", 0);
            }
            if (bundle.containsKey("menu_text")) {
                menuText = bundle.getString("menu_text");
            }
            if (bundle.containsKey("menu_url")) {
                menuUrl = bundle.getString("menu_url");
            }
            if (bundle.containsKey("user_info")){
                userInfo = bundle.getString("user_info");
            }
        }
    }

    /* 初始化视图 */
    private void initViews() {
        // The toolbar becomes the support action bar here, which setupToolbar relies on when it
        // calls getSupportActionBar.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        // A max of 100 matches the 0 to 100 progress values the chrome client forwards.
        progressBar.setMax(100);
        webView = (WDWebView) findViewById(R.id.wd_web_view);
    }

    /* 初始化Action回调 */
    private void initActionHandlers() {
        // Each hook is called exactly once per instance; later changes to what a hook would return
        // are not seen.
        this.downloadHandler = createDownloadHandler();
        this.shareHandler = createShareHandler();
        this.wxPayHandler = createWxPayHandler();
        this.urlHandler = createUrlHandler();
        this.interceptHandler = createInterceptHandler();
        this.extraHandler = createExtraHandler();
        this.backHandler = createBackHandler();
    }

    /* 初始化WebView协助类 */
    private void initWebViewHelper() {
        // Skipped when there is no pay handler, so webActivityHelper stays null; register here is
        // paired with unregister in onDestroy.
        if (this.wxPayHandler != null) {
            this.webActivityHelper = WXPayAction.create(this, this.webView, this.wxPayHandler);
            this.webActivityHelper.register();
        }
    }

    // 初始化Toolbar
    private void setupToolbar(ToolbarStyles.ToolbarStyle options) {
        // All toolbar work runs only when an action bar exists, including the lookups of
        // closeButton, refreshButton, moreButton and titleView that bindClickListeners and
        // setTitle use later.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            closeButton = (TextView) toolbar.findViewById(R.id.close);
            titleView = (TextView) toolbar.findViewById(R.id.title);
            refreshButton = (ImageView) toolbar.findViewById(R.id.refresh);
            moreButton = (ImageView) toolbar.findViewById(R.id.more);
            menuTextView = (TextView) toolbar.findViewById(R.id.text);

            // 标题优先使用页面提供，没有则使用默认App名
            String defaultTitle = AppUtils.getAppName();
            // The title falls back to the app name, and to an empty string when that name is null.
            titleView.setText(TextUtils.isEmpty(pageTitle) ? defaultTitle == null ? "" : defaultTitle : pageTitle);

            // 处理默认样式(刷新 & 背景色)  、文字颜色
            int bgColor = 0, textColor = 0;
            if (options != null) {
                bgColor = options.backgroundColor;
                textColor = options.textColor;
                toolbarProgressColor = options.progressColor;
            }

            // displayStyle picks which single toolbar control shows: 0 is refresh, 1 is the more
            // icon that opens the popup, 2 is the text button. Any other value behaves like 0.
            switch (displayStyle) {
                case 0:
                    refreshButton.setVisibility(View.VISIBLE);
                    moreButton.setVisibility(View.GONE);
                    menuTextView.setVisibility(View.GONE);
                    break;
                case 1:
                    refreshButton.setVisibility(View.GONE);
                    moreButton.setVisibility(View.VISIBLE);
                    menuTextView.setVisibility(View.GONE);
                    break;
                case 2:
                    refreshButton.setVisibility(View.GONE);
                    moreButton.setVisibility(View.GONE);
                    menuTextView.setVisibility(View.VISIBLE);
                    break;
                default:
                    refreshButton.setVisibility(View.VISIBLE);
                    moreButton.setVisibility(View.GONE);
                    menuTextView.setVisibility(View.GONE);
                    break;
            }

            if (bgColor != 0) {
                toolbar.setBackgroundColor(bgColor);
            }
            if (textColor != 0) {
                titleView.setTextColor(textColor);
            }
            if (!TextUtils.isEmpty(menuText)) {
                menuTextView.setText(menuText);
                // Final copies are captured for the listener. A tap starts a new screen on
                // menuUrl, titled with menuText, with method post and no post body.
                final String finalMenuUrl = menuUrl;
                final String finalMenuText = menuText;
                menuTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent newIntent = new Intent();
                        newIntent.putExtra("url", finalMenuUrl);
                        newIntent.putExtra("title", finalMenuText);
                        newIntent.putExtra("method", "post");

                        // Loads the class named by the current intent's component through a
                        // package context, so the new screen is the same concrete subclass. It is
                        // started only when the package manager resolves the intent; lookup
                        // failures are only logged.
                        ComponentName componentName = getIntent().getComponent();
                        String clazzPackage = componentName.getPackageName();
                        String clazzName = componentName.getClassName();

                        try {
                            Context pkgContext = createPackageContext(clazzPackage, Context.CONTEXT_IGNORE_SECURITY | Context.CONTEXT_INCLUDE_CODE);
                            Class<?> clazz = pkgContext.getClassLoader().loadClass(clazzName);

                            if (clazz != null) {
                                newIntent.setClass(pkgContext, clazz);
                                if (WebViewUtils.canHandleIntent(WDWebViewActivity.this, newIntent)){
                                    startActivity(newIntent);
                                }
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            // A ClipDrawable with START gravity reveals the solid color from the leading edge in
            // proportion to progress; for example, progress 40 of 100 shows the first 40 percent.
            if (this.toolbarProgressColor != 0){
                ClipDrawable cd = new ClipDrawable(new ColorDrawable(this.toolbarProgressColor), Gravity.START, ClipDrawable.HORIZONTAL);
                progressBar.setProgressDrawable(cd);
            }

            // 初始化默认图标颜色
            moreIcon = ContextCompat.getDrawable(this, R.drawable.wd_webview_more);
            refreshIcon = ContextCompat.getDrawable(this, R.drawable.wd_webview_refresh);
            backIcon = ContextCompat.getDrawable(this, R.drawable.wd_webview_btn_back);

            // Icons are tinted with the style's progress color, not its text color, or with
            // defaultTintColor when that is 0.
            toolbar.setNavigationIcon(WebViewUtils.tintDrawable(backIcon, this.toolbarProgressColor == 0 ? defaultTintColor : this.toolbarProgressColor));
            refreshButton.setImageDrawable(WebViewUtils.tintDrawable(refreshIcon, this.toolbarProgressColor == 0 ? defaultTintColor : this.toolbarProgressColor));
            moreButton.setImageDrawable(WebViewUtils.tintDrawable(moreIcon, this.toolbarProgressColor == 0 ? defaultTintColor : this.toolbarProgressColor));
            // Touches on these two icons are delivered to this activity's onTouch.
            refreshButton.setOnTouchListener(this);
            moreButton.setOnTouchListener(this);

            // Reads the support Toolbar's private navigation-button field by reflection to swap
            // the back icon's tint while it is pressed. If the field is missing or inaccessible,
            // the error is logged and the button keeps its static tint.
            try {
                Field field = toolbar.getClass().getDeclaredField("mNavButtonView");
                field.setAccessible(true);
                Object obj = field.get(toolbar);
                if (obj != null && obj instanceof ImageButton) {
                    final ImageButton navigationView = (ImageButton) obj;
                    navigationView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Down and move show the pressed tint, and any other action restores
                            // the normal one; returning false lets the button still receive the
                            // click.
                            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                                navigationView.setImageDrawable(WebViewUtils.tintDrawable(backIcon, pressedTintColor));
                            } else {
                                navigationView.setImageDrawable(WebViewUtils.tintDrawable(backIcon, toolbarProgressColor == 0 ? defaultTintColor : toolbarProgressColor));
                            }
                            return false;
                        }
                    });
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            // 处理文字颜色
            menuTextView.setTextColor(WebViewUtils.buildColorStateList(textColor == 0 ? menuTextView.getTextColors().getDefaultColor() : textColor, pressedTintColor));
            closeButton.setTextColor(WebViewUtils.buildColorStateList(textColor == 0 ? closeButton.getTextColors().getDefaultColor() : textColor, pressedTintColor));
        }
    }

    // 绑定点击事件
    private void bindClickListeners() {
        // Close finishes the screen at once and skips WebView history, unlike the navigation
        // arrow, which goes through onBackPressed.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refreshButton.getVisibility() == View.VISIBLE && refreshButton.isEnabled()) {
                    webView.reload();
                }
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is anchored to the WebView, which supplies the window token for
                // showAtLocation.
                showMenuPopup((View) webView);
            }
        });
    }

    /* 配置WebView CallBack */
    private void setupWebViewCallbacks() {
        // isSingleTaskMode is read once here; setLongClickDialogOpen can change the flag later,
        // and each long-press reads its current value.
        setLongClickDialogOpen(isSingleTaskMode());
        webView.setLongClickListener(new DialogActionListener() {
            @Override
            public void onDismiss() {
                // A new dialog is built here: the stored image URL is cleared first, and the
                // dialog is created and shown only when the flag is on.
                currentImageUrl = "";
                if (longClickDialogOpen) {
                    longClickDialog = new LongClickDialog(WDWebViewActivity.this, actionNames) {
                        @Override
                        public void onActionSelected(String actionName) {
                            // The two built-in labels mean recognize QR code and save to phone.
                            // Matching is by exact string, so every other label goes to
                            // onActionSelected.
                            if (actionName.equals("识别二维码")) {
                                onRecognizeQrCode(scannedUrl);
                            } else if (actionName.equals("保存到手机")) {
                                onSaveImage(currentImageUrl);
                            } else {
                                WDWebViewActivity.this.onActionSelected(actionName);
                            }
                        }
                    };
                    longClickDialog.show();
                }
            }

            @Override
            public void onAction(String url) {
                // Null or empty URLs are ignored; otherwise the URL is kept for saving and, if a
                // dialog exists, handed to it for QR decoding.
                if (url != null && !"".equals(url)) {
                    currentImageUrl = url;
                    if (longClickDialog != null) {
                        longClickDialog.decodeQrCode(currentImageUrl);
                    }
                }
            }
        });
    }

    /**
     * Mirrors the title into the custom toolbar TextView, since setupToolbar turns off the action
     * bar's own title display.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        titleView.setText(title);
    }

    /**
     * Looks one step back in history. If that entry's URL contains any exitUrlKeywords entry,
     * finish is called. The WebView then goes back when it can, otherwise the screen finishes. An
     * empty URL for the previous entry ends the method with no navigation at all.
     */
    @Override
    public void onBackPressed() {
        if (webView != null) {
            WebBackForwardList backForwardList = webView.copyBackForwardList();
            if (backForwardList != null && backForwardList.getSize() != 0) {
                int currentIndex = backForwardList.getCurrentIndex();
                WebHistoryItem historyItem = backForwardList.getItemAtIndex(currentIndex - 1);
                if (historyItem != null) {
                    String backPageUrl = historyItem.getUrl();
                    if (TextUtils.isEmpty(backPageUrl))
                        return;
                    for (int i = 0, size = exitUrlKeywords.size(); i < size; i++) {
                        if (backPageUrl.contains(exitUrlKeywords.get(i))) {
                            finish();
                        }
                    }
                }
            }
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }

    /* 加载初始页面 */
    private void loadInitialUrl(String url) {
        // An empty url loads nothing. Method matching is exact and case-sensitive, so a value such
        // as GET loads nothing either. For post, the post_data body is sent only when UrlChecker
        // approves the full URL; otherwise the POST goes out with a null body.
        if (!TextUtils.isEmpty(url)) {
            String fullUrl = WebViewUtils.ensureScheme(url);
            if ("get".equals(httpMethod)) {
                webView.loadUrl(fullUrl);
            } else if ("post".equals(httpMethod)) {
                if (UrlChecker.isInWhiteList(fullUrl)) {
                    webView.postUrl(fullUrl, postData);
                } else {
                    webView.postUrl(fullUrl, null);
                }
            }
        }
    }


    /* 配置客户端 */
    private class SafeWebViewClient extends JsBridgeWebViewClient {

        // 证书出错时取消加载
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every certificate error cancels the load, so no page with an SSL error is shown.
            handler.cancel();
        }

        /**
         * Returning true keeps the WebView from loading the URL. Empty URLs are blocked, and Nav
         * gets the first chance to open the link. Otherwise the query is parsed and the branch for
         * the current host package decides.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // INFO:空链接视为有问题的链接，拦截掉
            if (TextUtils.isEmpty(url)) {
                return true;
            }
            //是否处理Nav跳转
            boolean needOverride = Nav.from(WDWebViewActivity.this).open(url);
            if (needOverride) {
                return true;
            }
            // Parsed for every URL, even on branches that never read it.
            HashMap<String, String> params = WebViewUtils.parseQueryParams(url);
            //判断URL后解析跳转
            switch (appPackage) {
                case "com.elvevik.fenvolin":
                    // Inner links are those whose text contains both kdssgtb and type anywhere,
                    // not only in the query; outer links are recognized by their custom-scheme
                    // prefix.
                    boolean isKDInnerChain = url.contains("kdssgtb") && url.contains("type");
                    boolean isKDOuterChain = url.startsWith("iShopping2://") || url.startsWith("ishopping2://");
                    if (isKDInnerChain) {
                        return handleKdInnerLink(params);
                    } else if (isKDOuterChain) {
                        return handleKdOuterLink(url, params);
                    } else {
                        // Links that are neither inner nor outer are reported to interceptHandler
                        // and still loaded by the WebView.
                        if (interceptHandler != null) {
                            interceptHandler.accept(url);
                        }
                        return false;
                    }
                case "com.fenvolin.haidai":
                    boolean isQuanQiuGouInnerChain = url.contains("kdssgtb") && url.contains("type");
                    boolean isQuanQiuGouOuterChain = url.startsWith("dgxc://") || url.startsWith("kdapp://");
                    // Unmatched links return false, so the WebView loads them itself.
                    return isQuanQiuGouInnerChain ? handleHaidaiInnerLink(params) : isQuanQiuGouOuterChain ? handleHaidaiOuterLink(url) : false;
                case "com.fenvolin.qualator.buyer":
                    boolean isMJInnerChain = url.contains("kdssgtb") && url.contains("type");
                    boolean isMJOuterChain = url.startsWith("weidianbuyer://");
                    return isMJInnerChain ? handleMjInnerLink(params) : isMJOuterChain ? handleMjOuterLink(url) : false;
                case "com.braravik.brand5":
                    boolean isBanJiaInnerChain = url.contains("kdssgtb") && url.contains("type");
                    boolean isBanJiaOuterChain = url.startsWith("jinribanjia://");
                    if (isBanJiaInnerChain) {
                        return handleBanjiaInnerLink(params);
                    } else if (isBanJiaOuterChain) {
                        return handleBanjiaOuterLink(url);
                    } else if (url.toLowerCase().startsWith("tmall://")) {
                        return true;
                    } else if (url.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } else if (backHandler != null) {
                        backHandler.run();
                        return false;
                    } else {
                        return false;
                    }
                default:
                    // For any other host package, about:blank is blocked and everything else is
                    // left to JsBridgeWebViewClient.
                    return "about:blank".equals(url) || super.shouldOverrideUrlLoading(view, url);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Before KitKat, configureWebView starts with automatic image loading off; the first
            // finished page switches it on, and later pages load images normally.
            if (!webView.getSettings().getLoadsImagesAutomatically()) {
                webView.getSettings().setLoadsImagesAutomatically(true);
            }
            if (pageLoading) {
                pageLoading = false;
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

            return super.shouldInterceptRequest(view, request);
        }
    }

    /* 配置Chrome客户端 */
    private class ActivityChromeClient extends InjectedChromeClient {
        public ActivityChromeClient(Context context) {
            super(context);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Mirrors WebView progress, 0 to 100, into the bar whose max was set to 100.
            progressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Empty titles and the page-not-found title are ignored, so the toolbar keeps the
            // previous title.
            if (!TextUtils.isEmpty(title) && !"找不到网页".equals(title)) {
                setTitle(title);
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
            // The dialog cannot be cancelled, so the callback is always answered by one of the two
            // buttons. The final false means the choice is not retained, so the origin is asked
            // again next time.
            new AlertDialog.Builder(WDWebViewActivity.this)
                    .setTitle(R.string.permission_desc_location)
                    .setMessage(origin)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .show();
        }

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
            super.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
            // Grants twice the estimated size, for example raising the quota to 6 MB for a 3 MB
            // estimate, then clears the WebView cache including disk files.
            quotaUpdater.updateQuota(estimatedDatabaseSize * 2);
            webView.clearCache(true);
        }

        @Override
        public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
            super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
            // clearCache(false) drops only the in-memory cache; disk files stay.
            webView.clearCache(false);
        }
    }

    /**
     * Installs both clients and then the settings; onCreate calls it before registerJsHandlers and
     * loadInitialUrl.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView() {
        this.webView.setCustomWebViewClient(new SafeWebViewClient());
        this.webView.setChromeClient(new ActivityChromeClient(this));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // From API 11 up, these names are removed from the JavaScript interfaces, so page
            // script cannot reach objects by them.
            this.webView.removeJavascriptInterface("searchBoxJavaBridge_");
            this.webView.removeJavascriptInterface("accessibility");
            this.webView.removeJavascriptInterface("accessibilityTraversal");
        }

        WebSettings webSettings = this.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDatabasePath(getApplicationContext().getDatabasePath("wd_webview").getPath());
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(getApplicationContext().getCacheDir().getPath());
        // 8 * 1024 * 1024 is 8,388,608 bytes, the application cache limit.
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KitKat on, cached resources are used whenever present, even if expired, and the
            // network is used only otherwise.
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false);
        }

        // KitKat之前手机，默认不自动加载图片
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }

        this.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        this.webView.setHorizontalScrollBarEnabled(false);
        this.webView.setHorizontalFadingEdgeEnabled(false);
        this.webView.setVerticalFadingEdgeEnabled(false);
        // 触摸时让WebView获取焦点
        this.webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    if (webView != null) {
                        // Touching the WebView gives it focus so page inputs can receive keyboard
                        // input; returning false leaves the event to the WebView.
                        webView.requestFocus();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });

        this.webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are not handled here: they are passed to the download hook, and
                // dropped when no hook was created.
                if (downloadHandler != null) {
                    downloadHandler.onPayResult(url, userAgent, contentDisposition, mimetype, contentLength);
                }
            }
        });
    }

    /**
     * Both handlers live on the shared singleton, so the last instance to call this owns them;
     * onDestroy calls it again on the newest surviving instance.
     */
    private void registerJsHandlers() {
        JsBridgeConfig.getInstance().setFetcher(new JsonConverter() {
            @Override
            public JSONObject convert(JSONObject originObject) {
                // The incoming object is ignored. The result is the user_info extra parsed as
                // JSON, or null when that extra is empty or not valid JSON.
                JSONObject jsonObject = null;
                if (!TextUtils.isEmpty(userInfo)){
                    try {
                        jsonObject = new JSONObject(userInfo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return jsonObject;
            }
        });
        JsBridgeConfig.getInstance().setLoginHandler(new JsActionHandler() {
            @Override
            public void handle(WebView webView, JSONObject jsonObject, JsCallback jsCallback) {
                // Only stores the latest request, replacing any earlier one.
                jsCallHandler = new JsActionRequest(webView, jsonObject, jsCallback);
            }
        });
    }

    /*
     *显示popupwindow
     */
    private void showMenuPopup(View v) {
        // The visible frame's top is the status bar height. It becomes the popup's y offset, so
        // the popup sits just below the status bar at the top end of the screen.
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        View popView = LayoutInflater.from(this).inflate(R.layout.layout_menu, null);

        // 获取屏幕宽度
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        int screenWidth = screenSize.x;

        // 获取popview并绑定事件
        Button refreshBtn = ((Button) popView.findViewById(R.id.btn_refresh));
        Button shareBtn = ((Button) popView.findViewById(R.id.btn_share));

        // 按钮按下事件
        refreshBtn.setTextColor(WebViewUtils.buildColorStateList(Color.WHITE, pressedTintColor));
        shareBtn.setTextColor(WebViewUtils.buildColorStateList(Color.WHITE, pressedTintColor));

        // The width is a third of the screen, for example 360 px on a 1080 px display; the
        // focusable flag plus a background drawable lets outside touches dismiss the popup.
        final PopupWindow popupWindow = new PopupWindow(popView, screenWidth / 3, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
        popupWindow.showAtLocation(v, Gravity.TOP | Gravity.END, 0, statusBarHeight);

        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (webView != null) {
                    webView.reload();
                }
            }
        });

        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("dev", "click:" + shareHandler);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (shareHandler != null) {
                    // Share passes null params to the share hook; without a hook, the button only
                    // closes the popup.
                    shareHandler.onParams(null);
                }
            }
        });
    }

    /*
     * 销毁webview
     */
    private void destroyWebView(WebView webView) {
        // Stops loading and detaches the view from its parent before destroy, because a WebView
        // must not be destroyed while still attached; null is ignored.
        if (webView != null) {
            webView.stopLoading();
            ViewParent viewParent = webView.getParent();
            if (viewParent != null && viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * Hook for long-press dialog actions other than the two built-in ones; does nothing by
     * default.
     */
    public void onActionSelected(String actionName) {
    }

    /**
     * Hook that receives the dialog's scannedUrl when the QR action is picked; does nothing by
     * default.
     */
    public void onRecognizeQrCode(String scannedUrl) {
    }

    /**
     * The default saves the long-pressed image via ImageUtils; the URL is empty if no onAction has
     * arrived since the last dialog was built.
     */
    public void onSaveImage(String currentLongClickImageUrl) {
        ImageUtils.saveImageFromUrl(currentLongClickImageUrl);
    }

    /**
     * Affects only later long-presses; a dialog already showing is not touched.
     */
    public void setLongClickDialogOpen(boolean open) {
        this.longClickDialogOpen = open;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /* Activity生命周期相关 */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Unregisters the pay helper, destroys the WebView, then removes this instance from the stack.
     * If others remain, the newest re-registers its bridge handlers so they stop pointing at this
     * instance; if none remain, both handlers are cleared.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.webActivityHelper != null) {
            this.webActivityHelper.unregister();
        }
        destroyWebView(webView);
        ActivityStack.unregister(this);
        if (ActivityStack.activities.isEmpty()) {
            JsBridgeConfig.getInstance().setFetcher(null);
            JsBridgeConfig.getInstance().setLoginHandler(null);
        } else {
            ActivityStack.activities.get(ActivityStack.activities.size() - 1).registerJsHandlers();
        }
    }

    /**
     * 跳转线判断
     **/
    private boolean handleKdInnerLink(HashMap<String, String> params) {
        // Inner links for this package are never handled here, so the WebView loads them.
        return false;
    }

    private boolean handleKdOuterLink(String url, HashMap<String, String> params) {
        // A missing h5source key gives null, which TextUtils.isEmpty treats as empty.
        String h5SourceAppName = params != null ? params.get("h5source") : "";
        // An existing h5source value v is rewritten to h5source=h5/insideApp_v, so h5source=abc
        // becomes h5source=h5/insideApp_abc. The match uses the decoded value, so a
        // percent-encoded value in the raw URL is left unchanged. Without h5source,
        // h5source=h5/insideApp_other is appended.
        url = !TextUtils.isEmpty(h5SourceAppName) ? url.replace("h5source=" + h5SourceAppName, "h5source=h5/insideApp_" + h5SourceAppName) : WebViewUtils.appendParam(url, "h5source=h5/insideApp_other");
        if (urlHandler != null) {
            urlHandler.onMessage(url);
        }
        // Always blocks the WebView load, whether or not a URL hook exists.
        return true;
    }

    private boolean handleMjInnerLink(HashMap<String, String> data) {
        return false;
    }

    private boolean handleMjOuterLink(String url) {
        try {
            url = WebViewUtils.appendParam(url, "enter_from=LINK_" + URLEncoder.encode(webView.getUrl(), "UTF-8"));
            if (urlHandler != null) {
                urlHandler.onMessage(url);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return true;
    }

    private boolean handleHaidaiInnerLink(HashMap<String, String> params) {
        return false;
    }

    private boolean handleHaidaiOuterLink(String url) {
        if (urlHandler != null) {
            urlHandler.onMessage(url);
        }
        // Forwards the raw link unchanged and blocks the WebView load.
        return true;
    }

    /**
     * 跳转线判断
     **/
    private boolean handleBanjiaInnerLink(HashMap<String, String> data) {
        // Dispatches on the type query value: 28 and 29 close the page, 208 reloads it, 69 calls a
        // page function, 70 hands the query to the pay helper, and 12000 is swallowed. Any other
        // type returns false, so the WebView loads the link.
        final String type = data.get("type");
        String func = data.get("func");
        boolean isJump = false;
        switch (type) {
            case "28"://关闭当前页面的类型
            case "29":
                finish();
                isJump = true;
                break;
            case "208"://刷新当前页的类型
                webView.reload();
                isJump = true;
                break;
            case "69":
                try {
                    // func must be a dotted chain of identifiers: app.onReady passes, while
                    // alert(1) fails. Only then is it called through a javascript: URL with the
                    // fixed package-name string as its single quoted argument.
                    if (!TextUtils.isEmpty(func) && func.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*")) {
                        String url = "javascript: " + func + "(" + "'" + "com.braravik.brand5" + "')";
                        if (!TextUtils.isEmpty(url)) {
                            webView.loadUrl(url);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Type 69 counts as handled even when func is missing or rejected.
                isJump = true;
                break;
            case "12000":
                isJump = true;
                break;
            case "70":
                if (webActivityHelper != null) {
                    // The whole parsed query map goes to the pay helper; without a pay hook, the
                    // link is still swallowed.
                    webActivityHelper.parsePayParams(data);
                }
                isJump = true;
                break;
        }
        return isJump;
    }

    private boolean handleBanjiaOuterLink(String url) {
        if (urlHandler != null) {
            urlHandler.onMessage(url);
        }
        return true;
    }


    /* WebViewUtils */
    protected static class WebViewUtils {
        private static final String[] hexDigits = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

        /**
         * The not-pressed state maps to colorNormal and the pressed state to colorPressed; the two
         * sets exclude each other, so their order does not change the result.
         */
        public static ColorStateList buildColorStateList(int colorNormal, int colorPressed) {
            int[] colors = new int[]{colorNormal, colorPressed};
            int[][] states = new int[][]{new int[]{-android.R.attr.state_pressed}, {android.R.attr.state_pressed}};
            return new ColorStateList(states, colors);
        }

        public static Drawable tintDrawable(Drawable drawable, int color) {
            // mutate keeps the tint from spreading to other users of the same drawable resource;
            // SRC_IN recolors the icon while keeping its alpha shape.
            final Drawable tmpDrawable = DrawableCompat.wrap(drawable.mutate());
            ColorStateList tintColor = ColorStateList.valueOf(color);
            DrawableCompat.setTintMode(tmpDrawable, PorterDuff.Mode.SRC_IN);
            DrawableCompat.setTintList(tmpDrawable, tintColor);
            return tmpDrawable;
        }

        public static boolean canHandleIntent(Context context, Intent intent) {
            if (context != null && intent != null) {
                // True when at least one activity resolves the intent with MATCH_DEFAULT_ONLY; a
                // null context or intent gives false.
                List<ResolveInfo> arrayList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (arrayList.size() > 0) {
                    return true;
                }
            }
            return false;
        }

        public static String ensureScheme(String url) {
            Uri uri = Uri.parse(url);
            return uri.getScheme() == null ? "http://" + url : url;
        }

        public static String appendParam(String url, String paramString) {
            final String tempUrl = url == null ? "" : url;
            if (TextUtils.isEmpty(tempUrl) || TextUtils.isEmpty(paramString)) {
                return tempUrl;
            }

            String newUrl;
            if (tempUrl.contains("?")) {
                if (!tempUrl.endsWith("?") && !tempUrl.endsWith("&")) {
                    newUrl = tempUrl + "&" + paramString;
                } else {
                    newUrl = tempUrl + paramString;
                }
            } else if (tempUrl.contains("://")) {
                newUrl = tempUrl + "?" + paramString;
            } else {
                newUrl = tempUrl + "&" + paramString;
            }
            return newUrl;
        }

        public static HashMap<String, String> parseQueryParams(String url) {
            HashMap<String, String> map = new HashMap<>();
            // Only text after the first ? is read, split on &, and each pair is split at its first
            // =, so a=b=c maps a to b=c. Pairs without = or with an empty key are skipped. Values
            // are URL-decoded as UTF-8, a value that fails to decode drops its pair, and later
            // duplicate keys overwrite earlier ones.
            if (!TextUtils.isEmpty(url) && url.indexOf("?") != -1) {
                int pos = url.indexOf("?");
                String query = url.substring(pos + 1, url.length());
                String[] params = query.split("&");
                for (String param : params) {
                    String[] splitData = param.split("=", 2);
                    if (splitData.length > 1 && splitData[0].length() > 0) {
                        try {
                            map.put(splitData[0], URLDecoder.decode(splitData[1], "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                        } catch (IllegalArgumentException e) {
                        }
                    }
                }
            }
            return map;
        }

    }

    /* ToolbarStyles */
    public static final class ToolbarStyles {
        /**
         * Plain color holder read by setupToolbar. A value of 0 in any field means not set, so
         * fully transparent black cannot be chosen.
         */
        public static final class ToolbarStyle {
            @ColorInt
            public int backgroundColor;
            @ColorInt
            public int textColor;
            @ColorInt
            public int progressColor;
        }
    }

    /* 创建Action */
    protected abstract WDWebViewAction.PayResultCallback createDownloadHandler();

    /**
     * The result backs the share entry of the popup menu; null makes that entry only close the
     * popup.
     */
    protected abstract WDWebViewAction.ParamsCallback createShareHandler();

    /* 创建微信Action */
    protected abstract WDWebViewAction.OnWXPayHandler createWxPayHandler();

    /* 创建Url关联Action */
    protected abstract WDWebViewAction.MessageCallback createUrlHandler();

    /**
     * Optional hook: the result receives links that the first package branch neither routes nor
     * blocks; null by default.
     */
    protected WDWebViewAction.StringCallback createInterceptHandler() {
        return null;
    }

    /* 创建额外Action */
    protected WDWebViewAction.SerializableAction createExtraHandler() {
        // Optional; initActionHandlers caches the result in extraHandler.
        return null;
    }

    /* 创建未拦截链接时的回调 */
    protected WDWebViewAction.VoidCallback createBackHandler() {
        // Optional: the result runs for unmatched links in one package branch before the WebView
        // loads them; null by default.
        return null;
    }

    /* 返回值决定是否开启长按对话框 */
    protected abstract boolean isSingleTaskMode();

}
