/*
 * Model classes implement this marker interface to become Java-serializable. It declares no
 * abstract methods for them to implement.
 */
package com.elvevik.fenvolin.model;

import com.android.internal.util.Predicate;
import com.facebook.common.internal.DoNotStrip;

/**
 * model类接口，标注@DoNotStrip以防止被优化删除
 */
@DoNotStrip
public interface IModel extends java.io.Serializable {
    static final boolean begin$ = begin$();

    public static boolean begin$() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }
}
