/*
 * Lets the user write a post for a topic, attach up to 9 images through a grid, and submit both to
 * the presenter. onCreate injects the presenter, asks it to parse the launching intent, and only
 * binds views if that succeeds. The grid shows the images in imageItems, plus an add tile while
 * there are fewer than 9. Tapping the tile opens the image selector and tapping an image opens the
 * editor; both return through onActivityResult, which updates imageItems. Submit shows a loading
 * dialog, and each presenter callback (error, compress failure, success) dismisses it.
 */
package com.elvevik.fenvolin.ui.topic.create;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.business.util.ToastUtil;
import com.elvevik.fenvolin.data.model.response.RespTopicPostSubmit;
import com.elvevik.fenvolin.ui.common.activity.EditableImageActivity;
import com.elvevik.fenvolin.ui.common.dialog.BaseDialog;
import com.elvevik.fenvolin.dialog.LoadingDialog;
import com.elvevik.fenvolin.ui.common.imageselector.SelectImgActivity;
import com.elvevik.fenvolin.ui.common.mvp.MvpActivity;
import com.elvevik.fenvolin.ui.common.util.ErrorMessageUtils;
import com.elvevik.fenvolin.ui.common.util.ResourceUris;
import com.elvevik.fenvolin.ui.common.view.WrapContentDraweeView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

/**
 * @brief 创建帖子的Activity
 */
public class CreatePostActivity extends MvpActivity<CreatePostView, CreatePostPresenter> implements  AdapterView.OnItemClickListener, CreatePostView {

    /**
     * Bound by ButterKnife in initViews, so these views are null until the intent has parsed
     * successfully.
     */
    @BindView(R.id.idl_txt_title)
    TextView titleTV;

    @BindView(R.id.idl_edt_content)
    EditText editContent;

    @BindView(R.id.idl_image_gridview)
    GridView imageGV;

    @BindView(R.id.idl_txt_submit)
    View sendView;

    /**
     * createPresenter hands back this field, so it must be injected before anything asks for the
     * presenter; onCreate injects first for that reason.
     */
    @Inject
    CreatePostPresenter presenter;

    ImageAdapter imageAdapter;

    /**
     * Shared by the adapter, the editor launch and submit. Only addImages adds to it and always
     * with type IMAGE, so list positions match grid positions one to one.
     */
    ArrayList<ImageItem> imageItems = new ArrayList<>();

    /**
     * Created in initViews, shown on submit, and dismissed by showErrorMessage,
     * onImageCompressFailed or onSubmitSuccess.
     */
    LoadingDialog progressDialog;

    @NonNull
    @Override
    public CreatePostPresenter createPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection precedes super.onCreate so the presenter field is already set when the base
        // class starts.
        initInjection();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.idl_activity_createpost);
        // If the intent cannot be parsed, the activity closes without binding views or building
        // the grid.
        if (!getPresenter().parseIntent(getIntent())) {
            finish();
        } else {
            initViews();
        }
    }

    private void initInjection() {
        IDLApplication.getInstance().getUiComponent().createCreatePostComponent(new CreatePostModule(this)).inject(this);
    }

    private void initViews() {
        ButterKnife.bind(this);
        progressDialog = new LoadingDialog(this);
        imageAdapter = new ImageAdapter();
        imageGV.setAdapter(imageAdapter);
        imageGV.setOnItemClickListener(this);

        titleTV.setText(getPresenter().getTopicTitle());
    }

    @OnClick(R.id.idl_txt_submit)
    void onSubmitClick() {
        // The dialog stays up until one of the view callbacks dismisses it, which blocks repeated
        // submits while the presenter works.
        progressDialog.show();
        getPresenter().submit(editContent.getText().toString(), imageItems);
    }

    @OnClick(R.id.idl_img_close)
    void onCloseClick() {
        confirmClose();
    }

    @Override
    public void onBackPressed() {
        confirmClose();
    }

    private void confirmClose() {
        // Only typed text triggers the confirmation; attached images alone let the activity close
        // at once.
        if (editContent.getText().length() > 0) {
            final BaseDialog baseDialog = new BaseDialog(this);
            baseDialog.show();
            baseDialog.setButtonText(getString(R.string.idl_ok)).setCancelText(getString(R.string.idl_cancel)).setTitleText("确定退出?").setOnResultListener(new BaseDialog.OnResultListener() {
                @Override
                public void onResult(BaseDialog dialog, int result) {
                    // Only a result of 1 closes the activity; any other result leaves the draft
                    // open.
                    if (result == 1) {
                        finish();
                    }
                }
            });
        } else {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The adapter places the add tile right after the last image, so with 3 images, positions
        // 0 to 2 are images and position 3 is the tile.
        if (position == imageItems.size()) {
            openImageSelector();
        } else {
            openImageEditor(position);
        }
    }

    private void openImageSelector() {
        // Asks only for the free slots: with 3 images attached the selector allows 9 - 3 = 6 more.
        // Request code 10000 is matched in onActivityResult.
        Intent intent = SelectImgActivity.createIntent(this, 9 - imageItems.size());
        startActivityForResult(intent, 10000);
    }

    private void openImageEditor(int position) {
        Intent intent = new Intent(this, EditableImageActivity.class);
        // The position is an index into this path list, which lines up with imageItems because no
        // BUTTON items are ever stored.
        intent.putExtra("imageList",new ArrayList(getSelectedImagePaths()));
        intent.putExtra("position", position);
        intent.putExtra("edit",true);
        startActivityForResult(intent, 10001);
    }

    private List<String> getSelectedImagePaths() {
        List<String> paths = new ArrayList<>();
        for(ImageItem item : imageItems) {
            if(item.getType() != ImageItem.TypeEnum.BUTTON) {
                paths.add(item.getLocalImage());
            }
        }
        return paths;
    }

    private void addImages(List<String> images) {
        if(images == null || images.size() == 0) {
            return;
        }
        for(String image : images) {
            // The prefix turns a plain path into a URI string that loadImage in the adapter can
            // display directly.
            imageItems.add(new ImageItem("file://" + image, null,
                    ImageItem.StatusEnum.LOCAL, ImageItem.TypeEnum.IMAGE));
        }
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10000:
                if (resultCode == RESULT_OK  && data != null) {
                    List<String> images = SelectImgActivity.getSelectedImages(data);
                    addImages(images);
                }
                break;
            case 10001:
                if (resultCode == RESULT_OK  && data != null) {
                    List<String> images = data.getStringArrayListExtra("imageList");
                    if(images != null) {
                        syncImages(images);
                    }
                }
                break;
        }
    }

    private void syncImages(List<String> images) {
        // Items are dropped only when the editor returns a different count. For example, 4
        // attached images and 3 returned removes the one whose string is missing. A same-sized
        // list leaves imageItems untouched.
        if(images.size() != getSelectedImagePaths().size()) {
            // Removing through the iterator avoids a ConcurrentModificationException while walking
            // the list.
            Iterator<ImageItem> it = imageItems.iterator();
            while (it.hasNext()) {
                ImageItem item = it.next();
                if(item.getType() == ImageItem.TypeEnum.IMAGE && !images.contains(item.getLocalImage())) {
                    it.remove();
                }
            }
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Dismissing the dialog first lets the user edit and submit again after the toast.
     */
    @Override
    public void showErrorMessage(String error) {
        progressDialog.dismiss();
        ToastUtil.showToast(this, error);
    }

    @Override
    public void showError(Throwable error) {
        showErrorMessage(ErrorMessageUtils.getMessage(this, error));
    }

    /**
     * Nothing is done per compressed image; the dialog stays up until submit succeeds or something
     * fails.
     */
    @Override
    public void onImageCompressed(ImageItem imageItem) {

    }

    @Override
    public void onImageCompressFailed(ImageItem imageItem) {
        progressDialog.dismiss();
        ToastUtil.showToast(this, "图片压缩失败咯!请尝试重新发布");
    }

    @Override
    public void onSubmitSuccess(RespTopicPostSubmit resp) {
        progressDialog.dismiss();
        ToastUtil.showToast(CreatePostActivity.this, resp.getMsg());
        finish();
    }

    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Adds one slot for the add tile while under the limit, so 4 images give 5 cells and 9
            // images give exactly 9 with no tile.
            return imageItems.size() < 9 ? imageItems.size() + 1 : imageItems.size();
        }

        @Override
        public Object getItem(int position) {
            return imageItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ImageViewHolder viewHolder;
            // A recycled cell keeps its holder in the tag, so findViewById runs only when a cell
            // is first inflated.
            if (view == null) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.idl_createpost_imageitem, null);
                viewHolder = new ImageViewHolder();
                viewHolder.image = (WrapContentDraweeView) view.findViewById(R.id.image);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ImageViewHolder) view.getTag();
            }

            // Any position past the last image is the add tile, which shows the upload drawable
            // through a resource URI.
            if (position > imageItems.size() - 1) {//最后一个的位置
                viewHolder.image.loadImage(ResourceUris.getResourceUri(R.drawable.idl_createpost_upload).toString());
            } else {
                ImageItem item = imageItems.get(position);
                String url = item.getLocalImage();
                viewHolder.image.loadImage(url);
            }
            return view;
        }

        private class ImageViewHolder {
            public WrapContentDraweeView image;
        }
    }

    //拥有临时信息的图片
    public static class ImageItem {
        //本地path
        String localImage;

        /**
         * Not set by the constructor, so it stays null for items built here.
         */
        String remotePath;
        /**
         * addImages passes null here, so local items carry no URL.
         */
        String url;

        public String getUrl() {
            return url;
        }

        public String getLocalImage() {
            return localImage;
        }

        public TypeEnum getType() {
            return type;
        }

        public String getRemotePath() {
            return remotePath;
        }

        /**
         * Only IMAGE items are created in this activity. getSelectedImagePaths and syncImages
         * check this type when they filter.
         */
        enum TypeEnum {
            IMAGE,//图片
            BUTTON,//显示上传按钮
        }

        enum StatusEnum {
            LOCAL, //本地
            UPLOADING, //正在上传
            UPLOADED, //已经上传
            ERROR, //失败的Item
        }

        /**
         * Set once at construction; addImages always uses LOCAL.
         */
        StatusEnum status;
        TypeEnum type;

        public ImageItem(String localImage, String url,StatusEnum status, TypeEnum type) {
            this.localImage = localImage;
            this.url = url;
            this.status = status;
            this.type = type;
        }
    }
}
