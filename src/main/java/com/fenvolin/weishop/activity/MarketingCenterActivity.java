/*
 * Lists the marketing entries passed as a serialized list under "market_entity_item" and opens one
 * on tap. The first tap on an entry also moves its id from the stored "market_entity_ids" list to
 * the "market_entity_ids_del" list in preferences, keeping the in-memory marketEntityIds in step.
 * Entries with a URL open in WebViewActivity; the rest open CPCGoodsActivity.
 */
package com.fenvolin.weishop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.BaseActivity;
import com.elvevik.fenvolin.activity.WebViewActivity;
import com.elvevik.fenvolin.util.PrefUtil;
import com.elvevik.fenvolin.util.ToastUtil;
import com.fenvolin.weishop.model.MarketEntity;

import java.util.ArrayList;
import java.util.List;

public class MarketingCenterActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	private MarketEntityAdapter adapter;

	/**
	 * Ids loaded from preferences in onCreate; this list is written back to the stored array
	 * whenever a tap removes one.
	 */
	List marketEntityIds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.market_entity_center);
		findViewById(R.id.titlebar_back).setOnClickListener(backListener);

		marketEntityIds = PrefUtil.getStringList(this, "market_entity_ids");

		ListView listview = (ListView) this.findViewById(R.id.list);

		ArrayList<MarketEntity> entities = (ArrayList<MarketEntity>) this
				.getIntent().getSerializableExtra("market_entity_item");

		// With a null or empty list, no adapter or click listener is set, so onResume skips the
		// refresh.
		if (entities != null && entities.size() > 0) {
			adapter = new MarketEntityAdapter(this, this, entities);
			listview.setAdapter(adapter);
			listview.setOnItemClickListener(this);
		}
	}
	
	

	@Override
	protected void onResume() { 
		super.onResume();
		// Re-binds the rows on each return whenever an adapter exists.
		if(adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}


	private void openMarketEntry(MarketEntity entry) {
		// A null url shows an unavailable toast instead of launching; otherwise the entry name
		// becomes the web page title.
		if (entry.url == null) {
			Toast.makeText(this, "此入口暂时不可用", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(this, WebViewActivity.class);
			intent.putExtra("url", entry.url);
			intent.putExtra("title", entry.name);
			startActivity(intent);
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		// The entry comes from the tapped row's tag, not from a lookup by position.
		MarketEntity entry = (MarketEntity) v.getTag();
		// Only a tap whose id is still listed does work here. The id is removed from the in-memory
		// list and appended to the deleted list, and both lists are written back as string arrays;
		// later taps on that id go straight to opening.
		if (marketEntityIds.contains(entry.id)) {
			marketEntityIds.remove(entry.id);
			List list = PrefUtil.getStringList(this, "market_entity_ids_del");
			list.add(entry.id);

			String[] temp = new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				temp[i] = (String) list.get(i);
			}
			PrefUtil.putStringArray(this, "market_entity_ids_del", temp);

			String[] temp2 = new String[marketEntityIds.size()];
			for (int i = 0; i < marketEntityIds.size(); i++) {
				temp2[i] = (String) marketEntityIds.get(i);
			}
			PrefUtil.putStringArray(this, "market_entity_ids", temp2);
		}
		
		// hasUrl chooses between the web entry and the CPC goods screen, which is followed by a
		// tips toast.
		if(entry.hasUrl) {
			openMarketEntry(entry);
		}
		else {
			startActivity(new Intent(this,CPCGoodsActivity.class));
			ToastUtil.show(R.string.cpc_goods_tips);
		}
	}
}
