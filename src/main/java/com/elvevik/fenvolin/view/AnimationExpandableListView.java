/*
 * Adds animated expand and collapse methods that hand the work to the adapter when it is an
 * AnimatedExpandableAdapter. With any other adapter they fall back to the plain ExpandableListView
 * expand or collapse. Callers must use these methods rather than expandGroup or collapseGroup to
 * get animation.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

public class AnimationExpandableListView extends ExpandableListView {

	public AnimationExpandableListView(Context context){
		super(context);
	}
	
	public AnimationExpandableListView(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	
	public boolean expandGroupAnimated(int groupPos) {
		ExpandableListAdapter adapter = getExpandableListAdapter();
		if(adapter instanceof AnimatedExpandableAdapter){
			return ((AnimatedExpandableAdapter) adapter).expandGroupAnimated(groupPos);
		}else{
			// Without an animating adapter this expands at once and returns the base result.
			return super.expandGroup(groupPos);
		}
	}
	
	public boolean collapseGroupAnimated(int groupPos){
		ExpandableListAdapter adapter = getExpandableListAdapter();
		if(adapter instanceof AnimatedExpandableAdapter){
			return ((AnimatedExpandableAdapter) adapter).collapseGroupAnimated(groupPos);
		}else{
			return super.collapseGroup(groupPos);
		}
	}
}
