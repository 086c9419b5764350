/*
 * Shows a swipeable preview of the image URLs passed in the intent, starting at the requested
 * index, with a "current/total" indicator. The delete button asks for confirmation and then
 * removes the current image from the adapter. The screen finishes by itself once no images are
 * left, and every finish returns the remaining URLs as its result.
 */
package com.fenvolin.weishop.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PreviewActivity extends BaseActivity implements ViewPager.OnPageChangeListener, OnClickListener {

    private ViewPager viewPager;
    private PreviewImageAdapter adapter;
    private TextView pageIndicator;
    private int maxCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] urls = getIntent().getStringArrayExtra("images");
        int index = getIntent().getIntExtra("index", 0);
        maxCount = getIntent().getIntExtra("max_count", urls != null ? urls.length : 0);
        setContentView(R.layout.photo_preview_main);
        findViewById(R.id.back).setOnClickListener(backClickListener);
        pageIndicator = (TextView) findViewById(R.id.page_indicator);
        findViewById(R.id.jalnelix_delete).setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.pager_image);
        // Copied into an ArrayList so the list can shrink as images are deleted; a missing extra
        // gives an empty list.
        List<String> imgs = new ArrayList<String>();
        if (urls != null && urls.length > 0) {
            for (String u : urls) {
                imgs.add(u);
            }
        }
        adapter = new PreviewImageAdapter(this, this, imgs);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(index);
        updateIndicator();
    }

    public boolean handleTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jalnelix_delete:
                Dialog dialog = new AlertDialog.Builder(this).setMessage("确定要删除此图片吗?")
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.ok, new PreviewDeleteClickListener(this)).create();
                dialog.show();
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int index) {
        updateIndicator();
    }

    /**
     * Not private, so other classes in this package can call it. After the removal the adapter is
     * set again so the pager rebuilds its pages, and if the last page was removed the selection
     * steps back one. Example: with three images and index 2 selected, a delete leaves two; 2
     * equals the new count, so index 1 is selected.
     */
    final void deleteCurrentImage() {
        int currentIndex = viewPager.getCurrentItem();
        if (currentIndex < adapter.getCount()) {
            adapter.removeItem(currentIndex);
            viewPager.setAdapter(adapter);
            if (currentIndex > 0 && currentIndex == adapter.getCount()) {
                currentIndex -= 1;
            }
            viewPager.setCurrentItem(currentIndex);
        }
        // Deleting the only image closes the screen, which then returns an empty list.
        if (adapter.getCount() == 0) {
            finish();
        } else {
            updateIndicator();
        }
    }

    @Override
    public void finish() {
        // Every call to finish returns RESULT_OK with the current list under "images", whether or
        // not anything was deleted.
        List<String> imgs = adapter.getImages();
        String[] images = new String[imgs.size()];
        imgs.toArray(images);
        Intent data = new Intent();
        data.putExtra("images", images);
        setResult(RESULT_OK, data);
        super.finish();
    }

    private void updateIndicator() {
        int index = viewPager.getCurrentItem();
        // Shows a one-based position: for example, item 0 of 3 reads "1/3".
        pageIndicator.setText(String.valueOf(index + 1) + "/" + String.valueOf(adapter.getCount()));
    }
}
