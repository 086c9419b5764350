/*
 * Builds its own layout in code: a done button above a three-column grid. It queries the media
 * store for image paths once in onCreate and binds each path to a square cell. Tapping a cell
 * toggles it in the ImageChooser singleton, which owns the selection and the limit. The grid and
 * button redraw from that shared state, and done returns a copy of it, so a selection made earlier
 * stays visible until ImageChooser.reset clears it.
 */
package com.jalnelix.imagechooser.imageChooser.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jalnelix.imagechooser.imageChooser.ImageChooser;
import com.jalnelix.imagechooser.imageChooser.loader.DefaultImageLoader;
import com.jalnelix.imagechooser.imageChooser.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's images (newest first) in a grid; tapping selects up to the chooser's limit, "done"
 * answers RESULT_OK with the picked paths in ImageChooser.EXTRA_RESULT_ITEMS.
 */
public class ImageGridActivity extends Activity {
    /**
     * File paths in media-store order, filled once by loadImages before the adapter is set.
     */
    private final List<String> images = new ArrayList<>();
    private Button doneButton;
    private GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        doneButton = new Button(this);
        root.addView(doneButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        gridView = new GridView(this);
        gridView.setNumColumns(3);
        // Height 0 with weight 1 lets the grid take all the space below the button.
        root.addView(gridView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        // Loading runs synchronously here, so the adapter starts with the full list.
        loadImages();
        final ImageChooser chooser = ImageChooser.getInstance();
        // Square cell edge: one third of the screen width, e.g. 1080 px gives 360 px cells.
        final int cell = getResources().getDisplayMetrics().widthPixels / 3;
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled cells are reused and re-bound, so every call resets size, image,
                // background and padding.
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(ImageGridActivity.this);
                view.setLayoutParams(new AbsListView.LayoutParams(cell, cell));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String path = images.get(position);
                // Without a loader set on the chooser, a new DefaultImageLoader is created for
                // each bind.
                ImageLoader loader = chooser.getImageLoader() != null ? chooser.getImageLoader() : new DefaultImageLoader();
                loader.displayImage(ImageGridActivity.this, path, view, cell, cell);
                // Blue marks a selected path; the 6 px padding below lets it show as a frame
                // around the image.
                view.setBackgroundColor(chooser.getSelectedImages().contains(path) ? Color.BLUE : Color.TRANSPARENT);
                view.setPadding(6, 6, 6, 6);
                return view;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // toggle returns false only when adding would pass the limit, and the toast then
                // shows that limit. The grid is then redrawn in full so every highlight matches
                // the selection.
                if (!chooser.toggle(images.get(position))) {
                    Toast.makeText(ImageGridActivity.this, "最多选择" + chooser.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
                }
                ((BaseAdapter) gridView.getAdapter()).notifyDataSetChanged();
                updateDone();
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // A copy is sent, so later changes to the chooser's live list do not alter the
                // returned result.
                data.putStringArrayListExtra(ImageChooser.EXTRA_RESULT_ITEMS, new ArrayList<>(chooser.getSelectedImages()));
                setResult(RESULT_OK, data);
                finish();
            }
        });
        updateDone();
    }

    private void updateDone() {
        ImageChooser chooser = ImageChooser.getInstance();
        // Shows selected count over limit, e.g. 2 of 9 as "(2/9)".
        doneButton.setText("完成(" + chooser.getSelectedImages().size() + "/" + chooser.getSelectLimit() + ")");
    }

    private void loadImages() {
        Cursor cursor = null;
        try {
            // Only the file-path column is read, newest first by date added.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            // If the query fails partway, paths read so far are kept, and the cursor is still
            // closed in finally.
            while (cursor != null && cursor.moveToNext()) {
                images.add(cursor.getString(0));
            }
        } catch (Exception e) {
            // no readable media: the grid stays empty
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
