/*
 * Builds a bottom-anchored, full-width share sheet from a caller-supplied ShareItem array, showing
 * each item as a ShareView in a GridLayout tagged with its share type. Layout, item view and
 * window background come from ShareConfig overrides when set, built-in resources otherwise. A tap
 * passes the type to the ShareListener and dismisses the dialog, unless that type needs a network
 * and none exists, which shows a toast instead. A static table filled at class load by
 * ShareConfig.appName lets callers look up default items by type.
 */
package com.qualator.share.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.android.internal.util.Predicate;
import com.qualator.share.GridLayout;
import com.qualator.share.R;
import com.qualator.share.util.ShareConfig;

import java.util.LinkedHashMap;
import java.util.Map;

public class ShareDialog extends Dialog implements android.view.View.OnClickListener {

	private Context dialogContext;

	/**
	 * Keyed by share type in insertion order. It is filled once when the class loads, so
	 * ShareConfig.init should run before ShareDialog is first used.
	 */
	private static final Map<Integer, ShareItem> shareItems = new LinkedHashMap<Integer, ShareItem>();

	static {

		// This branch takes icons from shareResIds indices 2 to 9. The default array has 20 slots,
		// so reloading from preferences happens only if a host assigned null or a shorter array.
		if (ShareConfig.appName.equals("wdbuyer")) {

			if (ShareConfig.shareResIds == null || ShareConfig.shareResIds.length < 10) {
				ShareConfig.shareResIds = ShareConfig.loadShareRes();
			}

			//新浪微博
			shareItems.put(1, new ShareItem(1, ShareConfig.shareResIds[2],
					"微博"));
			//微信好友
			shareItems.put(4, new ShareItem(4, ShareConfig.shareResIds[3],
					"微信好友"));
			//微信朋友圈
			shareItems.put(5, new ShareItem(5,
					ShareConfig.shareResIds[4], "朋友圈"));
			//QQ好友
			shareItems.put(2, new ShareItem(2, ShareConfig.shareResIds[5],
					"QQ好友"));
			//QQ空间
			shareItems.put(3, new ShareItem(3, ShareConfig.shareResIds[6],
					"QQ空间"));

			
			//复制链接
			shareItems.put(7, new ShareItem(7, ShareConfig.shareResIds[7],
					"复制链接"));
			//保存图片
			shareItems.put(6, new ShareItem(6, ShareConfig.shareResIds[8],
					"保存图片"));

			//二维码分享
			shareItems.put(12, new ShareItem(12, ShareConfig.shareResIds[9],
					"二维码分享"));
		} else {
			//新浪微博
			shareItems.put(1, new ShareItem(1, R.drawable.share_icon_sina, "新浪微博"));
			//微信好友
			shareItems.put(4, new ShareItem(4, R.drawable.share_icon_weixin, "微信好友"));
			//微信朋友圈
			shareItems.put(5,
					new ShareItem(5, R.drawable.share_icon_weixin_friend, "朋友圈"));
			//QQ好友
			shareItems.put(2, new ShareItem(2, R.drawable.share_icon_qq, "QQ好友"));
			//QQ空间
			shareItems.put(3, new ShareItem(3, R.drawable.share_icon_qzone, "QQ空间"));
			//复制链接
			shareItems.put(7, new ShareItem(7, R.drawable.share_icon_copy_link,
					"复制链接"));
			//保存图片
			shareItems.put(6, new ShareItem(6, R.drawable.share_icon_save_pic,
					"保存图片"));
			//举报
			shareItems.put(8,
					new ShareItem(8, R.drawable.share_icon_report, "举报"));

			shareItems.put(9, new ShareItem(9, R.drawable.share_icon_copyurl_add_title, "复制链接+标题"));

			shareItems.put(12, new ShareItem(12, R.drawable.share_icon_save_pic, "二维码分享"));
			
			shareItems
			.put(10, new ShareItem(10, R.drawable.share_icon_save_pic, "微信图片"));
			shareItems
			.put(11, new ShareItem(11, R.drawable.share_icon_save_pic, "朋友圈图片"));
			shareItems
			.put(12, new ShareItem(12, R.drawable.share_icon_save_pic, "微信视频"));
			shareItems
			.put(13, new ShareItem(13, R.drawable.share_icon_save_pic, "朋友圈视频"));

		}
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	public interface ShareListener {
		boolean loaded = checkLoaded();

		static boolean checkLoaded() {
			if (Boolean.FALSE) {
				System.out.println(Predicate.class);
			}
			return true;
		}

		/**
		 * Receives the tapped item's share type, only after onClick's network check passes.
		 */
		void onShareSelected(int shareType);
	}

	protected ShareListener shareListener;

	/**
	 * creates a dialog without a title or common items
	 */
	public ShareDialog(Context context, ShareItem[] items, ShareListener listener, int columnsOfOneLine) {
		this(context, null, items, null, listener, columnsOfOneLine);
	}

	public ShareDialog(Context context, String title, ShareItem[] items, ShareItem[] commonItems, ShareListener listener,
			int columnsOfOneLine) {
		super(context, R.style.ShareDialogStyle);
		setup(context, title, items, commonItems, listener, columnsOfOneLine);
	}

	@SuppressWarnings("deprecation")
	private void setup(Context context, String title, ShareItem[] items, ShareItem[] commonItems, ShareListener listener,
			int columnsOfOneLine) {
		this.setCancelable(true);
		this.setCanceledOnTouchOutside(true);
		this.dialogContext = context;
		this.shareListener = listener;

		// A positive shareResIds[0] replaces the layout; any replacement must still contain
		// gridLayout, cancel and title views, which setup looks up by id.
		if (ShareConfig.shareResIds[0] > 0) {
			this.setContentView(ShareConfig.shareResIds[0]);
		} else {
			this.setContentView(R.layout.share_dialog);
		}

		WindowManager.LayoutParams layoutparams = this.getWindow().getAttributes();
		layoutparams.gravity = Gravity.BOTTOM;
		layoutparams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		this.getWindow().setAttributes(layoutparams);
		// Nonzero only for the wdbuyer app id; other apps get a white window background.
		if (ShareConfig.getBackgroundRes() != 0) {
			this.getWindow().setBackgroundDrawableResource(ShareConfig.getBackgroundRes());
		} else {
			this.getWindow().setBackgroundDrawableResource(R.color.share_white);
		}

		GridLayout gridLayout = (GridLayout) this.findViewById(R.id.gridLayout);
		this.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});

		TextView titleView = (TextView) findViewById(R.id.title);
		if (TextUtils.isEmpty(title)) {
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setText(title);
			titleView.setVisibility(View.VISIBLE);
		}

		int count = 0;
		if (items != null) {
			ShareView itemView;
			for (ShareItem item : items) {
				if (item == null) {
					continue;
				}
				itemView = new ShareView(getContext());
				itemView.setIconAndName(item.iconResId, item.label);
				// onClick unboxes this Integer tag, so each view using this listener needs it.
				itemView.setTag(item.shareType);
				itemView.setOnClickListener(this);
				gridLayout.addView(itemView);
				count++;
			}
		}

		// Columns never exceed the non-null item count: 4 requested with 3 items gives 3; a null
		// or all-null array gives 0.
		int realColumnCount = Math.min(columnsOfOneLine, count);
		gridLayout.setColumns(realColumnCount);

	}

	public static class ShareItem {
		private int shareType;
		private int iconResId;
		private String label;

		static {
			if (Boolean.FALSE) {
				System.out.println(Predicate.class);
			}
		}

		public ShareItem(int shareType, int iconResId, String name) {
			this.shareType = shareType;
			this.iconResId = iconResId;
			this.label = name;
		}
	}

	/**
	 * Returns null for a type absent from the table, such as 8 in the wdbuyer branch.
	 */
	public static ShareItem getShareItem(int shareType) {
		return shareItems.get(shareType);
	}

	@Override
	public void onClick(View view) {
		int shareType = (Integer) view.getTag();
		// 保存图片、复制链接、复制链接+标题无需网络
		if (shareType == 6 || shareType == 7
				|| shareType == 9
				|| ShareConfig.isNetworkAvailable(dialogContext)) {
			ShareListener listner = this.shareListener;
			if (listner != null) {
				listner.onShareSelected(shareType);
			}
			// The callback runs before dismiss, while the dialog is still showing; with no
			// listener, the tap just closes it.
			this.dismiss();
		} else {
			// The dialog stays open so the user can retry or pick a type that needs no network.
			ShareConfig.makeToast(dialogContext, ShareConfig.networkErrorMsg, Toast.LENGTH_SHORT)
					.show();
		}
	}
}
