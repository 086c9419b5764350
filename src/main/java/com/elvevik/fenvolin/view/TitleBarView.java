/*
 * Title bar with a left icon, a centred title and a row of tab views. The child views are looked
 * up only in onFinishInflate, so the setters must be called after inflation. setTabs adds the tabs
 * as click targets and then sizes the title to the screen width minus the space reserved for
 * actions. A tab click reports that tab's Integer tag to the listener.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.fenvolin.lib.util.DensityUtils;
import com.fenvolin.lib.util.ScreenUtils;

public class TitleBarView extends RelativeLayout implements View.OnClickListener{

    private ImageView leftIcon;
    private TextView titleView;
    private LinearLayout actionContainer;
    
    private TabSelectListener tabSelectListener;
    
    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    /**
     * Each tab needs an Integer tag because onClick unboxes it; a null array only resizes the
     * title.
     */
    public void setTabs(View[] tabs) {
        if (tabs != null) {
            for (int i = 0; i < tabs.length; ++i) {
                View btn = tabs[i];
                btn.setOnClickListener(this);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                actionContainer.addView(btn, lp);
            }
        }
        adjustTitleWidth();
    }
    
    
    private void adjustTitleWidth(){
		int actionsWidth = 0;
		final Context context = getContext();
		// just for set title width
		if (actionContainer.getChildCount() > 0) {
		    View firstMenuItem = actionContainer.getChildAt(0);
		    // Measuring with a zero spec, which is UNSPECIFIED, gives the tab's natural width.
		    firstMenuItem.measure(0, 0);
		    // The reserved width is four times the first tab's width plus 10dp; e.g. a 40px tab
		    // with 10dp at 20px gives 180.
		    actionsWidth = firstMenuItem.getMeasuredWidth()
		            * 4 + DensityUtils.dipToPx(context, 10.0f);
		} else {
			// With no tabs, the left icon's 48dp is reserved on both sides of the centred title.
			actionsWidth = DensityUtils.dipToPx(context,
					48.0f) * 2;
		}
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleView
		        .getLayoutParams();

		// For example, a 1080px screen with 180px reserved leaves a 900px title.
		int width = ScreenUtils.getScreenRect(context).width() - actionsWidth;
		// Without existing params the title gets new ones with the computed width and a wrapped
		// height.
		if (params == null) {
		    params = new RelativeLayout.LayoutParams(width,LayoutParams.WRAP_CONTENT);
		} else {
		    params.width = width;
		}
		titleView.setLayoutParams(params);
    }
    
    
    public void setTabSelectListener(TabSelectListener tabSelectListener){
        this.tabSelectListener = tabSelectListener;
    }
    
    @Override
    protected void onFinishInflate() {
        leftIcon = (ImageView)findViewById(R.id.left_icon);
        titleView = (TextView)findViewById(R.id.title);
        actionContainer = (LinearLayout)findViewById(R.id.actions);
    }

    public void setTitle(String title){
        titleView.setText(title);
    }
    
    public void setLeftClickListener(OnClickListener listener){
        leftIcon.setOnClickListener(listener);
    }

	@Override
	public void onClick(View v) {
		// A missing tag fails on unboxing and a non-Integer tag fails on the cast; the listener
		// itself is optional.
		int tag = (Integer)v.getTag();
        if(tabSelectListener != null){
        	tabSelectListener.onTabSelected(tag);
        }
	}
}
