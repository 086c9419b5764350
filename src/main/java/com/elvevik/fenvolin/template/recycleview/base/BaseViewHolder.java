package com.elvevik.fenvolin.template.recycleview.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** A row of a BaseQuickAdapter: its view, with the context it was made in. */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    protected final Context context;

    public BaseViewHolder(Context context, View view) {
        super(view);
        this.context = context;
    }

    /** The row's view with the given id. */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        return (V) itemView.findViewById(viewId);
    }
}
