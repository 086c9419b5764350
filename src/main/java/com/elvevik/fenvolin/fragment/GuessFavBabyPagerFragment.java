/*
 * Builds the pager's tabs from the StreetProductsResult passed as the data argument, and passes
 * refresh calls and activity results on to the current tab. With no subcategories it makes one
 * GuessFavBabyFragment tab with an empty Bundle. Otherwise it makes one tab per subcategory, where
 * openType 2 selects GuessFavBabyFragment and any other value selects GuessAlbumFragment.
 */
package com.elvevik.fenvolin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.elvevik.fenvolin.request.StreetProductsResult;
import com.elvevik.fenvolin.request.StreetSubCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * 猜你喜欢—喜欢宝贝界面
 */
public class GuessFavBabyPagerFragment extends PagerTabFragment {

    @Override
    public int getLayoutId() {
        return 2130903126;
    }

    public void onRefresh() {
        // The cast requires the current tab's class to implement GuessPageFragment.
        GuessPageFragment fragment = (GuessPageFragment) getCurrentFragment();
        if(fragment != null) {
            fragment.onRefresh();
        }
    }

    @Override
    protected List createTabs() {
        List tabInfoCollection = new ArrayList();

        // Needs the data argument; without it, reading subCategories throws NullPointerException.
        StreetProductsResult guessFavPagerResult = (StreetProductsResult) getArguments().getSerializable("data");
        List categoryInfos = guessFavPagerResult.subCategories;
        if (categoryInfos == null || categoryInfos.size() == 0) {
            TabInfo tabInfo = new TabInfo();
            tabInfo.fragmentClass = GuessFavBabyFragment.class;
            tabInfo.args = new Bundle();
            tabInfoCollection.add(tabInfo);
            return tabInfoCollection;
        }

        for (int i = 0; i < categoryInfos.size(); i++) {
            TabInfo tabInfo = new TabInfo();
            Bundle bundle = new Bundle();
            bundle.putSerializable("categoryID", ((StreetSubCategory)categoryInfos.get(i)).appId);
            // size holds the total tab count, which GuessFavBabyFragment.onResume compares with 2.
            bundle.putInt("size", categoryInfos.size());
            if ( i == 0) {
                // Only the first tab receives the full result under data.
                bundle.putSerializable("data", guessFavPagerResult);
            }
            tabInfo.fragmentClass = (((StreetSubCategory)categoryInfos.get(i)).openType == 2) ? GuessFavBabyFragment.class : GuessAlbumFragment.class;
            tabInfo.title = ((StreetSubCategory)categoryInfos.get(i)).name;
            tabInfo.args = bundle;
            tabInfoCollection.add(tabInfo);
        }
        return tabInfoCollection;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getCurrentFragment();
        if(fragment != null) {
            // Forwards the result only to the current tab.
            fragment.onActivityResult(requestCode,resultCode,data);
        }
    }
}
