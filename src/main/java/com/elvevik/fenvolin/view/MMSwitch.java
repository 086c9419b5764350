/*
 * A SwitchCompat whose track drawable follows its checked state, with an on image when checked and
 * an off image otherwise. It registers its own listener with the base class and reroutes the
 * public listener setter into a field, so every change first updates the track and is then
 * forwarded to the caller's listener.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.elvevik.fenvolin.R;

public class MMSwitch extends SwitchCompat {

    public CompoundButton.OnCheckedChangeListener checkedListener;

    public MMSwitch(Context context) {
        super(context);
        setup();
    }

    public MMSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public MMSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    private void setup() {
        setThumbResource(R.drawable.switch_thumb_selector);
        setBackgroundColor(getResources().getColor(R.color.transparent));
        // Calls super because the override below only stores the listener and would never register
        // this one with the base class.
        super.setOnCheckedChangeListener(new CheckedListener());
        updateIcon();
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener l) {
        checkedListener = l;
    }

    final void updateIcon() {
        if (isChecked()) {
            setTrackResource(R.drawable.switch_theme_bg_on);
        } else {
            setTrackResource(R.drawable.switch_theme_bg_off);
        }
    }

    class CheckedListener implements OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            updateIcon();
            if (checkedListener != null) {
                checkedListener.onCheckedChanged(buttonView, isChecked);
            }
        }
    }
}
