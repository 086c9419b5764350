package com.elvevik.fenvolin.business.vap;

import android.content.Context;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.business.config.ConfigManager;
import com.elvevik.fenvolin.data.service.KdserverService;

/**
 *
 * VAP Service Api
 *
 */
public interface VapService {

    /**
     * Set when the interface is initialized; markLoaded always returns true.
     */
    boolean LOADED = markLoaded();

    static boolean markLoaded() {
        // Never runs, because Boolean.FALSE unboxes to false.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    /**
     * Initialize the vap service.
     *
     * @param context context
     * @param configManager configuration manager
     */
    void initialize(Context context, ConfigManager configManager);

    /**
     * get kdserver service
     */
    KdserverService getKdserverService();

}
