/*
 * Shows up to ten saved search keywords as tappable chips in a flow layout. When there is no
 * history, it hides the title and clear button along with the flow. initView finds the views and
 * builds the confirm dialog before loadArguments runs, and onViewRecreated runs loadArguments
 * again, so the boolean "searchType" argument picks which history list (1 or 2) is read each time
 * the view is shown. Each chip hands its keyword to a HistoryKeyClickListener. The clear button
 * opens the confirm dialog wired to a ClearHistoryListener.
 */
package com.elvevik.fenvolin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.dialog.ConfirmDialog;
import com.elvevik.fenvolin.util.SearchHistoryHelper;
import com.elvevik.fenvolin.view.FlowLayout;

import java.util.List;

public class SearchHistoryFragment extends BaseKeepAliveFragment implements View.OnClickListener{
    private TextView[] historyViews;
    private ImageView clearButton;
    private FlowLayout historyFlow;
    private View historyTitle;
    /**
     * true reads history list 1 and false reads list 2; a missing argument leaves it false.
     */
    boolean searchType = false;
    private ConfirmDialog confirmDialog;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_history, null);
    }

    @Override
    public void initView(View mainView, Bundle savedInstanceState) {
        super.initView(mainView, savedInstanceState);
        clearButton = (ImageView) mainView.findViewById(R.id.search_history_clean);
        clearButton.setOnClickListener(this);
        historyFlow = (FlowLayout) mainView.findViewById(R.id.search_history_flow);
        // Built once per initView and reused for every tap on the clear button.
        confirmDialog = new ConfirmDialog(getSafeActivity());
        historyTitle = mainView.findViewById(R.id.search_history_title);
        // Must follow the findViewById calls, because showHistory touches historyFlow,
        // historyTitle and clearButton.
        loadArguments();
    }

    @Override
    public void onViewRecreated(final View mainView, final Bundle savedInstanceState) {
        super.onViewRecreated(mainView, savedInstanceState);
        loadArguments();
    }

    private void loadArguments() {
        Bundle arg = getArguments();
        // getArguments() is dereferenced directly, so the fragment needs an arguments bundle.
        searchType = arg.getBoolean("searchType");
        arg.getString("searchKey");
        showHistory();
    }

    final void showHistory() {
        List<String> list = SearchHistoryHelper.getHistory(getSafeActivity(), searchType ? 1 : 2);
        if(list != null && list.size() > 0){
            historyFlow.setVisibility(View.VISIBLE);
            historyTitle.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.VISIBLE);
            // Caps the chips at ten, e.g. 15 entries give 10 chips and 4 entries give 4; the first
            // entries of the list are the ones shown.
            int length = 10;
            if(list.size() <= length){
                length = list.size();
            }
            LayoutInflater inflater = LayoutInflater.from(MaiApplication.getAppContext());
            // Old chips are dropped first, so showing the list again on a recreated view does not
            // stack duplicates.
            historyFlow.removeAllViews();
            historyViews = new TextView[length];
            for(int i = 0; i < length; i++){
                historyViews[i] = (TextView) inflater.inflate(R.layout.item_history_key, null);
                final String key = list.get(i);
                historyViews[i].setText(key);
                historyFlow.addView(historyViews[i]);
                // Each listener gets its own final key, so a tap reports that chip's keyword
                // rather than the loop's last one.
                historyViews[i].setOnClickListener(new HistoryKeyClickListener(this, key));
            }
        } else {
            historyFlow.setVisibility(View.GONE);
            historyTitle.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.search_history_clean:
                //弹出提示
                confirmDialog.setMessage(getAppString(R.string.search_clear_msg)).setOnConfirmListener(new ClearHistoryListener(this)).show();
                break;
            default:
                break;
        }
    }
}
