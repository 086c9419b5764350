/*
 * Shows device images as a grid grouped by folder and returns the chosen file paths, or a newly
 * taken photo, to the caller. onCreate reads the mode, limit and camera flag from the intent.
 * loadFolders queries the media store into a folder-to-images map, and selectFolder fills the grid
 * from that map, starting with an all-images folder. Grid taps change selectedPaths, whose size
 * drives the title and done labels through finishActivity, and the preview screen can replace that
 * list when it returns. Results go back as a string array under "images" with RESULT_OK.
 */
package com.elvevik.fenvolin.activity.common;

import com.elvevik.fenvolin.util.AppUtil;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.BaseActivity;
import com.elvevik.fenvolin.template.ItemClickListener;
import com.elvevik.fenvolin.template.ItemList;
import com.elvevik.fenvolin.template.TemplateView;
import com.elvevik.fenvolin.template.adapter.ImageGridAdapter;
import com.elvevik.fenvolin.util.DebugUtils;
import com.fenvolin.lib.util.DensityUtils;
import com.fenvolin.lib.util.ScreenUtils;
import com.fenvolin.widget.StaggeredGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChooseImageActivity extends BaseActivity 
								implements
								OnClickListener, 
	OnItemClickListener,ItemClickListener{
	
	// placeholder item that opens the camera
	private static final ImageItem cameraItem = new ImageItem(); 
	
	static{
		// Type 1 marks the camera tile, which onItemClick treats as a request to open the camera
		// rather than a selection; this one static instance is shared by every folder list.
		cameraItem.type = 1;
	}
	
	private List<FolderInfo> folders;
	/**
	 * Maps each folder to its images, newest first, with the camera tile at index 0 when
	 * showCamera is set; the all-images entry maps to every image.
	 */
	private Map<FolderInfo, List<ImageItem>> folderImages;
	private TextView titleText;
	private TextView folderNameText;
	private TextView doneText;
	private TemplateView gridController;
	private ItemList<ImageItem> imageAdapter;
	private View folderPanel;
	private FolderAdapter folderAdapter;
	private FolderInfo currentFolder;
	private View headerBar;
	private View confirmButton;
	/**
	 * Target file of the pending capture; it is kept across recreation through onSaveInstanceState
	 * so the camera result can still be returned.
	 */
	private File cameraFile;
	
	/**
	 * Selected paths in tap order; confirmSelection and openPreview copy them into the result
	 * array in this order.
	 */
	List<String> selectedPaths = new ArrayList<String>();
	
	/**
	 * Zero means no limit on multiple selection; a positive value caps it and appears as the
	 * denominator in the title.
	 */
	private int maxCount = 0;
	/**
	 * 0 returns on the first tap; 1 toggles several images and relies on the confirm button.
	 */
	int mode = 0;
	private boolean showCamera = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		maxCount = this.getIntent().getIntExtra("max_count", 0);
		mode = this.getIntent().getIntExtra("mode", 0);
		showCamera = this.getIntent().getBooleanExtra("capture", true);
		if (savedInstanceState != null && savedInstanceState.getString("camera_file") != null) {
			cameraFile = new File(savedInstanceState.getString("camera_file"));
		}
		
		this.setContentView(R.layout.activity_choose_image);
		confirmButton = this.findViewById(R.id.btnRight);
		confirmButton.setOnClickListener(this);
		// The confirm button is only needed in multiple mode, since single mode returns on the
		// first tap.
		confirmButton.setVisibility(mode == 0 ? View.GONE : View.VISIBLE);
		
		titleText = (TextView)this.findViewById(R.id.tvTitle);
		
		headerBar = this.findViewById(R.id.headerBar);
		View folderWrap = headerBar.findViewById(R.id.layoutFolderSelect);
		folderWrap.setOnClickListener(this);
		
		folderNameText = (TextView)folderWrap.findViewById(R.id.tvSelectFolder);
		doneText = (TextView)headerBar.findViewById(R.id.btnDone);
		doneText.setOnClickListener(this);

		StaggeredGridView mGridView = (StaggeredGridView)this.findViewById(R.id.gridViewTile);
		gridController = new StaggeredGridHelper(this, this, 3, mGridView);
		gridController.setPullToRefreshEnabled(false);
		gridController.setLoadMoreEnabled(false);
		gridController.setOnItemClickListener(this);
		
		// Must run before the folder adapter is built, because it assigns the folders list that
		// the adapter receives.
		this.loadFolders();
		
		// folder panel related
		folderPanel = this.findViewById(R.id.folderPanel);
		folderPanel.setOnClickListener(this);
		ListView folderList = (ListView)folderPanel.findViewById(R.id.listViewFolder);
		folderAdapter = new FolderAdapter(this, folders);
		
		folderList.setAdapter(folderAdapter);
		folderList.setOnItemClickListener(this);
		folderPanel.setVisibility(View.GONE);
		
		// resize list view size
		LayoutParams params = folderList.getLayoutParams();
		if (params != null) {
			// Panel height is one 100dp row per folder, capped at two thirds of the screen; e.g. 4
			// folders at 2x density give 800px, a 1920px-tall screen caps at 1280px, so 800px is
			// used.
			int itemHeight = DensityUtils.dipToPx(this, 100);
			int expectHeight = (folders != null ? folders.size() : 0) * itemHeight;
			int maxHeight = ScreenUtils.getScreenRect(this).height() * 2 / 3;
			
			params.height = Math.min(expectHeight, maxHeight);
			folderList.setLayoutParams(params);
		}
		
		// loadFolders always adds the all-images folder first, so that folder is shown initially.
		if (folders.size() > 0) {
			this.selectFolder(folders.get(0));
		}
		// Sets the title and done label for the empty selection, which also leaves the done label
		// disabled.
		this.finishActivity();
		
		this.findViewById(R.id.btnBack).setOnClickListener(new CloseClickListener(this));
	}
	
	public void onClick(View v) {
		int id =  v.getId();
		if (id == R.id.layoutFolderSelect) {
			// Tapping the folder name toggles the panel, and tapping the panel's own view closes
			// it.
			if (this.folderPanel.getVisibility() == View.VISIBLE) {
				this.hideFolderPanel();
			} else {
				this.showFolderPanel();
			}
		} else if (id == R.id.folderPanel) {
			this.hideFolderPanel();
		} else if (id == R.id.btnRight) {
			this.confirmSelection();
		} else if (id == R.id.btnDone) {
			this.openPreview();
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back first closes an open folder panel and only leaves the screen once the panel is
		// hidden.
		if (this.folderPanel.getVisibility() == View.VISIBLE) {
			this.hideFolderPanel();
		} else {
			super.onBackPressed();
		}
	}
	
	@Override
	public void onItemClick(TemplateView view, View v, int position) {
		// This overload handles grid taps; the AdapterView overload below handles the folder list.
		ImageItem image = (ImageItem) imageAdapter.getItem(position);
		
		if (image.type == 1) {
			this.openCamera();
		} else if (mode == 1) {
			// multiple mode
			if (selectedPaths.contains(image.path)) {
				// A second tap on a selected image deselects it, clears the view's selected state
				// and refreshes the counts.
				v.setSelected(false);
				selectedPaths.remove(image.path);
				this.finishActivity();
			} else if (maxCount > 0 && selectedPaths.size() >= maxCount){
				String text = "最多可选择" + maxCount + "张图片";
				AppUtil.makeToast(this, text, Toast.LENGTH_SHORT).show();
			} else {
				selectedPaths.add(image.path);
				v.setSelected(true);
				this.finishActivity();
			}
		} else {
			// single mode
			selectedPaths.add(image.path);
			// Single mode adds the tapped path and returns at once, so the result holds one path.
			this.confirmSelection();
		}
	}

	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		FolderInfo folder = (FolderInfo) folderAdapter.getItem(position);
		this.selectFolder(folder);
		this.hideFolderPanel();
	}
	
	/**
	 * Only refreshes labels: with 2 picked and maxCount 9, the title and done text get "(2/9)";
	 * with no limit they get "(2)"; with none picked there is no suffix and the done label is
	 * disabled and dimmed.
	 */
	private void finishActivity() {
		int count = this.selectedPaths.size();
		String title = getString(R.string.choose_image);
		String suffix = "";
		if (count > 0) {
			suffix = maxCount > 0 ? "(" + count + "/" + maxCount + ")" : "(" + count + ")";
			doneText.setEnabled(true);
			doneText.setTextColor(this.getResources().getColor(R.color.white));
		} else {
			doneText.setEnabled(false);
			doneText.setTextColor(this.getResources().getColor(R.color.transparent_white));
		}

		this.titleText.setText(title + suffix);
		this.doneText.setText(getString(R.string.done) + suffix);
	}
	
	private void showFolderPanel() {
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.fade_in);
    	folderPanel.startAnimation(anim);
    	
    	folderPanel.setVisibility(View.VISIBLE);
	}
	
	private void hideFolderPanel() {
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.fade_out);
		folderPanel.startAnimation(anim);
		folderPanel.setVisibility(View.GONE);
	}
	
	private void confirmSelection() {
		// An empty selection shows a toast and keeps the screen open.
		if (selectedPaths.size() == 0) {
			String msg = getString(R.string.no_image_selected);
			AppUtil.makeToast(this, msg, Toast.LENGTH_SHORT).show();
		} else {
			String[] images = new String[selectedPaths.size()];
			for(int i = 0; i < selectedPaths.size(); i++) {
				images[i] = selectedPaths.get(i);
			}
			this.returnImages(images, false);
		}
	}
	
	protected void returnImages(String[] images, boolean fromCameraCapture) {
		Intent data = new Intent();
		data.putExtra("images", images);
		this.setResult(RESULT_OK, data);
		this.finish();
	}
	
	private void openCamera() {
		if (!DebugUtils.isSdcardReady()) {
			String error = this.getString(R.string.sdcard_error);
			AppUtil.makeToast(this, error, Toast.LENGTH_SHORT).show();
			return;
		}
		
		File file = DebugUtils.createFile("elvevik" + File.separator + "Camera", "jpg");
		if (file != null) {
			// Stored before launching so the result handler and saved state know which file the
			// camera writes to.
			cameraFile = file;
			Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			it.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
			// Request code 1 is matched in onActivityResult to return the photo directly,
			// bypassing the grid selection.
			startActivityForResult(it, 1);
		} else {
			String error = this.getString(R.string.open_camera_error);
			AppUtil.makeToast(this, error, Toast.LENGTH_SHORT).show();
		}
		
	}
	
	private void openPreview() {
		// Does nothing with an empty selection, the same case in which the done label is disabled.
		if (selectedPaths.size() == 0) return;
		String[] images = new String[selectedPaths.size()];
		for(int i = 0; i < selectedPaths.size(); i++) {
			images[i] = selectedPaths.get(i);
		}
		Intent it = new Intent(this, PreviewActivity.class);
		it.putExtra("images", images);
		// Request code 2 brings back the list that remains after any deletions in the preview.
		this.startActivityForResult(it, 2);
	}
	
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (cameraFile != null) {
			outState.putString("camera_file", cameraFile.getPath());
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				// A captured photo is returned alone, replacing any grid selection.
				if (cameraFile != null) {
					this.returnImages(new String[] { cameraFile.getPath() }, true);
				}
			}
		} else {
			if (requestCode == 2 && resultCode == RESULT_OK) {
				// The preview's list replaces the selection entirely, so images deleted there
				// become unselected, and invalidating the adapter makes the grid redraw against
				// the new list.
				String[] images = data.getStringArrayExtra("images");
				this.selectedPaths.clear();
				if (images != null) {
					for(String path : images) {
						this.selectedPaths.add(path);
					}
				}
				this.imageAdapter.notifyDataSetInvalidated();
				this.finishActivity();
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	private void loadFolders() {
		List<ImageItem> list = new ArrayList<ImageItem>();
		if (showCamera) {
			// The camera tile goes first so it sits at the top of the all-images grid.
			list.add(cameraItem);
		}
		Map<FolderInfo, List<ImageItem>> allFolders = new LinkedHashMap<FolderInfo, List<ImageItem>>();
		queryImages(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, allFolders, list);
		// This entry stands for every image and has an empty folder path.
		FolderInfo defaultFolder = new FolderInfo("所有图片", "");
		List<FolderInfo> folders = new ArrayList<FolderInfo>(); 
		folders.add(defaultFolder);
		
		// The offset skips the camera tile: with the camera shown and 5 images in two folders, the
		// list has 6 entries, the cover is list.get(1), the newest image, and the count is 5.
		int offset = showCamera ? 1 : 0;
		if (list.size() > offset) {
			defaultFolder.cover = list.get(offset);
			defaultFolder.count = list.size() - offset;
		}
		
		for (FolderInfo folder : allFolders.keySet()) {
			folders.add(folder);
			List<ImageItem> images = allFolders.get(folder);
			// The count is taken before the camera tile is inserted, so it counts images only.
			folder.count = images.size();
			if (showCamera) {
				images.add(0, cameraItem);
			}
		}
		
		// It is put into the map after the loop, so the loop never visits it, while the folders
		// list still has it first.
		allFolders.put(defaultFolder, list);
		this.folderImages = allFolders;
		this.folders = folders;
	}
	
	private void queryImages(Uri uri, Map<FolderInfo, List<ImageItem>> allFolders,List<ImageItem> defaultList) { 
		
		Cursor cursor = null;
		try {
			ContentResolver contentResolver = getContentResolver(); 
			// Sorting by DATE_MODIFIED descending makes the first image seen in each folder, used
			// as its cover, the newest one.
			cursor = contentResolver.query(uri, new String[] { 
					MediaStore.Images.ImageColumns._ID,
					MediaStore.Images.ImageColumns.DATA,
					MediaStore.Images.ImageColumns.ORIENTATION,
					}, null, null, MediaStore.Images.Media.DATE_MODIFIED + " desc");
						 
			if (cursor != null && cursor.moveToFirst()) { 
				do { 
					try {
						String id = String.valueOf(cursor.getLong(0));
						String path = cursor.getString(1);
						// Files under the app's own folder on the SD card are left out; inside a
						// do-while, continue still runs moveToNext, so the scan goes on.
						if (path != null && path.startsWith((new File(DebugUtils.getSdcardPath(), "elvevik")).getPath())) {
							// skip images stored in the app's own folder
							continue;
						}  else {
							// A null path fails here, and the inner catch skips only that row.
							id += "_" + path.hashCode();
						}
						ImageItem item = new ImageItem(); 
						item.id = id;
						item.path = path;
						item.orientation = cursor.getInt(2);
						File file = new File(path); 
						File parent = file.getParentFile(); 
						String folderName = parent.getName(); 
						String folderPath = parent.getPath(); 
	
						// add item to folder
						FolderInfo folderInfo = new FolderInfo(folderName, folderPath);
						// The lookup uses a newly built key, so grouping by folder relies on
						// FolderInfo's equals and hashCode; the first image seen in a folder
						// becomes its cover.
						List<ImageItem> folderImages = allFolders.get(folderInfo);
						if (folderImages == null) {
							folderImages = new ArrayList<ImageItem>();
							folderInfo.cover = item;
							allFolders.put(folderInfo, folderImages);
						}
						folderImages.add(item);
							
						defaultList.add(item);
					} catch(Exception e) {
						// A bad row is logged and skipped without ending the scan.
						e.printStackTrace();
					}
				} while (cursor.moveToNext()); 
			} 
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	} 
	
	private void selectFolder(FolderInfo folder) {
		List<ImageItem> images = folderImages.get(folder);
		// The adapter is created on the first selection and reused afterwards, so later folder
		// switches only swap its items.
		if (imageAdapter == null) {
			imageAdapter = new ImageGridAdapter<ImageItem>(this, new ItemSourceListener(this), 0, getPath2());
			gridController.setAdapter(imageAdapter);
		}
		
		imageAdapter.clearItems();
		if (images != null) {
			imageAdapter.addItems(images);
		}
		// Scrolls back to the top after each folder switch.
		gridController.setSelection(0);
		currentFolder = folder;
		this.folderNameText.setText(folder.name);
		// Lets the folder list mark which folder is current.
		this.folderAdapter.setCurrentFolder(folder);
	}
	
}
