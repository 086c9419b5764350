/*
 * Shows a full-screen preview of one or more image paths from the launching intent and, in edit
 * mode, lets the user delete images and returns the shortened list as the result. A single image
 * goes into one zoomable view, where a tap closes the screen. Several images go into a
 * RecyclerView paged by PagerLayoutManager, with a "current/total" title refreshed on each page
 * change. The imagePaths list is shared by the adapter, the title, removal and the result, so
 * removals go through removeImage, which refreshes the views and closes the screen once the list
 * is empty.
 */
package com.elvevik.fenvolin.ui.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.dialog.BaseDialog;
import com.elvevik.fenvolin.ui.common.layoutmanager.PagerLayoutManager;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;
import com.fenvolin.lib.util.ScreenUtils;
import com.fenvolin.lib.util.DensityUtils;
import com.qualator.wdimage.imagelib.view.zoomable.GestureHandler;
import com.qualator.wdimage.imagelib.view.zoomable.ZoomableDrawee;

import java.util.ArrayList;
import java.util.List;

public class EditableImageActivity extends IDLBaseActivity implements View.OnClickListener{

    @BindView(R.id.idl_dv_single)
    ZoomableDrawee singleZoombaleDrawee;

    @BindView(R.id.idl_rec_preview)
    RecyclerView multiImgRecycleView;

    @BindView(R.id.lg_tbr_sel_img)
    Toolbar toolbar;

    @BindView(R.id.idl_txt_sel_img_title)
    TextView titleTV;

    @BindView(R.id.idl_remove)
    View removeBtn;

    Logger logger = LoggerFactory.getLogger(EditableImageActivity.class.getSimpleName());

    /**
     * Read from the "edit" extra; it decides whether the remove button shows and whether a result
     * is set on close.
     */
    boolean editMode = false;

    /**
     * Comes from the "imageList" extra; onCreate stops before setupViews unless it is non-null and
     * non-empty, and removeImage shrinks it in place.
     */
    List<String> imagePaths;

    ImageAdapter adapter;

    /**
     * Stays null in single-image mode; updateTitle and the remove handler use that null to tell
     * the two modes apart.
     */
    PagerLayoutManager layoutManager;

    /**
     * Page scrolled to at start in multi-image mode; unused for a single image.
     */
    int initialPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.idl_activity_editableimage);
        ButterKnife.bind(this);

        // setupViews indexes imagePaths without checks, so with no paths the activity closes
        // before any view is set up.
        if(!loadIntentData(getIntent())){
            finish();
            return;
        }

        // Clicks on the root content view reach onClick, which closes the screen only when exactly
        // one image is left.
        findViewById(android.R.id.content).setOnClickListener(this);

        setupViews();
    }

    public boolean isToolbarEnabled() {
        //uses its own toolbar
        return false;
    }

    private boolean loadIntentData(Intent intent) {
        imagePaths = intent.getStringArrayListExtra("imageList");
        editMode = intent.getBooleanExtra("edit", false);
        initialPosition = intent.getIntExtra("position", 0);
        // A missing extra gives null and an empty list gives false; position defaults to 0 and
        // edit to false.
        return imagePaths != null && imagePaths.size() > 0;
    }

    private void setupViews() {
        // Exactly one path uses the standalone drawee and never creates the pager, so
        // layoutManager stays null; two or more paths use the paged list.
        if(imagePaths.size() == 1){
            titleTV.setVisibility(View.GONE);
            singleZoombaleDrawee.loadImage(imagePaths.get(0));
            singleZoombaleDrawee.setOnTapListener(tapListener);

        }else {
            singleZoombaleDrawee.setVisibility(View.GONE);
            multiImgRecycleView.setVisibility(View.VISIBLE);
            titleTV.setVisibility(View.VISIBLE);
            // 20 dp is converted to pixels for the layout manager's constructor.
            layoutManager = new PagerLayoutManager(DensityUtils.dipToPx(this,20));
            adapter = new ImageAdapter();
            multiImgRecycleView.setLayoutManager(layoutManager);
            multiImgRecycleView.setAdapter(adapter);
            layoutManager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    updateTitle();

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            layoutManager.scrollToPosition(initialPosition);
        }

        // The remove button exists only in edit mode, and its selected state follows the same
        // flag.
        removeBtn.setVisibility(editMode? View.VISIBLE:View.GONE);
        removeBtn.setSelected(editMode? true: false);
        // Toolbar back sets the edited list as the result before closing, the same as the system
        // back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResultIfEdited();
                finish();
            }
        });

        updateTitle();
    }

    private void updateTitle() {
        // single-image mode has no pager and hides the title
        if (layoutManager == null) {
            return;
        }
        int position = layoutManager.getCurrentPosition();
        // Positions start at 0, so position 2 of 5 items shows "3/5".
        titleTV.setText((position + 1) + "/" + layoutManager.getItemCount());
    }

    @OnClick(R.id.idl_remove)
    public void onRemoveClick(){
        // The dialog is shown first, then given its OK and cancel labels, its confirmation title
        // and a result listener through chained setters.
        BaseDialog baseDialog = new BaseDialog(this);
        baseDialog.show();
        baseDialog.setButtonText((CharSequence) getString(R.string.idl_ok))
        .setCancelText(getString(R.string.idl_cancel))
        .setTitleText("要删除这张照片吗?")
        .setOnResultListener(new BaseDialog.OnResultListener() {
            @Override
            public void onResult(BaseDialog dialog, int result) {
                // Only result 1 removes the image; any other result leaves the list unchanged.
                if(result != 1){
                    return;
                }

                // With no pager, the only image, at index 0, is the one removed.
                removeImage(layoutManager == null ? 0 : layoutManager.getCurrentPosition());

            }
        });
    }



    /**
     * Removes from the shared list in place, then refreshes the title and, when paged, the
     * adapter, so the pages are rebuilt from the shorter list.
     */
    private void removeImage(int position) {
        imagePaths.remove(position);
        updateTitle();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Once the last image is removed, the now empty list is returned in edit mode and the
        // screen closes.
        if(imagePaths.size() == 0){
            setResultIfEdited();
            finish();
        }
    }



    /**
     * Shared by the single drawee and every pager page, but a tap closes only when one image is
     * left, which includes a pager cut down to one image by removals. The tap is always reported
     * as handled.
     */
    private GestureHandler.OnTapListener tapListener = new GestureHandler.OnTapListener() {
        @Override
        public boolean onTap(MotionEvent event) {
            if(imagePaths.size() == 1){
                finish();
            }
            return true;
        }
    };



    /**
     * Reads the shared imagePaths list directly, so pages follow removals after
     * notifyDataSetChanged.
     */
    private class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {


        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ImageViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(ImageViewHolder holder, int position) {
            holder.setImageUrl(imagePaths.get(position));
        }

        @Override
        public int getItemCount() {
            return imagePaths == null? 0: imagePaths.size();
        }

        class ImageViewHolder extends RecyclerView.ViewHolder {

            ZoomableDrawee drawee;

            public ImageViewHolder(ViewGroup parent) {
                // Each page is a new ZoomableDrawee that fills the parent; no layout is inflated.
                super(new ZoomableDrawee(parent.getContext()));
                drawee = (ZoomableDrawee) itemView;
                drawee.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                drawee.setOnTapListener(tapListener);
            }

            public void setImageUrl(String url) {
                drawee.loadImage(url);
            }
        }
    }

    @Override
    public void finish() {
        // The transition is set right after super.finish, so every finish call, including those
        // from taps and removal, uses the exit animation.
        super.finish();
        overridePendingTransition(R.anim.null_anim, R.anim.idl_preview_exit_anim);
    }

    @Override
    public void onClick(View v) {
        if(imagePaths.size() == 1){
            if(v.getId() == android.R.id.content){
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed closes the activity, because setting it
        // after closing would not reach the caller.
        setResultIfEdited();
        super.onBackPressed();
    }

    private void setResultIfEdited() {
        if(editMode){
            Intent intent = new Intent();
            // Copied into an ArrayList so it goes in as a Serializable extra, under the same
            // "imageList" key used for input. In view mode no result is set here.
            intent.putExtra("imageList", new ArrayList<String>(imagePaths));
            setResult(RESULT_OK, intent);
        }
    }
}
