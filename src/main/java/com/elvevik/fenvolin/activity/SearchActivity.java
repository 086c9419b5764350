/*
 * Runs a search screen whose main container switches between a history, suggestion,
 * product-results or shop-results fragment. switchMode is the single switch point: it sets
 * suggestionMode, swaps the fragment with arguments built from the keyword and the shop flag, and
 * then refreshes button visibility, the soft keyboard and the clear button. The spinner selection
 * sets shopSearch, and the search button either runs the typed search or closes the screen
 * depending on its label. suggestionMode, shopSearch, keyword and searchFrom survive recreation
 * through the saved-state bundle. A receiver registered for three of the switchMode action names
 * lives from onCreate to onDestroy.
 */
package com.elvevik.fenvolin.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.fragment.SearchHistoryFragment;
import com.elvevik.fenvolin.fragment.SearchProductFragment;
import com.elvevik.fenvolin.fragment.SearchShopFragment;
import com.elvevik.fenvolin.fragment.SearchSuggestionFragment;
import com.elvevik.fenvolin.util.SearchHistoryHelper;
import com.elvevik.fenvolin.view.CustomSpinner;
import com.elvevik.fenvolin.view.OnItemSelectedListener;
import com.fenvolin.lib.util.BroadcastUtil;

public class SearchActivity extends BaseActivity implements View.OnClickListener, OnItemSelectedListener {

    EditText searchInput;
    private SearchReceiver searchReceiver = new SearchReceiver(this);

    private View backButton;

    TextView searchButton;

    View clearButton;

    /**
     * True while history or suggestions are shown, false while product or shop results are shown;
     * it decides which buttons are visible and whether the keyboard is open.
     */
    private boolean suggestionMode = true;

    /**
     * Set from the spinner: position 0 means product search, and any other position means shop
     * search.
     */
    boolean shopSearch = false;

    boolean isSuggestionMode() {
        return suggestionMode;
    }

    String keyword;
    String searchFrom;

    /**
     * Marks that state came from a saved bundle, so onCreate skips installing the initial history
     * fragment.
     */
    boolean restored = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903081);
        setPath("HOME_SEARCH");

        SearchHistoryHelper.init(this);

        if (savedInstanceState != null) {
            restored = true;
            suggestionMode = savedInstanceState.getBoolean("suggestionMode", true);
            shopSearch = savedInstanceState.getBoolean("shopSearch", false);
            keyword = savedInstanceState.getString("keyword");
            searchFrom = savedInstanceState.getString("searchFrom");
        }

        backButton = findViewById(2131558580);
        backButton.setOnClickListener(this);

        searchButton = (TextView) findViewById(2131558542);
        searchButton.setOnClickListener(this);
        // Runs before searchInput is assigned, which is allowed because it only touches backButton
        // and searchButton.
        updateViewVisibility();

        clearButton = findViewById(R.id.delete_btn);
        clearButton.setOnClickListener(this);

        searchInput = (EditText) findViewById(2131558601);
        // On a fresh start keyword is null, which a TextView shows as empty text.
        searchInput.setText(keyword);
        searchInput.setOnTouchListener(new SearchTouchListener(this));
        searchInput.setOnKeyListener(new SearchKeyListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));

        CustomSpinner spinner = (CustomSpinner) findViewById(R.id.spinner);
        spinner.setOnSelectedListener(this);

        registerReceiver();

        // Only a fresh start installs the history fragment. After recreation the support
        // FragmentManager restores the previous fragment, and replacing it here would discard the
        // restored results.
        if (!restored) {
            // Comes last in onCreate because switchMode reads searchInput and clearButton, which
            // must already be assigned.
            switchMode("replace_to_history", "", "");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131558580:
                finish();
                break;
            case R.id.delete_btn:
                searchInput.setText("");
                break;
            case 2131558542:
                finishActivity();
                break;
            default:
                break;
        }
    }

    /**
     * The button's current label decides the action. When it equals the search label, the typed
     * text is searched as a product or shop query with searchFrom "usr_"; otherwise the keyboard
     * is hidden and the activity closes.
     */
    private void finishActivity() {
        if (TextUtils.equals(searchButton.getText(), "搜索")) {
            keyword = searchInput.getText().toString();
            searchFrom = "usr_";
            switchMode(shopSearch? "replace_to_shop":"replace_to_product", keyword, searchFrom);
        } else {
            suggestionMode = false;
            toggleKeyboard();
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("suggestionMode", suggestionMode);
        outState.putBoolean("shopSearch", shopSearch);
        outState.putString("keyword", keyword);
        outState.putString("searchFrom", searchFrom);
    }

    @Override
    protected void onDestroy() {
        BroadcastUtil.unregisterReceiver(this, searchReceiver);
        super.onDestroy();
    }

    @Override
    public void onItemSelected(String msg, int pos) {
        if (pos == 0) {
            shopSearch = false;
        } else {
            shopSearch = true;
        }
        // This local keyword shadows the field, so changing the selection leaves the saved keyword
        // untouched.
        String keyword = searchInput.getText().toString();
        // In suggestion mode, typed text reloads suggestions and empty text reloads history with a
        // matching hint. In results mode, the same text is searched again in the newly chosen
        // category.
        if (suggestionMode) {
            if (keyword.length() != 0) {
                switchMode("replace_to_suggestion", keyword, "");
            } else {
                searchInput.setHint(shopSearch? 2131099856:2131099855);
                switchMode("replace_to_history", keyword, "");
            }
        } else {
            if (pos == 0) {
                switchMode("replace_to_product", keyword, "");
            } else {
                switchMode("replace_to_shop", keyword, "");
            }
        }
    }

    /**
     * Unknown type strings swap no fragment but still refresh the visibility, keyboard and clear
     * button. Results modes record the keyword in history with kind 1 for shops and 2 for
     * products.
     */
    void switchMode(String type, String searchKey, String searchFrom) {
        if ("replace_to_suggestion".equals(type)) {
            suggestionMode = true;
            replaceFragment(new SearchSuggestionFragment(), searchKey, searchFrom);
        } else if ("replace_to_shop".equals(type)) {
            suggestionMode = false;
            searchInput.setHint(2131099856);
            SearchHistoryHelper.addKeyword(this, 1, searchKey);
            replaceFragment(new SearchShopFragment(), searchKey, searchFrom);
        } else if ("replace_to_product".equals(type)) {
            suggestionMode = false;
            searchInput.setHint(2131099855);
            SearchHistoryHelper.addKeyword(this, 2, searchKey);
            replaceFragment(new SearchProductFragment(), searchKey, searchFrom);
        } else if ("replace_to_history".equals(type)) {
            suggestionMode = true;
            replaceFragment(new SearchHistoryFragment(), searchKey, searchFrom);
        }
        updateViewVisibility();
        toggleKeyboard();
        updateClearButton();
    }

    private void updateClearButton() {
        String text = searchInput.getText().toString();
        // Shown only in suggestion mode and only when the input has text.
        clearButton.setVisibility(suggestionMode && !TextUtils.isEmpty(text) ? View.VISIBLE : View.GONE);
    }

    private void toggleKeyboard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (suggestionMode) {
            // Suggestion modes force the keyboard open; results modes hide it and drop focus so it
            // does not reappear.
            manager.showSoftInput(searchInput, InputMethodManager.SHOW_FORCED);
        } else {
            manager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
            searchInput.clearFocus();
        }
    }

    private void updateViewVisibility() {
        backButton.setVisibility(suggestionMode ? View.GONE : View.VISIBLE);
        searchButton.setVisibility(suggestionMode ? View.VISIBLE : View.GONE);
    }

    private Bundle buildArguments(String searchKey, String searchFrom) {
        Bundle bundle = new Bundle();
        bundle.putString("searchKey", searchKey);
        bundle.putString("searchFrom", searchFrom);
        // The fragments receive the shop flag under the key searchType: true for shop search,
        // false for product search.
        bundle.putBoolean("searchType", shopSearch);
        return bundle;
    }

    private void replaceFragment(Fragment fragment, String searchKey, String searchFrom) {
        fragment.setArguments(buildArguments(searchKey, searchFrom));
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        // These action names are the same strings switchMode accepts; replace_to_history is not
        // among them.
        filter.addAction("replace_to_suggestion");
        filter.addAction("replace_to_shop");
        filter.addAction("replace_to_product");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        BroadcastUtil.registerReceiver(this, searchReceiver, filter);
    }
}
