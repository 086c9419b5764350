/*
 * Shows a waiting screen for a payment whose outcome is not yet known. Each tap on the refresh
 * button records an analytics event and asks the payment API for the state, using identifiers read
 * from the fragment arguments in onCreate. A reply with status 10002 only shows a retry-later
 * toast and keeps the screen open. Any other reply is handed back to the host activity as action
 * 1, and the activity finishes. closeWithResult returns action 2 with an unknown-status result
 * instead. Failures go to the shared error handler first, and proxy errors are then logged with
 * codes chosen by payType.
 */
package com.fenvolin.payment.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.R;
import com.fenvolin.payment.api.WDPayResult;
import com.fenvolin.payment.net.TaskHandle;
import com.fenvolin.payment.request.GetPaymentStateRequest;
import com.fenvolin.payment.request.RequestCallbacks;
import com.fenvolin.payment.request.error.RequestError;
import com.fenvolin.payment.util.BundleUtils;
import com.fenvolin.payment.util.ErrorEventUtils;
import com.fenvolin.payment.util.ToastUtils;

public class PayResultProcessingFragment extends BaseFragment {

    private String uid;
    private String buyerId;
    private String uss;
    private String token;
    private String clientType;
    private String notifyToken;
    private String nextFlow;
    /**
     * Chooses the error id and action code that onFailure logs for proxy errors.
     * BundleUtils.getInt supplies it from the "payType" argument.
     */
    private int payType;

    private Activity activity;

    /**
     * Holds only the most recent state query. Each refresh overwrites it, so onDestroy cancels
     * just the latest request, and the error log reads its tag.
     */
    private TaskHandle paymentStateRequest;

    public static PayResultProcessingFragment newInstance(Bundle args) {
        PayResultProcessingFragment fragment = new PayResultProcessingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached for the toasts in the request callbacks and cleared in onDestroy. The click
        // handler and closeWithResult call getActivity() afresh instead.
        activity = getActivity();
        Bundle args = getArguments();
        uid = BundleUtils.getString(args, "uid");
        buyerId = BundleUtils.getString(args, "buyerId");
        uss = BundleUtils.getString(args, "uss");
        token = BundleUtils.getString(args, "token");
        // The argument key is "ct", not "clientType".
        clientType = BundleUtils.getString(args, "ct");
        notifyToken = BundleUtils.getString(args, "notifyToken");
        nextFlow = BundleUtils.getString(args, "nextFlow");

        payType = BundleUtils.getInt(args, "payType");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.pay_fragment_pay_result_processing, container, false);
        contentView.findViewById(R.id.pay_result_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                if (activity != null) {
                    AnalysisAgent.recordEvent(getActivity(), "2101", 1, "a68b3f.r589lxs7.refresh.0");
                }
                queryPaymentState();
            }
        });
        return contentView;
    }

    /**
     * Ends the flow without a known state. The host gets RESULT_OK with action 2 and a WDPayResult
     * carrying RESULT_ERROR_PAY_STATUS_UNKNOWN, as distinct from action 1, which carries the
     * queried state. It does nothing when the fragment is detached.
     */
    public void closeWithResult() {
        Activity activity = getActivity();
        if (activity != null) {
            Intent data = new Intent();
            data.putExtra("action", 2);
            data.putExtra("result", new WDPayResult(activity, WDPayResult.RESULT_ERROR_PAY_STATUS_UNKNOWN));
            // RESULT_OK is sent even though the status is unknown. The caller tells the outcomes
            // apart by the "action" extra.
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        AnalysisAgent.init(getActivity(), "YOUR_ANALYSIS_APP_KEY");
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalysisAgent.onActivityPause(getActivity(), "a68b3f.r589lxs7.0.0");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity = null;
        if (paymentStateRequest != null) {
            paymentStateRequest.cancel();
        }
    }

    private void queryPaymentState() {
        // All seven identifiers from onCreate are passed unchanged. The returned handle is stored
        // before showLoading receives it, and the callbacks read its tag later.
        paymentStateRequest = payApi.queryPaymentState(uid, buyerId, uss, token, clientType, notifyToken, nextFlow, new RequestCallbacks.RequestCallback<GetPaymentStateRequest.GetPaymentStateBean>() {

            @Override
            public void onSuccess(GetPaymentStateRequest.GetPaymentStateBean response) {
                hideLoading();

                if (response == null) {
                    return;
                }
                // Only status 10002 keeps the user here to refresh again. Every other status
                // value, whatever it means, closes the screen and returns the whole bean.
                switch (response.payResult.status) {
                    case 10002:
                        ToastUtils.showToastResId(activity, R.string.pay_retry_later);
                        break;
                    default:
                        if (response != null) {
                            Intent data = new Intent();
                            data.putExtra("action", 1);
                            data.putExtra("paymentState", response);
                            getActivity().setResult(Activity.RESULT_OK, data);
                            getActivity().finish();
                        }
                        break;
                }
            }

            @Override
            public void onFailure(RequestError error) {
                hideLoading();
                // handleErrorCode from the base class gets the first chance at the error code. The
                // toast and logging run only when it returns false.
                if (!handleErrorCode(error.status.getErrorCode())) {
                    ToastUtils.showErrorToast(activity, error.status);

                    if (error.status.isProxyError()) {
                        int errorID = 0;
                        int action = 0;
                        // Maps the pay type to an error id and action. For example, payType 3
                        // gives errorID 10045 and action 5, while payType 5 gives 10047 and action
                        // 8, not 7. Any value outside 1 to 5 leaves both at zero.
                        switch (payType) {
                            case 1:
                                errorID = 10043;
                                action = 3;
                                break;
                            case 2:
                                errorID = 10044;
                                action = 4;
                                break;
                            case 3:
                                errorID = 10045;
                                action = 5;
                                break;
                            case 4:
                                errorID = 10046;
                                action = 6;
                                break;
                            case 5:
                                errorID = 10047;
                                action = 8;
                                break;
                        }

                        // With both codes still zero, the proxy error is only shown as a toast and
                        // is not logged.
                        if (errorID != 0 && action != 0) {
                            AnalysisAgent.recordUserLog(getActivity(), 0, ErrorEventUtils.buildErrorParamsWithExtra(errorID,
                                    21, action, paymentStateRequest.tag, error.status.getErrorCode(), error.status.getErrorMessage()));
                        }
                    }
                }
            }
        });
        showLoading(paymentStateRequest);
    }
}
