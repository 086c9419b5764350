/*
 * Serves WebView requests from locally unpacked web-app files instead of the network.
 * interceptRequest strips the query, asks ManifestRegistry for a manifest through a
 * LatestManifestSelector, and maps the URL through the manifest's mapping to a file under
 * rootDir/appName/version/. For HTML, JavaScript, CSS and JSON files it checks the bytes against
 * the manifest's signature for that path, then returns an AES-decrypted stream. The update
 * manager's isUseLocal switch gates the whole lookup, and any failed step yields null. The
 * decryption key is cached in a static field shared by all instances.
 */
package com.qualator.phoenix.resource;

import android.os.Build;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.fenvolin.AppUtils;
import com.qualator.phoenix.ManifestRegistry;
import com.qualator.phoenix.PhoenixConstants;
import com.qualator.phoenix.WebAppCache;
import com.qualator.phoenix.c.LatestManifestSelector;
import com.qualator.phoenix.c.ManifestSelector;
import com.qualator.phoenix.d.UrlUtils;
import com.qualator.phoenix.d.ZipUtils;
import com.qualator.phoenix.model.Manifest;
import com.qualator.phoenix.update.WebAppUpdateManager;
import com.qualator.safebox.CryptoProvider;
import com.qualator.safebox.SafeBox;
import com.qualator.safebox.security.aes.AesCipher;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DefaultResourceMatcher extends MimeTypeResolver {

    /**
     * Chooses which manifest ManifestRegistry returns when several could match a path, and every
     * request made through this instance uses it.
     */
    private ManifestSelector manifestSource = new LatestManifestSelector();
    /**
     * Derived on the first verified request and reused by all instances afterwards. It stays null
     * until then, and a derivation that throws leaves it unset, so the next request tries again.
     */
    private static String decryptKey = null;

    @Override
    public WebResourceResponse interceptRequest(WebView view, String resourceUrl, WebResourceRequest request) {
        WebResourceResponse response = null;
        Log.i("DefaultResourceMatcher", " resourceUrl:" + resourceUrl);
        // Global switch from remote config. When it is off, no lookup is done and null is returned
        // at once.
        if (!WebAppUpdateManager.isUseLocal()) {
            Log.i("DefaultResourceMatcher", "never use local ");
            return response;
        }
        ManifestRegistry manager = ManifestRegistry.getInstance();
        // The query is dropped so that 'a.js?v=3' and 'a.js' map to the same file and the same
        // signature entry.
        String path = UrlUtils.stripQuery(resourceUrl);
        Manifest manifestInfo = manager.findManifest(path, manifestSource);
        // Null when no manifest is found, when no mapping prefix matches, or when the resolved
        // path falls outside the app's version directory. Each of these returns null below.
        String filePath = resolveLocalPath(manifestInfo, path);
        try {

            long time = System.currentTimeMillis();
            if (TextUtils.isEmpty(filePath)) {
                return null;
            }
            // Starts as true, so a file passes only when the signature check below runs and
            // succeeds. Files whose type is outside the known set never run the check, so they are
            // never served.
            boolean isModifyed = true;
            CryptoProvider safeBox = new SafeBox();
            String mineType = getMimeType(filePath);
            if (isKnownMimeType(mineType)) {
                // The signature key is the path relative to the version root, such as
                // 'dist/js/a.js', not the absolute filePath. buildLocalPath needs a matching
                // mapping, which resolveLocalPath has already confirmed for the same manifest and
                // path.
                String localPathKey = buildLocalPath(manifestInfo, path);
                String signStr = manifestInfo.getSignByPath(localPathKey);
                // A known type with no signature entry is refused rather than served unverified.
                if (TextUtils.isEmpty(signStr)) {
                    Log.e("DefaultResourceMatcher", filePath + " not sign");
                    return null;
                }
                byte[] bytes = ZipUtils.readFileBytes(filePath);
                // The whole file is read into memory for verification and then opened again below
                // for streaming.
                isModifyed = !safeBox.verify(view.getContext(), bytes, signStr);
            }
            File localFile = new File(filePath);
            if (localFile.exists() && !localFile.isDirectory()) {
                Log.i("DefaultResourceMatcher", " getlocalFile local file path:" + localFile.getPath());
                InputStream inputStream = new FileInputStream(localFile);
                Log.i("DefaultResourceMatcher", "use File cost time " + (System.currentTimeMillis() - time) + "   isModifyed:" + isModifyed);
                if (inputStream != null) {
                    if (!isModifyed) {// 验签通过
                        try {
                            if (TextUtils.isEmpty(decryptKey)) {
                                // The key comes from passing the hex-decoded constant through the
                                // CryptoProvider's encrypt call and wrapping the resulting bytes
                                // in a String with the platform default charset. It is computed
                                // once and then cached.
                                decryptKey = new String(safeBox.encrypt(
                                        view.getContext(), AesCipher.hexToBytes(PhoenixConstants.RESOURCE_KEY)));
                            }
                            // The stored file is read through AES decryption, so the WebView
                            // receives the decrypted bytes rather than the bytes on disk.
                            inputStream = AesCipher.decryptStream(inputStream, decryptKey);
                        } catch (Exception e) {
                            // If the key cannot be derived or decryption cannot be set up, the
                            // open file is closed and the request returns null.
                            e.printStackTrace();
                            inputStream.close();
                            return null;
                        }
                        response = new WebResourceResponse(mineType, "utf-8", inputStream);
                        // getResponseHeaders and setResponseHeaders exist only from API 21, so
                        // older devices get the response without the extra header.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            Map<String, String> headers = response.getResponseHeaders();
                            if (headers == null) {
                                headers = new HashMap<>();
                            }
                            // The wildcard CORS header lets scripts from any origin read these
                            // local responses.
                            headers.put("Access-Control-Allow-Origin", "*");
                            response.setResponseHeaders(headers);
                        }
                        return response;
                    }
                    // Reached on a signature mismatch or for an unchecked type. The stream opened
                    // above is closed before returning null.
                    inputStream.close();
                    return null;
                }
            } else {
                Log.w("DefaultResourceMatcher", "no file cost time " + (System.currentTimeMillis() - time));
                Log.w("DefaultResourceMatcher", " cann't get local file ");
            }
        } catch (FileNotFoundException e) {
            // Thrown by FileInputStream when the file cannot be opened, for example if it
            // disappears between the exists check and the open.
            e.printStackTrace();
            Log.w("DefaultResourceMatcher", "cannot get file ");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.w("DefaultResourceMatcher", "get file fail");
        return null;

    }

    /**
     * Builds the manifest-relative path used as the signature key: the mapping directory plus
     * whatever remains of the URL after the matched prefix. For a scheme-less path 'h/app/js/a.js'
     * and a mapping from 'h/app' to '/dist/', the remainder is '/js/a.js', '/dist/' loses its
     * slashes to give 'dist', and the result is 'dist/js/a.js'. The match is used without a null
     * check, so callers must already know that a mapping matches.
     */
    private String buildLocalPath(Manifest mf, String path) {
        String filePath;
        Pair<String, String> matchedPathPair = matchMapping(path, mf);
        Log.w("DefaultResourceMatcher", "matchedPathPair:" + matchedPathPair.first);
        // 拼装
        if (!TextUtils.isEmpty(matchedPathPair.first)) {
            String localPath = UrlUtils.stripScheme(path).substring(matchedPathPair.first.length());
            // Every slash is removed, not only the leading and trailing ones, so a value 'a/b'
            // becomes 'ab'.
            String mappingDir = matchedPathPair.second.replaceAll("/", "");
            if (localPath.startsWith("/")) {
                Log.w("DefaultResourceMatcher", "localPath:" + mappingDir + localPath);
                filePath = mappingDir + localPath;
            } else {
                Log.w("DefaultResourceMatcher", "localPath:" + matchedPathPair.second + "/" + localPath);
                filePath = mappingDir + "/" + localPath;
            }
        } else {
            filePath = null;
        }
        return filePath;
    }

    /**
     * Resolves a URL path to an absolute file under the manifest's version root. It uses the same
     * prefix match and joining as buildLocalPath, prefixed with getRootDir. With root
     * '/cache/shop/2/' and the example above, the result is '/cache/shop/2/dist/js/a.js'. It
     * returns null for a null manifest, for no matching prefix, or for a path that canonicalizes
     * outside the root.
     */
    public static String resolveLocalPath(Manifest mf, String path) {
        String filePath = null;
        if (mf != null) {
            Pair<String, String> matchedPathPair = matchMapping(path, mf);
            Log.w("DefaultResourceMatcher", "matchedPathPair:" + (matchedPathPair == null ? null : matchedPathPair.first));
            // 拼装
            if (matchedPathPair != null && !TextUtils.isEmpty(matchedPathPair.first)) {
                String localPath = UrlUtils.stripScheme(path).substring(matchedPathPair.first.length());
                Log.w("DefaultResourceMatcher", "localPath:" + localPath);
                String mappingDir = matchedPathPair.second.replaceAll("/", "");
                String rootDir = getRootDir(mf);
                if (localPath.startsWith("/")) {
                    filePath = rootDir + mappingDir + localPath;
                } else {
                    filePath = rootDir + mappingDir + File.separator + localPath;
                }
                // Rejects results such as '/cache/shop/2/dist/../../1/x.js' that escape the
                // version directory. The check runs only when a root could be built.
                if (rootDir != null && !isWithinDir(rootDir, filePath)) {
                    filePath = null;
                }
            }
        }
        return filePath;
    }

    /**
     * Canonicalizes both paths, which resolves '..' and symbolic links, then requires the target
     * to start with the base plus a separator. This rejects a sibling such as '/cache/shop2' for
     * base '/cache/shop', and it also rejects the base directory itself. An IOException counts as
     * outside.
     */
    private static boolean isWithinDir(String baseDir, String filePath) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(filePath).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Builds '<cache root>/<name>/<version>/' with a trailing separator, so callers can append to
     * it directly. Returns null when the manifest, its name or its version is missing or empty.
     */
    private static String getRootDir(Manifest mf) {
        String rootDir = null;
        if (mf != null) {
            String appName = mf.getName();
            String version = mf.getVersion();
            if (!TextUtils.isEmpty(appName) && !TextUtils.isEmpty(version)) {
                WebAppCache packageManager = WebAppCache.getInstance(AppUtils.getApplication());
                rootDir = packageManager.getRootDir();
                rootDir = rootDir + File.separator + appName + File.separator + version
                        + File.separator;
            }
        }
        return rootDir;
    }

    /**
     * Returns the first mapping key that is a prefix of the scheme-less path, together with its
     * directory value, or null. Keys are tried in the mapping's iteration order, so when two keys
     * are both prefixes, that order decides which one wins. Empty keys and an empty path never
     * match, and mf must not be null.
     */
    private static Pair<String, String> matchMapping(String path,
                                                     Manifest mf) {
        if (mf.getMapping() == null) {
            return null;
        }
        Set<String> mappingSet = mf.getMapping().keySet();
        for (String mapping : mappingSet) {
            String pathStr = UrlUtils.stripScheme(path);
            Log.w("DefaultResourceMatcher", "urlWithOutScheme:" + pathStr);
            if (!TextUtils.isEmpty(pathStr) && !TextUtils.isEmpty(mapping) && pathStr.startsWith(mapping)) {
                return new Pair<>(mapping, mf.getMapping().get(mapping));
            }
        }
        return null;
    }

}
