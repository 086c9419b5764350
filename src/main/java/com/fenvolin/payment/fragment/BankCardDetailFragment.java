/*
 * Shows one bound bank card and lets the user unbind it. onCreate reads the card and the uid,
 * buyerId and uss strings from the fragment arguments, and onCreateView fills the layout from
 * bankCardInfo. The unbind button opens a confirm dialog, and its confirm button sends the unbind
 * request through the payApi that BaseFragment creates. A true result finishes the host activity
 * with RESULT_OK. A false result or an unhandled failure shows an error toast and may record an
 * analytics event. The pending request handle is kept in unbindRequest so that onDestroy can
 * cancel it.
 */
package com.fenvolin.payment.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.R;
import com.fenvolin.payment.dialog.WarnDialog;
import com.fenvolin.payment.model.BankCardTypeInfo;
import com.fenvolin.payment.net.TaskHandle;
import com.fenvolin.payment.request.RequestCallbacks;
import com.fenvolin.payment.request.error.RequestError;
import com.fenvolin.payment.util.BundleUtils;
import com.fenvolin.payment.util.ErrorEventUtils;
import com.fenvolin.payment.util.ToastUtils;
import com.qualator.lib.imagehunter.ImageHunter;

public class BankCardDetailFragment extends BaseFragment {

	private String uid;
	private String buyerId;
	private String uss;
	/**
	 * onCreateView reads this directly, so the arguments must carry it under the key bankCardInfo.
	 */
	private BankCardTypeInfo bankCardInfo;

    /**
     * Built on first use by showUnbindDialog and reused for later taps, so its listeners are set
     * only once.
     */
    private WarnDialog unbindDialog;
    /**
     * Handle of the latest unbind call. The callbacks read its tag for analytics, and onDestroy
     * cancels it.
     */
    private TaskHandle unbindRequest;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	/**
	 * The arguments should hold uid, buyerId, uss and a BankCardTypeInfo parcelable under
	 * bankCardInfo, the keys onCreate reads.
	 */
	public static BankCardDetailFragment newInstance(Bundle arguments) {
		BankCardDetailFragment fragment = new BankCardDetailFragment();
		fragment.setArguments(arguments);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// An absent key or a null bundle gives "" here, never null.
		uid = BundleUtils.getString(bundle,"uid");
		buyerId = BundleUtils.getString(bundle,"buyerId");
        uss = BundleUtils.getString(bundle,"uss");
		bankCardInfo = (BankCardTypeInfo) BundleUtils.getParcelable(bundle,"bankCardInfo");
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View parentView = inflater.inflate(R.layout.pay_fragment_bank_detail, container, false);

        View detailLayout = parentView.findViewById(R.id.detail_message);
        // Channel code DC in any letter case picks the blue card background; every other code,
        // including an empty one, gets red.
        if (bankCardInfo.channelCode.equalsIgnoreCase("DC")) {
            detailLayout.setBackgroundResource(R.drawable.pay_bank_detail_rectangle_blue);
        } else {
            detailLayout.setBackgroundResource(R.drawable.pay_bank_detail_rectangle_red);
        }

        ImageView bankIconView = (ImageView) parentView.findViewById(R.id.bank_icon);
        // The card's subtitle string is what is passed to ImageHunter's load as the icon source.
        ImageHunter.getHunter(getActivity()).load(bankCardInfo.subtitle).into(bankIconView);

        TextView tv = (TextView) parentView.findViewById(R.id.bank_name);
        tv.setText(bankCardInfo.bankName);

        tv = (TextView) parentView.findViewById(R.id.bank_type);
        tv.setText(bankCardInfo.cardTypeName);

        tv = (TextView) parentView.findViewById(R.id.bank_number);
        // The card number is passed as the format argument of the pay_bank_num_prefix string
        // resource.
        tv.setText(getActivity().getString(R.string.pay_bank_num_prefix, bankCardInfo.cardNumber));

        View unbind = parentView.findViewById(R.id.button_contact_binding);
        unbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showUnbindDialog();
            }
        });

        return parentView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

    private void showUnbindDialog(){
        // Skipped once the host activity is gone or finishing, so a dialog is never opened on a
        // closing window.
        if(getActivity() == null || getActivity().isFinishing()){
            return;
        }

        // The confirm button starts unbindCard; the cancel button only closes the dialog.
        if(unbindDialog == null){
            unbindDialog = WarnDialog.create(getActivity());
            unbindDialog.setTitle(R.string.pay_unbind_card);
            unbindDialog.setRightButton(R.string.pay_ensure, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unbindCard();
                }
            });
            unbindDialog.setLeftButton(R.string.pay_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unbindDialog.cancel();
                }
            });
        }

        unbindDialog.show();
    }
	@Override
	public void onDestroy() {
		super.onDestroy();
        // Null when the user never confirmed an unbind.
        if(unbindRequest != null){
            unbindRequest.cancel();
        }
	}

    private void unbindCard(){
        // No handle is passed, so BaseFragment shows a loading dialog that the user cannot cancel
        // until hideLoading runs in a callback.
        showLoading();
        unbindRequest = payApi.unbindCard(uid, buyerId, uss, bankCardInfo.cardId, new RequestCallbacks.RequestCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean result) {
                hideLoading();
                // True means the card was unbound, so the host activity returns RESULT_OK to its
                // caller and closes.
                if(result){
                    ToastUtils.showToastResId(getActivity(), R.string.pay_unbind_card_success);
                    Activity activity = getActivity();
                    if(activity != null){
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                }else{
                    ToastUtils.showToastResId(getActivity(), R.string.pay_unbind_card_error);
                    // Records an error event whose locale entry is the tag of the handle stored by
                    // the unbindCard assignment above.
                    AnalysisAgent.recordUserLog(getActivity(),0, ErrorEventUtils.buildErrorParams(10021, 8, 11, unbindRequest.tag));
                }
            }

            @Override
            public void onFailure(RequestError error) {
                hideLoading();
                // Codes 1 and 2 are handled by BaseFragment, which finishes the activity with an
                // exit result; only other codes reach the toast here.
                if(!handleErrorCode(error.status.getErrorCode())){
                    ToastUtils.showToastResId(getActivity(), R.string.pay_unbind_card_error);
                    // Only proxy errors are logged, with the server's code and message added as
                    // the extra JSON.
                    if (error.status.isProxyError()) {
                        AnalysisAgent.recordUserLog(getActivity(),0, ErrorEventUtils.buildErrorParamsWithExtra(10021, 8, 11, unbindRequest.tag, error.status.getErrorCode(), error.status.getErrorMessage()));
                    }
                }
            }
        });
    }
}
