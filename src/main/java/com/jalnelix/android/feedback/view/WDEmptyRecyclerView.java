/*
 * A RecyclerView that swaps visibility with a separate empty-state view. When showEmpty is true
 * and an empty view is set, an observer on the adapter shows the empty view and hides the list
 * whenever the item count is 0, and does the reverse otherwise. setAdapter moves the observer from
 * the old adapter to the new one and runs the check once. setShowEmpty and setEmptyView trigger no
 * check themselves, so they take effect from the next setAdapter or data change.
 */
package com.jalnelix.android.feedback.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class WDEmptyRecyclerView extends RecyclerView {
	private View emptyView;
	private boolean showEmpty=false;
	private boolean isRegistered=false;

	public WDEmptyRecyclerView(Context context) {
		super(context);
	}

	public WDEmptyRecyclerView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public WDEmptyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setShowEmpty(boolean showEmpty) {
		this.showEmpty = showEmpty;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		Adapter<?> oldAdapter = getAdapter();
		// The flag avoids unregistering an observer that was never registered, which the adapter's
		// observable rejects with IllegalStateException.
		if (oldAdapter != null && isRegistered){
			oldAdapter.unregisterAdapterDataObserver(adapterObserver);
			isRegistered = false;
		}
		super.setAdapter(adapter);
		if (adapter != null){
			adapter.registerAdapterDataObserver(adapterObserver);
			isRegistered = true;
		}
		// Runs the check right away so the empty state matches the new adapter before any data
		// change.
		adapterObserver.onChanged();
	}

	public void setEmptyView(View emptyView) {
		this.emptyView = emptyView;
	}

	private AdapterDataObserver adapterObserver = new AdapterDataObserver() {
		@Override
		public void onChanged() {
			Adapter<?> adapter = getAdapter();
			if (adapter == null || emptyView == null || !showEmpty){
				return;
			}

			if (adapter.getItemCount() == 0) {
				emptyView.setVisibility(VISIBLE);
				WDEmptyRecyclerView.this.setVisibility(GONE);
			} else {
				emptyView.setVisibility(GONE);
				WDEmptyRecyclerView.this.setVisibility(VISIBLE);
			}
		}

		// Insertions and removals can move the count to or from 0, so both re-run the same check
		// as a full change.
		@Override
		public void onItemRangeInserted(int positionStart, int itemCount) {
			onChanged();
		}

		@Override
		public void onItemRangeRemoved(int positionStart, int itemCount) {
			onChanged();
		}
	};

}
