/*
 * Shows a full-screen pager of image paths and lets the user mark which of them are selected, up
 * to a maximum count. onCreate reads the paths, the start page and the limit from the launching
 * intent. With the action "all_photo_preview" the starting selection comes from the intent;
 * otherwise every previewed image starts selected. Page changes refresh the title and check mark,
 * and the check toggle edits the selection and the finish button. Leaving through finish() returns
 * RESULT_OK with the selection, while the finish button returns result code -2 through sendResult.
 */
package com.fenvolin.lib.im.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvolin.lib.im.R;

import java.util.ArrayList;
import java.util.List;

public class IMPreviewActivity extends Activity implements ViewPager.OnPageChangeListener, View.OnClickListener{

    private ViewPager viewPager;
    private TextView titleView;
    private PreviewPagerAdapter adapter;
    /**
     * Upper bound on selected images, compared against selectedCount in onClick.
     */
    private int maxCount = 0;
    private int currentIndex = 0;
    private List<String> selectedImages;

    private ImageView checkedView;
    private TextView finishView;
    private int selectedCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView further down, or the platform
        // throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        String[] images = getIntent().getStringArrayExtra("images");
        currentIndex = getIntent().getIntExtra("index",0);
        // With no "max_count" extra the limit equals the number of images, e.g. 5 paths give a
        // limit of 5.
        maxCount = getIntent().getIntExtra("max_count",images.length);
        if("all_photo_preview".equals(getIntent().getAction())) {
            selectedImages = getIntent().getStringArrayListExtra("images_selected");
        } else {
            selectedImages = new ArrayList<String>();
            if(images != null && images.length > 0){
                for(String image : images){
                    selectedImages.add(image);
                }
            }
        }
        // selectedCount is kept alongside selectedImages.size(); the limit check in onClick reads
        // the counter, not the list size.
        selectedCount = selectedImages.size();

        setContentView(R.layout.lib_im_preview_activity);

        titleView = (TextView) findViewById(R.id.title);
        checkedView = (ImageView) findViewById(R.id.im_preview_checked);
        finishView = (TextView) findViewById(R.id.im_preview_finish);

        viewPager = (ViewPager) findViewById(R.id.pager);
        // The pages use their own copy of the paths, so removing an image from selectedImages
        // never removes its page.
        List<String> list = new ArrayList<String>();
        if(images != null && images.length > 0){
            for(String image : images){
                list.add(image);
            }
        }
        adapter = new PreviewPagerAdapter(this, this, list);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(currentIndex);
        updateTitle();
        updateCheckedState();

        updateFinishButton();

        bindClickListeners();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int index) {
    	// Reads the index back from the pager; every other method uses currentIndex to find the
    	// shown image.
    	currentIndex = viewPager.getCurrentItem();
        updateTitle();
        refreshCheckedState();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void finish() {
        // Any exit through finish(), including onBack, reports the current selection with
        // RESULT_OK.
        List<String> imgList = selectedImages;
        String[] imgs = new String[imgList.size()];
        imgList.toArray(imgs);
        Intent intent = new Intent();
        intent.putExtra("images", imgs);
        setResult(RESULT_OK, intent);
        super.finish();
    }
    
    private void updateTitle(){
        int index = viewPager.getCurrentItem();
        // A zero-based index of 2 in a five-page adapter shows "3/5".
        titleView.setText(String.valueOf(index + 1)+"/" +String.valueOf(adapter.getCount()));
    }

    /**
     * Takes a View so it can act as a click handler; it exits through the overridden finish().
     */
    public void onBack(View v){
        finish();
    }
    
    private void bindClickListeners(){
        checkedView.setOnClickListener(this);
        finishView.setOnClickListener(this);
    }

    private void updateFinishButton(){
        StringBuilder sb = new StringBuilder();
        // With 2 selected and a limit of 9 the label reads "完成(2/9)" and the button is enabled;
        // with none it shows the bare label, a transparent colour and is disabled.
        if(selectedImages.size() > 0){
            sb.append("完成(").append(selectedImages.size()).append("/").append(maxCount).append(")");
            finishView.setTextColor(getResources().getColor(R.color.im_standar_color));
            finishView.setEnabled(true);
        } else {
            sb.append("完成");
            finishView.setTextColor(getResources().getColor(R.color.im_standar_color_transparent));
            finishView.setEnabled(false);
        }
        finishView.setText(sb.toString());
    }

    private void updateCheckedState(){
        // Runs once at startup and only ever sets the mark; later pages go through
        // refreshCheckedState, which also clears it.
        String img = adapter.getImages().get(currentIndex);
        if(selectedImages.contains(img)){
            checkedView.setSelected(true);
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.im_preview_checked){
            // The view's selected flag decides whether this click removes or adds the shown image.
            boolean selected = v.isSelected();
            String img = adapter.getImages().get(currentIndex);
            if(selected) {
                // Removal happens only while the selection is non-empty; the counter and mark
                // change with it.
                if(selectedImages.size() > 0) {
                    selectedImages.remove(img);
                    selectedCount--;
                    checkedView.setSelected(false);
                    updateFinishButton();
                }
            } else {
                // With a limit of 3 and selectedCount at 3, the image is not added and a toast
                // shows the limit.
                if(selectedCount < maxCount) {
                    selectedImages.add(img);
                    selectedCount++;
                    checkedView.setSelected(true);
                    updateFinishButton();
                } else {
                    Toast.makeText(IMPreviewActivity.this,"最多可选择"+maxCount+"张图片",Toast.LENGTH_SHORT).show();
                }
            }
        } else if(v.getId() == R.id.im_preview_finish){
            onFinishClick();
        }
    }

    private void onFinishClick(){
        if(selectedImages.size() == 0){
            Toast.makeText(this,"请选择一张图片",Toast.LENGTH_SHORT).show();
        } else {
            // Copies the selection in list order into the array that is returned.
            String[] imgs = new String[selectedImages.size()];
            for(int i=0;i<selectedImages.size();i++) {
                imgs[i] = selectedImages.get(i);
            }
            sendResult(imgs, false);
        }
    }
    
    protected void sendResult(String[] imagePaths, boolean isOrigin) {
        Intent intent = new Intent();
        intent.putExtra("images", imagePaths);
        setResult(-2, intent);
        // Calls super.finish() directly so the overridden finish() does not replace result code -2
        // with RESULT_OK.
        super.finish();
    }

    private void refreshCheckedState() {
        String img = adapter.getImages().get(currentIndex);
        // Clears the mark when the shown image is not selected, so the mark matches the new page.
        if(selectedImages != null && selectedImages.contains(img)){
            checkedView.setSelected(true);
        } else {
            checkedView.setSelected(false);
        }
    }
}
