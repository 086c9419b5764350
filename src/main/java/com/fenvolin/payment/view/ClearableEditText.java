/*
 * An EditText that shows a clear icon on its right side only while it has focus and holds text,
 * and empties itself when that icon is tapped. updateClearIcon decides between showClearIcon and
 * hideClearIcon. It is called on creation, on every focus change and, through the WebViewSwitcher
 * text watcher, on every text change; the WebViewSetup touch listener handles the tap. Both show
 * and hide keep the left, top and bottom compound drawables and change only the right one.
 */
package com.fenvolin.payment.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.fenvolin.payment.R;
import com.qualator.hack.Hack;

public class ClearableEditText extends EditText {

    public String text = "";
    /**
     * Initialised after the superclass constructor returns and before init runs, so init can use
     * it.
     */
    final Drawable clearIcon = getResources().getDrawable(R.mipmap.pay_icon_clear);

    // Never true; only keeps a reference to Hack in this class.
    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ClearableEditText(Context context) {
        super(context);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs){
        super(context, attrs);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        init();
    }
    private void init(){

        // setCompoundDrawables needs bounds already set on each drawable, so the icon gets its
        // intrinsic size here once.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());

        updateClearIcon();

        this.setOnTouchListener(new WebViewSetup(this));

        this.addTextChangedListener(new WebViewSwitcher(this));

    }
    @Override
    protected void onFocusChanged(boolean isFocused,int direction,Rect previouslyFocusedRect){
        super.onFocusChanged(isFocused, direction, previouslyFocusedRect);
        updateClearIcon();
    }
    void updateClearIcon() {
        if (!this.getText().toString().equals("")&&this.isFocused()) {
            showClearIcon();
        } else {
            hideClearIcon();
        }
    }
    void showClearIcon() {
        this.setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], clearIcon,
                getCompoundDrawables()[3]);
    }

    void hideClearIcon() {
        this.setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], null, getCompoundDrawables()[3]);
    }

    /** A touch on the clear icon empties the field. */
    static class WebViewSetup implements View.OnTouchListener {
        private final ClearableEditText editText;

        WebViewSetup(ClearableEditText editText) {
            this.editText = editText;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Index 2 is the right drawable, so the test passes only while the icon is shown. The
            // tap counts when the finger lifts right of the icon's left edge: for example, width
            // 600, right padding 20 and icon width 48 give x greater than 532.
            if (editText.getCompoundDrawables()[2] != null && event.getAction() == MotionEvent.ACTION_UP
                    && event.getX() > editText.getWidth() - editText.getPaddingRight() - editText.clearIcon.getIntrinsicWidth()) {
                editText.setText("");
                editText.hideClearIcon();
            }
            // Returning false lets the EditText still handle the touch, so it keeps its normal
            // focus and cursor behaviour.
            return false;
        }
    }

    /** The icon follows the text. */
    static class WebViewSwitcher implements TextWatcher {
        private final ClearableEditText editText;

        WebViewSwitcher(ClearableEditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            editText.updateClearIcon();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
