/*
 * Builds a vertical section of related products for one product detail, showing either recommended
 * or similar items depending on a flag. The constructor inflates the section layout and fills its
 * grid with one cell per item, each showing a price and a picture. Clicking a cell logs statistics
 * and opens the detail screen for that item.
 */
package com.elvevik.fenvolin.view.businessView;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.ProductDetailActivity;
import com.elvevik.fenvolin.image.ImageLoader;
import com.elvevik.fenvolin.model.ProductDetailModel;
import com.elvevik.fenvolin.model.ProductDetailModel.ProductItems;
import com.elvevik.fenvolin.request.Path;
import com.elvevik.fenvolin.request.Stat;
import com.elvevik.fenvolin.stats.EventTracker;
import com.elvevik.fenvolin.util.DiscountParser;
import com.elvevik.fenvolin.view.GridLayout;
import com.elvevik.fenvolin.view.MMImgeView;

import java.util.ArrayList;

public class ProductDetailTemplateView extends LinearLayout{
	Path path;
	
	public ProductDetailTemplateView(Context context, ProductDetailModel productDetailModel,String title ,int flag,Path path) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		LayoutInflater lif =  LayoutInflater.from(context);
		lif.inflate(R.layout.productdetail_similar, this);
		populateItems(context,productDetailModel,title,flag);
		// Click handlers read this field only when tapped, so setting it after populateItems still
		// reaches them.
		this.path=path;
	}
	
	/**
	 * Used for inflation from XML: no children are inflated and populateItems is not called, so
	 * the title and grid views are absent.
	 */
	public ProductDetailTemplateView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}	
	
	private void populateItems(final Context context,final ProductDetailModel productDetailModel,String title,final int flag){
		ArrayList<ProductItems> itemsList = null;
		
		// Flag 0 selects recommended items; any other value, such as 1, selects similar items.
		if(flag == 0){
			itemsList = productDetailModel.recommendItemsList;
		}else{
			itemsList = productDetailModel.similarItemsList;
		}
		
		// A null or empty list adds no cells, and the title keeps whatever the layout defines.
		if(itemsList != null && itemsList.size()>0){
			TextView group_title =(TextView)findViewById(R.id.group_title);
			GridLayout similar=(GridLayout)findViewById(R.id.similar);
			group_title.setText(title);
			for(int i=0;i<itemsList.size();i++){
				final ProductItems item = itemsList.get(i);
				// Inflated without a parent, so the cell is attached only by addView below.
				View view =LayoutInflater.from(context).inflate(R.layout.product_geted_like, null);
				MMImgeView imgView =(MMImgeView)view.findViewById(R.id.pic);
				TextView pirce =(TextView)view.findViewById(R.id.price);
				
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The same flag picks the stat event, so recommended and similar clicks
						// are counted separately.
						if(flag == 0){
							Path.statItemEven(getContext(), Stat.EventType.CLICK,Stat.XfzStatEven.item_guess, String.valueOf(productDetailModel.productID), Stat.ItemCode[0], item.reqID, path);
						}else{
							Path.statItemEven(getContext(), Stat.EventType.CLICK,Stat.XfzStatEven.item_similar, String.valueOf(productDetailModel.productID), Stat.ItemCode[0], item.reqID, path);
						}
						
                        EventTracker.onEvent(getContext(),"item_recommend","item_detail_"+productDetailModel.productID);
                        Intent intent = new Intent(getContext(),ProductDetailActivity.class);
                        // Opens the clicked item's detail; the current product's ID goes only into
                        // the stat calls.
                        intent.putExtra("id", item.productID);
                        getContext().startActivity(intent);
                    }
                });
				
				pirce.setText(DiscountParser.formatPrice(item.PriceNow));
				ImageLoader.load(imgView, item.productPic);
				similar.addView(view);
			}
		}
	}
}
