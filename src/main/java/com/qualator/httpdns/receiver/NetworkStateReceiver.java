/*
 * Listens for connectivity broadcasts and clears the DNS caches when the network key reported by
 * NetworkManager changes while the device is connected, then asks CoreDNS to preload again. The
 * first broadcast only records the key. Later broadcasts re-initialise NetworkManager before they
 * read the key. The recorded key is static, so every receiver instance shares it. Any exception
 * during handling is printed and swallowed.
 */
package com.qualator.httpdns.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.qualator.httpdns.cache.DnsCache;
import com.qualator.httpdns.core.CoreDNS;
import com.qualator.httpdns.network.NetworkManager;
import com.qualator.httpdns.util.Logger2;

public class NetworkStateReceiver extends BroadcastReceiver {

    /**
     * Static so the last key outlives each receiver instance; it stays null until the first
     * connectivity broadcast arrives.
     */
    private static String lastNetworkKey = null;

    static {
        // Never runs; only keeps a reference to Predicate.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (context == null) {
                return;
            }
            String action = intent.getAction();
            if (TextUtils.equals(action, ConnectivityManager.CONNECTIVITY_ACTION)) {
                // The first broadcast only records a baseline. Nothing is cleared, because there
                // is no earlier key to compare with.
                if (lastNetworkKey == null) {
                    //保存当前的sp和网络信息
                    lastNetworkKey = NetworkManager.getInstance(context).getSpInfo();
                    Logger2.log("[NetworkStateReceiver]=>onReceive()=>current sp and network => " + lastNetworkKey);
                } else {
                    //重新获取sp和网络信息
                    NetworkManager.getInstance(context).init();
                    // Read after init() so the key comes from the refreshed NetworkManager state,
                    // not from the earlier read.
                    String currentNetworkKey = NetworkManager.getInstance(context).getSpInfo();
                    //如果发现当前的sp和网络信息有差异
                    if (currentNetworkKey != null && !currentNetworkKey.equals(lastNetworkKey) && isNetworkConnected(context)) {
                        Logger2.log("[NetworkStateReceiver]=>onReceive()=>sp or network changed ,now clean all cache and refresh cache => " + lastNetworkKey);
                        // The key advances only when the change is seen while connected. A change
                        // seen while disconnected keeps the old key, so the same change is
                        // detected again on reconnect and the caches are cleared then.
                        lastNetworkKey = currentNetworkKey;
                        //清空所有缓存
                        clearAllCache();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否有网络链接
     *
     * @param context
     * @return boolean
     */
    public boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            // There is no active network, so getActiveNetworkInfo returns null and this counts as
            // not connected.
            return mNetworkInfo != null && mNetworkInfo.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 清除所有缓存
     */
    public void clearAllCache() {
        // Both caches are emptied before preLoadAll runs. The domain cache is skipped when it is
        // absent.
        CoreDNS.getInstance().clearServerCache();
        DnsCache cache = CoreDNS.getInstance().getDomainCache();
        if(cache !=null){
            cache.clear();
        }
        CoreDNS.getInstance().preLoadAll();
    }
}
