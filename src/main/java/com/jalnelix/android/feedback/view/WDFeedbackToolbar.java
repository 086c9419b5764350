/*
 * Tints a Toolbar's navigation icon with the Lib_Feedback attribute
 * wdfeedback_toolbar_navigation_icon_color, defaulting to the wdfeedback_white color. Each
 * constructor runs applyAttributes after super, so the tint reaches only the icon that exists at
 * construction time. An icon set later through setNavigationIcon stays untinted.
 */
package com.jalnelix.android.feedback.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

import com.jalnelix.android.feedback.R;

/**
 * 问题反馈内部自定义ToolBar
 *
 */
public class WDFeedbackToolbar extends Toolbar {
    public WDFeedbackToolbar(Context context) {
        super(context);
        applyAttributes(context, null, 0);
    }

    public WDFeedbackToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs, 0);
    }

    public WDFeedbackToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs, defStyleAttr);
    }

    /**
     * 从xml配置中读取属性进行初始化
     * @param context 上下文
     * @param attrs xml配置
     * @param defStyleAttr 默认风格
     */
    private void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr){
        //读取属性
        int navigationIconTintColor = 0;
        // If reading fails, the tint color stays 0, which is fully transparent, and the icon is
        // still filtered with it.
        try{
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs, R.styleable.Lib_Feedback, defStyleAttr, 0);
            if(a != null){
                // The inner finally recycles the TypedArray even when getColor throws.
                try{
                    navigationIconTintColor = a.getColor(R.styleable.Lib_Feedback_wdfeedback_toolbar_navigation_icon_color,
                            getResources().getColor(R.color.wdfeedback_white));
                }finally{
                    a.recycle();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        //应用属性
        try{
            Drawable drawable = getNavigationIcon();
            // Tinting is skipped when getNavigationIcon() returns null.
            if(drawable!=null){
                drawable.setColorFilter(navigationIconTintColor, PorterDuff.Mode.SRC_ATOP);
                // Setting the filtered drawable again makes the toolbar show the tinted icon.
                setNavigationIcon(drawable);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
