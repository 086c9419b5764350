/*
 * A collapsible header that sits in a CoordinatorLayout and moves by offsetting its own top,
 * between fully shown (top 0) and collapsed to its minimum height. Direct drags on the header's
 * lower strip go through onTouchEvent and scrollHeadBy. Scrolls and flings from nested content go
 * through HeadScrollingBehavior, which decides for each step whether the header or the content
 * view takes the distance. ChildScrollingBehavior places the content view under the header's
 * bottom plus its own vertical offset, and lays it out again whenever the header moves. The
 * scrollFlags bits are shared between the header and its behavior, so a running expand or collapse
 * animation is not followed by a snap.
 */
package com.elvevik.fenvolin.ui.common.imageselector.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ScrollerCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.fenvolin.lib.util.DensityUtils;

/**
 * 可折叠的头部布局，配合 CoordinatorLayout 与下方滚动内容联动。
 */
@CoordinatorLayout.DefaultBehavior(CropHeadLayout.HeadScrollingBehavior.class)
public class CropHeadLayout extends LinearLayout {

	/**
	 * Gradient from translucent black to transparent, painted as a band just below the header's
	 * bottom edge.
	 */
	GradientDrawable shadowDrawable;
	/**
	 * Starts as dp and is converted to pixels in init.
	 */
	int shadowHeight = 5;

	/**
	 * Obtained lazily on the first touch and reused across gestures.
	 */
	VelocityTracker velocityTracker;
	/**
	 * Read by HeadScrollingBehavior.onNestedPreFling to zero out slow flings and clamp fast ones.
	 */
	int maxFlingVelocity;
	int minFlingVelocity;

	public CropHeadLayout(Context context) {
		super(context);
		init(context, null);
	}

	public CropHeadLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	void init(Context context, /* nullable */AttributeSet attrs) {
		shadowDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0x77000000, 0x00FFFFFF});
		shadowDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		shadowDrawable.setShape(GradientDrawable.RECTANGLE);
		// A LinearLayout, as a ViewGroup, skips onDraw by default; without this the shadow would
		// never paint.
		setWillNotDraw(false);
		shadowHeight = DensityUtils.dipToPx(context, shadowHeight);

		ViewConfiguration vc = ViewConfiguration.get(context);

		maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
		minFlingVelocity = vc.getScaledMinimumFlingVelocity();
	}

	float lastTouchY;

	@Override public boolean onInterceptTouchEvent(MotionEvent ev) {

		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			lastTouchY = ev.getRawY();
		}

		// Only touches lower than getHeight() - ViewCompat.getMinimumHeight(this) are taken from children.
		// lastTouchY is seeded on DOWN so the first MOVE has a base.
		return ev.getY() > getHeight() - ViewCompat.getMinimumHeight(this);
	}

	@Override protected void onDraw(Canvas canvas) {
		// The bounds start at getHeight(), so the band lies beneath the header's content rather
		// than over it.
		shadowDrawable.setBounds(0, getHeight(), getWidth(), getHeight() + shadowHeight);
		shadowDrawable.draw(canvas);
	}

	/**
	 * flag을 위한 변수
	 * 4 : 애니메이터가 동작하고 있냐
	 * 2 : head의 최상단이 드래깅 하고 있냐.
	 */
	int scrollFlags = 0;

	/**
	 * raw x, y
	 * getRawY 이런거 봐라. head는 absolute로 움직이므로 매번 raw x, y 로 변경해야한다.
	 */
	@Override public boolean onTouchEvent(MotionEvent e) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			velocityTracker.clear();
		}
		// The tracker gets a copy moved to raw coordinates and then recycled, so the caller's
		// event stays unchanged and velocity is measured in screen space.
		MotionEvent vt = MotionEvent.obtain(e);
		vt.setLocation(e.getRawX(), e.getRawY());
		velocityTracker.addMovement(vt);
		vt.recycle();

		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			lastTouchY = e.getRawY();
			velocityTracker.clear();
		} else if (e.getAction() == MotionEvent.ACTION_MOVE) {
			// Positive dy is a downward drag and expands the header; scrollHeadBy clamps it, so
			// the header stops at either end.
			int dy = (int) (e.getRawY() - lastTouchY);
			lastTouchY = e.getRawY();
			if (getParent() instanceof CoordinatorLayout) {
				scrollHeadBy((CoordinatorLayout) getParent(), dy);
			}
		} else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
			// Units of 1000 give pixels per second: faster than 1000 px/s down expands, faster
			// than 1000 px/s up collapses, and anything slower settles at the nearer end through
			// snap.
			velocityTracker.computeCurrentVelocity(1000);
			if (velocityTracker.getYVelocity() > 1000) {
				expand();
			} else if (velocityTracker.getYVelocity() < -1000) {
				collapse();
			} else {
				snap();
			}
		}

		// Returning true keeps the rest of the gesture coming here after DOWN.
		return true;
	}

	int scrollHeadBy(CoordinatorLayout parent, int dy) {
		int ret;
		// The clamp keeps currentTop() between ViewCompat.getMinimumHeight(this) - getHeight() and 0. The return
		// value is the distance actually moved, and callers use it as consumed scroll. At top
		// -120, dy 200 moves only 120.
		if (dy > 0) {
			ret = Math.min(dy, -currentTop());
		} else {
			// Upward example: height 300, minimum height 100, top 0 and dy -250 give max(-250,
			// -200) = -200, which leaves the top at -200, the collapsed position.
			ret = Math.max(dy, -(currentTop() + getHeight() - ViewCompat.getMinimumHeight(this)));
		}
		ViewCompat.offsetTopAndBottom(this, ret);

		return ret;
	}

	void collapse() {
		// Distance still left to the collapsed top (minimum height minus height): height 300,
		// minimum 100 and top -50 give 150, so the header animates up by 150 to -200.
		int offset = currentTop() + getHeight() - ViewCompat.getMinimumHeight(this);
		animateOffset(-offset);
	}

	void expand() {
		int offset = currentTop();
		animateOffset(-offset);
	}

	void snap() {
		// More than half the height hidden collapses: with height 300, top -160 collapses and top
		// -140 expands.
		if (-currentTop() > getHeight() / 2) {
			collapse();
		} else {
			expand();
		}
	}

	ValueAnimator scrollAnimator;
	/**
	 * Last value already applied; offsetTopAndBottom is relative, so each update applies only the
	 * difference from it.
	 */
	int lastAnimatedValue = 0;

	void animateOffset(int offset) {
		if (offset == 0) {
			return;
		}
		// Cancelling fires onAnimationCancel, which clears bit 4; setting the bit afterwards keeps
		// it set for the new animation.
		if ((scrollFlags & 4) == 4) {
			scrollAnimator.cancel();
		}
		scrollFlags |= 4;

		// Reset only after the old animator is cancelled, because its update listener also writes
		// this shared field.
		lastAnimatedValue = 0;
		scrollAnimator = new ValueAnimator();
		scrollAnimator.setInterpolator(new DecelerateInterpolator(2));
		scrollAnimator.setIntValues(0, offset);
		scrollAnimator.setDuration(500);
		scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override public void onAnimationUpdate(ValueAnimator animation) {
				int value = (int) animation.getAnimatedValue();
				// The deltas add up exactly to offset: with offset -150, the values 0, -40 and
				// -150 move the header by -40 and then -110.
				int moveOffset = value - lastAnimatedValue;
				ViewCompat.offsetTopAndBottom(CropHeadLayout.this, moveOffset);
				lastAnimatedValue = value;
			}
		});
		scrollAnimator.addListener(new Animator.AnimatorListener() {
			@Override public void onAnimationStart(Animator animation) {
			}

			@Override public void onAnimationEnd(Animator animation) {
				scrollFlags &= ~4;
			}

			@Override public void onAnimationCancel(Animator animation) {
				scrollFlags &= ~4;
			}

			@Override public void onAnimationRepeat(Animator animation) {
			}
		});
		scrollAnimator.start();
	}

	/**
	 * getY is top plus translation, and the moves here change top, so this is 0 when expanded and
	 * negative when pushed up.
	 */
	int currentTop() {
		return (int) getY();
	}

	public static class HeadScrollingBehavior extends CoordinatorLayout.Behavior<CropHeadLayout> {

		public HeadScrollingBehavior() {
		}

		public HeadScrollingBehavior(Context context, AttributeSet attributeSet) {
			super(context, attributeSet);
		}

		@Override public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, CropHeadLayout child, View directTargetChild, View target, int nestedScrollAxes) {
			return true;
		}

		@Override public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, CropHeadLayout child, View target, int dx, int dy, int[] consumed) {
			// Direct CoordinatorLayout child that holds the scrolling target; its behavior must be
			// a ChildScrollingBehavior or none, because the overflow checks cast to that type.
			View targetChild = findChildOfParent(coordinatorLayout, target);

			// Bit 2 latches header dragging until onStopNestedScroll. It is set when the touch is
			// over the header, or when scrolling toward the top (dy < 0) while the target is at
			// its top and the content view is not shifted up.
			if (!isTouchInHead(child) && (child.scrollFlags & 2) != 2) {
				if (dy < 0 && !ViewCompat.canScrollVertically(target, -1) && !hasOverflowAbove(coordinatorLayout, targetChild, target)) {
					child.scrollFlags |= 2;
				}
			} else {
				child.scrollFlags |= 2;
			}

			if ((child.scrollFlags & 2) == 2) {
				// Nested dy is positive when content scrolls up, while scrollHeadBy takes finger
				// direction, so both signs flip: dy 80 with 50 left to collapse moves the header
				// -50 and consumes 50.
				consumed[1] = -child.scrollHeadBy(coordinatorLayout, -dy);
			}

			// What the header left over shifts the content view itself while it sticks out below
			// the parent or sits shifted up; only the remainder scrolls the target.
			if (dy > 0 && consumed[1] != dy && hasOverflowBelow(coordinatorLayout, targetChild, target)) {
				consumed[1] += consumeScrollByChild(coordinatorLayout, targetChild, target, dy - consumed[1]);
			} else if (dy < 0 && consumed[1] != dy && hasOverflowAbove(coordinatorLayout, targetChild, target)) {
				consumed[1] += consumeScrollByChild(coordinatorLayout, targetChild, target, dy - consumed[1]);

			}
		}

		@Override public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, CropHeadLayout child, View target) {
			// Dragging ends with the gesture; a running animation is left alone, otherwise the
			// header settles at the nearer end.
			child.scrollFlags &= ~2;
			//snap
			if ((child.scrollFlags & 4) == 0) {
				child.snap();
			}
		}

		@Override public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, CropHeadLayout child, View target, float velocityX, float velocityY) {

			View targetChild = findChildOfParent(coordinatorLayout, target);

			boolean handled;
			if (Math.abs(velocityY) < child.minFlingVelocity) {
				velocityY = 0;
			}

			velocityY = Math.max(-child.maxFlingVelocity, Math.min(velocityY, child.maxFlingVelocity));

			// While the header drags it takes the whole fling: fast flings expand or collapse it,
			// slow ones are left to the snap in onStopNestedScroll, and true keeps the target from
			// flinging.
			if ((child.scrollFlags & 2) == 2) {
				if (velocityY > 1000) {
					child.collapse();
				} else if (velocityY < -1000) {
					child.expand();
				}

				handled = true;
			} else if (velocityY > 0 && hasOverflowBelow(coordinatorLayout, targetChild, target)) {
				// The content view's offset is flung first by FlingRunnable, which passes the
				// remaining speed on at the end.
				startFling(coordinatorLayout, child, target, velocityY);

				handled = true;
			} else if (velocityY < 0 && hasOverflowAbove(coordinatorLayout, targetChild, target)) {

				startFling(coordinatorLayout, child, target, velocityY);

				handled = true;
			} else {
				handled = false;
			}
			return handled;
		}

		void startFling(CoordinatorLayout coordinatorLayout, CropHeadLayout child, View target, float velocityY) {
			// Only one flinger runs; the old one is marked cancelled and its pending frame
			// removed.
			if (flinger != null) {
				flinger.cancel();
				coordinatorLayout.removeCallbacks(flinger);
			}
			if (velocityY != 0) {
				flinger = new FlingRunnable(coordinatorLayout, findChildOfParent(coordinatorLayout, target), (int) velocityY);
				ViewCompat.postOnAnimation(coordinatorLayout, flinger);
			}
		}

		void flingChild(CoordinatorLayout coordinatorLayout, View target, int velocityY) {
			// Leftover speed reaches only a RecyclerView that is itself the direct child; other
			// views get none.
			if (target instanceof RecyclerView) {
				((RecyclerView) target).fling(0, velocityY);
			}
		}

		@Override public boolean onNestedFling(CoordinatorLayout coordinatorLayout, CropHeadLayout child, View target, float velocityX, float velocityY, boolean consumed) {
			if (flinger != null) {
				flinger.cancel();
			}

			boolean handled;
			// When the target could not use the fling, fast ones open or close the header.
			if (!consumed) {
				if (velocityY > 1000) {
					child.collapse();
				} else if (velocityY < -1000) {
					child.expand();
				}

				handled = true;
			} else {
				handled = false;

			}

			return handled;
		}

		@Override public boolean onInterceptTouchEvent(CoordinatorLayout parent, CropHeadLayout child, MotionEvent ev) {
			// Stores the event for isTouchInHead; returning false never takes touches from the
			// children.
			this.lastEvent = ev;
			return false;

		}

		int consumeScrollByChild(CoordinatorLayout parent, View targetChild, View target, int dy) {
			int ret = 0;
			ChildScrollingBehavior behavior = (ChildScrollingBehavior) ((CoordinatorLayout.LayoutParams) targetChild.getLayoutParams()).getBehavior();

			if (behavior != null) {
				if (dy > 0) {
					// Room to move up is how far the view's bottom sits below the parent's: offset
					// 200, height 1000 and parent 1100 give 100, so dy 150 consumes 100.
					ret = Math.min(dy, behavior.getTotalOffset() + targetChild.getHeight() - parent.getHeight());
				} else {
					ret = Math.max(dy, behavior.getVerticalOffset());
				}
				// Negated because a positive child offset moves the view down, while a positive dy
				// moves content up.
				behavior.scrollChildBy(targetChild, -ret);
			}
			return ret;
		}

		FlingRunnable flinger;

		boolean isTouchInHead(CropHeadLayout view) {

			// Relies on onInterceptTouchEvent having stored an event first; a touch at or above
			// the header's bottom counts as inside the header.
			float lastTopY = lastEvent.getRawY();
			return lastTopY <= getAbsoluteTop(view) + view.getHeight();
		}

		MotionEvent lastEvent;

		int getAbsoluteTop(View view) {
			// Adds the getY of the view and of each ancestor, stopping before the view with the
			// content id or at a parent that is not a View.
			int res = 0;
			while (view != null && view.getId() != android.R.id.content) {
				res += view.getY();
				if (view.getParent() instanceof View) {
					view = (View) view.getParent();
				} else {
					break;
				}
			}
			return res;
		}

		boolean hasOverflowBelow(CoordinatorLayout parent, View child, View target) {
			ChildScrollingBehavior behavior = (ChildScrollingBehavior) ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).getBehavior();

			return behavior != null && behavior.getTotalOffset() + child.getHeight() > parent.getHeight();
		}

		boolean hasOverflowAbove(CoordinatorLayout parent, View child, View target) {
			ChildScrollingBehavior behavior = (ChildScrollingBehavior) ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).getBehavior();
			return behavior != null && behavior.getVerticalOffset() < 0;
		}

		View findChildOfParent(ViewParent parent, View target) {
			View child = target;
			// Walks up to the direct child of parent; if target is not inside parent, it stops at
			// its topmost View ancestor.
			while (child.getParent() != null && child.getParent() != parent && child.getParent() instanceof View) {
				child = (View) child.getParent();
			}
			return child;
		}

		/**
		 * Moves the content view's offset frame by frame with a scroller whose range runs from
		 * verticalOffset (never positive) up to the overflow below the parent, so the fling stops
		 * at either edge.
		 */
		class FlingRunnable implements Runnable {

			private ChildScrollingBehavior childBehavior;
			private CoordinatorLayout parent;
			private View targetChild;
			ScrollerCompat scroller;
			int lastScrollY = 0;
			boolean cancelled = false;

			float currentVelocity = 0;

			public FlingRunnable(CoordinatorLayout parent, View targetChild, int velocityY) {
				childBehavior = (ChildScrollingBehavior) ((CoordinatorLayout.LayoutParams) targetChild.getLayoutParams()).getBehavior();
				this.parent = parent;
				this.targetChild = targetChild;
				scroller = ScrollerCompat.create(parent.getContext());
				currentVelocity = velocityY;

				if (childBehavior != null) {
					scroller.fling(0, 0, 0, velocityY, 0, 0, childBehavior.getVerticalOffset(), childBehavior.getTotalOffset() + targetChild.getHeight() - parent.getHeight());
					scroller.computeScrollOffset();
				}
			}

			public void cancel() {
				cancelled = true;
			}

			@Override public void run() {
				if (cancelled) {
					flinger = null;
					return;
				}

				if (targetChild != null && scroller != null) {
					// Applies only the scroller movement since the previous frame.
					int offset = scroller.getCurrY() - lastScrollY;
					lastScrollY = scroller.getCurrY();
					childBehavior.scrollChildBy(targetChild, -offset);

					if (scroller.computeScrollOffset()) {
						// NaN readings are skipped so the last valid speed is kept for the
						// hand-off.
						if (!Float.isNaN(scroller.getCurrVelocity())) {
							currentVelocity = scroller.getCurrVelocity();
						}
						ViewCompat.postOnAnimation(parent, this);
					} else {
						// When the scroller finishes, the leftover speed goes to flingChild, with
						// the sign chosen from scroller.getFinalY().
						currentVelocity = Math.abs(currentVelocity);
						int velY = (int) (scroller.getFinalY() > 0 ? currentVelocity : -currentVelocity);
						flingChild(parent, targetChild, velY);
						flinger = null;
					}
				}
			}
		}

	}

	public static class ChildScrollingBehavior extends CoordinatorLayout.Behavior {

		public ChildScrollingBehavior() {
		}

		public ChildScrollingBehavior(Context context, AttributeSet attributeSet) {
			super(context, attributeSet);
		}

		@Override public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
			return dependency instanceof CropHeadLayout;
		}

		@Override
		public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
			layoutChild(child);
			return true;
		}

		@Override public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
			// The header's current bottom changes as the header is offset; the content is laid out
			// again to follow it.
			headBottom = (int) (dependency.getY() + dependency.getHeight());

			layoutChild(child);
			return true;
		}

		int headBottom = 0;

		int verticalOffset = 0;

		public int getTotalOffset() {
			return headBottom + verticalOffset;
		}

		public int getVerticalOffset() {
			return verticalOffset;
		}

		public void scrollChildBy(final View child, int offset) {

			verticalOffset += offset;
			layoutChild(child);

		}

		void layoutChild(View child) {
			int offsetY = headBottom + verticalOffset;

			// The view is never placed above the parent's top, and verticalOffset is corrected to
			// match: headBottom 100 with offset -150 gives top 0 and offset -100.
			offsetY = Math.max(offsetY, 0);
			verticalOffset = offsetY - headBottom;

			child.layout(0, offsetY, child.getMeasuredWidth(), offsetY + child.getMeasuredHeight());
		}

	}
}
