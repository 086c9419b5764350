/*
 * Lets the user place tags on one picked image and then hands the image and tags to the publish
 * screen. A tap on the image records touchPoint, shows a hint there and opens the tag menu. The
 * menu leads to tag search (request 1) or the goods picker (request 2), and a tag returned from
 * either is placed at the stored touchPoint in onActivityResult. If the caller passes tag_type 2
 * or 3, a top tag named by default_tag is added first. publish serialises every tag to a JSON
 * array and needs at least one.
 */
package com.elvevik.fenvolin.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.model.FeedTag;
import com.elvevik.fenvolin.stats.Analytics;
import com.elvevik.fenvolin.stats.StatsEvent;
import com.elvevik.fenvolin.util.AppUtil;
import com.elvevik.fenvolin.view.ImageTagView;
import com.elvevik.fenvolin.view.TagCallback;
import com.elvevik.fenvolin.view.TagPresenter;
import com.fenvolin.lib.util.ScreenUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImageTagActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, TagCallback
{
	ImageTagView tagView;

	private View overlay;
	private View tagMenu;
	private Animation showAnim;
	Animation hideAnim;
	private String imagePath;
	private Handler handler = new Handler();

	/**
	 * Holds the last tap in the tag view's coordinates and is reused when the search or goods
	 * screen returns, so it must not change between the tap and the result.
	 */
	private Point touchPoint = new Point();

	View confirmView;
	private String productId;
	/**
	 * One entry is added per product tag and the whole list is passed to the publish screen.
	 */
	private ArrayList logInfos = new ArrayList();
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_image_tag);
		
		findViewById(R.id.back_btn).setOnClickListener(backClickListener);
		findViewById(R.id.top_right_action).setOnClickListener(this);
		
		tagView = (ImageTagView) findViewById(R.id.image_tag_view);
		tagView.setEditMode(true);
		tagView.setScale(1f);
		tagView.setOnTouchListener(this);

		overlay = findViewById(R.id.overlay);
		tagMenu = findViewById(R.id.tag_menu);
		confirmView = findViewById(R.id.confirm_btn);
		tagMenu.setOnClickListener(this);
		confirmView.setOnClickListener(this);
		
		showAnim = AnimationUtils.loadAnimation(this, R.anim.menu_show);
		hideAnim = AnimationUtils.loadAnimation(this, R.anim.menu_show);
		
		// Any Throwable while reading the path or setting the image, including running out of
		// memory on a large bitmap, shows a toast and closes the screen.
		try
		{
			imagePath = getIntent().getStringExtra("imagePath");
			Bitmap img = BitmapFactory.decodeFile(imagePath);
			tagView.setImage(img);
		}
		catch (Throwable e)
		{
			AppUtil.makeToast(this, "图片加载失败, 请重新选取！", Toast.LENGTH_SHORT).show();
			finish();
		}
		
		int tagType = getIntent().getIntExtra("tag_type", 0);
		// Only topic (3) and brand (2) types get a preset tag; the default 0 adds none.
		if(tagType == 3 || tagType == 2)
			addTag(tagType);
	}
	
	private void addTag(int tagType)
	{
		String name = getIntent().getStringExtra("default_tag");
		// The screen width is passed so the top tag can be laid out across the full width.
		int w = ScreenUtils.getScreenRect(this).width();
		FeedTag tag = new FeedTag(tagType);
		tag.name = name;
		tag.type = tagType;
		tagView.addTopTag(w, tag, this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Cancelled results are ignored, but super is still called for every result.
		if(resultCode == RESULT_OK)
		{
			try
			{
				if(requestCode == 1)
				{
					if(data != null && data.hasExtra("tag"))
					{
						FeedTag tag = new FeedTag(0);
						tag.name = data.getStringExtra("tag");
						// The name is URL-encoded as UTF-8, e.g. "red bag" gives
						// "type=20&id=red+bag".
						tag.url = "type=20&id=" + URLEncoder.encode(tag.name, "UTF-8");
						tagView.addTag(touchPoint.x, touchPoint.y, tag, this);
					}
				}
				else if(requestCode == 2)
				{
					// A product tag needs both extras. productId is overwritten each time, so
					// publish sends only the last product chosen.
					if(data != null && data.hasExtra("tag") && data.hasExtra("product_id"))
					{
						FeedTag tag = new FeedTag(1);
						tag.name = data.getStringExtra("tag");
						productId  = data.getStringExtra("product_id");
						tag.url = "type=0&id=" + URLEncoder.encode(productId, "UTF-8");
						tagView.addTag(touchPoint.x, touchPoint.y, tag, this);
					
						// A failure here only skips logging; the tag added above stays.
						try{
							String logType = data.getStringExtra("log_type");
							LogInfo log = new LogInfo();
							log.productId = productId;
							log.logType = logType;
							logInfos.add(log);
							
							Analytics.onEvent(this, new StatsEvent("CLICK", logType,
							productId, "duringaddfeed"));
						}catch(Exception e){
							e.printStackTrace();
						}
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// Only the finger lift acts, and returning true consumes every event, so the tag view's
		// own touch handling never sees these events.
		if(event.getAction() == MotionEvent.ACTION_UP)
		{
			// A tap while the menu is open only dismisses the menu and hint, and no tag position
			// is recorded.
			if(isMenuVisible())
			{
				tagView.removeHint();
				hideMenu();
			}
			else if(tagView.canAddTag())
			{
				// The touch is on the tag view, so its coordinates are already the view's own.
				touchPoint.x = (int) event.getX();
				touchPoint.y = (int) event.getY();
				tagView.showHint(touchPoint.x, touchPoint.y);
				showMenu();
			}
			else
			{
				AppUtil.makeToast(this, "标签数量已达到上限", Toast.LENGTH_SHORT).show();
			}
		}
		return true;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.top_right_action:
			{
				publish();
			}
			break;
			case R.id.tag_menu:
			{
				openSearchTag();
			}
			break;
			case R.id.confirm_btn:
			{
				openGoodsPicker();
			}
			break;
		}
	}
	
	public boolean isOverlayEnabled()
	{
		return false;
	}

	private void showMenu()
	{
		overlay.setVisibility(View.VISIBLE);
		tagMenu.setVisibility(View.VISIBLE);
		tagMenu.startAnimation(showAnim);
		// The delayed task is scheduled only when the confirm button is not GONE.
		if (confirmView.getVisibility() != View.GONE)
		{
			handler.postDelayed(new HideMenuDelayTask(this), 50);
		}
	}

	private void hideMenu()
	{
		overlay.setVisibility(View.GONE);
		tagMenu.setVisibility(View.INVISIBLE);
		// A confirm button that is GONE stays GONE; a visible one becomes INVISIBLE so it keeps
		// its layout space.
		if (confirmView.getVisibility() != View.GONE)
		{
			confirmView.setVisibility(View.INVISIBLE);
		}
	}

	private boolean isMenuVisible()
	{
		// The overlay alone marks whether the menu is open; showMenu and hideMenu keep it in step
		// with the menu.
		return overlay.getVisibility() == View.VISIBLE;
	}

	private void openSearchTag()
	{
		// The menu and hint are cleared before leaving, and the returned tag goes to touchPoint in
		// onActivityResult.
		hideMenu();
		tagView.removeHint();
		Intent intent = new Intent(this, SearchTagActivity.class);
		startActivityForResult(intent, 1);
	}

	private void openGoodsPicker()
	{
		hideMenu();
		tagView.removeHint();
		Intent intent = new Intent(this, FeedChooseGoodsActivity.class);
		startActivityForResult(intent, 2);
	}

	private void publish()
	{
		if (isMenuVisible())
		{
			tagView.removeHint();
			hideMenu();
		}
		List<FeedTag> tags = tagView.getTags();
		if (tags != null && tags.size() >= 1)
		{
			// If building the JSON throws, stags stays empty and publishing still goes ahead.
			String stags = "";
			try
			{
				JSONArray tagArr = new JSONArray();
				for (FeedTag tag : tags)
				{
					JSONObject json = new JSONObject();
					json.put("tag", tag.name);
					json.put("loc_x", tag.locX);
					json.put("loc_y", tag.locY);
					json.put("tag_type", tag.type);
					json.put("tag_url", tag.url);
					json.put("is_left", tag.isLeft);
					tagArr.put(json);
				}
				stags = tagArr.toString();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			LOG.debug("tags:" + stags);

			Intent intent = new Intent(this, PublishFeedActivity.class);
			intent.putExtra("image", imagePath);
			// The ratio is always sent as 1.0 from here.
			intent.putExtra("ratio", 1.0F);
			intent.putExtra("tags", stags);
			intent.putExtra("product_id", productId);
			intent.putExtra("logInfos", logInfos);
			startActivity(intent);
			
			// This screen closes once the publish screen opens, so going back from publish skips
			// it.
			finish();
		}
		else
		{
			AppUtil.makeToast(this, "至少添加一个标签", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void confirmDelete(TagPresenter tag)
	{
		// Asks before a tag is removed; the positive listener receives the tag, and the negative
		// one does not.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确定删除？");
		builder.setPositiveButton("确定", new ConfirmDeleteListener(this, tag));
		builder.setNegativeButton("取消", new CancelDeleteListener(this));
		builder.show();
	}
}
