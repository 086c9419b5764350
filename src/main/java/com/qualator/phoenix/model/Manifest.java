/*
 * Holds a package description (version, name, a string-to-string mapping and a zip file path)
 * together with a table of signatures keyed by file path. Callers fill the table with addList and
 * later look entries up with getSignByPath, which accepts a path with or without one leading
 * slash.
 */
package com.qualator.phoenix.model;

import com.android.internal.util.Predicate;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Manifest implements Serializable {


    private String version;

    private String name;

    private Map<String, String> mapping;


    private String mZipFilePath;
    /**
     * Path-to-signature table. A path added more than once keeps the signature from the last
     * addList call that contained it.
     */
    private HashMap<String,String> mSignMap=new HashMap<>();

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Map<String, String> getMapping() {
        return mapping;
    }

    public void setMapping(Map<String, String> mapping) {
        this.mapping = mapping;
    }

    public String getZipFilePath() {
        return mZipFilePath;
    }

    public void setZipFilePath(String zipPath) {
        mZipFilePath = zipPath;
    }

    public void addList(List<Sign> signs) {
        // A null or empty list leaves the table unchanged.
        if (signs==null || signs.size()<=0){
            return;
        }
        for (Sign sign : signs){
            mSignMap.put(sign.path,sign.sign);
        }
    }

    public String getSignByPath(String path) {
        // Only the first slash is removed, so "/a/b" is looked up as "a/b" and "//a" as "/a". path
        // must not be null, and a path with no entry returns null.
        if (path.startsWith("/")) {
            path=path.replaceFirst("/", "");
        }
        return mSignMap.get(path);
    }
}
