/*
 * Drives a screen for creating a new goods listing or editing an existing one. The form collects
 * images, a title, an optional description, either one price and stock or several SKU rows, an
 * optional voice clip and, when editing, a category. In edit mode loadGoodDetail fetches the goods
 * first and fillViews copies it into the form. Submitting runs publish, which validates input into
 * requestParams and uploads a local voice file if there is one; commitImages then waits until
 * every adapter image has a server URL before submitPublish sends a publish or edit request.
 * publishState tracks that pipeline, and the modified flag decides whether leaving needs a
 * confirmation dialog.
 */
package com.fenvolin.weishop.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elvevik.fenvolin.activity.BaseActivity;
import com.elvevik.fenvolin.daemon.BackgroundExecutor;
import com.elvevik.fenvolin.dialog.AudioPickDialog;
import com.elvevik.fenvolin.dialog.LoadingDialog;
import com.elvevik.fenvolin.dialog.PhotoPickDialog;
import com.elvevik.fenvolin.stats.Analytics;
import com.elvevik.fenvolin.stats.StatsEvent;
import com.elvevik.fenvolin.net.NetworkUtil;
import com.elvevik.fenvolin.util.AppUtil;
import com.elvevik.fenvolin.util.ExifRotationUtil;
import com.elvevik.fenvolin.util.PriceFormatter;
import com.elvevik.fenvolin.util.ToastUtil;
import com.elvevik.fenvolin.view.AudioPlayerView;
import com.elvevik.fenvolin.view.GridLayout;
import com.fenvolin.net.error.ErrorInfo;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;
import com.jalnelix.android.lib.ut.util.NetworkChecker;
import com.fenvolin.weishop.R;
import com.fenvolin.weishop.adapter.ImageItem;
import com.fenvolin.weishop.adapter.ImageListAdapter;
import com.fenvolin.weishop.request.EditGoodRequest;
import com.fenvolin.weishop.request.GoodDetailRequest;
import com.fenvolin.weishop.request.PublishGoodRequest;
import com.fenvolin.weishop.request.PublishResult;
import com.fenvolin.weishop.request.UploadCallback;
import com.fenvolin.weishop.request.VoiceUploadTask;
import com.fenvolin.weishop.model.GoodsItem;
import com.fenvolin.weishop.model.SkuItem;
import com.fenvolin.weishop.model.Tag;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布商品界面<br>
 * 编辑时，进来的时候要列出商品当前的信息
 *
 */
public class PublishGoodActivity extends BaseActivity implements
        OnClickListener, UploadCallback {
    static Logger logger = LoggerFactory
            .getLogger(PublishGoodActivity.class);
    /**
     * Request code for the image picker, whose result adds images to the grid in onActivityResult.
     * A literal 2 is also handled there, for the result that trims the current selection.
     */
    private static final int REQUEST_ADD_IMAGE = 1;
    /**
     * Request code for the category picker, whose result is read back as a serialized Tag extra.
     */
    static final int REQUEST_SELECT_CATEGORY = 3;
    private GridLayout imageGrid;
    /**
     * Holds the form's images, both local paths and server URLs. publish needs at least one item,
     * and commitImages serializes them in adapter order.
     */
    ImageListAdapter imageAdapter;
    private EditText titleInput;
    private EditText descInput;
    private EditText priceInput;
    private EditText stockInput;

    // 语音所在的布局
    private View voiceAddView;
    /**
     * Plays the current voice clip. It is visible only while a clip is set, and voiceAddView is
     * shown otherwise.
     */
    private AudioPlayerView voicePlayer;
    private View voiceDeleteView;
    // 语音的文件
    private Uri voiceUri;
    // 语音的时长 毫秒
    private int voiceDuration;

    /**
     * 当前发布商品的状态
     */
    int publishState = STATE_DEFAULT;
    /** 默认 */
    static final int STATE_DEFAULT = 1000;
    /** 验证 */
    static final int STATE_VERIFY = 1001;
    /** 上传图片 */
    static final int STATE_UPLOAD_IMAGES = 1002;
    /** 提交 */
    static final int STATE_COMMIT = 1003;
    /** 取消 */
    static final int STATE_CANCEL = 1004;

    /**
     * Read from the "item_id" extra and used only by loadGoodDetail, as the itemID parameter of
     * the detail request.
     */
    private String itemId;

    /**
     * 是否在编辑商品
     * */
    boolean editMode = true;

    /**
     * 是否有SKU
     */
    boolean multiSku = false;

    /**
     * In-flight image upload tasks keyed by local path. uploadPendingImages skips any path found
     * here. checkUploadDone treats an empty map with images still pending as every task having
     * ended.
     */
    Map uploadTasks = new ConcurrentHashMap();
    // 已经成功上传到服务器的图片，key: path, value: url
    Map uploadedUrls = new ConcurrentHashMap();
    // 待上传图片列表
    List pendingImages = Collections
            .synchronizedList(new ArrayList());

    /**
     * Form values sent with the publish or edit request. publish clears and refills it on each
     * attempt, commitImages adds "img" and submitPublish replaces "voice".
     */
    private Map requestParams = new HashMap();
    /**
     * The goods being built or edited. publish writes accepted values into it, and for a new goods
     * onRequestSuccess adds the server-assigned fields before passing it on.
     */
    GoodsItem good = new GoodsItem();
    /**
     * Parent of the SKU rows. publish reads each child in order for its title, price and stock.
     */
    ViewGroup skuContainer;
    View skuEmptyView;
    /**
     * One watcher or listener of each kind is shared by the main inputs and every SKU row, so all
     * of them report through the same objects.
     */
    private TextChangeWatcher textWatcher = new TextChangeWatcher(this);
    private FocusChangeListener focusListener = new FocusChangeListener(this);
    private PriceTextWatcher priceWatcher = new PriceTextWatcher(this);
    /**
     * Assigned only by fillViews when the goods has a category, and later updated by the category
     * picker's result.
     */
    private TextView categoryText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weishop_publish_good);
        // The extra defaults to false, so a launch without it gets a new-goods form whatever the
        // field's initial value.
        editMode = getIntent().getBooleanExtra("is_edit_mode", false);
        itemId = getIntent().getStringExtra("item_id");
        imageGrid = (GridLayout) findViewById(R.id.weishop_images_grid);

        skuContainer = (ViewGroup) findViewById(R.id.sku_container);
        skuEmptyView = findViewById(R.id.multi_sku_empty);
        titleInput = (EditText) findViewById(R.id.weishop_publish_good_name);
        descInput = (EditText) findViewById(R.id.weishop_publish_good_desc);
        priceInput = (EditText) findViewById(R.id.weishop_publish_good_price);
        stockInput = (EditText) findViewById(R.id.weishop_publish_good_stock);
        voiceAddView = findViewById(R.id.weishop_publish_good_voice_add);
        voiceAddView.setOnClickListener(this);
        voicePlayer = (AudioPlayerView) findViewById(R.id.weishop_publish_good_voice_player);
        voiceDeleteView = findViewById(R.id.weishop_publish_good_voice_delete);
        voiceDeleteView.setOnClickListener(this);
        // Starts with no voice, so the add view shows and the player is hidden.
        resetVoice();

        // 设置最大为9张图片
        imageAdapter = new ImageGridAdapter(this, this, 9, imageGrid);

        // Price and stock fields get the shared focus listener in both modes, while text watchers
        // are attached differently below.
        priceInput.setOnFocusChangeListener(focusListener);
        stockInput.setOnFocusChangeListener(focusListener);
        findViewById(R.id.title_bar_back).setOnClickListener(this);
        findViewById(R.id.weishop_publish_good_commit).setOnClickListener(this);
        findViewById(R.id.multi_sku_add).setOnClickListener(this);
        findViewById(R.id.set_express_fee).setOnClickListener(this);
        // The add-image view gets a touch listener rather than a click listener.
        findViewById(R.id.weishop_add_image).setOnTouchListener(new GridTouchListener(this));

        uploadTasks.clear();
        uploadedUrls.clear();
        pendingImages.clear();

        // In edit mode the text watchers are attached only after fillViews has filled the fields,
        // so loaded values don't pass through them. A new form attaches them right away.
        if (editMode) {
            ((TextView) findViewById(R.id.publish_goods_title))
                    .setText("编辑商品");
            loadGoodDetail();
        } else {
            titleInput.addTextChangedListener(textWatcher);
            descInput.addTextChangedListener(textWatcher);
            priceInput.addTextChangedListener(priceWatcher);
            stockInput.addTextChangedListener(textWatcher);
        }
    }

    /**
     * Shows a loading dialog and requests the goods by itemID. The reply arrives as task type 101:
     * onRequestSuccess stores the GoodsItem and calls fillViews, and onRequestFailed shows an
     * error toast.
     */
    public void loadGoodDetail() {
        showLoading("正在加载商品信息，请稍后");
        Message msg = getRequestHandler().obtainMessage(101);
        Map param = new HashMap();
        param.put("itemID", itemId);
        GoodDetailRequest request = new GoodDetailRequest(this, param, msg);
        request.execute();
    }

    /**
     * Copies the loaded goods into the form. Each server image is stored in uploadedUrls with its
     * URL as both key and value, so it counts as already uploaded and commitImages sends it back
     * unchanged. A goods with at least one SKU switches the form to SKU rows and skips the single
     * price and stock fields.
     */
    public void fillViews() {
        List items = good.getImageUrls();
        List adapterItems = new ArrayList();
        if (items != null && items.size() > 0) {
            for (String url : (List<String>) items) {
                adapterItems.add(new ImageItem(url));
                uploadedUrls.put(url, url);
            }
        }

        logger.debug("load good detail finish, size=" + adapterItems.size());
        logger.debug(adapterItems);
        imageAdapter.addItems(adapterItems);
        // 如果刚进来没有改变过，不应该修改modified值
        modified = false;
        // SKU mode is decided by the loaded data. A null or empty SKU list shows the empty SKU
        // hint, and the single price and stock fields stay in use.
        if (good.getSkus() != null && good.getSkus().size() > 0) {
            multiSku = true;
            skuContainer.setVisibility(View.VISIBLE);
            skuEmptyView.setVisibility(View.GONE);
        } else {
            multiSku = false;
            skuContainer.setVisibility(View.GONE);
            skuEmptyView.setVisibility(View.VISIBLE);
        }
        titleInput.setText(good.getName());
        if (!TextUtils.isEmpty(good.getDescription())) {
            descInput.setText(good.getDescription());
        }
        if (multiSku) {
            for (SkuItem sku : good.getSkus()) {
                addSkuRow(sku);
            }
        } else {
            if (good.getPrice() != null) {
                priceInput.setText(PriceFormatter.format(good.getPrice()));
            }
            if (!TextUtils.isEmpty(good.getStock())) {
                stockInput.setText(good.getStock());
            }
        }
        // Watchers go on after the fields are filled. In SKU mode the main price and stock fields
        // get none, because addSkuRow attaches them to each row instead.
        titleInput.addTextChangedListener(textWatcher);
        descInput.addTextChangedListener(textWatcher);
        if (!multiSku) {
            priceInput.addTextChangedListener(priceWatcher);
            stockInput.addTextChangedListener(textWatcher);
        }

        // 语音
        String voiceUrl = good.getVoiceUrl();
        // The server gives the voice length in whole seconds, while showVoice stores milliseconds,
        // so 3 becomes 3000.
        int seconds = good.getVoiceSeconds();
        Uri url = null;
        if (!TextUtils.isEmpty(voiceUrl)) {
            // If the URL fails to parse, url stays null and the voice area is reset as if there
            // were no clip.
            try {
                url = Uri.parse(voiceUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (url == null) {
            resetVoice();
        } else {
            showVoice(url, seconds * 1000);
        }

        // 商品分组
        List<Tag> tags = good.getTags();
        String tagId = good.getTagIndex();
        // The category row is shown only when the tag list and the tag index are both non-empty.
        // Its label appears only when a tag's id equals that index; otherwise it stays hidden.
        if (tags != null && tags.size() != 0 && !TextUtils.isEmpty(tagId)) {
            View categoryLayout = findViewById(R.id.good_category_layout);
            categoryLayout.setVisibility(View.VISIBLE);
            categoryLayout.setOnClickListener(new VoiceClickListener(this));

            categoryText = (TextView) categoryLayout.findViewById(R.id.text);
            categoryText.setVisibility(View.GONE);
            if (tags != null && tags.size() > 0) {
                for (Tag tag : tags) {
                    if (tag.id.equals(tagId)) {
                        categoryText.setText(tag.name);
                        categoryText.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onRequestSuccess(int taskType, Object obj) {
        // Dispatches on the message code set when the request was made: 100 is publish, 101 is the
        // detail load and 102 is an edit. The loading dialog is dismissed first for every type.
        dismissLoading();
        switch (taskType) {
            case 100:
                // A publish reply returns the pipeline to its default state. It then copies the
                // server's ids, URLs, tags and add time into good, so the success screen gets the
                // full item. The item id fills both itemId and id.
                publishState = STATE_DEFAULT;
                PublishResult result = (PublishResult) obj;
                ToastUtil.show(R.string.publish_success_toast);
                good.setShareUrl(result.shareUrl);
                good.setDefaultTagId(result.defaultTagId);
                good.setTagId(result.tagId);
                good.setTags(result.tags);
                good.setItemUrl(result.itemUrl);
                good.setItemId(result.itemId);
                good.setId(result.itemId);
                good.setAddTime(result.addTime);
                // The broadcast goes out before this screen finishes, so other screens can react
                // to the new goods.
                Intent i = new Intent(
                        "com.fenvolin.action.add_weishop_good");
                getBroadcastManager().sendBroadcast(i);
                Intent intent = new Intent(PublishGoodActivity.this,
                        PublishGoodSuccessActivity.class);
                intent.putExtra("good", good);
                startActivity(intent);
                finish();
                break;
            case 101:
                this.good = (GoodsItem) obj;
                fillViews();
                break;
            case 102:
                // An edit only broadcasts its action and closes; good is not updated from the
                // reply.
                Intent editIntent = new Intent(
                        "com.fenvolin.action.edit_weishop_good");
                getBroadcastManager().sendBroadcast(editIntent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestFailed(int taskType, ErrorInfo error) {
        dismissLoading();
        // A server-side error code shows the server's own message for any task type. Other
        // failures get a fixed message for each task, and code 11 selects the wording that asks
        // the user to check the network.
        if (NetworkUtil.isServerError(error.getCode())) {
            AppUtil.makeToast(this, error.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            switch (taskType) {
                case 100:
                    // Only a failed publish resets publishState, so the user can press publish
                    // again.
                    publishState = STATE_DEFAULT;
                    if (error.getCode() == 11) {
                        AppUtil.makeToast(this, "发布失败，请检查网络后再试!",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        AppUtil.makeToast(this, "发布失败，请稍后再试",
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 101:
                    if (error.getCode() == 11) {
                        AppUtil.makeToast(this, "获取商品信息失败，请检查网络后再试!",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        AppUtil.makeToast(this, "获取商品信息失败，请稍后再试",
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 102:
                    if (error.getCode() == 11) {
                        AppUtil.makeToast(this, "修改商品失败，请检查网络后再试!",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        AppUtil.makeToast(this, "修改商品失败，请稍后再试",
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Set when the user changes images, voice, category or SKU rows. onBackPressed reads it to
     * skip the confirmation dialog, and fillViews clears it after loading.
     */
    boolean modified;

    @Override
    public void onBackPressed() {
        // An unchanged form closes at once. Otherwise a dialog asks whether to discard, worded by
        // editMode. The positive button carries the '取消' label with CancelDiscardListener, and the
        // negative one carries '确定' with ConfirmDiscardListener.
        if (!modified) {
            finish();
            return;
        }

        String message = "确定放弃发布吗?";
        if (editMode) {
            message = "确定放弃修改吗?";
        }
        new AlertDialog.Builder(this).setMessage(message)
                .setPositiveButton("取消", new CancelDiscardListener(this)).setNegativeButton("确定", new ConfirmDiscardListener(this)).show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Auto play is on only while the activity is started and is turned off again in onStop.
        if (voicePlayer != null) {
            voicePlayer.setAutoPlay(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (voicePlayer != null) {
            voicePlayer.setAutoPlay(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Routes clicks for each view registered in onCreate. The voice add view opens
        // PhotoPickDialog, the voice delete view opens AudioPickDialog, and the SKU add button
        // reveals the SKU container and appends a blank row.
        switch (v.getId()) {
            case R.id.title_bar_back:
                onBackPressed();
                break;
            case R.id.weishop_publish_good_voice_add:
                showPhotoDialog();
                break;
            case R.id.weishop_publish_good_voice_delete:
                showAudioDialog();
                break;
            case R.id.weishop_publish_good_commit:
                publish();
                break;
            case R.id.multi_sku_add:
                skuEmptyView.setVisibility(View.GONE);
                skuContainer.setVisibility(View.VISIBLE);
                addEmptySku();
                break;
            case R.id.set_express_fee:
                openShippingCost();
                break;
        }
    }

    // 设置运费
    private void openShippingCost() {
        // Opens the shipping fee screen and records a click event; no result comes back to this
        // form.
        Intent intent = new Intent(this, SetExpressFeeActivity.class);
        startActivity(intent);
        Analytics.onEvent(this,
                new StatsEvent("CLICK", "SHIPPING_COST_SET", "", ""));
    }

    // 删除语音的对话框
    private void showAudioDialog() {
        AudioPickDialog dialog = new AudioPickDialog(this, new AudioPickListener(this));
        dialog.show();
    }

    /**
     * Releases the player before resetVoice hides it, and marks the form modified so that leaving
     * asks for confirmation.
     */
    final void discardVoice() {
        modified = true;
        if (voicePlayer != null) {
            voicePlayer.release();
        }
        resetVoice();
    }

    private void showPhotoDialog() {
        PhotoPickDialog dialog = new PhotoPickDialog(this, new PhotoPickListener(this));
        dialog.show();
        // The recording tip toast appears each time this dialog opens.
        ToastUtil.show(R.string.sounds_rec_tip);
    }

    /**
     * Accepts a local recording. The int is passed on as the voice length and ends up in
     * voiceDuration. The Uri keeps the 'file' scheme, which publish uses to decide that the clip
     * still has to be uploaded.
     */
    void setVoiceFile(File voice, int filesize) {
        modified = true;
        Uri uri = Uri.fromFile(voice);
        showVoice(uri, filesize);
    }

    /**
     * Stores the clip and its length, then replaces the add view with the player and the delete
     * view.
     */
    private void showVoice(Uri uri, int filesize) {
        voiceUri = uri;
        voiceDuration = filesize;
        voiceAddView.setVisibility(View.GONE);
        voicePlayer.setVisibility(View.VISIBLE);
        voicePlayer.setSource(voiceUri, voiceDuration, -1);
        voiceDeleteView.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the clip, so submitPublish sends an empty URL and zero seconds. It shows the add view
     * again and repeats the voice tip toast on every call, including the call from onCreate.
     */
    private void resetVoice() {
        voiceUri = null;
        voiceDuration = 0;
        voicePlayer.setVisibility(View.GONE);
        voiceAddView.setVisibility(View.VISIBLE);
        voiceDeleteView.setVisibility(View.GONE);
        ToastUtil.show(R.string.voice_tip);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles three results, and every path ends with the super call. For new images, only
        // paths that ExifRotationUtil accepts are added.
        if (REQUEST_ADD_IMAGE == requestCode) {
            if (resultCode == RESULT_OK && data != null) {
                String[] filePath = data.getStringArrayExtra("images");
                if (filePath == null || filePath.length == 0) {
                    return;
                }
                List items = new ArrayList();
                for (String path : filePath) {
                    if (ExifRotationUtil.isValidImage(path)) {
                        items.add(new ImageItem(path));
                    }
                }
                imageAdapter.addItems(items);
                // Uploads start right away only on Wi-Fi. Otherwise they wait until commitImages,
                // and either way fewer images may be left to send when the user presses publish.
                if (AppUtil.isWifiConnected()) {
                    uploadPendingImages();
                }
                modified = true;
            }
        } else if (2 == requestCode) {
            // The returned array lists the images to keep. Items are matched with contains, so
            // ImageItem equality decides which ones remain.
            if (resultCode == RESULT_OK && data != null) {
                String[] filePath = data.getStringArrayExtra("images");
                if (filePath.length > 0) {
                    ArrayList selects = ImageListAdapter
                            .fromPaths(filePath);
                    List remains = new ArrayList();
                    ArrayList items = imageAdapter.getItems();
                    for (ImageItem item : (ArrayList<ImageItem>) items) {
                        // Adapter items that appear in the returned array are kept. An empty
                        // array clears every image.
                        if (selects.contains(item)) {
                            remains.add(item);
                        }
                    }
                    imageAdapter.setItems(remains);
                } else {
                    imageAdapter.clearItems();
                }
            }
        } else if (REQUEST_SELECT_CATEGORY == requestCode && RESULT_OK == resultCode && data != null) {
            // The picked tag's id and name are stored in good, and its name is shown in the
            // category row.
            Tag tag = (Tag) data.getSerializableExtra("tag");
            good.setTagId(tag.id);
            good.setTagName(tag.name);

            categoryText.setText(tag.name);
            categoryText.setVisibility(View.VISIBLE);

            modified = true;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Validates the form in a fixed order: images, title, description, then SKUs or price and
     * stock. It stops at the first problem with a toast, leaving publishState at STATE_VERIFY.
     * Values that pass go into both requestParams and good.
     */
    public void publish() {
        // 检查网络状态
        if (!NetworkChecker.isNetworkConnected(this)) {
            AppUtil.makeToast(this, "没有检测到网络连接，请联网后再试！",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        logger.debug("verify the data before publish");
        publishState = STATE_VERIFY;
        // The adapter's editing is finished before the image count below is read.
        imageAdapter.finishEditing();

        requestParams.clear();
        requestParams.put("itemID", good.getItemId());
        // 图片
        if (imageAdapter.getItems().size() == 0) {
            Toast.makeText(this, "至少也得有个商品图片吧!",
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // 标题
        String goodName = titleInput.getText().toString().trim();
        if (TextUtils.isEmpty(goodName)) {
            Toast.makeText(this, "请填写商品名称",
                    Toast.LENGTH_SHORT).show();
            // Clearing the field removes input that was only whitespace; the same step recurs for
            // each required field below.
            titleInput.setText("");
            return;
        }
        requestParams.put("itemName", goodName);
        good.setName(goodName);

        // 描述
        String goodDesc = descInput.getText().toString().trim();
        // The description is optional; when it is empty, no itemDesc key is sent.
        if (!TextUtils.isEmpty(goodDesc)) {
            requestParams.put("itemDesc", goodDesc);
            good.setDescription(goodDesc);
        }

        ArrayList skuList;
        // Each SKU row becomes a JSON object with string title, price and stock. The array is sent
        // as the sku parameter, and the same values go into good as SkuItems. One row failing
        // validation aborts the whole publish.
        if (multiSku) {
            JSONArray array = new JSONArray();
            skuList = new ArrayList();
            for (int i = 0; i < skuContainer.getChildCount(); i++) {
                View skuRow = skuContainer.getChildAt(i);
                JSONObject sku = new JSONObject();
                SkuItem skuItem = new SkuItem();
                EditText skuTitle = (EditText) skuRow
                        .findViewById(R.id.sku_title);
                String skuTitleText = skuTitle.getText().toString().trim();
                if (TextUtils.isEmpty(skuTitleText)) {
                    Toast.makeText(this, "请填写商品型号", Toast.LENGTH_SHORT).show();
                    skuTitle.setText("");
                    return;
                }
                try {
                    sku.put("title", skuTitleText);
                    skuItem.setTitle(skuTitleText);
                } catch (JSONException e) {
                }

                EditText skuPrice = (EditText) skuRow
                        .findViewById(R.id.sku_price);
                // 价格
                if (TextUtils
                        .isEmpty(skuPrice.getText().toString().trim())) {
                    Toast.makeText(this, "请填写商品价格",
                            Toast.LENGTH_SHORT).show();
                    skuPrice.setText("");
                    return;
                }

                // formatPrice also rewrites the field, so '007.5' is both sent and shown as '7.5'.
                // A price that normalizes to exactly '0', such as '00', is rejected.
                String price = formatPrice(skuPrice);
                if ("0".equals(price)) {
                    AppUtil.makeToast(this, "价格不能为0哦", Toast.LENGTH_SHORT).show();
                    return;
                }

                try {
                    sku.put("price", price);
                    skuItem.setPrice(price);
                } catch (JSONException e) {
                }
                // 库存
                EditText skuStock = (EditText) skuRow
                        .findViewById(R.id.sku_stock);
                if (TextUtils.isEmpty(skuStock.getText().toString().trim())) {
                    Toast.makeText(this, "请填写商品库存", Toast.LENGTH_SHORT)
                            .show();
                    skuStock.setText("");
                    return;
                }
                // Stock goes through the same normalization. Zero stock is refused only for a new
                // goods; an edit may set it to 0.
                String stock = formatPrice(skuStock);
                try {
                    if (!editMode) {
                        if ("0".equals(stock)) {
                            AppUtil.makeToast(this, "商品库存不能为0", Toast.LENGTH_SHORT)
                                    .show();
                            return;
                        }
                    }
                    sku.put("stock", stock);
                    skuItem.setStock(stock);
                } catch (JSONException e) {
                }

                array.put(sku);
                skuList.add(skuItem);
            }
            requestParams.put("sku", array.toString());
            good.setSkus(skuList);
        } else {
            // 价格
            if (TextUtils.isEmpty(priceInput.getText().toString().trim())) {
                Toast.makeText(this, "请填写商品价格", Toast.LENGTH_SHORT)
                        .show();
                priceInput.setText("");
                return;
            }
            String price = formatPrice(priceInput);
            if ("0".equals(price)) {
                AppUtil.makeToast(this, "价格不能为0哦", Toast.LENGTH_SHORT).show();
                return;
            }
            requestParams.put("price", price);
            // good keeps the price as parsed by PriceFormatter, while the request sends the
            // normalized string.
            good.setPrice(PriceFormatter.parse(price));
            // 库存
            if (TextUtils.isEmpty(stockInput.getText().toString().trim())) {
                Toast.makeText(this, "请填写库存", Toast.LENGTH_SHORT)
                        .show();
                stockInput.setText("");
                return;
            }
            String stock = formatPrice(stockInput);
            if (!editMode) {
                if ("0".equals(stock)) {
                    AppUtil.makeToast(this, "新发布的商品，库存不能为0哦",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            requestParams.put("stock", stock);
            good.setStock(stock);
        }

        // Only edits carry the category, read from good's tag index and tag name.
        if (editMode) {
            requestParams.put("index", good.getTagIndex());
            requestParams.put("tag_name", good.getTagName());
        }

        // When a local voice file exists, it is uploaded first and commitImages runs from
        // onUploadSuccess. A remote or missing clip goes straight to the image step.
        showLoading("正在提交，请稍后...");
        File voiceFile = null;
        if (voiceUri != null && "file".equalsIgnoreCase(voiceUri.getScheme())) {
            voiceFile = new File(voiceUri.getPath());
        }
        if (voiceFile == null) {
            commitImages();
        } else {
            uploadVoice(voiceFile);
        }
    }

    /**
     * Sequence number of the latest voice upload. uploadVoice increments it on every call and
     * passes it to the task as its tag.
     */
    int uploadSeq;

    private void uploadVoice(File file) {
        VoiceUploadTask task = new VoiceUploadTask(this, file, this, ++uploadSeq);
        task.start();
    }

    @Override
    public void onUploadSuccess(String url, Object tag) {
        // Callbacks that arrive while finishing, or whose tag differs from the latest sequence,
        // are ignored. publish uploads only 'file' Uris, so once voiceUri holds the returned URL a
        // retry skips the upload and submitPublish sends that URL.
        if (isFinishing() || !tag.equals(uploadSeq)) {
            return;
        }
        voiceUri = Uri.parse(url);
        commitImages();
    }

    @Override
    public void onUploadFailed(Object tag) {
        // Only the latest upload's failure dismisses the loading dialog and shows the error;
        // publishState is left as it was.
        if (isFinishing() || !tag.equals(uploadSeq)) {
            return;
        }
        dismissLoading();
        AppUtil.makeToast(this, "发布失败，请稍后再试", Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs the image step. Once getPendingImages is empty, it builds the img parameter and calls
     * submitPublish. Otherwise it starts uploads for the missing paths, and checkUploadDone calls
     * back into it later. A cancelled state stops it before anything changes.
     */
    public void commitImages() {
        logger.debug("upload images before publish");
        if (publishState == STATE_CANCEL) {
            logger.debug("cancel the publish progress");
            return;
        }
        publishState = STATE_UPLOAD_IMAGES;
        if (allImagesUploaded()) {
            // 全部上传成功
            // 拼装图片的json字符串
            ArrayList items = imageAdapter.getItems();
            JSONArray array = new JSONArray();
            for (ImageItem item : (ArrayList<ImageItem>) items) {
                JSONObject obj = new JSONObject();
                try {
                    if (uploadedUrls.containsKey(item.path)) {
                        obj.put("url", uploadedUrls.get(item.path));
                    } else {
                        logger.warn("the images uploaded successfully should contain '" + item.path + "'");
                    }
                } catch (JSONException e) {
                }
                array.put(obj);
            }

            ArrayList serverImageItems = imageAdapter
                    .getServerItems();
            if (serverImageItems != null && serverImageItems.size() > 0) {
                for (ImageItem item : (ArrayList<ImageItem>) serverImageItems) {
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("url", uploadedUrls.get(item.path));
                    } catch (JSONException e) {
                    }
                    array.put(obj);
                }
            }

            String val = array.toString();
            requestParams.put("img", val);
            submitPublish();
            return;
        }
        uploadPendingImages();
    }

    public void submitPublish() {
        logger.debug("commit the publish");
        if (publishState == STATE_CANCEL) {
            logger.debug("cancel the publish progress");
            return;
        }
        publishState = STATE_COMMIT;
        // Any earlier voice value is dropped and rebuilt on each submit.
        requestParams.remove("voice");

        String url = "";
        int seconds = 0;
        // Only a non-file voice Uri, meaning a server URL, is sent. Its milliseconds are rounded
        // to whole seconds: 2600 ms gives 2.6 + 0.5 cast to 3, and 2400 ms gives 2. A missing or
        // still-local clip sends an empty URL with 0 seconds.
        if (voiceUri != null && !"file".equalsIgnoreCase(voiceUri.getScheme())) {
            url = voiceUri.toString();
            seconds = (int) (voiceDuration / 1000f + 0.5f);
        }
        JSONObject json = new JSONObject();
        try {
            json.put("url", url);
            json.put("seconds", seconds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestParams.put("voice", json.toString());
        // Edits use EditGoodRequest with code 102 and new goods use PublishGoodRequest with code
        // 100, matching the cases in onRequestSuccess and onRequestFailed.
        if (editMode) {
            Message msg = getRequestHandler().obtainMessage(102);
            new EditGoodRequest(
                    PublishGoodActivity.this, requestParams, msg).execute();
        } else {
            Message msg = getRequestHandler().obtainMessage(100);
            new PublishGoodRequest(
                    PublishGoodActivity.this, requestParams, msg).execute();
        }
    }

    /**
     * Takes a snapshot of the adapter paths that lack a URL, clears pendingImages, and queues one
     * ImageUploadTask per path, recording it in uploadTasks. Paths already uploading or already
     * uploaded are skipped, so calling this again, as commitImages does, starts no duplicates.
     */
    public void uploadPendingImages() {
        List paths = getPendingImages();
        pendingImages.clear();
        Iterator it = paths.iterator();
        String imgLocalPath;
        while (it.hasNext()) {
            imgLocalPath = (String) it.next();
            if (uploadTasks.containsKey(imgLocalPath)
                    || uploadedUrls.containsKey(imgLocalPath)) {
                continue;
            }
            ImageUploadTask uploadTask = new ImageUploadTask(imgLocalPath, new UploadTaskCallback(this));
            // executor has a core size of zero, so queued tasks run on a single worker until its
            // 50-slot queue fills. Only then do more threads start, up to processors + 1, and idle
            // threads end after 2 seconds.
            executor.execute(uploadTask);
            logger.debug("add upload task, imgLocalPath=" + imgLocalPath);
            uploadTasks.put(imgLocalPath, uploadTask);
        }
    }

    /**
     * Acts only during the image step. When every image has a URL, it re-enters commitImages,
     * which then submits. If images are still pending but no task remains in uploadTasks, it
     * dismisses the loading dialog and posts RetryTask through BackgroundExecutor.
     */
    public void checkUploadDone() {
        // 检查是否都上传完毕
        if (publishState == STATE_CANCEL) {
            return;
        }
        if (publishState == STATE_UPLOAD_IMAGES) {
            if (allImagesUploaded()) {
                commitImages();
                return;
            }
            if (uploadTasks.size() == 0) {
                dismissLoading();
                BackgroundExecutor.post(new RetryTask(this));
            }
        }
    }

    private void addEmptySku() {
        // A blank row counts as a change, unlike the rows fillViews adds for loaded SKUs.
        modified = true;
        addSkuRow(null);
    }

    /**
     * Inflates one row, fills only the non-empty values of sku and then attaches the shared
     * watchers, so the filling doesn't pass through them. Price fields get the price watcher and
     * the others the general one. Each row's delete button gets its own SkuDeleteListener holding
     * that row. Adding any row switches the form to SKU mode.
     */
    private void addSkuRow(SkuItem sku) {
        View skuRow = LayoutInflater.from(this).inflate(
                R.layout.weishop_sku_item, null);
        EditText skuTitle = (EditText) skuRow.findViewById(R.id.sku_title);
        EditText skuPrice = (EditText) skuRow.findViewById(R.id.sku_price);
        EditText skuStock = (EditText) skuRow.findViewById(R.id.sku_stock);

        View skuDelete = skuRow.findViewById(R.id.sku_delete);
        skuDelete.setOnClickListener(new SkuDeleteListener(this, skuRow));
        if (sku != null) {
            if (!TextUtils.isEmpty(sku.getTitle())) {
                skuTitle.setText(sku.getTitle());
            }
            if (!TextUtils.isEmpty(sku.getPrice())) {
                skuPrice.setText(sku.getPrice());
            }
            if (!TextUtils.isEmpty(sku.getStock())) {
                skuStock.setText(sku.getStock());
            }
        }

        skuTitle.addTextChangedListener(textWatcher);

        skuStock.addTextChangedListener(textWatcher);
        skuStock.setOnFocusChangeListener(focusListener);
        skuPrice.addTextChangedListener(priceWatcher);
        skuPrice.setOnFocusChangeListener(focusListener);
        skuContainer.addView(skuRow);
        multiSku = true;
    }

    /**
     * 获取所有需要上传的图片信息
     */
    private List getPendingImages() {
        // Returns the paths of adapter items with no entry in uploadedUrls, in adapter order.
        // Server images loaded by fillViews are keyed by their URL, so they never appear here.
        List results = new ArrayList();
        ArrayList items = imageAdapter.getItems();
        for (ImageItem item : (ArrayList<ImageItem>) items) {
            if (!uploadedUrls.containsKey(item.path)) {
                results.add(item.path);
            }
        }
        return results;
    }

    /**
     * 图片是否都上传完毕了
     */
    private boolean allImagesUploaded() {
        // True when no adapter item lacks an uploaded URL, and also when the adapter is empty.
        List items = getPendingImages();
        return items.size() == 0;
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        super.onPanelClosed(featureId, menu);
    }

    /** 加载对话框 */
    LoadingDialog loadingDialog;

    private void showLoading(String title) {
        // A new non-cancelable dialog is built only when none exists or the current one is not
        // showing; otherwise the showing dialog keeps its earlier message. Key presses and
        // dismissal are reported to the activity's own listeners.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setMessage(title);
            loadingDialog.setCancelable(false);
            loadingDialog.setOnKeyListener(new LoadingKeyListener(this));
            loadingDialog.setOnDismissListener(new LoadingDismissListener(this));
        }
    }

    /**
     * Maps a publishState value to its label. Any value other than the four named states,
     * including STATE_DEFAULT, gives '默认'.
     */
    private String stateName(int state) {
        String statusName = "默认";
        switch (state) {
            case STATE_VERIFY:
                statusName = "验证";
                break;
            case STATE_UPLOAD_IMAGES:
                statusName = "上传图片";
                break;
            case STATE_COMMIT:
                statusName = "提交";
                break;
            case STATE_CANCEL:
                statusName = "取消";
                break;
            default:
                break;
        }
        return statusName;
    }

    /**
     * 隐藏加载对话框
     */
    void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Clearing the field lets the next showLoading build a fresh dialog.
            loadingDialog = null;
        }
    }

    /**
     * 线程池处理器
     */
    private Executor executor = new ThreadPoolExecutor(0, Runtime.getRuntime()
            .availableProcessors() + 1, 2, TimeUnit.SECONDS,
            new ArrayBlockingQueue(50));

    /**
     * 去掉结尾的小数点和多余的前导0，如 0.01 => 0.01
     */
    private String formatPrice(EditText text) {
        // Normalizes the field in place and returns its new text. A trailing '.' is removed, then
        // leading zeros are stripped except one directly before a '.'. Traces: '12.' gives '12',
        // '007.5' gives '7.5', '0.01' stays '0.01', and both '000' and '0.' give '0'.
        String price = text.getText().toString().trim();
        int idx = 0;
        if (price.endsWith(".")) {
            // 去掉结尾的小数点
            price = price.substring(0, price.length() - 1);
            text.setText(price);
        }
        if (price.startsWith("0")) {
            // idx counts the zeros to drop. The loop stops at the first non-zero character or at a
            // zero directly followed by '.', which is kept. If every character is zero, idx equals
            // the length and the field becomes '0'.
            for (int i = 0; i < price.length(); i++) {
                char c = price.charAt(i);
                if (c != '0') {
                    break;
                }
                if (i + 1 < price.length() && price.charAt(i + 1) == '.') {
                    break;
                }
                idx++;
            }
            if (idx != price.length()) {
                String s = price.substring(idx);
                text.setText(s);
            } else {
                text.setText("0");
            }
        }
        // The field's own text is returned, so when nothing was rewritten the result is the
        // untrimmed input.
        return text.getText().toString();
    }
};
