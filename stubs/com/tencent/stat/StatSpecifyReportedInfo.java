// Stand-in for Tencent MTA's com.tencent.stat.StatSpecifyReportedInfo (the MTA SDK is not served
// by any registry): names the app key a report goes to.
package com.tencent.stat;

public class StatSpecifyReportedInfo {
    private String appKey;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
