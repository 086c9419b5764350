/*
 * Extends DefaultMediaPanel with a toolbar that shows a title and fades with the other controls.
 * The toolbar's navigation button finishes the hosting activity. Each override calls the base
 * version first and then adds the toolbar step to the base class's inflate, find-views and
 * set-up-listeners sequence.
 */
package com.jalnelix.android.lib.vdplayer.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.android.internal.util.Predicate;
import com.jalnelix.android.lib.vdplayer.R;

public class DefaultFullScreenMediaPanel extends DefaultMediaPanel {
    Toolbar toolbar;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * The base constructor inflates this layout and then calls the overridden findViews and
     * setupListeners, so the layout must contain the toolbar id. Because the toolbar field has no
     * initializer, the value assigned during the super constructor is kept.
     */
    public DefaultFullScreenMediaPanel(Context context) {
        super(context, R.layout.vd_play_layout_default_full_media_panel);
    }

    /**
     * The toolbar exists once construction has finished, because it is assigned in findViews
     * during the super constructor.
     */
    public void setTitle(String title) {
        toolbar.setTitle(title);
    }

    @Override protected void findViews() {
        super.findViews();
        toolbar = (Toolbar) findViewById(R.id.vd_play_tbr);
    }

    @Override protected void setControlsAlpha(float value) {
        super.setControlsAlpha(value);
        toolbar.setAlpha(value);
    }

    @Override protected void setupListeners() {
        super.setupListeners();
        toolbar.setNavigationOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                // If the context is not an Activity, the navigation click does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity)getContext()).finish();
                }
            }
        });
    }
}
