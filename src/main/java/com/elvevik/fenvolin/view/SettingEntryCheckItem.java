/*
 * A settings row that hides the inherited icon and adds an MMSwitch to the right-side container
 * once inflation finishes; switch changes reach the listener given to setCheckListener.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.fenvolin.lib.util.DensityUtils;

public class SettingEntryCheckItem extends SettingEntryItemView {

    private SwitchCompat switchView;
    CompoundButton.OnCheckedChangeListener checkListener;

    public SettingEntryCheckItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The switch exists only after inflation, so setChecked must not be called before
        // onFinishInflate has run.
        initSwitch();
    }

    private void initSwitch() {
        setIconVisibility(GONE);
        switchView = new MMSwitch(getContext());
        // MMSwitch keeps its own track update and forwards each change to this listener, which
        // passes it on to checkListener if one is set.
        switchView.setOnCheckedChangeListener(new CheckChangeListener());
        // The switch is 60 by 30 dp with an 8 dp left margin, converted to pixels for this
        // display.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dipToPx(getContext(), 60),
                DensityUtils.dipToPx(getContext(), 30));
        layoutParams.setMargins(DensityUtils.dipToPx(getContext(), 8), 0, 0, 0);
        getContainer().setVisibility(VISIBLE);
        getContainer().addView(switchView, layoutParams);
    }

    public void setCheckListener(CompoundButton.OnCheckedChangeListener checkListener) {
        this.checkListener = checkListener;
    }
    public void setChecked(boolean isChecked){
        // A programmatic change also notifies checkListener, since the switch's change listener
        // fires whenever the state actually changes.
        switchView.setChecked(isChecked);
    }

    class CheckChangeListener implements CompoundButton.OnCheckedChangeListener{

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(checkListener != null){
                checkListener.onCheckedChanged(buttonView,isChecked);
            }
        }
    }
}
