/*
 * Base class for the payment fragments. It builds a payment API object for the host activity in
 * onCreate, keeps one reused loading dialog and opens a new notice dialog on each request.
 * handleErrorCode sends codes 1 and 2 to handlers that log an analytics event and finish the host
 * activity with RESULT_OK and an Intent holding an "exit" flag and a WDPayResult. handleExitResult
 * forwards an Intent carrying that flag, as returned by another activity, as this activity's own
 * result, so the exit passes up a chain of activities.
 */
package com.fenvolin.payment.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.R;
import com.fenvolin.payment.api.PayApiFactory;
import com.fenvolin.payment.api.PaymentApi;
import com.fenvolin.payment.api.WDPayResult;
import com.fenvolin.payment.dialog.LoadingDialog;
import com.fenvolin.payment.dialog.NoticeDialog;
import com.fenvolin.payment.log.LoggerFactory;
import com.fenvolin.payment.net.TaskHandle;
import com.fenvolin.payment.util.ErrorEventUtils;

public class BaseFragment extends Fragment {
	/**
	 * Assigned in onCreate, so it is null before that lifecycle step.
	 */
	protected PaymentApi payApi;
    /**
     * Created on the first showLoading and reused afterwards; hideLoading dismisses it but keeps
     * the instance.
     */
    protected LoadingDialog loadingDialog;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		payApi = PayApiFactory.create(getActivity());
	}

	protected void showLoading(){
        showLoading(null);
    }
	/**
	 * With a handle, back-press cancels the dialog and the request. Without one, the dialog can't
	 * be cancelled. Nothing is shown once the activity is gone or finishing.
	 */
	protected void showLoading(final TaskHandle requestEntity){
		if(getActivity() == null || getActivity().isFinishing()){
			return;
		}
		
		if(loadingDialog == null){
			loadingDialog = LoadingDialog.initWindow(getActivity());
		}

        if(requestEntity != null){
            loadingDialog.setCancelable(true);
            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    LoggerFactory.getDefaultLogger().debug("BaseFragment: onCancel");
                    requestEntity.cancel();
                }
            });
        }else{
            // The dialog is reused, so a listener left by an earlier call must be cleared or it
            // would cancel an old request.
            loadingDialog.setCancelable(false);
            loadingDialog.setOnCancelListener(null);
        }

        loadingDialog.show();
	}
	
	protected void hideLoading(){
		if(getActivity() == null || getActivity().isFinishing()){
			return;
		}
		
		if(loadingDialog != null){
            // Detaches the cancel listener so the dismissed dialog stops referring to the earlier
            // request's handle.
            loadingDialog.setOnCancelListener(null);
			loadingDialog.dismiss();
		}
	}

    protected void showDialog(int title, int content) {
        // Passing 0 as the image resource means no image, since only positive ids are applied.
        showDialogWithContent(title, content, 0);
    }

	protected void showDialogWithContent(int title, int content, int contentRes) {
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		// A fresh notice dialog per call, unlike the shared loading dialog; its confirm button
		// only dismisses it.
		final NoticeDialog dialog = NoticeDialog.initWindow(getActivity());
		dialog.setTitle(title);
		dialog.setContent(content);

        if(contentRes > 0) {
            dialog.setImage(contentRes);
        }

		dialog.setRightButton(R.string.pay_ensure, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setCancelable(true);
		dialog.show();
	}

    public boolean isInterceptEnabled() {
        return false;
    }

	/**
	 * Returns true when the code was handled. For example, 2 runs handleDuplicatePayment and
	 * returns true, while 3 returns false so the caller must handle it.
	 */
	protected boolean handleErrorCode(int errorCode){
		switch(errorCode){
			case 1:
				handleInvalidToken();
				return true;
			case 2:
				handleDuplicatePayment();
				return true;
		}
		
		return false;
	}
	
	protected void handleInvalidToken() {
		LoggerFactory.getDefaultLogger().debug("handleErrorWithInvalidToken");
		AnalysisAgent.recordUserLog(getActivity(), 0, ErrorEventUtils.buildErrorParams(10017, 4, 0, ""));

		Activity activity = getActivity();
		if (activity != null) {
			Intent intent = new Intent();
			// handleExitResult looks for this flag, so an activity that receives this result
			// finishes in turn.
			intent.putExtra("exit", true);
            intent.putExtra("payResult", new WDPayResult(activity, WDPayResult.RESULT_ERROR_INVALID_TOKEN));
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}
	
	protected void handleDuplicatePayment(){
		LoggerFactory.getDefaultLogger().debug("handleErrorWithDuplicatePayments");
		AnalysisAgent.recordUserLog(getActivity(), 0, ErrorEventUtils.buildErrorParams(10018, 5, 0, ""));

		Activity activity = getActivity();
		if (activity != null) {
			Intent intent = new Intent();
			intent.putExtra("exit", true);
            intent.putExtra("payResult", new WDPayResult(activity, WDPayResult.RESULT_ERROR_PAY_REPEAT));
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}
	
	/**
	 * Returns true only if the fragment is attached and data has "exit" set to true. The same
	 * Intent is passed on, so its payResult reaches the next caller unchanged.
	 */
	protected boolean handleExitResult(Intent data) {
		Activity activity = getActivity();
        if (activity != null && data != null && data.hasExtra("exit")
                && data.getBooleanExtra("exit", false)) {
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
            return true;
        }

		return false;
	}
}
