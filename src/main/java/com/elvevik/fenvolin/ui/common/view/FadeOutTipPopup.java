/*
 * Shows a short floating text, "+1" in gray by default, that rises above an anchor view while it
 * fades out, and then closes itself. The constructor builds the layout, sizes the window from the
 * measured text and creates the animation. show places the window over the anchor and starts the
 * animation on the text, and the animation's end listener dismisses the window. The window takes
 * no focus and receives no touches.
 */
package com.elvevik.fenvolin.ui.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.internal.util.Predicate;

public class FadeOutTipPopup extends PopupWindow {
	private AnimationSet animationSet;

	/*
	 * 不从外部传入的参数
	 */
	final int widthHint = 60;
	final int yOffsetHint = -10; //弹出的初始偏移位置
	final int heightHint = 60;
	final float scaleHint = 1.0f; //从多大开始
	final float alphaHint = 0.0f; //从多透明开始，0.0f是完全消失
	final int durationHint = 600; //动画持续时间

	final String hintText = "+1";
	final int hintSize = 12; //dp
	final int hintColor = Color.GRAY;

	private String text = hintText;
	private int textColor = hintColor;
	private int textSize = hintSize;
	private int translateStartY = yOffsetHint; //从哪个位置开始，相对position来说，一般是负数
	/**
	 * Pixels. With the defaults, the text moves from -10 to -60.
	 */
	private int translateDistance = heightHint; //从开始的位置移动多远
	private float alphaFrom = 1.0f; //开始的不透明度
	private float alphaTo = 0.0f; //结束的不透明度
	private int duration = durationHint;
	/**
	 * Added above the measured text height so that the window has room for the text to rise by
	 * translateDistance.
	 */
	private int extraHeight = heightHint;

	private boolean needsAnimationReset = false;

	private Context context = null;
	private TextView textView = null;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	public FadeOutTipPopup(Context context) {
		super(context);
		this.context = context;
		initLayout();
	}

	private void initLayout() {
		//根节点
		RelativeLayout rootLayout = new RelativeLayout(context);

		//动画内容
		RelativeLayout.LayoutParams tvLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		tvLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Aligning to the bottom puts the text at the window's lower end, which leaves the extra
		// height above it free for the rise.
		tvLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		textView = new TextView(context);
		textView.setIncludeFontPadding(false);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
		textView.setTextColor(textColor);
		textView.setText(text);
		textView.setLayoutParams(tvLp);
		rootLayout.addView(textView);

		setContentView(rootLayout);
		//测量宽高
		int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		textView.measure(widthMeasureSpec, heightMeasureSpec);
		setWidth(textView.getMeasuredWidth());
		setHeight(extraHeight + textView.getMeasuredHeight());

		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		//不获取焦点，也不响应触摸
		setFocusable(false);
		setTouchable(false);
		setOutsideTouchable(false);

		// Built once here; show rebuilds it only when it is null or needsAnimationReset is set.
		animationSet = createAnimation();
	}

	public void show(View anchor) {
		// A call made while the popup is already visible does nothing, so repeated taps do not
		// stack popups.
		if (!isShowing()) {
			// showAsDropDown puts the window below the anchor, and shifting it up by the anchor's
			// and the window's heights moves its bottom to the anchor's top. The x offset centres
			// the window: an anchor 100 wide and a window 20 wide give 40.
			int offsetY = -anchor.getHeight() - getHeight();
			showAsDropDown(anchor, anchor.getWidth() / 2 - getWidth() / 2, offsetY);
			if (animationSet == null || needsAnimationReset) {
				animationSet = createAnimation();
				needsAnimationReset = false;
			}
			textView.startAnimation(animationSet);
		}
	}

	private AnimationSet createAnimation() {
		// The new set is stored in the field as well as returned. Passing true makes both child
		// animations share the set's interpolator.
		animationSet = new AnimationSet(true);
		TranslateAnimation posAni = new TranslateAnimation(0.0f, 0.0f, translateStartY, -translateDistance);
		AlphaAnimation alphaAni = new AlphaAnimation(alphaFrom, alphaTo);

		animationSet.addAnimation(posAni);
		animationSet.addAnimation(alphaAni);
		// The duration is set on the set, so it applies to both the move and the fade (600 ms by
		// default).
		animationSet.setDuration(duration);

		animationSet.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (isShowing()) {
					// The dismiss is posted to the current thread's looper instead of running
					// inside the listener callback.
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							dismiss();
						}
					});
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		return animationSet;
	}
}
