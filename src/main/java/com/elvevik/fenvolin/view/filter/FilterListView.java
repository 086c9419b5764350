/*
 * Builds a vertical list of filter groups from FilterItem objects and tracks which FilterOption
 * values are selected for each item. setFilters copies the input list and selection map, then
 * rebuildViews gets a FilterViewFactory builder for each item. That builder creates an optional
 * header, a container holding an optional "all" view plus one view per option, and a divider
 * between items. Each created view carries a FilterTag and shares one click listener.
 * handleItemClick takes a clicked view with its tag data, updates the selection states within its
 * container, rewrites the item's selected list and notifies the OnFilterChangeListener.
 */
package com.elvevik.fenvolin.view.filter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.model.FilterItem;
import com.elvevik.fenvolin.model.FilterOption;
import com.elvevik.fenvolin.view.filter.impl.DefaultFilterViewFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FilterListView extends LinearLayout {

	/**
	 * Raw list of FilterItem; selectedFilters maps FilterItem to a List of selected FilterOption
	 * and stays null until setFilters gets a non-null map or a click creates one.
	 */
	private List filters;
	private Map selectedFilters;
	private OnFilterChangeListener listener;
	private FilterViewFactory factory;
	
	/**
	 * One listener instance serves every "all" and option view; the views are told apart by their
	 * FilterTag.
	 */
	private ItemClickListener clickListener = new ItemClickListener(this);

	public FilterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOrientation(LinearLayout.VERTICAL);
		filters = new ArrayList();
		factory = new DefaultFilterViewFactory();
	}

	/**
	 * A no-op, so the vertical orientation cannot be changed later; the constructor goes around it
	 * with super.setOrientation.
	 */
	@Override
	public final void setOrientation(int orientation) {

	}

	public void setOnFilterChangeListener(OnFilterChangeListener l) {
		this.listener = l;
	}

	public void setFilters(List filters, Map selectedFilters) {
		this.filters = new ArrayList(filters);
		this.selectedFilters = this.copyFilterMap(selectedFilters);
		this.rebuildViews();
	}

	/**
	 * Copies the map and each option list one level deep, while keys and options are shared. A
	 * null map gives null, and null lists stay null.
	 */
	private Map copyFilterMap(Map sources) {
		Map result = null;
		if (sources != null) {
			result = new HashMap(sources.size());
			Set keys = sources.keySet();
			Iterator it = keys.iterator();
			while (it.hasNext()) {
				FilterItem key = (FilterItem) it.next();
				List options = (List) sources.get(key);
				if (options != null) {
					options = new ArrayList(options);
				}
				result.put(key, options);
			}
		}
		return result;
	}

	/**
	 * Returns a fresh map and fresh lists, so callers editing the result do not change the stored
	 * selection.
	 */
	public Map getSelectedFilters() {
		return this.copyFilterMap(selectedFilters);
	}

	private void rebuildViews() {
		// Headers are added with addViewInLayout, which requests no layout itself, while
		// containers and dividers use addView; the requestLayout at the end covers all of them.
		removeAllViewsInLayout();
		LayoutInflater inflater = LayoutInflater.from(getContext());
		int num = filters.size();
		for (int i = 0; i < num; i++) {
			FilterItem item = (FilterItem) filters.get(i);
			if (item.isTitleVisible() && !TextUtils.isEmpty(item.getTitle())) {
				View header = createFilterHeader(item, inflater);
				addViewInLayout(header, getChildCount(), new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}

			boolean hasAll = item.hasAllOption();
			// count is the number of views for this item: its options, plus one when it has an
			// "all" option. An item with neither gets no container or divider, though its header
			// may already be added.
			int count = hasAll ? 1 : 0;
			List options = item.getOptions();
			if (options != null) {
				count += options.size();
			}

			if (count == 0) {
				continue;
			}
			
			View all = null;
			List selectedOptions = null;
			if (this.selectedFilters != null) {
				selectedOptions = (List) this.selectedFilters.get(item);
			}
			boolean hasSelected = false;
			FilterViewBuilder viewBuilder = this.factory.createBuilder(item);
			// A null builder ends the whole rebuild, so later items get no views and the final
			// requestLayout is skipped.
			if (viewBuilder == null) {
				return;
			}
			ViewGroup container = viewBuilder.createGroup(getContext(), item, inflater);
			int index = 0;
			if (hasAll) {
				all = viewBuilder.createAllView(getContext(), item, inflater);
				FilterTag tag = new FilterTag();
				tag.item = item;
				tag.group = container;
				tag.index = index++;
				all.setTag(tag);
				all.setOnClickListener(clickListener);
				// "all" starts selected when no option is stored as selected for this item.
				if (selectedOptions == null || selectedOptions.size() == 0) {
					hasSelected = true;
					all.setSelected(true);
				}
				container.addView(all);
			}
			// n holds the starting index (1 with "all", else 0), so index - n walks the options
			// from 0 while index counts child positions. Example: with "all" and 3 options,
			// indices 1..3 map to options 0..2.
			for (int n = index; index < count; index++) {
				FilterOption option = (FilterOption) options.get(index - n);
				View view = viewBuilder.createOptionView(getContext(), item, option, inflater);
				FilterTag tag = new FilterTag();
				tag.item = item;
				tag.option = option;
				tag.group = container;
				tag.index = index;
				view.setTag(tag);
				view.setOnClickListener(clickListener);
				if (selectedOptions != null && selectedOptions.contains(option)) {
					hasSelected = true;
					view.setSelected(true);
				}
				container.addView(view);
			}

			// If the stored selection matched none of the option views, "all" is selected anyway.
			if (!hasSelected && all != null) {
				all.setSelected(true);
			}

			addView(container, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

			// Dividers go between items only, never after the last one, and a builder may return
			// null to skip one.
			if (i < num - 1) {
				View divider = viewBuilder.createDivider(getContext(), item, inflater);
				if (divider != null) {
					addView(divider, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				}
			}
		}
		requestLayout();
	}

	/**
	 * The icon is shown only for a positive resource id; otherwise it is GONE and takes no space.
	 */
	private View createFilterHeader(FilterItem item, LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.filter_item_header, null);

		ImageView iconView = (ImageView) view.findViewById(R.id.icon);
		if (item.getIconRes() > 0) {
			iconView.setImageResource(item.getIconRes());
			iconView.setVisibility(View.VISIBLE);
		} else {
			iconView.setVisibility(View.GONE);
		}
		TextView textView = (TextView) view.findViewById(R.id.title);
		textView.setText(item.getTitle());
		return view;
	}

	final void handleItemClick(FilterItem item, FilterOption option, View view, ViewGroup container, int index) {
		boolean oldState = view.isSelected();
		boolean newState = !oldState;
		boolean hasSelectedOption = false;
		
		int count = container.getChildCount();
		// Single-choice path, taken when the item has no "all" option or "all" itself was clicked.
		// Clicking an already selected view returns at once with no listener call; otherwise only
		// the clicked index stays selected.
		if (!item.hasAllOption() || option == null) {
			if (oldState) {
				return;
			}
			for (int i = 0; i < count; i++) {
				View child = container.getChildAt(i);
				child.setSelected(i == index);
			}
		} else {
			// Multi-choice path: the clicked option toggles. Deselecting it reselects "all" (child
			// 0) if no option is left selected, and selecting it clears "all". Example: with A and
			// B selected, clicking B turns B off, A stays on and "all" stays off.
			container.getChildAt(index).setSelected(newState);
			if (oldState) {
				for (int i = 1; i < container.getChildCount(); i++) {
					View child = container.getChildAt(i);
					if (child.isSelected()) {
						hasSelectedOption = true;
						break;
					}
				}
				if (!hasSelectedOption) {
					container.getChildAt(0).setSelected(true);
				}
			} else {
				container.getChildAt(0).setSelected(false);
			}
		}

		// Rebuilds the item's selection from the view states; "all" has a null option and is left
		// out, so selecting only "all" stores an empty list.
		List options = new ArrayList();
		for (int i = 0; i < count; i++) {
			View child = container.getChildAt(i);
			if (child.isSelected()) {
				FilterTag tag = (FilterTag) child.getTag();
				if (tag.option != null) {
					options.add(tag.option);
				}
			}
		}

		if (selectedFilters == null) {
			selectedFilters = new HashMap();
		}

		// The item's list is replaced on every click, and the listener gets the clicked option,
		// which is null for "all".
		selectedFilters.put(item, options);
		if (listener != null) {
			listener.onFilterChanged(item, option);
		}
	}

}
