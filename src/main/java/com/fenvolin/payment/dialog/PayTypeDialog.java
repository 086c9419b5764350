/*
 * Lets the user choose a pay type from a list. setPayTypes fills the adapter created in
 * initLayout, then sets the ListView to the summed height of its rows and dividers. Row clicks,
 * the close view and the back key are reported to the PayTypeCallback. Rows with sortOrder 2
 * ignore clicks.
 */
package com.fenvolin.payment.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.R;
import com.fenvolin.payment.adapter.PayTypeAdapter;
import com.fenvolin.payment.model.PayTypeInfo;
import com.fenvolin.payment.util.ThemeUtils;

import java.util.ArrayList;

public class PayTypeDialog extends BaseDialog2 {

	private ListView listView;

	private PayTypeCallback callback;

	private PayTypeAdapter payTypeAdapter;

	public static PayTypeDialog initWindow(Context context) {
		int theme = ThemeUtils.getPayDialogStyle(context.getTheme());
		return new PayTypeDialog(context, theme);
	}

	public PayTypeDialog(Context context, int theme) {
		super(context, theme);
	}

	public void setCallback(PayTypeCallback callback) {
        this.callback = callback;
    }

	@Override
	public void initLayout() {
		setContentView(R.layout.pay_type_dialog_layout);
		payTypeAdapter = new PayTypeAdapter(getContext());
		listView = (ListView) findViewById(R.id.sdk_paytype_dialog_list);
		listView.setAdapter(payTypeAdapter);
		listView.setOnItemClickListener(new ItemClickListener());
		View imageClose = findViewById(R.id.sdk_paytype_dialog_cancel);
		imageClose.setOnClickListener(new CloseClickListener());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Skips BaseDialog2.onKeyDown, so the onBack hook is not reached from this key. The
		// callback is called without a null check.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			callback.onBack();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onEvent(int eventPath) {
		super.onEvent(eventPath);
		// Each of the two paths sends its own fixed string to AnalysisAgent.onActivityPause; other
		// paths do nothing more.
		if (eventPath == 10008) {
			AnalysisAgent.onActivityPause(getContext(), "a68b3f.d0whytj8.0.0");
		} else if (eventPath == 10009) {
			AnalysisAgent.onActivityPause(getContext(), "a68b3f.ge9ja0tr.0.0");
		}
	}

	/**
	 * Must run after initLayout, which creates the adapter and the list. The height is recomputed
	 * after every change to the items.
	 */
	public void setPayTypes(ArrayList<PayTypeInfo> payTypes) {
		payTypeAdapter.setItems(payTypes);
		payTypeAdapter.notifyDataSetChanged();
        adjustListViewHeight(listView);
	}

	@Override
	public void hide() {
		// Routes hide to dismiss, so the event-path handling runs.
		dismiss();
	}

	@Override
	protected void onBack() {
		if (callback != null) {
            callback.onBack();
        }
	}

    /**
     * Measures each row unconstrained, since a spec of 0 is UNSPECIFIED, and adds the dividers
     * between rows. For example, 3 rows of 120 px with a 2 px divider give 360 + 2 * 2 = 364 px.
     * Returns false, changing nothing, when the list has no adapter.
     */
    public static boolean adjustListViewHeight(ListView listView) {
        ListAdapter mAdapter = listView.getAdapter();
        if (null == mAdapter) return false;

        int totalHeight = 0;
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            // Each call builds a fresh row view with no recycled view, used only for measuring.
            View mView = mAdapter.getView(i, null, listView);
            mView.measure(0, 0);
            totalHeight += mView.getMeasuredHeight();
        }

        // max keeps an empty list at 0 dividers rather than -1.
        int totalDividersHeight = listView.getDividerHeight() * Math.max(count - 1, 0);
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + totalDividersHeight;
        listView.setLayoutParams(params);
        listView.requestLayout();

        return true;
    }
	
	private class CloseClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (callback != null)
                callback.onClose();
        }

    }

	private class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (callback != null) {
				PayTypeInfo payTypeInfo = payTypeAdapter.getItem(position);
				// Rows with sortOrder 2 cannot be selected: the click is dropped and no callback
				// runs.
				if (payTypeInfo.sortOrder != 2){
					callback.onSelect(payTypeInfo);
				}
            }
        }

    }
	
	   public static interface PayTypeCallback {
        void onClose();

        void onSelect(PayTypeInfo payTypeInfo);

        void onBack();
    }

}
