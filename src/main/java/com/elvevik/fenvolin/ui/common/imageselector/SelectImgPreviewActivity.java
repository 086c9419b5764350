/*
 * Shows a paged, full-screen preview of a list of image paths and lets the user mark images as
 * selected, up to a limit, before handing the selection back to the caller. The caller builds the
 * launch intent with createIntent and reads the result with getSelectedImages, both using the
 * "select_img" key. onCreate runs initViews, which first loads the extras through readIntentExtras
 * and then wires the toolbar, the continue button, the adapter and the pager. Every exit through
 * finish returns RESULT_OK with the current selection. An empty image list is the only case that
 * ends with RESULT_CANCELED.
 */
package com.elvevik.fenvolin.ui.common.imageselector;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.activity.IDLBaseActivity;
import com.elvevik.fenvolin.ui.common.imageselector.adapter.SelectImgAdapter;
import com.elvevik.fenvolin.ui.common.imageselector.adapter.PreviewAdapter;
import com.elvevik.fenvolin.ui.common.layoutmanager.PagerLayoutManager;
import com.fenvolin.lib.util.ScreenUtils;
import com.fenvolin.lib.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SelectImgPreviewActivity extends IDLBaseActivity {

    @BindView(R.id.idl_txt_title)
    TextView txtTitle;

    @BindView(R.id.idl_tool_bar)
    Toolbar toolbar;

    @BindView(R.id.idl_txt_sel_img_continue)
    TextView txtContinue;

    @BindView(R.id.idl_rec_preview)
    RecyclerView recycleView;

    private ArrayList<String> allImages;

    private ArrayList<String> selectedImages;

    private PreviewAdapter adapter;

    private int maxSelectCount;

    PagerLayoutManager layoutManager;

    /**
     * The index is the page shown first, and selectImg seeds the selection. maxSelectCount caps
     * how many paths can be selected; 0 lets nothing be selected.
     */
    public static Intent createIntent(Context context, ArrayList<String> imgList, int maxSelectCount, int index, ArrayList<String> selectImg) {
        Intent intent = new Intent(context, SelectImgPreviewActivity.class);
        intent.putExtra("max_select_count", maxSelectCount);
        intent.putExtra("current_index", index);
        intent.putStringArrayListExtra("img_list", imgList);
        intent.putStringArrayListExtra("select_img", selectImg);
        return intent;
    }

    /**
     * Reads the key that finish writes, so this is meant for the result intent rather than the
     * launch intent.
     */
    public static ArrayList<String> getSelectedImages(Intent intent) {
        return intent.getStringArrayListExtra("select_img");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_img_preview);
        initViews();
    }



    public boolean isToolbarEnabled() {
        //uses its own toolbar
        return false;
    }

    private void initViews() {
        ButterKnife.bind(this);
        // readIntentExtras may already have finished the activity. Returning here stops the setup
        // code from calling allImages.size() on a missing list.
        readIntentExtras();
        if (isFinishing()) {
            return;
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        txtContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The same selectedImages list is given to the adapter, and canSelect and
        // updateContinueButton read its size.
        adapter = new PreviewAdapter(allImages, selectedImages, new SelectImgAdapter.OnImageSelectListener() {
            @Override
            public boolean canSelect(String path) {
                // With a limit of 9, a ninth image can be added at 8 selected, but at 9 further
                // selection is refused. Unselecting is always allowed.
                return selectedImages.size() < maxSelectCount;
            }

            @Override
            public boolean canUnselect(String path) {
                return true;
            }

            @Override
            public void onSelectChanged(List<String> selectPath) {
                updateContinueButton();
            }

            @Override
            public void onImageClick(String path) {

            }
        });
        // Uses a value of 20 dp converted to pixels for this device's density.
        layoutManager = new PagerLayoutManager(DensityUtils.dipToPx(this, 20));
        layoutManager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position is zero-based, so the first of 5 images shows "1/5".
                txtTitle.setText(String.format(Locale.getDefault(), "%d/%d", position + 1, allImages.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        recycleView.setLayoutManager(layoutManager);
        recycleView.setAdapter(adapter);
        int startIndex = getIntent().getIntExtra("current_index", 0);
        recycleView.scrollToPosition(startIndex);
        // Sets the title for the starting page directly, so it has a value before any page-change
        // callback arrives.
        txtTitle.setText(String.format(Locale.getDefault(), "%d/%d", startIndex + 1, allImages.size()));
        updateContinueButton();

    }

    private void updateContinueButton() {
        int count = selectedImages.size();
        // With nothing selected the button is disabled and shows only the plain label. Otherwise
        // it shows the count against the limit, for example 2 of 9 as "(2/9)" after the label.
        if (count == 0) {
            txtContinue.setSelected(false);
            txtContinue.setEnabled(false);
            txtContinue.setText(R.string.complete);
        } else {
            txtContinue.setSelected(true);
            txtContinue.setEnabled(true);
            txtContinue.setText(String.format(Locale.getDefault(), getString(R.string.complete) + "(%d/%d)", count, maxSelectCount));
        }
    }

    private void readIntentExtras() {
        allImages = getIntent().getStringArrayListExtra("img_list");
        if (allImages == null || allImages.size() == 0) {
            // super.finish is called through finishWithoutResult because the overridden finish
            // would replace this RESULT_CANCELED with RESULT_OK. The method then goes on reading
            // the remaining extras.
            setResult(RESULT_CANCELED);
            finishWithoutResult();
        }
        selectedImages = getIntent().getStringArrayListExtra("select_img");
        // A missing selection becomes an empty list, so later size checks and the adapter never
        // receive null.
        selectedImages = (selectedImages == null ? new ArrayList<String>() : selectedImages);
        maxSelectCount = getIntent().getIntExtra("max_select_count", 0);
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        data.putExtra("select_img", selectedImages);
        setResult(RESULT_OK, data);
        super.finish();
    }

    private void finishWithoutResult() {
        super.finish();
    }
}
