/*
 * Shows a set of image paths as swipeable pages with a current/total title and can delete pages.
 * The starting page comes from the "index" extra, and the delete button appears only when
 * "show_delete" is set. Whatever paths remain are handed back as "images" with RESULT_OK whenever
 * the screen finishes, whether by the back button, deleting the last image or the system back key.
 */
package com.elvevik.fenvolin.activity.common;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PreviewActivity extends BaseActivity implements ViewPager.OnPageChangeListener, OnClickListener {
	private ViewPager pager;
	private PreviewAdapter pagerAdapter;
	private TextView pageIndicator;
	private int maxCount = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent it = this.getIntent();
		if (it == null) {
			this.finish();
			return;
		}
		
		String[] images = it.getStringArrayExtra("images");
		int index = it.getIntExtra("index", 0);
		maxCount = it.getIntExtra("max_count", images == null ? 0 : images.length);
		boolean isShowDelete = it.getBooleanExtra("show_delete", false);

		this.setContentView(R.layout.activity_preview);
		
		this.findViewById(R.id.btnBack).setOnClickListener(this);
		pageIndicator = (TextView)this.findViewById(R.id.tvTitle);
		
		View delete = this.findViewById(R.id.btnDelete);
		
		if (isShowDelete) {
			delete.setVisibility(View.VISIBLE);
		} else {
			delete.setVisibility(View.GONE);
		}
		delete.setOnClickListener(this);
		pager = (ViewPager)this.findViewById(R.id.viewPager);
		
		List<String> list = new ArrayList<String>();
		if (images != null && images.length > 0) {
			for(String url : images) {
				list.add(url);
			}
		}
		pagerAdapter = new PreviewAdapter(this, this, list);
		pager.setAdapter(this.pagerAdapter);
		pager.addOnPageChangeListener(this);
		pager.setCurrentItem(index);
		updatePageIndicator();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btnDelete) {
			new AlertDialog.Builder(this).setMessage(R.string.sure_to_delete)
				.setNegativeButton(R.string.cancel, null)
				.setPositiveButton(R.string.delete_confirm, new AlertDialog.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Deletion happens only after the user confirms in the dialog.
						finishActivity();
					}
				})
				.create()
				.show();
		} else if (id == R.id.btnBack) {
			this.finish();
		}
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageSelected(int position) {
		updatePageIndicator();
	}
	
	// removes the current image and closes the page when none is left
	final void finishActivity() {
		// Removes the current page and resets the adapter so the pager rebuilds its pages.
		// Removing the last page steps the index back: with 3 images at index 2, removal leaves 2,
		// so the pager moves to index 1. With none left, the screen finishes.
		int index = pager.getCurrentItem();
		
		if (index < pagerAdapter.getCount()) {
			pagerAdapter.removeItem(index);
			pager.setAdapter(pagerAdapter);
			
			if (index >0 && index == pagerAdapter.getCount()) {
				index -= 1;
			}
			pager.setCurrentItem(index);
		}
		
		if (pagerAdapter.getCount() == 0) {
			this.finish();
		} else {
			updatePageIndicator();
		}
	}
	
	@Override
	public void finish() {
		// Every way of leaving goes through here, so the caller always gets RESULT_OK with the
		// remaining paths, possibly an empty array.
		List<String> images = pagerAdapter.getImages();
		String[] arr = new String[images.size()];
		images.toArray(arr);
		
		Intent data = new Intent();
		data.putExtra("images", arr);
		this.setResult(RESULT_OK, data);
		super.finish();
	}
	
	private void updatePageIndicator() {
		// Shows the position counting from one, so the third of five pages reads "3/5".
		int position = pager.getCurrentItem();
		pageIndicator.setText(String.valueOf(position + 1) + "/" + 
				String.valueOf(pagerAdapter.getCount()));
	}

}
