/*
 * Lists the user's bank cards and lets the user pick one to fill in its details. The list is
 * fetched once the view exists, using identifiers from the arguments. While the request runs, the
 * list and the error view both stay hidden, and afterwards one of them is shown. A tap copies the
 * chosen card into a CardBinInfoModel and starts InputBankcardInfoActivity with action type 1003
 * for request code 1001. When that activity returns RESULT_OK and the base class does not consume
 * the result, the same data is passed to the host, which then finishes. A failed load shows an
 * error view whose retry runs the query again.
 */
package com.fenvolin.payment.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.R;
import com.fenvolin.payment.activity.InputBankcardInfoActivity;
import com.fenvolin.payment.adapter.SimpleBankCardAdapter;
import com.fenvolin.payment.model.BankCardTypeInfo;
import com.fenvolin.payment.model.CardBinInfoModel;
import com.fenvolin.payment.net.TaskHandle;
import com.fenvolin.payment.request.RequestCallbacks;
import com.fenvolin.payment.request.UserBankListRequest;
import com.fenvolin.payment.request.error.RequestError;
import com.fenvolin.payment.util.BundleUtils;
import com.fenvolin.payment.util.ErrorEventUtils;
import com.fenvolin.payment.util.IntentUtils;
import com.fenvolin.payment.util.ToastUtils;
import com.fenvolin.payment.view.ErrorView;

public class PickBankCardFragment extends BaseFragment {

	private String uid;
	private String buyerId;
    private String uss;

	private ListView bankCardList;
	private ErrorView errorView;
	private View contentContainer;

	private SimpleBankCardAdapter bankCardAdapter;

    private TaskHandle queryRequest;

	public static PickBankCardFragment newInstance(Bundle args) {
		PickBankCardFragment pickBankCardFragment = new PickBankCardFragment();
		pickBankCardFragment.setArguments(args);
		return pickBankCardFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		uid = BundleUtils.getString(args, "uid");
		buyerId = BundleUtils.getString(args, "buyerId");
        uss = BundleUtils.getString(args, "uss");
	    // Created before the view, then attached to the list in onViewCreated. It starts empty
	    // until loadBankCards fills it.
	    bankCardAdapter = new SimpleBankCardAdapter(getActivity());
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View contentView = inflater.inflate(R.layout.pay_fragment_pick_bankcard,
				container, false);
		bankCardList = (ListView) contentView
				.findViewById(R.id.list_pick_bankcard);
		contentContainer = contentView.findViewById(R.id.container_content);

        errorView = (ErrorView)contentView.findViewById(R.id.errorView);
		return contentView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Both stay hidden until the load result decides which one to show.
		contentContainer.setVisibility(View.INVISIBLE);
		errorView.setVisibility(View.INVISIBLE);
        errorView.setRetryListener(new ErrorView.RetryListener() {
            @Override
            public void onRetry() {
                PickBankCardFragment.this.retryLoad();
            }
        });
		bankCardList.setAdapter(bankCardAdapter);
		
		bankCardList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent intent = IntentUtils.newIntent(PickBankCardFragment.this.getActivity(), "com.fenvolin.payment.ACTION_INPUT_BANKCARD_INFO", InputBankcardInfoActivity.class);
				BankCardTypeInfo typeInfo = bankCardAdapter
						.getItem(position);

				CardBinInfoModel cardBinInfoModel = new CardBinInfoModel();
				// Some fields are renamed on the way: channelCode becomes cardTypeCode, and
				// subtitle becomes bankIcon.
				cardBinInfoModel.bankName = typeInfo.bankName;
				cardBinInfoModel.bankId = typeInfo.bankId;
				cardBinInfoModel.cardTypeCode = typeInfo.channelCode;
				cardBinInfoModel.bankIcon = typeInfo.subtitle;
				cardBinInfoModel.singleLimit = typeInfo.singleLimit;
				cardBinInfoModel.dailyLimit = typeInfo.dailyLimit;
				
				intent.putExtra("uid", uid);
				intent.putExtra("buyerId", buyerId);
                intent.putExtra("uss", uss);
				intent.putExtra("cardId", typeInfo.cardId);
				intent.putExtra("bankcardInfo", cardBinInfoModel);
				// Request code 1001 is the value onActivityResult checks before passing the result
				// up.
				intent.putExtra("actionType", 1003);
				PickBankCardFragment.this.startActivityForResult(
						intent,
						1001);
			}
		});
		loadBankCards();
	}

    private void retryLoad() {
        // The error view is hidden before reloading. Its container stays hidden until a successful
        // reply makes it visible.
        errorView.setVisibility(View.INVISIBLE);
        loadBankCards();
    }

    private void loadBankCards(){
        showLoading();
        // Each load replaces the handle, so onDestroy cancels only the latest query, and the error
        // log reads this request's tag.
        queryRequest = payApi.queryBankCardList(uid, buyerId, uss, new RequestCallbacks.RequestCallback<UserBankListRequest.UserBankListResult>() {
            @Override
            public void onSuccess(UserBankListRequest.UserBankListResult response) {
                hideLoading();
                // The adapter's items are replaced by the reply's list, then the list container
                // becomes visible.
                bankCardAdapter.setItems(response.bankCards);
                bankCardAdapter.notifyDataSetChanged();
                contentContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(RequestError error) {
                hideLoading();
                if (!handleErrorCode(error.status.getErrorCode())) {
                    ToastUtils.showErrorToast(getActivity(), error.status);

                    contentContainer.setVisibility(View.INVISIBLE);
                    errorView.setVisibility(View.VISIBLE);
                    // Proxy errors show the server-error text and log error 10034 with the
                    // server's code and message. Any other error shows the network-error text
                    // without logging.
                    if (error.status.isProxyError()) {

                        errorView.showErrorText(R.string.pay_server_error);
                        AnalysisAgent.recordUserLog(getActivity(), 0, ErrorEventUtils.buildErrorParamsWithExtra(10034,
                                16, 2, queryRequest.tag, error.status.getErrorCode(), error.status.getErrorMessage()));
                    } else {
                        errorView.showErrorText(R.string.pay_network_error);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(queryRequest!=null){
            queryRequest.cancel();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is passed on only when handleExitResult from the base class does not take it.
        // With a non-OK code or null data, that check is skipped. For example, request 1001 with
        // RESULT_OK and data that handleExitResult rejects gives the same data to the host, which
        // finishes.
        if (resultCode != Activity.RESULT_OK || data == null || !handleExitResult(data)) {

            Activity activity = getActivity();
            if(activity != null && requestCode == 1001 && resultCode == Activity.RESULT_OK) {
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            }
            // super runs only in this branch, so a result that handleExitResult consumed never
            // reaches it.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
