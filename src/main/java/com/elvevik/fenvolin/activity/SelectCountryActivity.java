/*
 * Loads country entries from a JSON array and shows them, grouped, in an expandable list with
 * every group expanded. It reads a file in the app's private files directory, or the bundled asset
 * of the same name when that file is absent, and pulls the whole stream into memory through
 * readStreamBytes. Runs of consecutive entries that share an "i" value become one group. onCreate
 * has to create both lists before finishActivity fills them, and it sets the adapter and expands
 * groups only afterwards.
 */
package com.elvevik.fenvolin.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.view.SuspendExpandableListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 选择国家的列表
 *
 */
public class SelectCountryActivity extends BaseActivity {
    private SuspendExpandableListView countryList;
    /**
     * Each inner list holds consecutive entries with the same group key, in file order.
     */
    List<List<CountryEntry>> countryGroups;
    /**
     * The group being filled during parsing; once it is committed to countryGroups, it is swapped
     * for a fresh list.
     */
    private List<CountryEntry> currentGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        
		setContentView(R.layout.activity_select_country);
        countryList = (SuspendExpandableListView) findViewById(R.id.countray_list);
        currentGroup = new ArrayList<CountryEntry>();
        countryGroups = new ArrayList<List<CountryEntry>>();
        // Runs synchronously on the UI thread before the adapter is set, so the expand loop below
        // sees the final group count.
        finishActivity();
        countryList.setAdapter(new CountryListAdapter(this));
        countryList.setSuspendEnabled(true);
        for (int i = 0; i < countryGroups.size(); i++) {
            countryList.expandGroup(i);
        }
        countryList.setOnChildClickListener(new CountryChildClickListener(this));
        findViewById(R.id.back_btn).setOnClickListener(new BackClickListener(this));
	}

	/** 初始化国家列表数据 */
    private void finishActivity() {
        InputStream is = null;
        try {
            // Clearing first keeps a second call from appending duplicate groups.
            currentGroup.clear();
            countryGroups.clear();
            // A copy in the app's files directory takes precedence over the bundled asset.
            File file = new File(getFilesDir(), "zh_zero_code.txt");
            if (file.exists()) {
                is = new FileInputStream(file);
            } else {
                is = getAssets().open("zh_zero_code.txt");
            }
            // If readStreamBytes returns null, the String constructor throws a
            // NullPointerException, the outer catch takes it, and the lists stay empty.
            String jsonStr = new String(readStreamBytes(is));
            if (!TextUtils.isEmpty(jsonStr)) {
                JSONArray array = new JSONArray(jsonStr);
                // currentGroupStr starts empty, so the first entry goes to the else branch. The
                // comparison ignores case. For keys A, a, B the result is [A, a] and [B]. A key
                // that reappears later, after another key, starts a separate group.
                String currentGroupStr = "";
                String tmpGroup = "";
                for (int i = 0; i < array.length(); i++) {
                    try {
                        tmpGroup = array.getJSONObject(i).getString("i");
                        if (currentGroupStr.equalsIgnoreCase(tmpGroup)) {
                            CountryEntry entry = new CountryEntry(this);
                            entry.group = currentGroupStr;
                            entry.code = array.getJSONObject(i).getInt("c");
                            entry.name = array.getJSONObject(i).getString("n");
                            currentGroup.add(entry);
                        } else {
                            // The size check stops the empty starting list from being committed
                            // when the first entry arrives.
                            if (currentGroup.size() > 0) {
                                countryGroups.add(currentGroup);
                                currentGroup = new ArrayList<CountryEntry>();
                            }
                            currentGroupStr = tmpGroup;
                            CountryEntry entry = new CountryEntry(this);
                            entry.group = currentGroupStr;
                            entry.code = array.getJSONObject(i).getInt("c");
                            entry.name = array.getJSONObject(i).getString("n");
                            currentGroup.add(entry);
                        }
                        // No key change follows the last element, so its group is committed here.
                        if (i == array.length() - 1) {
                            countryGroups.add(currentGroup);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed on every path, and close errors are ignored.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                }
            }
        }
    }
    
    /**
     * Copies the stream into a byte array in 2048-byte chunks. It returns null for a null stream,
     * and also when a read throws, because data is then never assigned. The caller owns and closes
     * the input stream.
     */
    private byte[] readStreamBytes(InputStream is) {
        if (is == null) {
            return null;
        }
        byte[] data = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            byte[] temp = new byte[2048];
            int len;
            while ((len = is.read(temp)) != -1) {
                baos.write(temp, 0, len);
            }
            data = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (Exception e) {
                }
            }
        }
        return data;
    }
}
