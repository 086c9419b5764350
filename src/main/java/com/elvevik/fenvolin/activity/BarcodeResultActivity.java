package com.elvevik.fenvolin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.elvevik.fenvolin.request.ProductResult;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The products found for a scanned barcode (extra "data", a {@link ProductResult}): one row per
 * product, its title; a row opens the product page.
 */
public class BarcodeResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProductResult result = (ProductResult) getIntent().getSerializableExtra("data");
        final List<JSONObject> items = new ArrayList<JSONObject>();
        List<String> titles = new ArrayList<String>();
        for (String item : result.items) {
            try {
                items.add(new JSONObject(item));
                titles.add(items.get(items.size() - 1).optString("title"));
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(BarcodeResultActivity.this, ProductDetailActivity.class)
                        .putExtra("id", items.get(position).optString("id")));
            }
        });
        setContentView(list);
    }
}
