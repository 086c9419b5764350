/*
 * Feeds a RecyclerView with one city header row followed by activity rows. add rebuilds the list
 * as a placeholder at index 0 followed by the given elements, and getItemViewType with
 * createHolderForType turns position 0 into the city header and every later position into an
 * activity row. The header holder is kept in cityViewHolder so that setCurrentCity can change its
 * label later. Activity rows show fields from response objects, and clicks in either kind of row
 * are passed to the presenter.
 */
package com.elvevik.fenvolin.ui.main.huodong;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.data.model.common.price.Price;
import com.elvevik.fenvolin.data.model.response.RespActivityGetActivitiesDatas;
import com.elvevik.fenvolin.data.preference.PreferenceUtil;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;
import com.elvevik.fenvolin.ui.common.view.VectorDrawableTextView;
import com.elvevik.fenvolin.ui.common.view.WrapContentDraweeView;

import java.util.ArrayList;
import java.util.List;

public class HuoDongAdapter extends ItemListAdapter {
    /**
     * Empty until add runs, so getItemCount is 0 at first. After add it holds the placeholder
     * string at index 0 and the data elements after it.
     */
    private List<Object> items = new ArrayList<>();
    private HuoDongPresenter presenter;

    @Override
    public ItemListAdapter.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Row type decides the holder, so position 0 gets the city header and any other position
        // gets an activity holder.
        return createHolderForType(parent, viewType);
    }

    public HuoDongAdapter(HuoDongPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Does nothing until createHolderForType has built a header holder. A later bindItem on the
     * header overwrites the text set here.
     */
    public void setCurrentCity(String currentCity) {
        if (cityViewHolder != null) {
            cityViewHolder.cityNowTv.setText(currentCity);
        }
    }

    @Override
    public Object getItem(int position) {
        // A position at or past the end yields null instead of throwing. Negative positions are
        // not checked.
        return items != null && position < items.size() ? items.get(position) : null;
    }

    @Override
    public void remove(Object data) {
        items.addAll((List)data);
        notifyDataSetChanged();
    }

    @Override
    public void insert(Object data, int postion) {

    }

    @Override
    public void add(Object data) {
        // Clearing first means each call replaces the whole list rather than appending to it.
        items.clear();
        // The header row receives this placeholder as its data, and its bindItem ignores the
        // argument.
        items.add(0, "");//占位
        if (data != null && data instanceof List) {
            // Each element goes one place behind the header: for data of size 3, items becomes
            // ["", d0, d1, d2]. Data that is not a List leaves only the header.
            for (int i = 1; i <= ((List) data).size(); i++) {//因为第一项是itemViewType = 0的CityHolder,从1开始排
                items.add(i, ((List) data).get(i - 1));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The header gets 0 and every other row gets its own position, so each row has a distinct
        // value. createHolderForType treats any non-zero value as an activity row.
        if (position == 0) {
            return 0;
        } else {
            return position;
        }
    }

    public ItemListAdapter.ItemHolder createHolderForType(ViewGroup parent, int viewType) {
        ItemListAdapter.ItemHolder holder;
        View itemView;
        if (viewType == 0) {            //CityHolder
            // Inflating with a null parent means the root's layout_ attributes from the XML are
            // not applied.
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.idl_item_rec_current_huodong_city, null);
            // Each new header holder replaces the stored reference, so setCurrentCity always
            // reaches the most recently created one.
            cityViewHolder =  new HuoDongCityViewHolder(itemView);

            holder = cityViewHolder;
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.idl_item_rec_huodong_list, null);
            holder = new HuoDongItemViewHolder(itemView);
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    private HuoDongCityViewHolder cityViewHolder;

    public class HuoDongCityViewHolder extends ItemListAdapter.ItemHolder {
        @BindView(R.id.tv_city_now) VectorDrawableTextView cityNowTv;

        public HuoDongCityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Header clicks do not change the list. They only ask the presenter's view to show its
            // empty state.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The empty state is shown only while a view is attached.
                    if (presenter.isViewAttached())
                        presenter.getView().showEmptyState();
                }
            });
        }

        @Override
        public void bindItem(Object data) {
            // The saved "city_selected" value comes first, then the city of the location service's
            // last location, and last the fixed "全国" label.
            String cityNow = PreferenceUtil.loadString(IDLApplication.getInstance(), "city_selected");
            if (!cityNow.isEmpty()) {
                cityNowTv.setText(cityNow);
            } else {
                if (presenter.getLocationService().getLastLocation() != null) {
                    cityNowTv.setText(presenter.getLocationService().getLastLocation().getCity());
                } else
                cityNowTv.setText("全国");
            }
        }
    }

    public class HuoDongItemViewHolder extends ItemListAdapter.ItemHolder {
        @BindView(R.id.rimg_huodong_content) WrapContentDraweeView iv;
        @BindView(R.id.tv_huodong_item_price) VectorDrawableTextView price;
        @BindView(R.id.tv_huodong_item_remaining) TextView remaining;
        @BindView(R.id.tv_huodong_item_desc) TextView desc;
        @BindView(R.id.tv_huodong_item_location_name) TextView name;
        @BindView(R.id.tv_huodong_item_time) TextView time;

        HuoDongItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindItem(Object data) {
            // Anything that is not a RespActivityGetActivitiesDatas, the header placeholder
            // included, leaves every view unchanged.
            if (data!= null && data instanceof RespActivityGetActivitiesDatas) {
                final RespActivityGetActivitiesDatas resp = (RespActivityGetActivitiesDatas) data;
                // A missing price hides its view, a present one shows it. A missing stock hides its
                // view too and otherwise shows "还剩N份".
                if (resp.price() != null) {
                    // The raw price is wrapped in Price, and its full-value text is what the row
                    // shows.
                    String priceString = new Price(resp.price()).getFullValue();
                    price.setText(priceString);
                    price.setVisibility(View.VISIBLE);
                } else {
                    price.setVisibility(View.GONE);
                }

                if (resp.stock() != null) {
                    // For example, a stock of 5 gives "还剩5份".
                    String stockString = "还剩" + resp.stock() + "份";
                    remaining.setText(stockString);
                    remaining.setVisibility(View.VISIBLE);
                } else {
                    remaining.setVisibility(View.GONE);
                }

                name.setText(resp.activityLocation());
                time.setText(resp.activityTime());
                desc.setText(resp.title());

                // The image is loaded through the view's ratio-aware loader using the response's
                // URL.
                iv.loadImageWithRatio(resp.imgUrl());

                // A new listener is set on each bind, and it captures the response bound last. The
                // adapter position is read at click time, so it follows moves, and it is
                // RecyclerView.NO_POSITION (-1) once the holder no longer belongs to a row.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.onActivityClick(resp.infoId(), HuoDongItemViewHolder.this.getAdapterPosition());
                    }
                });
            }
        }
    }
}
