/*
 * Runs app startup in four stages, calling one LaunchCallback method per stage: core inside
 * start(), then high, low and async when WDLaunchActivity asks for them. The required order is
 * getInstance().init(application), then start(callback, launchActivity); each stage method first
 * checks the launch activity name that start() sets and throws InitializeException before it.
 * Stage flags are static and each is set only after its callback returns, so a stage whose
 * callback throws stays undone and runs again on the next call. The async stage runs its callback
 * on a new thread and sets its flag when that thread finishes.
 */
package com.jalnelix.optimize.launch;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.jalnelix.optimize.launch.exception.InitializeException;
import com.jalnelix.optimize.launch.callback.LaunchCallback;
import com.jalnelix.optimize.launch.util.LaunchUtils;
import com.jalnelix.optimize.launch.reflect.ActivityThreadHook;
import com.jalnelix.optimize.launch.reflect.InstrumentationProvider;

public class InitializeOptimizer {
    private Application application;
    private LaunchCallback initializer;
    /**
     * Volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile InitializeOptimizer instance;
    /**
     * Set by start(); while null or empty, every stage method throws.
     */
    private static String launchActivityName;
    private static final Object lock = new Object();
    /**
     * Set by init(); only setCreated clears it.
     */
    private static boolean created = false;
    private static boolean coreInitialized = false;
    private static boolean highInitialized = false;
    private static boolean lowInitialized = false;
    private static boolean asyncInitialized = false;
    private static boolean ready = false;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    private InitializeOptimizer() {
    }

    public static InitializeOptimizer getInstance() {
        if (instance == null) {
            synchronized (lock) {
                // Checked again inside the lock so two threads that both passed the first check
                // create only one instance.
                if (instance == null) {
                    instance = new InitializeOptimizer();
                }
            }
        }
        return instance;
    }

    public InitializeOptimizer init(Application application) {
        if (application == null) {
            throw new InitializeException("Application can not be null!");
        }

        // The stage flags belong to one application: a new one starts with no stage done.
        if (this.application != null && this.application != application) {
            coreInitialized = false;
            highInitialized = false;
            lowInitialized = false;
            asyncInitialized = false;
            ready = false;
        }
        this.application = application;
        created = true;

        // One try: a hook that fails here fails the same way again, so launch goes on without it.
        boolean hookSuccess = ActivityThreadHook.injectInstrumentation(InstrumentationProvider.create());
        LaunchUtils.log("WDInitializeOptimizer:hookInstrumentation:" + hookSuccess);

        return this;
    }

    public void start(LaunchCallback initializer, Class<? extends Activity> launchActivity) {
        if (initializer == null) {
            throw new InitializeException("Initialize can not be null!");
        }

        // Only direct subclasses of WDLaunchActivity pass: a class extending such a subclass has a
        // different superclass and is rejected.
        if (launchActivity == null || launchActivity.getSuperclass() != WDLaunchActivity.class) {
            throw new InitializeException("LaunchActivity is illegal!");
        }

        this.initializer = initializer;
        InitializeOptimizer.launchActivityName = launchActivity.getName();
        // Core runs synchronously on the caller's thread, using the application from init();
        // without init() it is null and checkNotNull throws.
        initCore(application);
    }

    protected void initCore(Application application) {
        checkLaunchActivity();
        if (!coreInitialized) {
            checkNotNull(application);
            LaunchUtils.log("Core SDK init");
            initializer.onApplicationInit(application);
            coreInitialized = true;
        }
    }

    protected void initHighSdk(Application application) {
        checkLaunchActivity();
        if (!highInitialized) {
            checkNotNull(application);
            LaunchUtils.log("high SDK init");
            initializer.onWindowCreateInit(application);
            // Like every stage, the flag is set after the callback, so a throwing callback leaves
            // the stage to retry.
            highInitialized = true;
        }
    }

    protected void initLowSdk(Application application) {
        checkLaunchActivity();
        if (!lowInitialized) {
            checkNotNull(application);
            LaunchUtils.log("Low SDK init");
            initializer.onRenderCompleteInit(application);
            lowInitialized = true;
        }
    }

    protected void initAsyncSdk(final Application application) {
        checkLaunchActivity();
        if (!asyncInitialized) {
            checkNotNull(application);
            LaunchUtils.log("Async SDK init");
            // Until this thread's callback returns, isAsyncInitialized reports false, and another
            // call starts another thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    initializer.onAsyncInit(application);
                    asyncInitialized = true;
                }
            }).start();
        }
    }

    private <T> void checkNotNull(T value) {
        if (value == null) {
            throw new InitializeException("WDInitializeOptimizer param can not be null!");
        }
    }

    private void checkLaunchActivity() {
        if (TextUtils.isEmpty(launchActivityName)) {
            throw new InitializeException("LaunchActivity can not be empty!");
        }
    }

    public static boolean isReady() {
        return ready;
    }

    public static String getLaunchActivityName() {
        return launchActivityName;
    }

    public static boolean isCreated() {
        return created;
    }

    public static void setCreated(boolean created) {
        InitializeOptimizer.created = created;
    }

    public static boolean isCoreInitialized() {
        return coreInitialized;
    }

    public static boolean isHighInitialized() {
        return highInitialized;
    }

    public static boolean isLowInitialized() {
        return lowInitialized;
    }

    public static boolean isAsyncInitialized() {
        return asyncInitialized;
    }

    /**
     * Returns true in the main process unless the activity was opened from the launcher; then it
     * needs to be the task root or the task's only activity, and its class name must not contain
     * the simple name of launchActivity, so SplashActivity given launchActivity SplashActivity
     * yields false.
     */
    public static boolean shouldLaunch(Activity activity, Class<? extends Activity> launchActivity) {
        if (activity == null) {
            throw new InitializeException("activity can not be null!");
        }
        boolean result = LaunchUtils.isInMainProcess(activity, activity.getPackageName());
        if (result) {
            if (LaunchUtils.isLaunchedFromLauncher(activity)) {
                result = activity.isTaskRoot() || LaunchUtils.getTaskActivityCount() == 1;
                if (result) {
                    result = !activity.getComponentName().getClassName().contains(launchActivity.getSimpleName());
                }
            }
        }
        return result;
    }
}
