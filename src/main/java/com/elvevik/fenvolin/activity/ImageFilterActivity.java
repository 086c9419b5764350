/*
 * Lets the user choose one of the listed filters for a photo. startLoadEffects runs
 * LoadEffectsTask on a new thread. loadEffects initialises the native filter library, decodes the
 * source file and renders an 80dp thumbnail through every filter. It hands both results to the UI
 * thread with runOnUiThread, where populateEffects builds the selectable strip and sets
 * effectsReady. Picking a different effect clears effectsReady and applies it on another thread.
 * The next button only moves on to ImageTagActivity while effectsReady is true.
 */
package com.elvevik.fenvolin.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.util.ViewUtils;
import com.fenvolin.lib.log.DebugConfig;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;
import com.fenvolin.lib.util.DensityUtils;
import com.fenvolin.lib.util.ScreenUtils;
import com.renvozo.JNI.JNI;

public class ImageFilterActivity extends BaseActivity
		implements View.OnClickListener
{

	static final Logger log = LoggerFactory.getLogger("imageFilter");

	String imagePath;
	String sourcePath = "";
	
	ImageView photoView;

	/**
	 * Each entry pairs a display name with a native filter code; -1 marks the original, which
	 * applyFilter returns unchanged. The strip follows this order, and index 0 is selected first.
	 */
	private static final FilterEffect[] filterEffects = {
		FilterEffect.create("原图", -1),
		FilterEffect.create("Lomo", 3),
		FilterEffect.create("流年", 5),
		FilterEffect.create("苦艾", 4),
		FilterEffect.create("候鸟", 9),
		FilterEffect.create("复古", 0),
		FilterEffect.create("优格", 8),
		FilterEffect.create("HDR", 2),
		FilterEffect.create("墨染", 6),
		FilterEffect.create("古铜色", 1),
		FilterEffect.create("移轴", 7),
	};

	private int thumbSize;
	private String defaultTag;
	private int tagType;
	private LinearLayout effectsContainer = null;
	private HorizontalScrollView effectsScroll = null;
	/**
	 * onEffectSelected and goToTagging check effectsReady, so neither acts while thumbnails or a
	 * filter are still being produced.
	 */
	boolean effectsReady = false;
	ProgressBar progressBar;
	View loadingView;
	private FilterEffect selectedEffect;
	private View selectedView;
	private View.OnClickListener effectClickListener = new EffectClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_filter);

		thumbSize = DensityUtils.dipToPx(this, 80.0F);
		defaultTag = getIntent().getStringExtra("default_tag");
		tagType = getIntent().getIntExtra("tag_type", -1);
		
		sourcePath = getIntent().getStringExtra("imagePath");
		imagePath = sourcePath;
		
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		loadingView = findViewById(R.id.loading_view);
		effectsContainer = (LinearLayout) findViewById(R.id.effects_container);
		effectsScroll = (HorizontalScrollView) findViewById(R.id.effects_scroll);
		photoView = (ImageView) findViewById(R.id.image);
		// Setting the preview height to the screen width makes the image area square.
		photoView.getLayoutParams().height = ScreenUtils.getScreenRect(this).width();
		
		findViewById(R.id.back_btn).setOnClickListener(backClickListener);
		findViewById(R.id.top_right_action).setOnClickListener(this);
		
		startLoadEffects();
	}

	private void startLoadEffects()
	{
		effectsReady = false;
		new Thread(new LoadEffectsTask(this)).start();
	}
	
	final void loadEffects()
	{
		try
		{
			// JNI.init runs before any filter call. Any failure here, including a file that cannot
			// be decoded, is caught and only logged in debug builds. In that case populateEffects
			// is never reached, so the loading view stays up and effectsReady stays false.
			JNI.init(this);
			Bitmap image = BitmapFactory.decodeFile(sourcePath);
			showOriginal(image);
			// Every thumbnail comes from this one scaled bitmap. applyFilter filters a copy, so
			// the shared thumb itself is never altered.
			Bitmap thumb = Bitmap.createScaledBitmap(image, thumbSize, thumbSize, true);
			Bitmap[] effects = renderEffects(thumb, filterEffects);
			showEffects(effects);
		}
		catch(Throwable e)
		{
			if(DebugConfig.isDebug())
				log.errorWithThrowable("init effects error.", e);
		}
	}

	private void showOriginal(Bitmap img)
	{
		runOnUiThread(new ShowOriginalTask(this, img));
	}

	private void showEffects(Bitmap[] effects)
	{
		runOnUiThread(new ShowEffectsTask(this, effects));
	}

	final void populateEffects(Bitmap[] effects)
	{
		effectsContainer.removeAllViews();
		// The loop runs over effects.length, which renderEffects makes equal to
		// filterEffects.length, so the indexes match. A bitmap that failed to render is null and
		// shows an empty tile.
		for (int i = 0, len = effects.length; i < len; i++)
		{
			FilterEffect effect = filterEffects[i];
			RelativeLayout view = (RelativeLayout) getLayoutInflater().inflate(R.layout.image_effect_item, null);
			ImageView img = (ImageView) view.findViewById(R.id.effect_img);
			img.setImageBitmap(effects[i]);
			TextView name = (TextView) view.findViewById(R.id.effect_name);
			name.setText(effect.name);
			// The tag carries the FilterEffect so that onEffectSelected can read the choice back
			// from the clicked view.
			view.setTag(effect);

			effectsContainer.addView(view);
			view.setOnClickListener(effectClickListener);
			
			if(i == 0)
			{
				selectedEffect = filterEffects[0];
				selectedView = view;
				selectedView.setSelected(true);
			}
		}
		effectsReady = true;
		loadingView.setVisibility(View.GONE);
	}

	final void onEffectSelected(View view)
	{
		if(!effectsReady)
			return;
		
		FilterEffect selected = (FilterEffect) view.getTag();
		// Tapping the effect that is already selected does nothing. Otherwise the highlight moves
		// at once, and effectsReady is false while ApplyEffectTask runs with the progress bar
		// showing.
		if(selectedEffect != selected)
		{
			if(selectedView != null)
				selectedView.setSelected(false);
			
			selectedView = view;
			selectedView.setSelected(true);
			
			effectsReady = false;
			selectedEffect = selected;
			progressBar.setVisibility(View.VISIBLE);
			new Thread(new ApplyEffectTask(this, selected)).start();
		}
	}

	static Bitmap applyFilter(Bitmap src, int filterType)
	{
		// For example, filter 3 makes a mutable ARGB_8888 copy, filters it in place and returns
		// it. If the copy cannot be made, the unfiltered source is returned.
		if (filterType != -1)
		{
			Bitmap bg = src.copy(Bitmap.Config.ARGB_8888, true);
			if (bg != null)
			{
				JNI.filter(bg, filterType);
				return bg;
			}
		}
		return src;
	}

	private static Bitmap[] renderEffects(Bitmap thumb, FilterEffect[] effectsHandler)
	{
		int size = effectsHandler != null ? effectsHandler.length : 0;
		Bitmap[] bitmaps = new Bitmap[size];
		for (int i = 0; i < size; i++)
		{
			FilterEffect effect = effectsHandler[i];
			// A failure on one effect is logged in debug builds and leaves that slot null; the
			// remaining effects still render.
			try
			{
				bitmaps[i] = applyFilter(thumb, effect.filterType);
			}
			catch (Throwable e)
			{
				if (DebugConfig.isDebug())
					log.errorWithThrowable("effect bitmap error,effect:" + effect.name, e);
			}
		}
		return bitmaps;
	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		if(id == R.id.top_right_action)
		{
			goToTagging();
		}
	}
	
	private void goToTagging()
	{
		if(!effectsReady)
			return;
		
		Intent intent = new Intent(this, ImageTagActivity.class);
		// imagePath starts equal to sourcePath. Whatever it holds is forwarded with the tag
		// extras, and finish() means going back skips this screen.
		intent.putExtra("imagePath", imagePath);
		intent.putExtra("default_tag", defaultTag);
		intent.putExtra("tag_type", tagType);
		startActivity(intent);
		
		finish();
	}

	public boolean shouldInterceptTouch(MotionEvent ev)
	{
		try
		{
			float x = ev.getX();
			float y = ev.getY();
			// Intercepts unless the touch lies on the effects strip while the strip is scrolled
			// away from its left edge. For example, a touch on the strip with scrollX 120 returns
			// false. Any exception also gives false.
			return !ViewUtils.isPointInView(effectsScroll, x, y) || (effectsScroll.getScrollX() == 0);
		}
		catch (Exception e)
		{
		}
		return false;
	}
}
