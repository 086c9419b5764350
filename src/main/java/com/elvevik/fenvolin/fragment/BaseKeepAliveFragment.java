package com.elvevik.fenvolin.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.request.FragmentRequestHandler;
import com.elvevik.fenvolin.request.RequestHandler;
import com.elvevik.fenvolin.util.ViewUtils;

import java.lang.ref.WeakReference;

/**
 * One root view is kept for the whole life of the fragment. It is built once and returned again
 * every time a view is requested, so subclasses set it up in initView and adjust it in
 * onViewRecreated.
 */
public class BaseKeepAliveFragment extends BaseFragment {

	private View rootView;
	private WeakReference<FragmentActivity> activityRef;
	private boolean viewInitialized = false;	
	protected boolean userVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // userVisible is set from getUserVisibleHint() after the super call, not from the argument passed in.
        if (getUserVisibleHint()) {
            userVisible = true;
            if (rootView != null) {
                onLazyLoad();
            }
            onUserVisible();
        } else {
        	userVisible = false;
            onUserInvisible();
        }
    }
    
    /**
     * 子类重写此方法，当Fragment变成用户可见时，调用此方法。
     */
    protected void onUserVisible() {}

    /**
     * Called each time the fragment, its view built, becomes visible to the user, before
     * onUserVisible.
     */
    public void onLazyLoad() {}
    
    /**
     * 子类重写此方法，当Fragment变成用户不可见时，调用此方法。
     */
    protected void onUserInvisible() {}
    
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// createContentView runs only while rootView is null. Later passes return the same view,
		// which onDestroyView() has already removed from its old parent so it can be attached again.
		if (rootView == null) {
			rootView = createContentView(inflater, container, savedInstanceState);
		}
        return rootView;
	}
	
	@Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
		// viewInitialized is never reset, so initView runs once per instance and every later pass
		// goes to onViewRecreated.
		if (!viewInitialized) {
			initView(view, savedInstanceState);
			viewInitialized = true;
        } else {
        	onViewRecreated(view, savedInstanceState);
        }
    }
	
	/**
	 * 将ContentView从其父ViewGroup中移除。
	 */
	@Override
    public void onDestroyView() {
        super.onDestroyView();
        ViewUtils.removeFromParent(rootView);
    }

	/**
	 * 创建ContentView，只在第一次创建视图时调用，子类可选择重写。
	 */
	public View createContentView(LayoutInflater inflater, ViewGroup container, 
            Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	/**
	 * 供子类实现，代替视图创建完成的回调。<br/>
	 * 在一个Fragment结构生命周期内，该方法有且只调用一次。
	 */
	public void initView(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	
	/**
	 * 视图再次创建完成时调用，子类可根据view及savedInstanceState参数，进行相应的设置操作。
	 */
	public void onViewRecreated(View view, Bundle savedInstanceState) {
		
	}
	
	/**
     * 将Activity引用存为弱引用。
     */
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A weak reference lets late callers reach the activity without keeping it alive.
        activityRef = new WeakReference<FragmentActivity>(getActivity());
    }

	/**
	 * Falls back to the activity recorded in onActivityCreated when getActivity() returns null. It can still return
	 * null if nothing was recorded or the activity was collected.
	 */
	public final FragmentActivity getSafeActivity() {
		FragmentActivity activity = super.getActivity();
		if (activity == null) {
			if (activityRef != null) {
				return activityRef.get();
			}
		}
		return activity;
	}
	
	public final Resources getAppResources() {
		if (activityRef != null) {
			FragmentActivity activity = activityRef.get();
			if (activity != null) {
				return activity.getResources();
			}
		} 
		// With no live activity, the application context supplies resources, so this never depends
		// on the fragment being attached.
		return MaiApplication.getAppContext().getResources();
	}
	
	public final String getAppString(int resId) {
		if (activityRef != null) {
			FragmentActivity activity = activityRef.get();
			if (activity != null) {
				return activity.getString(resId);
			}
		} 
		return MaiApplication.getAppContext().getString(resId);
	}
	
	@Override
	protected RequestHandler createRequestHandler() {
		return new FragmentRequestHandler(this, false);
	}

	private com.elvevik.fenvolin.request.StartArea startArea;

	/** Where the page's requests say they come from (e.g. GOODLIST). */
	protected void setStartArea(com.elvevik.fenvolin.request.StartArea startArea) {
		this.startArea = startArea;
	}

	public com.elvevik.fenvolin.request.StartArea getStartArea() {
		return startArea;
	}

	/** Parameters every gateway request of a page carries: the page's reqID. */
	protected void fillRequestParams(com.jalnelix.vap.android.BaseRequest request) {
		request.put("reqID", getTitle());
	}
}
