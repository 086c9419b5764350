/*
 * Keeps an in-memory index from URL prefixes to the manifests of installed offline packages.
 * loadInstalledManifests scans root/app/version directories, reads each manifest file and its sign
 * file, and registers the manifests it parses. addManifest appends each manifest to the list, adds
 * every key of its mapping to a shared builder, and publishes a freshly built tree. Lookups strip
 * the URL scheme and query that tree, and a ManifestSelector picks one result. Writers serialize
 * on a lock, and readers use the volatile tree without locking.
 */
package com.qualator.phoenix;

import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.fenvolin.AppUtils;
import com.qualator.phoenix.c.ManifestSelector;
import com.qualator.phoenix.d.FileUtils;
import com.qualator.phoenix.util.JsonUtils;
import com.qualator.phoenix.d.PrefixTree;
import com.qualator.phoenix.d.UrlUtils;
import com.qualator.phoenix.d.ZipUtils;
import com.qualator.phoenix.model.Manifest;
import com.qualator.phoenix.model.Sign;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ManifestRegistry {

    private static final ManifestRegistry instance = new ManifestRegistry();
    /**
     * Guards manifests and treeBuilder, which addManifest changes together.
     */
    private static final Object lock = new Object();

    // Never runs; only keeps a class reference to Predicate.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public static final ManifestRegistry getInstance() {
        return instance;
    }

    /**
     * Null until the first addManifest. Each add swaps in a whole new tree, so a reader works with
     * one complete tree reference.
     */
    private volatile PrefixTree<Manifest> manifestTree;
    /**
     * Collects prefixes across every addManifest call, so each build includes all manifests added
     * before it.
     */
    private PrefixTree.Builder treeBuilder = PrefixTree.builder(); // 所有离线包的目录树
    private List<Manifest> manifests = new ArrayList<Manifest>();

    private ManifestRegistry() {
    }

    public void addManifest(Manifest manifest) {
        synchronized (lock) {
            manifests.add(manifest);
            indexManifest(manifest);
        }
    }

    /**
     * Runs only under lock. A manifest without a mapping adds no prefixes but still causes a
     * rebuild.
     */
    private void indexManifest(Manifest manifest) {
        if (manifest.getMapping() != null) {
            Iterator<String> iterator = manifest.getMapping().keySet().iterator();
            while (iterator.hasNext()) {
                String prefix = iterator.next();
                treeBuilder.add(prefix, manifest);
            }
        }
        manifestTree = treeBuilder.build();
    }

    /**
     * Returns null for a null or empty URL and an empty list before any manifest is indexed.
     * Otherwise it returns what the tree lookup gives for the URL without its scheme.
     */
    public List<Manifest> findManifests(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        List<Manifest> manifests = new ArrayList<Manifest>();
        url = UrlUtils.stripScheme(url);
        if (manifestTree != null) {
            manifests = manifestTree.lookup(url);
        }
        return manifests;
    }

    /**
     * Returns null only when findManifests does; otherwise the selector decides, even for an empty
     * list.
     */
    public Manifest findManifest(String url, ManifestSelector rule) {
        List<Manifest> manifests = findManifests(url);
        if (manifests != null) {
            return rule.select(manifests);
        }

        return null;
    }

    /**
     * Scans only the root directory of the current environment, two levels deep: one directory per
     * app, then one per version.
     */
    public void loadInstalledManifests() {
        WebAppCache manager = WebAppCache.getInstance(AppUtils.getApplication());
        String rootDir = manager.getRootDir();

        File appsdir = new File(rootDir);
        if (appsdir == null || !appsdir.exists()) {
            return;
        }

        File[] apps = appsdir.listFiles();
        if (apps == null || apps.length <= 0) {
            return;
        }
        for (File f : apps) {
            // listFiles returns null for a plain file, so stray files at the app level are
            // skipped.
            File[] versions = f.listFiles();
            if (versions == null || versions.length <= 0) {
                continue;
            }

            for (File version : versions) {
                File manifest_file = new File(version, PhoenixConstants.MANIFEST_FILE);
                Manifest manifest = readManifest(manifest_file);

                File sign_file = new File(version, PhoenixConstants.SIGN_FILE);
                List<Sign> signs = readSigns(sign_file);

                // A manifest is indexed before its signs are attached, and signs are attached only
                // when they parsed to a non-empty list. A version directory whose manifest is
                // missing or unreadable is deleted with all its contents.
                if (manifest != null) {
                    addManifest(manifest);
                    if (signs != null && signs.size() > 0) {
                        manifest.addList(signs);
                    }
                } else {
                    // 删除文件
                    FileUtils.deleteRecursively(version.getPath(), null);
                }
            }
        }
    }

    private Manifest readManifest(File manifest_file) {
        FileInputStream fis = null;
        try {
            // Returns null when the file cannot be opened. The stream is closed in the finally
            // block either way.
            fis = new FileInputStream(manifest_file);
            String manifestString = ZipUtils.readStreamAsString(fis);
            return JsonUtils.parseObject(manifestString, Manifest.class);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    // 读取所有离线包的签名
    private List<Sign> readSigns(File manifest_file) {
        // Receives the sign file from loadInstalledManifests and parses it as a JSON array of
        // Sign. It returns null when the file cannot be opened.
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(manifest_file);
            String manifestString = ZipUtils.readStreamAsString(fis);
            return JsonUtils.parseArray(manifestString, Sign.class);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

}
