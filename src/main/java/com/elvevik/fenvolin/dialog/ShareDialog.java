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
	 * These ids are what onShareTargetChosen receives. Exclusion matches these ids, not array
	 * positions.
	 */
	private static final ShareItem[] shareItems = {
		new ShareItem(1, R.drawable.icon_share_weibo, "微博"),
		new ShareItem(2, R.drawable.icon_share_qzone, "QQ空间"),
		new ShareItem(3, R.drawable.icon_share_email, "分享给好友"),
		new ShareItem(4, R.drawable.icon_share_wechat, "分享到朋友圈"),
		new ShareItem(5, R.drawable.icon_share_sms, "本地相册"),
	};
	private OnShareTargetListener listener;
	public ShareDialog(Context context, OnShareTargetListener listener) {
		this(context, null, listener);
	}
	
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
		// A null excludedIds shows all five targets.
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
			View augend = inflater.inflate(R.layout.item_share_dialog, null);
			ImageView iconView = (ImageView) augend.findViewById(R.id.iconImage);
			iconView.setImageResource(share.iconRes);
			TextView labelView = (TextView) augend.findViewById(R.id.labelText);
			labelView.setText(share.label);
			// The tag carries the id that onClick reads back.
			augend.setTag(share.id);
			augend.setOnClickListener(this);
			parentView.addView(augend);
		}
	}
	
	@Override
	public void onClick(View v) {
		// Only share rows register this listener, so every tag here is an Integer.
		int id = (Integer) v.getTag();
		if (listener != null) {
			listener.onShareTargetChosen(id);
		}
		// Closes whether or not a listener is set.
		dismiss();
	}
}
