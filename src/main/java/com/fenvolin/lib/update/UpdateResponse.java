/*
 * Serializable holder of update details whose fields are all public and mutable, with no methods
 * and no validation.
 */
package com.fenvolin.lib.update;

import com.qualator.hack.Hack;

import java.io.Serializable;

public class UpdateResponse implements Serializable {
    public static final String DOWNLOAD_TYPE_VIEW = "view";
    public static final String DOWNLOAD_TYPE_DOWNLOAD = "download";

    public String description;
    public String version_name;
    public int updateType;
    public String downloadType;
    public String url;
    /**
     * Both sizes start at 0, so an unset size reads as zero rather than as missing.
     */
    public long sizeof = 0;
    public long increment_sizeof = 0; //增量更新文件size
    public String increment_url;
    public String patchsoUrl;
    public String updateFileMD5;
    public long patchso_sizeof;

    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
