/*
 * Shared holder of the Application that works out the cache directories for each environment,
 * keeps the resource matchers in order, and starts setup. init queues bundle installation, then
 * manifest loading and UrlCache setup, on one single-thread executor, so they run in that order.
 * WebAppUpdateManager.init runs on the calling thread.
 */
package com.qualator.phoenix;

import android.app.Application;
import android.util.SparseArray;

import com.android.internal.util.Predicate;
import com.fenvolin.env.EnvController;
import com.fenvolin.env.EnvController.Env;
import com.qualator.phoenix.d.UrlCache;
import com.qualator.phoenix.resource.DefaultResourceMatcher;
import com.qualator.phoenix.resource.ResourceMatcher;
import com.qualator.phoenix.update.WebAppUpdateManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import java.io.File;

public class WebAppCache {

    private Application application;
    private static WebAppCache instance;
    /**
     * Keyed by order of insertion through addMatcher.
     */
    private SparseArray<ResourceMatcher> matchers = new SparseArray<ResourceMatcher>();

    // Never runs; only keeps a class reference to Predicate.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    private WebAppCache(Application application) {
        this.application = application;
    }

    /**
     * The application from the first call is kept, and later arguments are ignored.
     */
    public static WebAppCache getInstance(Application application) {
        if (instance != null) {
            return instance;
        }

        synchronized (WebAppCache.class) {
            if (instance == null) {
                instance = new WebAppCache(application);
            }
            return instance;
        }
    }

    /**
     * Uses OnLine when EnvController throws or reports no environment.
     */
    public String getRootDir() {
        Env currentEnv = null;
        try {
            currentEnv = EnvController.getInstance().getCurrentEnv();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(currentEnv == null){
            currentEnv = Env.OnLine;
        }
        return resolveRootDir(currentEnv);
    }

    public String getRootDirFor(EnvController.Env env) {
        return resolveRootDir(env);
    }

    /**
     * Builds cache/wapp/env, where env is "pre" for Pre, "daily" for Daily and "release" for any
     * other value; Daily gives cache/wapp/daily. Each level is created if missing. The result is
     * null when neither cache directory is available.
     */
    private String resolveRootDir(EnvController.Env env) {
        String result = null;
        String envPath = "release";
        switch (env) {
        case Pre:
            envPath = "pre";
            break;
        case Daily:
            envPath = "daily";
            break;
        default:
            //do nothing
        }

        // getExternalCacheDir returns null when external storage is unavailable, so the internal
        // cache is used instead.
        File appsRootDir = application.getExternalCacheDir();
        if (appsRootDir == null) {
            appsRootDir = application.getCacheDir();
        }

        if (appsRootDir != null) {
            result = appsRootDir.getPath() + File.separator + "wapp";
            File p_apps_dir = new File(result);
            if (!p_apps_dir.exists()) {
                p_apps_dir.mkdir();
            }
            result = result + File.separator + envPath;
            File p_env_dir = new File(result);
            if (!p_env_dir.exists()) {
                p_env_dir.mkdir();
            }
        }
        return result;
    }

    public ResourceMatcher newMatcher() {
        return new DefaultResourceMatcher();
    }

    public SparseArray<ResourceMatcher> getMatchers() {
        return this.matchers;
    }

    /**
     * The key is the current size, so matchers get keys 0, 1, 2 in order of adding; after two adds
     * the next key is 2.
     */
    public void addMatcher(ResourceMatcher matcher) {
        int length = matchers.size();
        matchers.put(length, matcher);
    }

    public void init() {
        // A single worker thread makes installBundles finish before loadInstalledManifests starts,
        // so bundles unpacked in this run are included in the scan.
        ExecutorService pool = Executors.newSingleThreadExecutor();
        pool.execute(new Runnable() {
            @Override
            public void run() {
                BundleInstaller installer = BundleInstaller.getInstance();
                installer.init(application);
                installer.installBundles();
            }
        });
        WebAppUpdateManager.init();
        pool.execute(new Runnable() {
            @Override
            public void run() {
                ManifestRegistry.getInstance().loadInstalledManifests();
                UrlCache.getInstance().init(application);

            }
        });
        // Lets the two queued tasks finish and refuses new ones, without waiting for them, so init
        // returns at once.
        pool.shutdown();


    }

}
