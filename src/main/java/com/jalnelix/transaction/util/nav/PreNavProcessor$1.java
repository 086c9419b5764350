/*
 * A BaseRequest subclass whose only own state is the PreNavProcessor passed to its constructor,
 * held in a final field.
 */
package com.jalnelix.transaction.util.nav;

import com.android.internal.util.Predicate;
import com.jalnelix.vap.android.BaseRequest;

class PreNavProcessor$1 extends BaseRequest {

    final PreNavProcessor processor;

    static {
        // 条件恒为false，不会执行
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    PreNavProcessor$1(PreNavProcessor processor) {
        this.processor = processor;
    }
}
