/*
 * Lets the user pick one tag from a grid. Tags arrive in the "tag_list" extra, and the one whose
 * id equals "def_index" is moved to the front. A tap returns the chosen tag in the "tag" extra
 * with RESULT_OK and closes the screen. Column width is worked out from the screen width so that
 * three columns with 8 dp gaps fill the row.
 */
package com.fenvolin.weishop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.BaseActivity;
import com.fenvolin.lib.util.DensityUtils;
import com.fenvolin.lib.util.ScreenUtils;
import com.fenvolin.weishop.model.Tag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择商品性质
 *
 */
public class GoodTagChooseActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	private TagAdapter tagAdapter;
	private GridView tagGrid;
	Context context;
	View lastSelectedView;
	private int columnCount = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_tag_activity);
		context = this;
		tagGrid = (GridView) findViewById(R.id.grid_view_tag);
		findViewById(R.id.btn_back).setOnClickListener(backListener);

		ArrayList<Tag> tagList = getIntent().getParcelableArrayListExtra("tag_list");
		String defIndex = getIntent().getStringExtra("def_index");
		setupGridLayout();

		// With no tag list, no adapter or click listener is set and the grid stays empty. If no id
		// matches, index ends at the list size and the order is unchanged. Otherwise a match moves
		// to the front: a match at index 2 in [a,b,c,d] gives [c,a,b,d].
		if (tagList != null) {
			int index = 0;
			for(; index < tagList.size(); index++) {
				if (tagList.get(index).id.equals(defIndex)) {
					break;
				}
			}
			List<Tag> tmpTagList = new ArrayList<>();
			if (index < tagList.size()) {
				tmpTagList.add(tagList.remove(index));
			}
			for (Tag tag : tagList) {
				tmpTagList.add(tag);
			}
			tagAdapter = new TagAdapter(this, tmpTagList);
			tagGrid.setAdapter(tagAdapter);
			tagGrid.setOnItemClickListener(this);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		lastSelectedView.setBackgroundResource(R.drawable.tag_deselected);
		view.setBackgroundResource(R.drawable.tag_selected);
		Tag tag = (Tag) parent.getItemAtPosition(position);
		Intent intent = new Intent();
		intent.putExtra("tag", (Serializable) tag);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	/**
	 * GridView设置
	 */
	private void setupGridLayout() {
		int paddingLeft = tagGrid.getPaddingLeft();
		int paddingRight = tagGrid.getPaddingRight();
		int spacing = DensityUtils.dipToPx(context, 8.0F);
		// The width left after padding and the gaps between columns is shared equally. On a 1080
		// px screen with no padding and a 24 px spacing, (1080 - 2*24) / 3 = 344 px per column.
		int itemWidth = (ScreenUtils.getScreenRect(context).width() - paddingLeft - paddingRight
				- (columnCount - 1) * spacing) / columnCount;
		tagGrid.setNumColumns(columnCount);
		tagGrid.setColumnWidth(itemWidth);
		tagGrid.setVerticalSpacing(spacing);
		tagGrid.setHorizontalSpacing(spacing);
	}

}
