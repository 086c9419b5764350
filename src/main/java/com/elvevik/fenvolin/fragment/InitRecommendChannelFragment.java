/*
 * Loads the recommended channels with a request tagged 100 and shows them in a grid. If the
 * request fails or returns nothing, it uses CommonUtils.getDefaultChannels instead. The positions
 * of channels marked selected == 1 go into selectedPositions, and the adapter receives this
 * fragment. On confirm it saves the channels at those positions, starts MainActivity, finishes the
 * activity, and then sets two preference flags.
 */
package com.elvevik.fenvolin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.MainActivity;
import com.elvevik.fenvolin.request.ChannelInfo;
import com.elvevik.fenvolin.request.RecommendListRequest;
import com.elvevik.fenvolin.util.CollectionDbUtil;
import com.elvevik.fenvolin.util.CommonUtils;
import com.elvevik.fenvolin.util.PrefUtil;
import com.elvevik.fenvolin.view.LoadingInfoView;
import com.elvevik.fenvolin.stats.EventTracker;
import com.fenvolin.net.error.ErrorInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Channel picker. Its confirm button saves the chosen channels and replaces this activity with
 * MainActivity.
 */
public class InitRecommendChannelFragment extends BaseFragment implements View.OnClickListener {

    private LoadingInfoView loadingView;
    private GridView gridView;
    private RecommendChannelAdapter adapter;
    private View confirmButton;

    /**
     * Holds list positions, not channel ids, so they are only valid against the list the adapter
     * currently shows. Because it is a set, no position is stored twice.
     */
    Set selectedPositions = new HashSet();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2130903108, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingView = (LoadingInfoView) view.findViewById(R.id.loading_view);
        gridView = (GridView)view.findViewById(R.id.grid_view);
        confirmButton = view.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);
        requestChannels();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回true，屏蔽返回键事件
        return true;
    }

    @Override
    public void onFailure(int tag, ErrorInfo error) {
        super.onFailure(tag, error);
        // Only the channel request (tag 100) falls back to the local defaults.
        if (tag == 100) {
            loadLocalChannels();
        }
    }

    @Override
    public void onResponse(int tag, Object value) {
        super.onResponse(tag, value);
        if (tag == 100) {
            List channels = (List) value;
            // A null or empty list is handled like a failure.
            if (channels == null || channels.size() <= 0) {
                loadLocalChannels();
                return;
            }
            for (int i = 0; i < channels.size(); i++) {
                if (((ChannelInfo) channels.get(i)).selected == 1) {
                    selectedPositions.add(i);
                }
            }

            showChannels(channels);

        }

    }

    @Override
    public void onClick(View view) {
        // saveSelectedChannels already starts MainActivity and finishes the activity, so the
        // preference writes and the event run after that.
        saveSelectedChannels();
        PrefUtil.putBoolean(getActivity(), "should_show_recommend", false);
        PrefUtil.putBoolean(getActivity(), "newguid_v2.5", true);
        EventTracker.onEvent(getActivity(), getString(2131296460));
    }

    /**
     * 获取推荐频道
     */
    private void requestChannels() {
        showLoading();
        Map params = new HashMap();
        params.put("isFirstUse", "0");
        Message msg = getRequestHandler().obtainMessage(100);
        RecommendListRequest request = new RecommendListRequest(getActivity(), params, msg);
        request.execute();
    }

    // 保存点选的频道到db
    private void saveSelectedChannels() {
        // Copying the set gives the loop an index. A HashSet has no guaranteed order, so channels
        // are saved in whatever order it yields. The adapter is null until showChannels gets a
        // non-empty list.
        List positions = new ArrayList(selectedPositions);
        List selectedChannels = new ArrayList();
        for (int i = 0; i < positions.size(); i++) {
            selectedChannels.add(adapter.getItem((Integer) positions.get(i)));
        }

        CollectionDbUtil.saveChannels(getActivity(), selectedChannels, false);

        toNextPage();
    }

    private void toNextPage() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(2130968590, 2130968591);
        getActivity().finish();
    }

    private void showLoading() {
        gridView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.showLoading();
    }

    private void loadLocalChannels() {
        List localChannels = CommonUtils.getDefaultChannels();
        for (int i = 0; i < localChannels.size(); i++) {
            if (((ChannelInfo) localChannels.get(i)).selected == 1) {
                selectedPositions.add(i);
            }
        }
        showChannels(localChannels);
    }

    private void showChannels(List channels) {
        // An empty list leaves the loading view in place and the adapter unset.
        if (channels != null && channels.size() > 0) {
            adapter = new RecommendChannelAdapter(this, channels);
            gridView.setAdapter(adapter);
            loadingView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        }
    }


}
