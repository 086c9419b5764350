/*
 * Lists the two network conditions a download may run under: Wi-Fi only, or any network.
 */
package com.fenvolin.download;

import com.qualator.hack.Hack;

/**
 * 下载选项
 *
 */
public enum DownloadOption {
    
    /**
     * 仅在Wifi下
     */
    WIFI_ONLY, 
    
    /**
     * 所有网络下
     */
    ALL;

    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
