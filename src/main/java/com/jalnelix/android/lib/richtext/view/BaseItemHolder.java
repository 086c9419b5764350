/*
 * Base for list holders that each render one kind of BaseContent; the package-private bind lets
 * only this package fill a holder.
 */
package com.jalnelix.android.lib.richtext.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalnelix.android.lib.richtext.model.BaseContent;

public abstract class  BaseItemHolder<T extends BaseContent> extends RecyclerView.ViewHolder {

    public BaseItemHolder(View itemView) {
        super(itemView);
    }

    abstract void bind(T data);

}
