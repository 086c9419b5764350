/*
 * Keeps a list of PromotionTab descriptions in step with the pager's tabs. createTabs seeds it
 * with one tab for the requested domain. updateTabs replaces the list when a differing one
 * arrives, rebuilds every fragment's arguments through buildTabs, and then reselects the tab
 * showing the domain that was current before.
 */
package com.elvevik.fenvolin.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.elvevik.fenvolin.fragment.NewPromotionFragment;
import com.elvevik.fenvolin.fragment.TabInfo;
import com.elvevik.fenvolin.net.PromotionTab;

import java.util.ArrayList;
import java.util.List;

/**
 * The promotion pages, one tab per promotion domain. It opens on the domain of the "domainName"
 * extra ("preference" without one); the first page's answer names the tabs (updateTabs).
 */
public class PromotionTabPagerActivity extends PagerTabActivity {

    /**
     * Mirrors the pager's tabs index for index. updateTabs reads the current index against it, so
     * it must be replaced together with setTabs.
     */
    private List<PromotionTab> tabs = new ArrayList<PromotionTab>();

    @Override
    protected List<TabInfo> createTabs() {
        PromotionTab first = new PromotionTab();
        String domainName = getIntent().getStringExtra("domainName");
        // An empty extra counts as missing, so both null and "" open on preference.
        first.domainName = TextUtils.isEmpty(domainName) ? "preference" : domainName;
        tabs.add(first);
        return buildTabs(tabs);
    }

    /** Shows the given tabs; the same domains in the same order change nothing. */
    public void updateTabs(List newTabs) {
        // A null or empty list keeps the current tabs, so an answer without tabs never leaves the
        // pager blank.
        if (newTabs == null || newTabs.isEmpty() || sameDomains(newTabs)) {
            return;
        }
        // Read before tabs is reassigned, because the current index refers to the old list.
        String current = tabs.get(getCurrentTabIndex()).domainName;
        tabs = new ArrayList<PromotionTab>(newTabs);
        setTabs(buildTabs(tabs));
        // If the old domain is not among the new tabs, the loop ends without calling selectTab.
        for (int i = 0; i < tabs.size(); i++) {
            if (TextUtils.equals(tabs.get(i).domainName, current)) {
                selectTab(i);
                break;
            }
        }
    }

    private boolean sameDomains(List newTabs) {
        // Compares only domain names, in order. The same domains with other titles or showType
        // count as unchanged, while [a, b] against [b, a] differs at index 0 and rebuilds.
        if (newTabs.size() != tabs.size()) {
            return false;
        }
        for (int i = 0; i < tabs.size(); i++) {
            if (!TextUtils.equals(((PromotionTab) newTabs.get(i)).domainName, tabs.get(i).domainName)) {
                return false;
            }
        }
        return true;
    }

    private static List<TabInfo> buildTabs(List<PromotionTab> tabs) {
        List<TabInfo> list = new ArrayList<TabInfo>(tabs.size());
        for (PromotionTab tab : tabs) {
            Bundle args = new Bundle();
            // Each fragment gets the whole tab under "param" and its showType as a separate int;
            // the title labels the tab.
            args.putSerializable("param", tab);
            args.putInt("showType", tab.showType);
            list.add(new TabInfo(NewPromotionFragment.class, args, tab.title));
        }
        return list;
    }
}
