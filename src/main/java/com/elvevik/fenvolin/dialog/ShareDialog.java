/*
 * A share dialog that lists share targets as rows built from item_share_dialog. The constructor
 * taking an OnShareTargetListener shows a fixed list of five targets, minus any excluded ids. The
 * constructors taking a ShareDialogListener show caller-supplied items and then options, under an
 * optional title. Each row is tagged with its id; a click hands that id to whichever listener is
 * set and then dismisses.
 */
package com.elvevik.fenvolin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvevik.fenvolin.R;

import java.util.HashSet;
import java.util.Set;

public class ShareDialog extends Dialog implements View.OnClickListener {
	/**
	 * The fixed targets for the OnShareTargetListener constructors, shown in this order with ids 1
	 * to 5.
	 */
	private static final ShareItem[] shareItems = {
		new ShareItem(1, R.drawable.icon_share_weibo, "微博"),
		new ShareItem(2, R.drawable.icon_share_qzone, "QQ空间"),
		new ShareItem(3, R.drawable.icon_share_email, "分享给好友"),
		new ShareItem(4, R.drawable.icon_share_wechat, "分享到朋友圈"),
		new ShareItem(5, R.drawable.icon_share_sms, "本地相册"),
	};
	/**
	 * Set only by the OnShareTargetListener constructors, while itemListener is set only by the
	 * others; onClick notifies whichever one is non-null.
	 */
	private OnShareTargetListener listener;
	public ShareDialog(Context context, OnShareTargetListener listener) {
		this(context, null, listener);
	}
	
	/**
	 * A null excludedIds shows all five targets; excluded ids outside 1 to 5 have no effect.
	 */
	public ShareDialog(
			Context context,
			int[] excludedIds,
			OnShareTargetListener targetSelectListener) {
		super(context, R.style.shareDialogStyle);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		this.listener = targetSelectListener;
		setContentView(R.layout.dialog_share);
		ViewGroup parentView = (ViewGroup) findViewById(R.id.layoutShareItem);
		// Stays null when there are no exclusions, which the loop checks before calling contains.
		Set<Integer> excluded = null;
		if (excludedIds != null) {
			excluded = new HashSet<Integer>(excludedIds.length);
			for (int id:excludedIds) {
				excluded.add(id);
			}
		}
		
		LayoutInflater inflater = LayoutInflater.from(context);
		for (ShareItem share: shareItems) {
			if (excluded != null && excluded.contains(share.id)) {
				// excluded
				continue;
			}
			// Inflating with a null root drops the item layout's own layout_ attributes, so the
			// parent's defaults apply when the row is added.
			View itemView = inflater.inflate(R.layout.item_share_dialog, null);
			ImageView iconView = (ImageView) itemView.findViewById(R.id.iconImage);
			iconView.setImageResource(share.iconRes);
			TextView labelView = (TextView) itemView.findViewById(R.id.labelText);
			labelView.setText(share.label);
			// The Integer tag is what onClick casts back to report the id.
			itemView.setTag(share.id);
			itemView.setOnClickListener(this);
			parentView.addView(itemView);
		}
	}
	
	private ShareDialogListener itemListener;

	/**
	 * The item of a share target or action by its id: 1 Weibo, 2 QQ, 3 Qzone, 4 WeChat moments,
	 * 5 WeChat friend, 6 save the image, 7 copy the link, 8 report.
	 */
	public static ShareItem createItem(int id) {
		// Unknown ids return null, which the items constructor skips, so createItem results can be
		// passed in directly.
		switch (id) {
			case 1:
				return new ShareItem(1, R.drawable.icon_share_weibo, "微博");
			case 2:
				return new ShareItem(2, R.drawable.icon_share_qzone, "QQ好友");
			case 3:
				return new ShareItem(3, R.drawable.icon_share_qzone, "QQ空间");
			case 4:
				return new ShareItem(4, R.drawable.icon_share_wechat, "朋友圈");
			case 5:
				return new ShareItem(5, R.drawable.icon_share_wechat, "微信好友");
			case 6:
				return new ShareItem(6, R.drawable.icon_share_sms, "保存图片");
			case 7:
				return new ShareItem(7, R.drawable.icon_share_email, "复制链接");
			case 8:
				return new ShareItem(8, R.drawable.share_icon_report, "举报");
			default:
				return null;
		}
	}

	/**
	 * No title and no options row.
	 */
	public ShareDialog(Context context, ShareItem[] items, ShareDialogListener listener) {
		this(context, null, items, null, listener);
	}

	public ShareDialog(Context context, String title, ShareItem[] items, ShareDialogListener listener) {
		this(context, title, items, null, listener);
	}

	/** A dialog of the given items, then the options (actions such as copy link), under title. */
	public ShareDialog(Context context, String title, ShareItem[] items, ShareItem[] options, ShareDialogListener listener) {
		super(context, R.style.shareDialogStyle);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		this.itemListener = listener;
		setContentView(R.layout.dialog_share);
		ViewGroup parentView = (ViewGroup) findViewById(R.id.layoutShareItem);
		// The title goes in as the first child of the item container's parent, above the rows, as
		// a plain TextView with default styling.
		if (title != null) {
			TextView titleView = new TextView(context);
			titleView.setText(title);
			((ViewGroup) parentView.getParent()).addView(titleView, 0);
		}
		LayoutInflater inflater = LayoutInflater.from(context);
		// Items and then options go into the same container in that order; a null array or a null
		// entry is skipped.
		ShareItem[][] rows = {items, options};
		for (ShareItem[] row : rows) {
			if (row == null) {
				continue;
			}
			for (ShareItem share : row) {
				if (share == null) {
					continue;
				}
				View itemView = inflater.inflate(R.layout.item_share_dialog, null);
				((ImageView) itemView.findViewById(R.id.iconImage)).setImageResource(share.iconRes);
				((TextView) itemView.findViewById(R.id.labelText)).setText(share.label);
				itemView.setTag(share.id);
				itemView.setOnClickListener(this);
				parentView.addView(itemView);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Every view given this listener was tagged with an Integer id, so the cast holds.
		int id = (Integer) v.getTag();
		if (listener != null) {
			listener.onShareTargetChosen(id);
		}
		if (itemListener != null) {
			itemListener.onShareItemSelected(id);
		}
		// Dismisses only after the listeners have been notified.
		dismiss();
	}
}
