/*
 * Shared abstract base that the activity-bound and fragment-bound request callbacks extend; it
 * declares no members of its own on top of VapCallback.
 */
package com.elvevik.fenvolin.request.callback;

import com.android.internal.util.Predicate;
import com.qualator.network.vap.core.VapCallback;

/**
 * 描述 : 支持弱引用，统一处理网络请求的callback
 *        目前有两个用于弱引用管理的直接子类:
 *        {@link ActivityVapCallback}
 *        {@link FragmentVapCallback}
 *        可以继续想这两个方向拓展.
 */

public abstract class KDVapCallback<T> extends VapCallback<T> {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
}
