package com.fenvolin.lib.push;

import android.content.Context;

import com.android.internal.util.Predicate;

import java.util.List;

/**
 * One push provider. PushManager2 calls initialize once per registration in the main process,
 * then uses the tag and unregister methods.
 */
public interface PushChannel {
    boolean begin$ = begin$();

    static boolean begin$() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    PushConstants.PushType getPushType();

    void initialize(Context context);

    void setTags(Context context, List<String> tags) ;

    List<String> getTags(Context context);

    void deleteTags(Context context, List<String> tags) ;

    void unregister(Context context) ;
}
