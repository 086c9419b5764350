/*
 * Launch callback that runs the app's startup sequence in the main process only. onApplicationInit
 * checks the process, fills its service fields through the business component, and then starts
 * each service in a fixed order, logging after every step. Several services take the
 * ConfigManager, so config is set up before any of them. The later launch phases only log, except
 * the window-creation phase, which requests the splash configuration.
 */
package com.elvevik.fenvolin.application;

import android.app.Application;
import android.graphics.Rect;

import com.elvevik.fenvolin.business.config.ConfigManager;
import com.elvevik.fenvolin.business.login.LoginService;
import com.elvevik.fenvolin.business.analytics.AnalyticsService;
import com.elvevik.fenvolin.business.httpdns.HttpDnsService;
import com.elvevik.fenvolin.business.location.LocationService;
import com.elvevik.fenvolin.business.lifecycle.Lifecycle;
import com.elvevik.fenvolin.business.image.ImageService;
import com.elvevik.fenvolin.business.share.ShareService;
import com.elvevik.fenvolin.business.update.UpdateManager;
import com.elvevik.fenvolin.business.phoenix.PhoenixInitializer;
import com.elvevik.fenvolin.business.push.PushManager2;
import com.elvevik.fenvolin.business.security.SecurityInitializer;
import com.elvevik.fenvolin.business.stats.StatsManager;
import com.elvevik.fenvolin.business.vap.VapService;
import com.elvevik.fenvolin.data.preference.IDLPreference;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory;
import com.fenvolin.lib.util.ProcessUtils;
import com.jalnelix.android.lib.richtext.RichTextConfig;
import com.jalnelix.android.lib.richtext.RichTextManager;
import com.fenvolin.lib.util.DensityUtils;
import com.jalnelix.android.lib.splash.SplashConfigManager;
import com.jalnelix.optimize.launch.callback.LaunchCallback;

import javax.inject.Inject;

public class AppLauncher implements LaunchCallback{

    Logger2 logger = LoggerFactory.getLogger(AppLauncher.class.getSimpleName());
    // true only in the main process, where the full initialization runs
    boolean initialized = false;
    @Inject
    VapService vapManager;
    @Inject
    com.elvevik.fenvolin.business.diagnostics.Initializer logManager;
    @Inject
    HttpDnsService httpDnsManager;
    @Inject
    StatsManager utManager;
    @Inject
    SecurityInitializer safeModeManager;
    @Inject
    PushManager2 pushManager;
    @Inject
    ImageService imageManager;
    @Inject
    UpdateManager updateManager;
    @Inject
    PhoenixInitializer hybridManager;
    @Inject
    ConfigManager configManager;
    @Inject
    LocationService lbsManager;
    @Inject
    LoginService authManager;
    @Inject
    Lifecycle miscManager;
    @Inject
    AnalyticsService cacheManager;
    @Inject
    ShareService shareManager;

    @Override
    public void onApplicationInit(Application application) {
        logger.info((Object) "onApplicationInit");
        // A secondary process skips every step below, so its service fields are never injected and
        // stay null.
        initialized = ProcessUtils.isMainProcess(application);
        if (initialized) {
            // This call fills the @Inject fields above, so it must run before any of the service
            // calls that follow.
            IDLApplication.getInstance().getBusinessComponent().injectApplication(this);
            logManager.initialize(application);
            logger.info((Object) "init logger manager ok");
            // The lifecycle service is started here, before the other services, and stopped only
            // after hybrid init, so it spans most of the sequence.
            miscManager.start(application);
            logger.info((Object) "pre init misc manager ok");
            lbsManager.setApplication(application);
            logger.info((Object) "init lbs manager ok");
            // Config must be ready first because the vap, httpdns, safe mode and image managers
            // all receive it.
            configManager.init(application);
            logger.info((Object) "init config manager ok");
            vapManager.initialize(application, configManager);
            logger.info((Object) "init vap manager ok");
            httpDnsManager.init(application, configManager);
            logger.info((Object) "init httpdns manager ok");
            utManager.initStats(application);
            logger.info((Object) "init ut manager ok");
            safeModeManager.init(application, configManager);
            logger.info((Object) "init safe mode manager ok");
            authManager.login(application);
            logger.info((Object) "init auth manager ok");
            pushManager.startPushIfEnabled(application);
            logger.info((Object) "init push manager ok");
            imageManager.init(application, configManager);
            logger.info((Object) "init image manager ok");
            updateManager.initUpdate(application);
            logger.info((Object) "init update manager ok");
            hybridManager.init(application);
            logger.info((Object) "init hybrid manager ok");
            miscManager.stop(application);
            logger.info((Object) "init misc manager ok");
            cacheManager.start(application);
            logger.info((Object) "init cache manager ok");
            shareManager.init(application);
            logger.info((Object) "init share manager ok");
            // Rich text and the UI helper reset come after every business service has started.
            initRichText(application);
            IDLApplication.getInstance().getUiComponent().provideUiHelper().reset();

            // Cleared only after every step above has returned, so a startup that throws partway
            // through leaves the first-install flag set.
            IDLPreference.setFirstInstall(application, false);

        }

    }

    private void initRichText(Application application) {
        // Rect arguments are left, top, right and bottom, so this gives 25dp horizontal and 15dp
        // vertical margins, each converted to pixels for the device density.
        Rect defaultDimension = new Rect(
                DensityUtils.dipToPx(application, 25.0F), DensityUtils.dipToPx(application, 15.0F),
                DensityUtils.dipToPx(application, 25.0F), DensityUtils.dipToPx(application, 15.0F)
        );
        RichTextConfig config = new RichTextConfig.Builder()
                .setMargins(defaultDimension)
                .build();
        //init rich manager
        RichTextManager manager = RichTextManager.getInstance();
        manager.init(application,config);

    }

    @Override
    public void onWindowCreateInit(Application application) {
        logger.info((Object) "onWindowCreateInit");
        // Splash configuration is requested under a fixed key once a window exists, not during
        // application init.
        SplashConfigManager.requestConfig(application,"idealife_screen");
    }

    /**
     * The render-complete and async phases do no work beyond logging.
     */
    @Override
    public void onRenderCompleteInit(Application application) {
        logger.info((Object) "onRenderCompleteInit");
    }

    @Override
    public void onAsyncInit(Application application) {
        logger.info((Object) "onAsyncInit");
    }
}
