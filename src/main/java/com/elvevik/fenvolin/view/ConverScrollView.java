/*
 * Keeps the ScrollView from intercepting a gesture that starts on the target view and turns
 * horizontal, so the target keeps that drag while vertical drags still scroll. A down event inside
 * the target's hit rect records its start point, and move events compare distances with the paging
 * touch slop until one axis passes it and settles the gesture.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

//处理受ScrollView影响的各种坑
public class ConverScrollView extends ScrollView {

	private View target;
	private float downX;
	private float downY;
	private float touchSlop; 
	private boolean childHandling = false;
	private boolean horizontalDrag = false;
	
    public ConverScrollView(Context context, AttributeSet attrs) {   
        super(context,attrs);
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(context));
    }
    
    public void setTarget(View target) {
    	this.target = target;
    }

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if(target != null) {
			switch(ev.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				// The hit rect is in the ScrollView's content coordinates, so the scroll offset is
				// added to the touch point before the containment test.
				Rect rect = new Rect();
				target.getHitRect(rect);
				float x = ev.getX();
				float y = ev.getY();
				horizontalDrag = false;
				//是否能够拖住scrollview和touch事件分开来，可以点击target或者拖动target，则不滑动scrollview
				if(!rect.contains((int)x + getScrollX(), (int)y + getScrollY())) {
					childHandling = true;
				} else {
					childHandling = false;
					downX = x;
					downY = y;
				}
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				if(!childHandling) {
					float curX = ev.getX();
					float curY = ev.getY();
					// Vertical is tested first, so a move that passes the slop on both axes at
					// once counts as a scroll.
					if(Math.abs(curY - downY) > touchSlop) {
						//垂直方向移动了，交给scrollview处理滑动
						childHandling = true;
					} else if(Math.abs(curX - downX) > touchSlop) {
						//水平方向移动，垂直方向移动距离太小，不处理
						childHandling = true;
						horizontalDrag = true;
					}
				}
				break;
			}
			default:
				break;
			}
		}
		
		// Set until the next down, so no later event of this gesture is intercepted.
		if(horizontalDrag) {
			return false;
		}
		return super.onInterceptTouchEvent(ev);
	}
    
}
