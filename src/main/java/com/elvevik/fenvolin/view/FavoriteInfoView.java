/*
 * Shows a favorite item's title, icon and an optional time-type tip inside an inflated layout, and
 * turns taps on the tip into an action for the loaded item. loadItem stores the item id that
 * onClick later uses to look the item up again, so a tap only refers to a real item after loadItem
 * has run; until then the id stays -1.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.favorite.FavoriteAction;
import com.elvevik.fenvolin.favorite.FavoriteActionFactory;
import com.elvevik.fenvolin.favorite.FavoriteItem;
import com.elvevik.fenvolin.manager.FavoriteManager;

public class FavoriteInfoView extends LinearLayout implements View.OnClickListener {

    private TextView titleView;
    private ImageView iconView;
    private View  tipView;

    private int itemId = -1;
    private LayoutInflater inflater;
    

    public FavoriteInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(getContext());
        // Inflating with this view as root attaches the layout's views to this LinearLayout, so
        // the findViewById calls below search the inflated content.
        inflater.inflate(R.layout.layout_favorite_info, this);
        titleView = (TextView) findViewById(R.id.forbidden_remind_tv);
        iconView = (ImageView) findViewById(R.id.favorite_iv);
        tipView = findViewById(R.id.favorite_info_time_type);
        tipView.setOnClickListener(this);
        
    }

    public void setIconResource(int res){
        iconView.setImageResource(res);
    }

    public void showTitle(String title){
        titleView.setText(title);
        findViewById(R.id.forbidden_remind_rl).setVisibility(View.VISIBLE);
        findViewById(R.id.imageviewer_top_mask_layout).setVisibility(View.GONE);
    }

    /**
     * Undoes showTitle by hiding the title row and showing the top mask again.
     */
    public void reset(){
        findViewById(R.id.forbidden_remind_rl).setVisibility(View.GONE);
        findViewById(R.id.imageviewer_top_mask_layout).setVisibility(View.VISIBLE);
    }
    
    public void loadItem(int itemId){
        this.itemId = itemId;
        FavoriteItem item = FavoriteManager.getItem(getContext(), this.itemId);
        // The tip is only ever made visible here, never hidden, so an item without time-type text
        // leaves the tip as it was.
        if (item != null && !TextUtils.isEmpty(item.timeTypeText)) {
            ((TextView) tipView.findViewById(R.id.favorite_info_time_type_text)).setText(item.timeTypeText);
            tipView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The item is fetched again on each tap, so the action is built from the manager's current
        // data; the factory may return null, and then the tap does nothing.
        FavoriteItem item = FavoriteManager.getItem(getContext(), this.itemId);
        FavoriteAction action = FavoriteActionFactory.create(getContext(), item);
        if (action != null) {
            action.execute();
        }
    }


}
