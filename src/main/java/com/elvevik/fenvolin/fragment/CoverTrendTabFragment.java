/*
 * Shows trend categories as pager tabs, each tab a CoverTrendFragment built from one Category. The
 * tabs come from setCategories, which compares the new list with the kept one. A different count
 * or id order rebuilds all tabs and picks the tab to show. An equal id sequence only renames tabs
 * and passes each live page its new Category. onTabChanged stores the picked id in preferences,
 * and setCategories reads it back on a later rebuild.
 */
package com.elvevik.fenvolin.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.elvevik.fenvolin.model.Category;
import com.elvevik.fenvolin.stats.Analytics;
import com.elvevik.fenvolin.stats.StatsEvent;
import com.elvevik.fenvolin.util.AppUtil;
import com.elvevik.fenvolin.util.PrefUtil;

import java.util.ArrayList;
import java.util.List;

public class CoverTrendTabFragment extends PagerTabFragment implements CategoryCallback {

    /**
     * Set by the first onViewCreated, so each later view only rebuilds the tab strip.
     */
    private boolean loaded = false;
    /**
     * Last list given to setCategories, holding Category objects; null until the first call, which
     * is why buildTabs accepts null.
     */
    private List categories;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Full setup once; a later view (PagerTabFragment makes a new one each time) gets its tab
        // strip set up again with the kept categories' tabs.
        if (!loaded) {
            super.onViewCreated(view, savedInstanceState);

            loaded = true;
        } else {
            super.onViewCreated(view, savedInstanceState);
            setTabs(buildTabs(categories));
        }
    }
    
    @Override
    protected List createTabs() {
        // Tabs are not supplied here; setCategories installs them through setTabs.
        return null;
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    
    /**
     * One tab per category in list order, each with a Bundle carrying the Category under
     * "category" and titled with its title; a null list gives no tabs.
     */
    private List<TabInfo> buildTabs(List categories) {
        int count = (categories != null) ? categories.size() : 0;
        List<TabInfo> tabs = new ArrayList<TabInfo>(count);
        
        for (int i = 0; i < count; ++i) {
            Category cat = (Category) categories.get(i);
            Bundle bundle = new Bundle();
            bundle.putSerializable("category", cat);
            TabInfo tab = new TabInfo(CoverTrendFragment.class, bundle, cat.title);
            tabs.add(tab);
        }
        return tabs;
    }
    
    public void setCategories(List cate) {
        // Null counts as an empty list, so existing tabs are rebuilt to none.
        if (cate == null) {
            cate = new ArrayList();
        }
        
        int oldCount = categories != null ? categories.size() : 0;
        // With equal counts the ids are compared pairwise: old [a,b] and new [b,a] differ at index
        // 0, so they still rebuild.
        boolean changed = oldCount != cate.size();
        if (!changed) {
            // 检查内容是否变化
            for (int i = 0; i < oldCount; ++i) {
                Category cat1 = (Category) categories.get(i);
                Category cat2 = (Category) cate.get(i);
                if (!TextUtils.equals(cat1.id, cat2.id)) {
                    changed = true;
                    break;
                } else if (!TextUtils.equals(cat1.title, cat2.title)) {
                    // Same id with a new title keeps the page and only renames its tab.
                    updateTabTitle(i, cat2.title);
                }
            }
        }
        
        // Kept so the current tab's id can still be read after categories is replaced.
        List oldCategories = categories;
        categories = cate;
        
        if (changed) {
            // A later current tab is followed by its id into the new list; otherwise the saved tab
            // is restored. If neither id is in the new list, index 0 stays.
            int selectedIndex = getCurrentTabIndex();
            if (selectedIndex > 0) {
                // Example: old [a,b,c] showing tab 2 and new [x,c] gives currentId c, found at
                // index 1, so tab 1 is shown.
                String currentId = (oldCategories != null && selectedIndex < oldCategories.size())
                        ? ((Category) oldCategories.get(selectedIndex)).id : null;
                selectedIndex = 0;
                for (int i = 0; currentId != null && i < categories.size(); ++i) {
                    if (TextUtils.equals(((Category) categories.get(i)).id, currentId)) {
                        selectedIndex = i;
                        break;
                    }
                }
            }
            
            // Try to auto-select the last viewed tab
            if (selectedIndex == 0) {
                if ((categories != null) && (categories.size() > 0)) {
                    Context appContext = AppUtil.getAppContext();
                    // Same key onTabChanged writes, so this is the id of the tab picked last.
                    String lastId = PrefUtil.getString(appContext, "cover_trend_last_id_4.6.0");
                    if (!TextUtils.isEmpty(lastId)) {
                        for (int i = 0; i < categories.size(); ++i) {
                            if (TextUtils.equals(((Category) categories.get(i)).id, lastId)) {
                                selectedIndex = i;
                                break;
                            }
                        }
                    }
                }
            }
            
            setTabs(buildTabs(categories));
            setCurrentTab(selectedIndex);
        } else {
            // Ids match one for one here, so the new Category at i belongs to the page at i; null
            // pages and other fragment types are skipped.
            for (int i = 0; i < oldCount; ++i) {
                Fragment f = getFragment(i);
                if (f instanceof CoverTrendFragment) {
                    ((CoverTrendFragment) f).setCategory((Category) categories.get(i));
                }
            }
        }
    }

    @Override
    public boolean canGoBack() {
        // With no current page, or one that is not a CategoryCallback, back is allowed.
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof CategoryCallback) {
            return ((CategoryCallback)fragment).canGoBack();
        }
        return true;
    }

    @Override
    public void onTabReselected() {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof CategoryCallback) {
            ((CategoryCallback)fragment).onTabReselected();
        }
    }
    
    @Override
    public void onTabChanged(int index) {
        super.onTabChanged(index);
        
        try {
            // A null list or an out-of-range index throws here; the catch only prints it, so
            // neither the preference nor the event is written.
            Category cat = (Category) categories.get(index);
            Context appContext = AppUtil.getAppContext();
            PrefUtil.putString(appContext, "cover_trend_last_id_4.6.0", cat.id);
            
            Analytics.onEvent(getActivity(), new StatsEvent("CLICK", 
                            "chaoliutab", cat.id, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
