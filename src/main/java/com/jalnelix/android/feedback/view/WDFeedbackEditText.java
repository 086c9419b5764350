/*
 * Tints the background drawable of an AppCompatEditText, typically its underline bar, with the
 * Lib_Feedback attribute wdfeedback_edit_bar_bottom_color. When the attribute is unset, the tint
 * falls back to the wdfeedback_edit_bar_default color. Every constructor calls applyAttributes
 * after super, so the tint applies to the background the theme has already set.
 */
package com.jalnelix.android.feedback.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.jalnelix.android.feedback.R;

/**
 * 问题反馈内部自定义EditText组件
 *
 */
public class WDFeedbackEditText extends AppCompatEditText {
	public WDFeedbackEditText(Context context) {
        super(context);
        applyAttributes(context, null, 0);
    }
	
    public WDFeedbackEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs, 0);
    }
	
    public WDFeedbackEditText(Context context, AttributeSet attrs, int defStyleAttr) {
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
        int bottomColor = 0;
        // If reading the attributes fails, bottomColor stays 0, a fully transparent color, and the
        // filter below is still applied with it.
        try{
            TypedArray a = context.getTheme().obtainStyledAttributes(
            		attrs, R.styleable.Lib_Feedback, defStyleAttr, 0);
            if(a != null){
                bottomColor = a.getColor(R.styleable.Lib_Feedback_wdfeedback_edit_bar_bottom_color,
                        getResources().getColor(R.color.wdfeedback_edit_bar_default));
                // The TypedArray is recycled after reading so the pooled array can be reused.
                a.recycle();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        //应用属性
        try{
            Drawable drawable = getBackground();
            // SRC_ATOP keeps the drawable's alpha shape and replaces its color; a null background
            // throws here and is caught below.
            drawable.setColorFilter(bottomColor, PorterDuff.Mode.SRC_ATOP);
            // setBackground exists from API 16; on API 16 itself and below, the older
            // setBackgroundDrawable call is used.
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN){
                setBackground(drawable);
            }
            else{
                this.setBackgroundDrawable(drawable);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
