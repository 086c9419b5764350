package com.elvevik.fenvolin.fragment;

import android.text.TextUtils;

public abstract class AbsFavFragment extends CacheFragment{
	
	@Override
	public String getTitle() {
		String title = super.getTitle();
        // A null or empty inherited title falls back to MyFenvolinFragment.collectTab.
        return TextUtils.isEmpty(title) ? MyFenvolinFragment.collectTab : title;
	}

	/**
	 * The default is disabled, and the other hooks do nothing; subclasses opt in by overriding
	 * them.
	 */
	public boolean isFavEnabled() {
		return false;
	}
	
	public void onFavEnter() {
		
	}
	
	public void reload(boolean cache){
		
	}
	
	public void onFavUpdate(String account, String password){
		
	}

	/** Edit mode: the items can be selected (and deleted). */
	public void setEditMode(boolean editMode) {

	}

	/** Deletes the items selected in edit mode. */
	public void deleteSelected() {

	}

	/** The account changed (action: login success or logout). */
	public void onAccountChanged(String action, String mobile) {

	}
    
}
