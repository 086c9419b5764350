/*
 * Shows the avatars of people who applied as a grid of round images. Each bind clears the grid and
 * adds one new image view per applier, so the grid matches the latest list; a null list leaves the
 * grid empty.
 */
package com.elvevik.fenvolin.ui.details.huodong;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.business.util.ScreenUtils;
import com.elvevik.fenvolin.data.model.common.details.DetailsAppliersData;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;
import com.elvevik.fenvolin.ui.common.view.GridLayout;
import com.elvevik.fenvolin.ui.common.view.IDLImageView;

import java.util.List;

public class HuoDongDetailsAppliersViewHolder extends ItemListAdapter.ItemHolder{

    @BindView(R.id.grid_layout_appliers)
    GridLayout appliersShows;
    Context context;


    @Override
    public void bindItem(Object item) {
        bindAppliers((HuoDongDetailsAdapter.AppliersItem) item);
    }

    public HuoDongDetailsAppliersViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.idl_item_rec_details_huodong_appliers, parent, false));
        ButterKnife.bind(this, itemView);
        context = parent.getContext();
    }

    public void bindAppliers(HuoDongDetailsAdapter.AppliersItem data){
        List<DetailsAppliersData> appliersDataList = data.getAppliers();
        appliersShows.removeAllViews();
        int appliersSize = appliersDataList == null ? 0 : appliersDataList.size();
        for(int i = 0; i < appliersSize; i++){
            // Each avatar is cropped to a circle with a 1:1 aspect ratio and shows the default
            // avatar both while loading and if loading fails. The head image is requested with
            // both dimensions set from ScreenUtils.getScreenWidthRatio(6.0f).
            IDLImageView imageView = new IDLImageView(context);
            GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
            hierarchy.setRoundingParams(new RoundingParams().setRoundAsCircle(true));
            imageView.setAspectRatio(1.0f);
            imageView.setPlaceholderDrawable(context.getResources().getDrawable(R.drawable.idl_ic_default_avatar));
            imageView.getHierarchy().setFailureImage(context.getResources().getDrawable(R.drawable.idl_ic_default_avatar));
            imageView.loadImage(appliersDataList.get(i).headImage(),
                    ScreenUtils.getScreenWidthRatio(6.0f),ScreenUtils.getScreenWidthRatio(6.0f));
            appliersShows.addView(imageView);
        }
    }
}
