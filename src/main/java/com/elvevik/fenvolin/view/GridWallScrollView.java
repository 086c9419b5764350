/*
 * Turns vertical drags at the top or bottom of a scroll view into pull-to-load gestures.
 * onTouchEvent takes the start of a drag from its first move and asks computeScrollZone which edge
 * the view is at. It pads the content to follow a pull at the top and flips a footer arrow and
 * text as the drag crosses TRIGGER_DISTANCE. On release it calls the OnLoadListener with the drag
 * distance or resets the indicator, posts a delayed handler message and clears gesture state
 * through resetState. refreshState links these steps with resetHeader and resetFooter.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;

public class GridWallScrollView extends ScrollView {
	private static final Logger LOG = LoggerFactory.getLogger("GridWallScrollView");
	/**
	 * Pull threshold in pixels, compared with raw touch Y differences; it is public, static and
	 * not final, so a change reaches every instance.
	 */
	public static int TRIGGER_DISTANCE = 60;
	private AutoScrollListener scrollListener;
	View contentView;
	private ImageView arrowImage;
	private boolean arrowRotatedUp;
	private boolean arrowRotatedDown;
	private Rect tempRect = new Rect();
	float lastY = 0.0F;
	float downY = 0.0F;
	boolean gestureStarted = false;
	float dragDistance = 0.0F;
	/**
	 * 0 when idle, 3 while a top pull is past TRIGGER_DISTANCE, 4 once a load has started;
	 * onTouchEvent leaves the indicator alone in states 2 and 4 until resetFooter or resetHeader
	 * sets 0.
	 */
	int refreshState = 0;
	boolean suppressed = false;
	private boolean pullEnabled = true;
	TextView headerText = null;
	TextView footerText = null;
	private int scrollZone = -1;
	/**
	 * 0 for a pull at the end, 1 for a pull at the top, -1 until a move finds an edge; the first
	 * move of each gesture sets it back to -1, resetState does not, and the release reads it.
	 */
	private int pullMode = -1;
	/**
	 * Counts moves made within TRIGGER_DISTANCE of a downward drag; above zero on release, it
	 * makes a top pull scroll back to 0 and an end pull reset the footer first.
	 */
	private int pullCount = 0;
	View headerView = null;
	View footerView = null;
	int savedScrollY = 0;
	int screenHeight = 0;

	/**
	 * Static, so a pull under way in one instance is seen by all; the first move that finds an
	 * edge sets it and resetState clears it.
	 */
	private static boolean pullActive = false;

	private boolean customTouchEnabled = true;
	OnLoadListener loadListener = null;
	LayoutStateListener flingListener = null;

	private RotateAnimation rotateUp;
	private RotateAnimation rotateDown;

	public GridWallScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Used by computeScrollZone as the depth of the zone near the end.
		this.screenHeight = context.getResources().getDisplayMetrics().heightPixels;
		// The arrow turns about its own centre. fillAfter keeps it at the end angle between
		// gestures.
		this.rotateUp = new RotateAnimation(0.0F, 180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		this.rotateUp.setInterpolator(new LinearInterpolator());
		this.rotateUp.setDuration(250);
		this.rotateUp.setFillAfter(true);
		this.rotateDown = new RotateAnimation(180.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		this.rotateDown.setInterpolator(new LinearInterpolator());
		this.rotateDown.setDuration(250);
		this.rotateDown.setFillAfter(true);
	}

	/**
	 * Runs after every release; refreshState, pullMode and arrowRotatedDown are kept, so a load in
	 * state 4 outlives the gesture.
	 */
	private void resetState() {
		this.pullCount = 0;
		pullActive = false;
		this.gestureStarted = false;
		this.dragDistance = 0.0F;
		this.downY = 0.0F;
		this.lastY = 0.0F;
		this.scrollZone = -1;
		this.arrowRotatedUp = false;
	}

	/**
	 * maxScrollY is the largest possible scrollY. Returns 1 at the top of content taller than the
	 * view, 2 at the top when the content fits (maxScrollY <= 0), 0 when scrolled to within one
	 * screen height of the bottom, and -1 otherwise. Example: content 3000, view 800, screen 1920
	 * gives maxScrollY 2200, so any scrollY from 280 up is zone 0.
	 */
	private int computeScrollZone() {
		int scrollY = getScrollY();
		int maxScrollY = contentView.getMeasuredHeight() - getHeight();
		if ((scrollY <= 0) && (scrollY < maxScrollY)) {
			return 1;
		}
		if ((scrollY > 0) && (scrollY >= maxScrollY - this.screenHeight)) {
			return 0;
		}
		if ((scrollY <= 0) && (scrollY >= maxScrollY)) {
			return 2;
		}
		return -1;
	}

	/**
	 * Setting refreshState to 0 lets the next pull update the indicator and load again.
	 */
	public void resetHeader() {
		this.headerText.setText(2131296280);
		this.headerText.setVisibility(View.INVISIBLE);
		this.headerView.setVisibility(View.INVISIBLE);
		this.headerView.clearAnimation();
		this.refreshState = 0;
		LOG.debug(getContext().getString(2131296360));
	}

	public void setAutoScrollListener(AutoScrollListener listener) {
		this.scrollListener = listener;
	}

	public void setLoadListener(OnLoadListener listener) {
		this.loadListener = listener;
	}

	public void setLayoutStateListener(LayoutStateListener listener) {
		this.flingListener = listener;
	}

	public void setSuppressed(boolean suppressed) {
		this.suppressed = suppressed;
	}

	public void resetFooter() {
		// An exception, for example from a view onFinishInflate did not find, is printed and
		// swallowed; the steps after it, including refreshState and the padding reset, are then
		// skipped, but the log line still runs.
		try {
			this.footerText.setText(2131296286);
			this.footerText.setVisibility(View.GONE);
			this.arrowImage.setVisibility(View.GONE);
			this.footerView.setVisibility(View.GONE);
			this.footerView.clearAnimation();
			this.arrowImage.clearAnimation();
			this.arrowImage.setImageDrawable(null);
			this.arrowImage.setImageResource(R.drawable.pull_up_arrow_image);
			this.refreshState = 0;
			// Removes the top padding that a pull at the top added in onTouchEvent.
			this.contentView.setPadding(0, 0, 0, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		LOG.debug(getContext().getString(2131296336));
	}

	public void fling(int velocityY) {
		// Once the fling has started, the layout state listener is told to cancel its full layout.
		super.fling(velocityY);
		if (this.flingListener != null) {
			this.flingListener.cancelFullLayout();
		}
	}

	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// After detaching, no load or layout state callbacks run until the setters are called
		// again.
		this.loadListener = null;
		this.flingListener = null;
	}

	protected void onFinishInflate() {
		// Without a child nothing is looked up, and later calls that touch these views fail on
		// null; the layout must also hold pull_down_header, which is used at once.
		if (getChildCount() > 0) {
			this.contentView = getChildAt(0);
			this.headerText = ((TextView) findViewById(R.id.pull_down_header_text));
			this.footerText = ((TextView) findViewById(R.id.pull_up_footer_text));
			this.arrowImage = ((ImageView) findViewById(R.id.pull_up_arrow));
			this.headerView = findViewById(R.id.pull_down_header);
			this.headerView.setVisibility(View.INVISIBLE);
			this.headerView.clearAnimation();
			this.footerView = findViewById(R.id.pull_up_footer);
		}
	}

	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// A touch inside touchExcludeView's hit rectangle is never intercepted here, so it goes on
		// to the children.
		if (this.touchExcludeView != null) {
			Rect hitRect = new Rect();
			this.touchExcludeView.getHitRect(hitRect);
			if (hitRect.contains((int) ev.getX(), (int) ev.getY())) {
				return false;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (this.scrollListener != null) {
			this.scrollListener.onAutoScroll(l, t, oldl, oldt);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!customTouchEnabled) {
			return super.onTouchEvent(ev);
		}
		// Other actions go straight to super.
		int action = ev.getAction();
		float y = ev.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			this.lastY = y;
			this.downY = y;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			boolean callout = true;
			savedScrollY = getScrollY();
			// Like onScrollChanged, this skips the call when no layout state listener is set.
			if (flingListener != null) {
				// Turns the layout back on that a top pull turned off while padding the content.
				flingListener.setLayoutEnabled(true);
			}
			if (pullActive) {
				// Pull at the end. Example: the finger moved up 90 px, so dragDistance 90 > 60 and
				// onLoad(90) runs.
				if (pullMode == 0) {
					if (pullCount > 0) {
						resetFooter();
					}
					// Like a pull at the top: past the threshold it loads, and state 4 then keeps
					// further pulls from loading until resetFooter sets 0 again.
					if ((this.dragDistance > TRIGGER_DISTANCE) && (this.loadListener != null) && (refreshState != 4)) {
						refreshState = 4;
						loadListener.onLoad((int) this.dragDistance);
					}
				} else if (pullMode == 1) {
					// Only state 3 loads, which a drag more than TRIGGER_DISTANCE downward sets.
					// Example: down 90 px gives dragDistance -90 and onLoad(-90); at -40 the state
					// stays 0 and the else branch resets.
					if ((refreshState == 3) && (this.loadListener != null) && (this.pullEnabled)) {
						loadListener.onLoad((int) this.dragDistance);
						footerText.setText(2131296274);
						arrowImage.setVisibility(View.GONE);
						footerView.setVisibility(View.VISIBLE);
						arrowImage.clearAnimation();
						arrowImage.setImageDrawable(null);
						refreshState = 4;
						footerView.startAnimation(AnimationUtils.loadAnimation(getContext(), 2130968593));
						// A started top-pull load skips the delayed handler message below.
						callout = false;
					} else {
						resetFooter();
						headerText.setText(2131296280);
					}
					// On either branch the padding returns to zero, and if the drag passed through
					// the band below the threshold, the view scrolls back to the top.
					this.contentView.setPadding(0, 0, 0, 0);
					requestLayout();
					if (pullCount > 0) {
						scrollTo(0, 0);
					}
				}
			}
			if (callout) {
				// Removing first keeps at most one message pending; it is sent 200 ms after the
				// last release that did not start a top-pull load.
				this.handler.removeMessages(0);
				this.handler.sendEmptyMessageDelayed(0, 200L);
			}
			resetState();
			break;
		case MotionEvent.ACTION_MOVE:
			// downY comes from the first move, so dragDistance starts at 0 there even if
			// ACTION_DOWN went elsewhere.
			if (!this.gestureStarted) {
				this.lastY = y;
				this.downY = y;
				this.dragDistance = 0.0F;
				this.gestureStarted = true;
				this.pullMode = -1;
			}
			// Negative when the finger has moved down from the start. step is the last step and is
			// positive when moving up.
			this.dragDistance = (this.downY - y);
			float step = this.lastY - y;
			this.lastY = y;
			this.scrollZone = computeScrollZone();
			if (this.scrollZone != -1) {
				// When the content fits (zone 2), the direction of this step picks the edge: an
				// upward step (step > 0) counts as a pull at the end, any other as a pull at the
				// top.
				if (this.scrollZone == 2) {
					if (step > 0.0F) {
						this.pullMode = 0;
						this.scrollZone = 0;
					} else if (step <= 0.0F) {
						this.pullMode = 1;
						this.scrollZone = 1;
					}
				} else {
					this.pullMode = this.scrollZone;
				}
			}
			if ((!pullActive) && (this.scrollZone != -1)) {
				pullActive = true;
			}
			if ((this.scrollZone == 1) && (this.dragDistance < 0)) {
				// Top padding equal to the pull length moves the content with the finger, e.g.
				// dragDistance -120 gives 120 px; the listener's layout stays off until release.
				this.contentView.setPadding(0, (int) -this.dragDistance, 0, 0);
				if (this.flingListener != null) {
					this.flingListener.setLayoutEnabled(false);
				}
			} else if ((this.pullMode == 0) && (this.dragDistance > 0)) {
			}
			// In states 2 and 4 a new drag leaves the indicator as it is.
			if ((pullActive) && (this.refreshState != 2) && (this.refreshState != 4)) {
				if (this.dragDistance > 0) {
				}
				if (this.dragDistance < 0) {
					if (this.pullEnabled) {
						if (this.pullMode == 1) {
							this.footerText.setVisibility(View.VISIBLE);
							this.arrowImage.setVisibility(View.VISIBLE);
						}
						// Within 60 px of a downward drag the state is 0, and the arrow turns back
						// down only if this gesture had turned it up.
						if (this.dragDistance >= -TRIGGER_DISTANCE) {
							this.pullCount += 1;
							this.refreshState = 0;
							this.footerText.setText(2131296286);
							if ((!this.arrowRotatedDown) && (this.arrowRotatedUp) && (this.pullMode == 1)) {
								this.arrowRotatedDown = true;
								this.arrowRotatedUp = false;
								this.arrowImage.clearAnimation();
								this.arrowImage.startAnimation(this.rotateDown);
							}
						} else {
							// Past the threshold; pullCount only grows if the drag came through
							// the band first.
							if (this.pullCount != 0) {
								this.pullCount += 1;
							}
							this.refreshState = 3;
							this.footerText.setText(2131296287);
							if ((this.arrowRotatedUp) || (this.pullMode != 1)) {
								// Leaving the switch here means the arrow turns up at most once
								// per gesture, and only for a top pull.
								break;
							}
							this.arrowImage.clearAnimation();
							this.arrowImage.startAnimation(this.rotateUp);
							this.arrowRotatedUp = true;
							this.arrowRotatedDown = false;
						}
					}
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * Set with the other field initializers when the view is built, before any touch event; it
	 * receives message 0 after a release.
	 */
	private Handler handler = new ScrollViewHandler(this);

	private View touchExcludeView;

}
