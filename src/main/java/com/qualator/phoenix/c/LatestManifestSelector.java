/*
 * Picks the newest manifest from a list: select returns the element that VersionComparator ranks
 * highest, and the ranking compares each manifest's version string through
 * UpdateUtil.isNewerVersion in both directions.
 */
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
        // Null or empty input returns null, since Collections.max throws NoSuchElementException on
        // an empty collection.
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
        public int compare(Object first, Object second) {
            return compareVersions((Manifest)first, (Manifest)second);
        }

        public int compareVersions(Manifest first, Manifest second) {
            // A null manifest, or versions where neither is newer, compares as 0; on ties
            // Collections.max keeps the earliest maximal element.
            return first != null && second != null? (UpdateUtil.isNewerVersion(first.getVersion(), second.getVersion()) ? 1
                    : UpdateUtil.isNewerVersion(second.getVersion(), first.getVersion()) ? -1 : 0): 0;
        }
    }
}
