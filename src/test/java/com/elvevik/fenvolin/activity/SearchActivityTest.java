package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.AbsListView;
import android.widget.EditText;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.fragment.SearchHistoryFragment;
import com.elvevik.fenvolin.fragment.SearchProductFragment;
import com.elvevik.fenvolin.fragment.SearchProductItemFragment;
import com.elvevik.fenvolin.fragment.SearchShopFragment;
import com.elvevik.fenvolin.util.SearchHistoryHelper;
import com.fenvolin.widget.StaggeredGridView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** A typed keyword gets suggestions, then its product results (page by page); the keyword joins the history. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class SearchActivityTest {

    @Rule
    public OlderRestServer rest = new OlderRestServer();

    @Test
    public void keywordIsSuggestedSearchedAndRemembered() throws Exception {
        rest.server.answerRest("service/search/getSuggestion",
                "{\"status\":{\"code\":0},\"result\":{\"result\":[{\"name\":\"tea cup\"}]}}");
        rest.server.answerRest("service/search/getItemList", "{\"status\":{\"code\":0},\"result\":["
                + "{\"itemId\":\"i1\",\"itemTitle\":\"Green tea\",\"itemPrice\":1999},"
                + "{\"itemId\":\"i2\",\"itemTitle\":\"Tea cup\",\"itemPrice\":500}]}");
        final SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) activity.findViewById(2131558601)).setText("tea");
        assertTrue(OlderRestServer.await(() -> rest.server.stored("service/search/getSuggestion").contains("tea")));

        activity.findViewById(2131558542).performClick();
        assertTrue(OlderRestServer.await(() -> currentPage(activity) instanceof SearchProductFragment));
        final SearchProductFragment results = (SearchProductFragment) currentPage(activity);
        assertTrue(OlderRestServer.await(() -> {
            for (Fragment f : results.getChildFragmentManager().getFragments()) {
                if (f instanceof SearchProductItemFragment && ((SearchProductItemFragment) f).getAdapter() != null
                        && ((SearchProductItemFragment) f).getAdapter().getCount() == 2) {
                    return true;
                }
            }
            return false;
        }));
        assertTrue(rest.server.stored("service/search/getItemList").contains("tea"));
        assertEquals("tea", SearchHistoryHelper.getHistory(activity, 2).get(0));

        // the grid stops scrolling with its last product on screen: the next page is asked for; when
        // it fails (the server has no answer), the same page is asked for again
        java.io.File answer = new java.io.File(rest.server.dataDir(), "rest/service/search/getItemList.json");
        byte[] firstPage = java.nio.file.Files.readAllBytes(answer.toPath());
        answer.delete();
        stopScrolling(results);
        assertTrue(OlderRestServer.await(() -> rest.server.stored("service/search/getItemList").contains("\"page\":\"2\"")));
        for (int i = 0; i < 40; i++) { // the failure is handled before the server answers again
            Thread.sleep(25);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        java.nio.file.Files.write(answer.toPath(), firstPage);
        assertTrue(OlderRestServer.await(() -> {
            stopScrolling(results);
            return pagesOfDefaultSort(rest).size() >= 3;
        }));
        assertEquals("[1, 2, 2]", pagesOfDefaultSort(rest).subList(0, 3).toString());
    }

    /** The pages asked for by the default-sort results, in order. */
    private static java.util.List<String> pagesOfDefaultSort(OlderRestServer rest) throws Exception {
        java.util.List<String> pages = new java.util.ArrayList<>();
        for (Object sent : com.alibaba.fastjson.JSON.parseArray(rest.server.stored("service/search/getItemList"))) {
            if ("".equals(((com.alibaba.fastjson.JSONObject) sent).getString("sortField"))) {
                pages.add(((com.alibaba.fastjson.JSONObject) sent).getString("page"));
            }
        }
        return pages;
    }

    private static void stopScrolling(SearchProductFragment results) {
        for (Fragment f : results.getChildFragmentManager().getFragments()) {
            if (f instanceof SearchProductItemFragment && ((SearchProductItemFragment) f).getTemplateView() != null) {
                AbsListView grid = (AbsListView) ((StaggeredGridView) ((SearchProductItemFragment) f)
                        .getTemplateView().getView()).getAdapterView();
                ((AbsListView.OnScrollListener) ReflectionHelpers.getField(grid, "mOnScrollListener"))
                        .onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            }
        }
    }

    /** With the spinner on shops, the typed keyword searches shops (search/getShopList) and is kept as a shop keyword. */
    @Test
    public void shopSearchListsShops() throws Exception {
        rest.server.answerRest("service/search/getSuggestion", "{\"status\":{\"code\":0},\"result\":{\"result\":[]}}");
        rest.server.answerRest("service/search/getShopList", "{\"status\":{\"code\":0},\"result\":["
                + "{\"shopId\":\"s1\",\"shopName\":\"Tea House\"}]}");
        OlderRestServer.onlyFirstPage(rest.server, "service/search/getShopList", "page", "1",
                "{\"status\":{\"code\":0},\"result\":[]}");
        final SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        activity.onItemSelected("店铺", 1);
        ((EditText) activity.findViewById(2131558601)).setText("tea");
        activity.findViewById(2131558542).performClick();
        assertTrue(OlderRestServer.await(() -> currentPage(activity) instanceof SearchShopFragment));
        final SearchShopFragment shops = (SearchShopFragment) currentPage(activity);
        assertTrue(OlderRestServer.await(() -> shops.getAdapter() != null && shops.getAdapter().getCount() == 1));
        assertTrue(rest.server.stored("service/search/getShopList").contains("tea"));
        assertEquals("tea", SearchHistoryHelper.getHistory(activity, 1).get(0));
    }

    /** The clear button empties the box and the history shows. */
    @Test
    public void clearButtonShowsTheHistory() throws Exception {
        rest.server.answerRest("service/search/getSuggestion", "{\"status\":{\"code\":0},\"result\":{\"result\":[]}}");
        final SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        SearchHistoryHelper.addKeyword(activity, 2, "green tea");
        ((EditText) activity.findViewById(2131558601)).setText("cup");
        activity.findViewById(R.id.delete_btn).performClick();
        assertTrue(OnScreen.waitShown(activity.getWindow().getDecorView(), "green tea"));
        assertTrue(currentPage(activity) instanceof SearchHistoryFragment);
    }

    private static Fragment currentPage(SearchActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }
}
