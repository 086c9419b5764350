package com.elvevik.fenvolin.dialog;

/**
 * Called once per tap with the ShareItem id, after which the dialog dismisses.
 */
public interface OnShareTargetListener {
	// id如下
	// 1:微博 2:QQ空间 3:分享给好友 4:朋友圈 5:本地相册
	void onShareTargetChosen(int targetId);
}
