/*
 * Shows a topic page (type 3) or a brand page (type 2), as chosen by the intent's "type" extra,
 * and loads its feed with the "tag" or "topic_id" extra. Either loader reports back under message
 * id 100, and onRequestSuccess hands the FeedDetail to bindFeed. bindFeed fills the header and
 * liker thumbnails, keeps the TopicInfo in feedInfo, and swaps in a topic or brand fragment
 * carrying the same data. feedInfo is read later by sharing and by incrementPhotoCount. The action
 * button either starts login or opens the image chooser with the tag and type.
 */
package com.elvevik.fenvolin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.dialog.ShareDialog;
import com.elvevik.fenvolin.dialog.ShareDialogListener;
import com.elvevik.fenvolin.dialog.ShareItem;
import com.elvevik.fenvolin.fragment.FeedBrandFragment;
import com.elvevik.fenvolin.fragment.FeedTBFragment;
import com.elvevik.fenvolin.fragment.FeedTopicFragment;
import com.elvevik.fenvolin.account.LoginHelper;
import com.elvevik.fenvolin.share.ShareChannel;
import com.elvevik.fenvolin.share.ShareChannelFactory;
import com.elvevik.fenvolin.share.ShareContent;
import com.elvevik.fenvolin.model.FeedDetail;
import com.elvevik.fenvolin.model.FeedImage;
import com.elvevik.fenvolin.model.TopicInfo;
import com.elvevik.fenvolin.net.FeedBrandLoader;
import com.elvevik.fenvolin.request.FeedTopicLoader;
import com.elvevik.fenvolin.stats.Analytics;
import com.elvevik.fenvolin.stats.StatsEvent;
import com.elvevik.fenvolin.view.FixedScrollView2;
import com.elvevik.fenvolin.view.LoadingInfoView;
import com.elvevik.fenvolin.view.LoadingListener;
import com.elvevik.fenvolin.view.PraiseLayout;
import com.elvevik.fenvolin.view.RoundedImageView;
import com.fenvolin.image.config.DisplayOptions;
import com.fenvolin.image.util.EncodeUtil;
import com.fenvolin.net.error.ErrorInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedTopicOrBrandPolyActivity extends BaseActivity
		implements View.OnClickListener, ShareDialogListener, LoadingListener
{
	private FixedScrollView2 scrollView;
	private LoadingInfoView loadingView;
	private View headerView;
	TextView titleView;
	private TextView actionView;
	private ImageView shareButton;

	private RoundedImageView avatarView;
	private TextView nameView;
	private TextView praiseCountView;
	private TextView photoCountView;
	private TextView likerCountView;
	private TextView descView;

	private int thumbSize;
	private PraiseLayout praiseLayout;
	private ViewGroup likersLayout;
	
	ViewGroup fragmentContainer;
	FeedTBFragment feedFragment;
	
	int type;
	private String tag;
	private String topicId;
	private TopicInfo feedInfo;
	View contentView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feed_topic_poly);

		// Without the extra, type is -1, so no path is set, no load starts and the action text
		// stays unset; only 2 and 3 are acted on anywhere below.
		type = getIntent().getIntExtra("type", -1);
		tag = getIntent().getStringExtra("tag");
		topicId = getIntent().getStringExtra("topic_id");

		initViews();
		
		String tagName = null;
		if (type == 3)
			tagName = "FEED_TOPIC";
		else if (type == 2)
			tagName = "FEED_BRAND";
		
		if(!TextUtils.isEmpty(tagName))
			setPath(tagName);
		
		if (type == 3)
			loadTopicFeed();
		else if (type == 2)
			loadBrandFeed();
	}

	private void initViews()
	{
		contentView = findViewById(R.id.content_view);
		headerView = findViewById(R.id.title_bar);
		titleView = (TextView) findViewById(R.id.title_text);
		// The title text starts at alpha 0, fully transparent, even after bindFeed sets its text.
		com.nineoldandroids.view.ViewHelper.setAlpha(titleView, 0.0F);
		findViewById(R.id.back_btn).setOnClickListener(backClickListener);
		
		scrollView = (FixedScrollView2) findViewById(R.id.scrollview);
		loadingView = (LoadingInfoView) findViewById(R.id.loading_info_view);
		loadingView.setLoadingListener(this);
		// 内容
		contentView = scrollView.findViewById(R.id.content_view);
		avatarView = (RoundedImageView) findViewById(R.id.image);
		
		actionView = (TextView) findViewById(R.id.join_action);

		nameView = (TextView) findViewById(R.id.name_view);
		shareButton = (ImageView) findViewById(R.id.share_button);
		shareButton.setOnClickListener(this);
		likerCountView = (TextView) findViewById(R.id.tb_vote_count_view);
		photoCountView = (TextView) findViewById(R.id.tb_photo_count_view);
		praiseCountView = (TextView) findViewById(R.id.tb_like_count_view);
		descView = (TextView) findViewById(R.id.feed_desc_text);
		praiseLayout = (PraiseLayout) findViewById(R.id.praise_layout);
		likersLayout = (ViewGroup) findViewById(R.id.likers_layout);

		if (type == 3)
			actionView.setText("参加话题");
		else if (type == 2)
			actionView.setText("晒品牌");

		actionView.setOnClickListener(this);
		thumbSize = getResources().getDimensionPixelSize(R.dimen.feed_liker_view_width);

		fragmentContainer = (ViewGroup) findViewById(R.id.fragment_container);

		setScrollListeners();
	}

	private void setScrollListeners()
	{
		scrollView.setScrollListener(new ScrollChangeListener(this));
		scrollView.setMeasureListener(new ScrollStateListener(this));
	}

	private void loadTopicFeed()
	{
		showLoading();

		Map<String, String> params = new HashMap<String, String>();
		params.put("limit", String.valueOf(50));
		// This is Long.MAX_VALUE as text; with min_time 0 the time window admits any timestamp, so
		// only the limit of 50 bounds the result.
		params.put("max_time", "9223372036854775807");
		params.put("min_time", "0");
		// A missing or empty topic id falls back to querying by tag; a brand load always queries
		// by tag.
		if(topicId == null || TextUtils.isEmpty(topicId))
			params.put("tag", tag);
		else
			params.put("topic_id", topicId);
		
		// Topic and brand loads share message id 100, so the same case in onRequestSuccess and
		// onRequestFailed handles either.
		Message msg = getRequestHandler().obtainMessage(100);
		FeedTopicLoader loader = new FeedTopicLoader(FeedTopicOrBrandPolyActivity.this, params, msg);
		loader.execute();
	}

	private void loadBrandFeed()
	{
		showLoading();

		Map<String, String> params = new HashMap<String, String>();
		params.put("limit", String.valueOf(50));
		params.put("max_time", "9223372036854775807");
		params.put("min_time", "0");
		params.put("tag", tag);

		Message msg = getRequestHandler().obtainMessage(100);
		FeedBrandLoader loader = new FeedBrandLoader(FeedTopicOrBrandPolyActivity.this, params, msg);
		loader.execute();
	}

	/**
	 * The content and action button stay hidden until a non-null result arrives, so the user
	 * cannot tap join or scroll stale content during a load.
	 */
	private void showLoading()
	{
		loadingView.setVisibility(View.VISIBLE);
		scrollView.setVisibility(View.GONE);
		actionView.setVisibility(View.GONE);
		loadingView.showLoading();
	}

	@Override
	public void onRequestSuccess(int msgID, Object data)
	{
		switch (msgID)
		{
			case 100:
			{
				if (data != null)
				{
					loadingView.setVisibility(View.GONE);
					scrollView.setVisibility(View.VISIBLE);
					actionView.setVisibility(View.VISIBLE);

					FeedDetail feedDetail = (FeedDetail) data;
					bindFeed(feedDetail);
				}
				else
				{
					// A null result shows the empty state and leaves the scroll view and action
					// button hidden.
					loadingView.showEmpty();
				}
			}
				break;
		}
	}

	@Override
	public void onRequestFailed(int msgID, ErrorInfo error)
	{
		switch(msgID)
		{
			case 100:
			{
				loadingView.showError(true);
				// The listener is registered again so a retry tap from the error state reaches
				// onRetry.
				loadingView.setLoadingListener(this);
			}
			break;
		}
	}

	private void bindFeed(FeedDetail feedDetail)
	{
		TopicInfo info = feedDetail.topic;
		// Kept for shareTo and incrementPhotoCount, which read the topic after binding.
		feedInfo = info;

		titleView.setText(info.name);
		ImageLoader.getInstance().displayImage(info.imageUrl, avatarView, DisplayOptions.cover);
		nameView.setText(info.name);
		photoCountView.setText(info.photoCount + "张晒图");
		praiseCountView.setText(info.praiseCount + "次赞");
		descView.setText(info.description);
		// A zero or negative liker count hides the whole likers row, so showLikers only runs when
		// there is at least one.
		if (info.likerCount <= 0)
		{
			likersLayout.setVisibility(View.GONE);
		}
		else
		{
			likersLayout.setVisibility(View.VISIBLE);
			likerCountView.setText(info.likerCount + "");
			showLikers(info.likers);
			likerCountView.setOnClickListener(new ShowLikersClickListener(this, feedDetail));
		}

		// bindFeed is only reached after a load, and loads only start for types 2 and 3, so
		// feedFragment is set before setArguments.
		if (type == 3)
		{
			feedFragment = new FeedTopicFragment();
		}
		else if (type == 2)
		{
			feedFragment = new FeedBrandFragment();
		}

		Bundle args = new Bundle();
		args.putString("tag", tag);
		args.putSerializable("data", feedDetail);
		args.putString("id",  feedDetail.topic.id);
		feedFragment.setArguments(args);

		// Using replace rather than add means a rebind after retry swaps out any earlier fragment
		// instead of stacking a second one.
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, feedFragment, "").commit();
	}

	private void showSharePanel()
	{
		// The dialog reports a selection index, and onShareItemSelected maps that index to a
		// channel number.
		ShareItem[] items = new ShareItem[5];
		items[0] = ShareDialog.createItem(4);
		items[1] = ShareDialog.createItem(5);
		items[2] = ShareDialog.createItem(1);
		items[3] = ShareDialog.createItem(3);
		items[4] = ShareDialog.createItem(2);
		ShareDialog dialog = new ShareDialog(this, items, this);
		dialog.show();
	}

	public void incrementPhotoCount()
	{
		// The display and the stored count both advance by one; with photoCount 12 the view reads
		// "13张晒图" and photoCount becomes 13. feedInfo must already be set by bindFeed.
		photoCountView.setText((feedInfo.photoCount + 1) + "张晒图");
		feedInfo.photoCount += 1;
	}

	private void showLikers(List<FeedImage> likiers)
	{
		// i and n advance together, so n always equals i. Indices below the layout's existing
		// child count are skipped, and the loop stops at 6. For example, 4 existing children and
		// 10 likers: i 0..3 are skipped, i 4 and 5 are added, and the layout ends with 6
		// thumbnails.
		int size = likiers != null ? likiers.size() : 0;
		int n = 0;
		int childCount = praiseLayout.getChildCount();
		// at most 6 slots; slots already taken by a child view are skipped
		for (int i = 0; i < size && n < 6; i++, n++)
		{
			FeedImage image = likiers.get(i);
			if (n < childCount)
			{
				continue;
			}
			ImageView liker = new RoundedImageView(this);
			liker.setOnClickListener(new LikerClickListener(this, image));
			liker.setBackgroundColor(getResources().getColor(R.color.feed_default_bg));
			liker.setScaleType(ImageView.ScaleType.CENTER_CROP);
			liker.setBackgroundResource(R.drawable.main_cell_background);
			ImageLoader.getInstance().displayImage(image.imageUrl, liker, DisplayOptions.thumb);
			// Each thumbnail is a square thumbSize on each side, taken from the
			// feed_liker_view_width dimension.
			praiseLayout.addView(liker, thumbSize, thumbSize);
		}
	}

	@Override
	public void onRetry()
	{
		// A retry repeats the same load that onCreate chose; any other type does nothing.
		if (type == 3)
		{
			loadTopicFeed();
		}
		else if (type == 2)
		{
			loadBrandFeed();
		}
	}

	@Override
	public void onShareItemSelected(int channelIndex)
	{
		// The index is translated to a factory channel; for example, index 1 shares through
		// channel 5. Indices outside 1..5 are ignored.
		switch(channelIndex)
		{
			case 1:
			{
				shareTo(5);
			}
			break;
			case 2:
			{
				shareTo(3);
			}
			break;
			case 3:
			{
				shareTo(4);
			}
			break;
			case 4:
			{
				shareTo(1);
			}
			break;
			case 5:
			{
				shareTo(2);
			}
			break;
		}
	}
	
	private void shareTo(int channel)
	{
		ShareChannelFactory scFty = new ShareChannelFactory();
		ShareChannel sc = scFty.create(channel);

		// Nothing happens if the factory has no channel for the number or if the feed has not
		// loaded yet.
		if (sc != null)
		{
			if (feedInfo != null)
			{
				ShareContent content = new ShareContent();
				content.imageUrl = feedInfo.imageUrl;
				content.url = feedInfo.url;
				content.content = feedInfo.description;
				// The topic title invites others to join the activity, while the brand title leads
				// with the liker count, e.g. 8 gives "8位喜欢…".
				if (type == 3)
					content.title = "我正在参加\"" + feedInfo.name + "\"的活动!场面很任性，快点来围观>>>>";
				else
					content.title = feedInfo.likerCount + "位喜欢\"" + feedInfo.name + "\"的小伙伴正在口袋购物玩晒图";
				content.id = feedInfo.id;
				content.type = type == 3 ? "feedtopic" : "feedbrand";
				// The thumbnail path and image path get the same value, produced from the image
				// URL by EncodeUtil.encode.
				content.thumbPath = content.imagePath = EncodeUtil.encode(feedInfo.imageUrl);

				sc.share(this, content);
			}
		}
	}
	
	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
			case R.id.join_action:
			{
				// An empty user id means nobody is signed in, so login starts instead of the
				// chooser.
				if (TextUtils.isEmpty(LoginHelper.getUserId(this)))
				{
					LoginHelper.login((Context) FeedTopicOrBrandPolyActivity.this);
				}
				else
				{
					Intent intent = new Intent(FeedTopicOrBrandPolyActivity.this, FeedChooseImageActivity.class);
					// One image only; "default_tag" and "tag_type" are the extra names that
					// ImageTagActivity reads to preset its top tag.
					intent.putExtra("max_count", 1);
					intent.putExtra("default_tag", tag);
					intent.putExtra("tag_type", type);
					startActivity(intent);
					
					// The event label is the topic id for topics and the tag for brands.
					Analytics.onEvent(FeedTopicOrBrandPolyActivity.this, new StatsEvent("CLICK", type == 3 ? "topiccamera" : "brandcamera",
							type == 3 ? topicId : tag, "")); 
				}	
			}
			break;
			case R.id.share_button:
			{
				showSharePanel();
			}
			break;
		}
	}
}
