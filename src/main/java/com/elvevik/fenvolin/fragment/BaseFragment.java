package com.elvevik.fenvolin.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;

import com.elvevik.fenvolin.activity.BaseActivity;
import com.elvevik.fenvolin.request.FragmentRequestHandler;
import com.elvevik.fenvolin.request.Path;
import com.elvevik.fenvolin.request.RequestHandler;
import com.fenvolin.net.error.ErrorInfo;

/**
 * 包含公共请求接口的Fragment。
 * 
 */
public class BaseFragment extends Fragment {
	
	private RequestHandler requestHandler;
	
	private Path path;
	
	public void onResponse(int what, Object response) {
	}
	
	public void onFailure(int what, ErrorInfo error) {
		
	}

	/**
	 * The handler is built on first use and then reused. onDestroy() cancels it and onCreate clears it,
	 * so the next call after onCreate builds a new one.
	 */
	public RequestHandler getRequestHandler() {
		if (requestHandler == null) {
			requestHandler = createRequestHandler();
		}
		return requestHandler;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Clearing the handler here means a handler left from an earlier pass is not reused.
		requestHandler = null;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// This checks the field rather than calling getRequestHandler(), so no handler is created
		// just to be cancelled.
		if (requestHandler != null) {
			requestHandler.cancel();
		}
	}
	
	/**
	 * 取得路径
	 */
	public Path getPath() {
		// The path is resolved once and cached. A parent BaseFragment comes first, then a
		// BaseActivity. Otherwise an empty root path is used, so this never returns null.
		if (path == null) {
			// 由父Fragment or Activity 生成
			Fragment parentFragment = getParentFragment();
			if (parentFragment instanceof BaseFragment) {
				path = Path.create(((BaseFragment) parentFragment).getPath());
			} else {
				FragmentActivity activity = getActivity();
				if (activity instanceof BaseActivity) {
					path = Path.create(((BaseActivity) activity).getPath2());
				}
			}
			if (path == null)
				path = Path.create("");	// 返回初始路径
		}
		return path;
	}
	
	public String getTitle() {
		FragmentActivity activity = getActivity();
		if (activity instanceof BaseActivity) {
			return ((BaseActivity) activity).getReqId();
		}
		return null;
	}
	
	protected RequestHandler createRequestHandler() {
		return new FragmentRequestHandler(this);
	}

	/** Sets the statistics path (the one getPath() would otherwise work out). */
	public void setPageInfo(Path path) {
		this.path = path;
	}

	/** The page's name in the statistics; pages that are counted override it. */
	protected String getPageName() {
		return null;
	}

	/** A key the host hands on to its page; true when the page consumed it. */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	/** The app-local broadcasts the pages listen to. */
	protected LocalBroadcastManager getBroadcastManager() {
		return LocalBroadcastManager.getInstance(getActivity());
	}
}
