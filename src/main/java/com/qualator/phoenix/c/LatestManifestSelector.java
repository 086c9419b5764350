package com.qualator.phoenix.c;

import com.android.internal.util.Predicate;
import com.jalnelix.wdupdate.lib.UpdateUtil;
import com.qualator.phoenix.model.Manifest;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 最新版本的{@link Manifest}选择器，即返回version最大的{@link Manifest}
 */

public class LatestManifestSelector implements ManifestSelector {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public Manifest select(List<Manifest> manifests) {
        Manifest ret = null;
        if(manifests != null && manifests.size() > 0) {
            ret = Collections.max(manifests, new VersionComparator());
        }
        return ret;
    }

    private final static class VersionComparator implements Comparator {
        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        @Override
        public int compare(Object o, Object t1) {
            return compareVersions((Manifest)o, (Manifest)t1);
        }

        public int compareVersions(Manifest md1, Manifest md2) {
            return md1 != null && md2 != null? (UpdateUtil.isNewerVersion(md1.getVersion(), md2.getVersion()) ? 1
                    : UpdateUtil.isNewerVersion(md2.getVersion(), md1.getVersion()) ? -1 : 0): 0;
        }
    }
}
