package com.elvevik.fenvolin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.elvevik.fenvolin.menu.MoreMenuHelper;

public class MoreButtonView extends RelativeLayout{

    private MoreMenuHelper helper;
    private Context context;
    
    public MoreButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper(context);
        this.context = context;
    }
    

    /**
     * Runs before the context field is assigned, so it must use the parameter, not the field.
     */
    private void initHelper(Context context){
        helper = new MoreMenuHelper(context);
    }
    
}
