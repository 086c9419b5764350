/*
 * Sets up the app's shared services once, and only in the main process. onCreate checks the
 * process, then initServices runs a fixed sequence: leak watcher, core library, SDK and its
 * environment, config center and gateway, login callbacks, IM, reporter, push, and two image
 * loader setups. The static appContext is filled at the start of that sequence, so getAppContext()
 * returns null before onCreate and in any other process. IM reads ServerHosts only after the
 * current environment has been applied. The IM message counter is registered only after IM has
 * been initialized.
 */
package com.elvevik.fenvolin.application;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.business.config.ConfigManager;
import com.elvevik.fenvolin.business.config.impl.ConfigManagerImpl;
import com.elvevik.fenvolin.business.vap.impl.VapServiceImpl;
import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.flurry.android.FlurryAgent;
import com.elvevik.fenvolin.helper.AppStartup;
import com.elvevik.fenvolin.util.CounterStore;
import com.elvevik.fenvolin.util.PrefUtil;
import com.elvevik.fenvolin.util.PushUtils;
import com.elvevik.fenvolin.image.ImageLoaderSetup;
import com.elvevik.fenvolin.util.SafeConfig;
import com.fenvolin.lib.core.LibCore;
import com.fenvolin.lib.im.ImClient;
import com.fenvolin.lib.im.ImConfig;
import com.fenvolin.lib.im.ImManager;
import com.fenvolin.lib.im.image.ImImageDownloader;
import com.fenvolin.lib.report.ReportConfig;
import com.fenvolin.lib.report.ReportHandler;
import com.fenvolin.lib.report.Reporter;
import com.fenvolin.lib.util.ProcessUtils;
import com.fenvolin.lib.util.StorageUtils;
import com.fenvolin.sdk.SdkConfig;
import com.fenvolin.sdk.SdkManager;
import com.jalnelix.login.WdLogin;
import com.jalnelix.login.model.response.LoginResponse;
import com.jalnelix.login.processor.LogoutProcessor;
import com.jalnelix.login.processor.PostLoginProcessor;

import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import java.io.File;

public class MaiApplication extends MultiDexApplication {

    /**
     * Set in initServices only, so it stays null in every non-main process. ShopCategoryDialog
     * reads it through getAppContext() in a static initializer, which therefore needs this set
     * first.
     */
    private static Context appContext;

    private static RefWatcher analyticsAgent;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Any other process of the app skips all service setup, so its statics stay unset.
        if (ProcessUtils.isMainProcess(this)) {
            //main process
            initServices();
        }

    }

    private void initServices() {
        // Set first, so every later step, and anything it starts, can already call
        // getAppContext().
        appContext = this;

        initAnalytics();

        initFenvolinLib();

        SafeConfig.setSignatureCode(1301476556);

        SdkManager.init(this);

        SdkConfig.setEnvironment(new AppEnvironment(this));

        // The server environment picked on the debug screens (none: the hosts stay as set).
        EnvironmentManager.applyCurrentEnvironment(this);

        // The config center and the gateway, as the program's start sets them up.
        ConfigManager configManager = new ConfigManagerImpl();
        // The config manager is initialized before the gateway service receives it.
        configManager.init(this);
        new VapServiceImpl().initialize(this, configManager);

        initLogin();

        //IM
        initIm();
        ReportConfig.setDebug(false);
        Reporter.setHandler(new ReportHandler(this));
        // Runs after initIm, so the counter is taken from an IM client that has already been set
        // up.
        CounterStore.getInstance().setCount(this, "im_msg", ImClient.getInstance().getCounter());

        // Push starts unless the "keypush" preference is stored as false; a missing preference
        // counts as on.
        if (PrefUtil.getBoolean(this, "keypush", true)) {
            PushUtils.startPush(this);
        }
        ImageLoaderSetup.init(this);
        // Runs after ImageLoaderSetup.init and configures the image library's global ImageLoader
        // singleton.
        initImageLoader(this);

        //Flurry
        FlurryAgent.setReportLocation(false);
        FlurryAgent.setCaptureUncaughtExceptions(false);

        AppStartup.init(getApplicationContext());



    }

    private void initFenvolinLib() {
        LibCore.init(this);
        LibCore.setDebug(false);
    }


    private void initAnalytics() {
        // Keeps the RefWatcher that LeakCanary.install returns.
        analyticsAgent = LeakCanary.install(this);
    }

    /**
     * The login module's screen; a successful log-in is kept as the signed-in account and announced,
     * and a log-out there signs the account out too.
     */
    private void initLogin() {
        // Both processors are added on the same chain before init() is called, so they are in
        // place once the login module starts.
        WdLogin.getInstance().addPostLoginProcessor(new PostLoginProcessor() {
            @Override
            public void onSuccess(LoginResponse response) {
                AccountManager.getInstance().onLogin(MaiApplication.this, response);
            }
        }).addLogoutProcessor(new LogoutProcessor() {
            @Override
            public void onComplete() {
                AccountManager.getInstance().onLogout(MaiApplication.this);
            }
        }).init(this, WdLogin.LoginConfiguration.newBuilder().setAppName("fenvolin").build());
    }

    private void initIm() {
        ImConfig.enabled = true;
        // The IM services' HTTP host is the app's server (ServerHosts.mainHost); the IM socket is a
        // server of its own (ServerHosts.imHost/imPort).
        String server = ServerHosts.mainHost;
        // Only one trailing slash is cut: "host/" becomes "host", and a host without one is used
        // unchanged.
        ImConfig.apiHost = server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
        ImConfig.host = ServerHosts.imHost;
        ImConfig.port = ServerHosts.imPort;
        // Host, port and API host are all set on ImConfig before ImManager.init runs.
        ImManager.getInstance().init(this);
        // IM stays connected while the app is in the foreground.
        registerActivityLifecycleCallbacks(new ImForegroundTracker());
        // A stored account logs in to IM at start.
        if (AccountManager.getInstance().isLoggedIn(this)) {
            AccountManager.getInstance().loginIm(this);
        }
        AccountManager.setDebug(false);
        ImMessageListener listener = new ImMessageListener(MaiApplication.this);
        ImClient.getInstance().addListener(listener);
    }


    private void initImageLoader(Context context) {

        // IM images are cached in an "im-images" folder under the app's cache directory.
        File imCacheDir = new File(StorageUtils.getCacheDir(context), "im-images");

        DiskCache diskCache = null;
        // The LRU cache gets a size argument of 0 and a file-count limit of 2000. If building it
        // throws, diskCache stays null and the unlimited cache below takes its place, in the same
        // folder and with the same MD5 file names.
        try {
            diskCache = new LruDiskCache(imCacheDir, null, new Md5FileNameGenerator(), 0, 2000);
        } catch (Exception e) {

        }

        if (diskCache == null) {
            diskCache = new UnlimitedDiskCache(imCacheDir, null, new Md5FileNameGenerator());
        }

        // Tasks run first in, first out. By default, images are kept on disk and decoded with
        // IN_SAMPLE_INT, a whole-number downsampling factor.
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context)
        .tasksProcessingOrder(QueueProcessingType.FIFO)
        .diskCache(diskCache)
        .imageDownloader(new ImImageDownloader(context, 5*1000, 20*1000))
        .defaultDisplayImageOptions(new DisplayImageOptions.Builder()
        .showImageOnLoading(2131492940)
        .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
        .cacheOnDisk(true)
        .build());
        // This init configures the library-wide singleton, so image loads anywhere in the process
        // use this cache and these options.
        ImageLoader.getInstance().init(config.build());
    }
}
