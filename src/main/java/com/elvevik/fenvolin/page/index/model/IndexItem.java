/*
 * Common base for index list entries. It implements IModel and holds the one source value that
 * each subclass inherits, with no other behaviour.
 */
package com.elvevik.fenvolin.page.index.model;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.model.IModel;

public abstract class IndexItem implements IModel{
    private int source;             //来源

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
