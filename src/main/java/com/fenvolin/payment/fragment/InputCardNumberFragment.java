/*
 * Lets the user enter a bank card number, looks up the card's BIN details on the server, and opens
 * the bank card info screen with them. The text watcher enables the next button whenever the field
 * is non-empty. On click, the number is length-checked and requestCardBin runs. A successful
 * lookup and most failures lead to openBankcardInfo, which chooses an action type from whether a
 * token and a card owner name were supplied. A result from that screen is passed back through the
 * host activity, which then finishes; analytics are recorded only when a token is present.
 */
package com.fenvolin.payment.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.R;
import com.fenvolin.payment.activity.BaseActivity;
import com.fenvolin.payment.activity.InputBankcardInfoActivity;
import com.fenvolin.payment.activity.SupportBankCardsActivity;
import com.fenvolin.payment.model.CardBinInfoModel;
import com.fenvolin.payment.net.TaskHandle;
import com.fenvolin.payment.request.CardBinInfoRequest;
import com.fenvolin.payment.request.RequestCallbacks;
import com.fenvolin.payment.request.error.RequestError;
import com.fenvolin.payment.util.BundleUtils;
import com.fenvolin.payment.util.ErrorEventUtils;
import com.fenvolin.payment.util.IntentUtils;
import com.fenvolin.payment.util.ToastUtils;
import com.fenvolin.payment.view.BankCardNumberEditText;

public class InputCardNumberFragment extends BaseFragment implements TextWatcher {
    private String uid;
    private String buyerId;
    private String uss;
    private String promotionCode;
    private TextView cardOwderView;
    private String cardOwner;
    private BankCardNumberEditText cardNumberEdit;
    private ImageButton cardOwnerNoticeButton;
    private Button nextButton;
    private TextView supportedBankcardView;
    private String token;
    private TaskHandle pendingRequest; // 正在请求中的请求
    /**
     * Passed on as "ct" only when a token is present.
     */
    private String clientType;

    public static InputCardNumberFragment newInstance(Bundle args) {
        InputCardNumberFragment fragment = new InputCardNumberFragment();
        // Arguments are attached only when non-null.
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        uid = BundleUtils.getString(args, "uid");
        buyerId = BundleUtils.getString(args, "buyerId");
        uss = BundleUtils.getString(args, "uss");
        // Whether this name is present decides if the owner row is shown, which analytics ids are
        // used and which action type openBankcardInfo sends.
        cardOwner = BundleUtils.getString(args, "bankcardOwner");
        token = BundleUtils.getString(args, "token");
        clientType = BundleUtils.getString(args, "ct");
        promotionCode = BundleUtils.getString(args, "promotionCode");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics are set up only when a token is present.
        if (!TextUtils.isEmpty(token)) {
            AnalysisAgent.init(getActivity(), "p794lkbggwx1eazb6f");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(token)) {
            // The page id sent on pause depends on whether a card owner name was supplied.
            if (TextUtils.isEmpty(cardOwner)) {
                AnalysisAgent.onActivityPause(getActivity(), "a68b3f.czek2tqb.0.0");
            } else {
                AnalysisAgent.onActivityPause(getActivity(), "a68b3f.zl9jv06n.0.0");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pay_fragment_input_card_number, container, false);
        cardOwderView = (TextView) view.findViewById(R.id.text_card_owner);
        cardNumberEdit = (BankCardNumberEditText) view.findViewById(R.id.edit_card_number);
        cardOwnerNoticeButton = (ImageButton) view.findViewById(R.id.btn_card_owner_notice);
        nextButton = (Button) view.findViewById(R.id.btn_next_step);
        // Starts disabled; onTextChanged enables it once the field has any text.
        nextButton.setEnabled(false);
        supportedBankcardView = (TextView) view.findViewById(R.id.text_supported_bankcard);
        cardNumberEdit.addTextChangedListener(this);
        // 游客模式下展示佣金说明
        if (TextUtils.isEmpty(token)) {
            view.findViewById(R.id.text_commission_tips).setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The owner row and its divider are shown only when a name was supplied.
        if (TextUtils.isEmpty(cardOwner)) {
            view.findViewById(R.id.container_card_owner).setVisibility(View.GONE);
            view.findViewById(R.id.line_card_owner).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.container_card_owner).setVisibility(View.VISIBLE);
            view.findViewById(R.id.line_card_owner).setVisibility(View.VISIBLE);
            cardOwderView.setText(cardOwner);
        }

        cardOwnerNoticeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(R.string.pay_card_owner_notice, R.string.pay_card_owner_notice_content);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(token)) {
                    if (TextUtils.isEmpty(cardOwner)) {
                        AnalysisAgent.recordEvent(getActivity(), "2101", 1, "a68b3f.czek2tqb.next.0");
                    } else {
                        AnalysisAgent.recordEvent(getActivity(), "2101", 1, "a68b3f.zl9jv06n.next.0");
                    }
                }
                final String bankcardNumber = cardNumberEdit.getCardNumber();
                // An empty number or one longer than 22 characters is rejected with a toast, and
                // no request is sent; a 19-digit number passes.
                if (TextUtils.isEmpty(bankcardNumber) || bankcardNumber.length() > 22) {
                    ToastUtils.showToastResId(getActivity(), R.string.pay_bank_number_error);
                    return;
                }
                // The promotion code from the arguments is sent with the first lookup.
                requestCardBin(bankcardNumber, promotionCode);
            }
        });

        supportedBankcardView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passes the session values on so the supported banks screen can make its own
                // request.
                Intent intent = IntentUtils.newIntent(getActivity(), "com.fenvolin.payment.ACTION_SUPPORT_BANKS", SupportBankCardsActivity.class);
                intent.putExtra("uid", uid);
                intent.putExtra("buyerId", buyerId);
                intent.putExtra("uss", uss);
                startActivity(intent);
            }
        });
    }

    private void requestCardBin(final String bankcardNumber, final String activityCode) { // 查询卡bin信息
        // Any earlier lookup is cancelled so only the latest one is handled. Loading is shown with
        // the new handle after the request has been started.
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        pendingRequest = payApi.queryCardInfo(uid, token, buyerId, uss, bankcardNumber, activityCode, new RequestCallbacks.RequestCallback<CardBinInfoRequest.CardBinInfoResult>() {

            @Override
            public void onSuccess(CardBinInfoRequest.CardBinInfoResult response) {
                hideLoading();
                CardBinInfoModel item = null;
                if (response.binStatus) { // 成功获取卡信息
                    item = response.cardBinInfo;
                } else { // 新卡
                    item = new CardBinInfoModel();
                }
                // The typed number is always copied onto the model, whether it is the server's
                // model or a blank one.
                item.cardNumber = bankcardNumber;
                openBankcardInfo(item, activityCode);
            }

            @Override
            public void onFailure(RequestError requestError) {
                // Failures are ignored entirely when the fragment is detached.
                Activity activity = getActivity();
                if (activity != null) {
                    hideLoading();
                    // After handleErrorCode declines the error, the branches are as follows. A
                    // non-proxy error shows a toast. Proxy errors 3 and 4 show a toast and log a
                    // user event whose ids depend on the token. Proxy errors 10100 and 10101 ask
                    // whether to continue. Any other proxy error opens the info screen with a
                    // blank model, as for a new card.
                    if (!handleErrorCode(requestError.status.getErrorCode())) {
                        if (!requestError.status.isProxyError()) {
                            ToastUtils.showErrorToast(getActivity(), requestError.status);
                        } else if (requestError.status.getErrorCode() == 3 || requestError.status.getErrorCode() == 4) {
                            ToastUtils.showErrorToast(getActivity(), requestError.status);
                            if (TextUtils.isEmpty(token)) {

                                AnalysisAgent.recordUserLog(getActivity(), 0, ErrorEventUtils.buildErrorParamsWithExtra(10031, 15, 8, pendingRequest.tag, requestError.status.getErrorCode(),
                                        requestError.status.getErrorMessage()));
                            } else {
                                AnalysisAgent.recordUserLog(getActivity(), 0, ErrorEventUtils.buildErrorParamsWithExtra(10032, 15, 10, pendingRequest.tag, requestError.status.getErrorCode(),
                                        requestError.status.getErrorMessage()));
                            }
                        } else if (requestError.status.getErrorCode() == 10100 || requestError.status.getErrorCode() == 10101) {
                            ((BaseActivity) getActivity()).showDialog(requestError.status.getErrorMessage(), R.string.pay_cancel, null, R.string.pay_continue, new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // The retry passes null as the activity code, so neither the
                                    // retried lookup nor the screen it opens carries a promotion
                                    // code.
                                    requestCardBin(bankcardNumber, null);
                                }
                            });
                        } else {
                            CardBinInfoModel item = new CardBinInfoModel();
                            item.cardNumber = bankcardNumber;
                            openBankcardInfo(item, activityCode);
                        }
                    }
                }
            }
        });
        showLoading(pendingRequest);
    }

    /**
     * Chooses the action type: 1001 with no token and no owner, 1002 with no token and an owner,
     * 1004 with a token and no owner, and 1005 with a token and an owner. userName is added
     * whenever an owner is present. token, ct and a non-empty promotion code are added only in the
     * token case.
     */
    private void openBankcardInfo(CardBinInfoModel cardBinInfo, String activityCode) {
        Intent intent = IntentUtils.newIntent(getActivity(), "com.fenvolin.payment.ACTION_INPUT_BANKCARD_INFO", InputBankcardInfoActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("buyerId", buyerId);
        intent.putExtra("uss", uss);

        if (TextUtils.isEmpty(token)) { // 未登陆
            if (TextUtils.isEmpty(cardOwner)) {
                intent.putExtra("actionType", 1001);
            } else {
                intent.putExtra("userName", cardOwner);
                intent.putExtra("actionType", 1002);
            }
        } else {
            if (TextUtils.isEmpty(cardOwner)) { // 输入姓名信息
                intent.putExtra("actionType", 1004);
            } else {
                intent.putExtra("userName", cardOwner);
                intent.putExtra("actionType", 1005);
            }
            intent.putExtra("token", token);
            intent.putExtra("ct", clientType);
            if (!TextUtils.isEmpty(activityCode)) {
                intent.putExtra("promotionCode", activityCode);
            }
        }
        intent.putExtra("bankcardInfo", cardBinInfo);
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so every child result is handled here. An OK result with
        // data is first offered to handleExitResult.
        if(resultCode == Activity.RESULT_OK && data != null){
            if(handleExitResult(data)){
                return;
            }
        }
        Activity activity = getActivity();
        if (activity != null) {
            // Otherwise, an OK result is forwarded with its data, and 100001 and 100002 are
            // forwarded as 10001 and 10002 without data. Any other code, such as cancel, leaves
            // this screen open.
            if (resultCode == Activity.RESULT_OK) {
                activity.setResult(resultCode, data);
                activity.finish();
            }else if (resultCode == 100001) {
                activity.setResult(10001);
                activity.finish();
            }else if (resultCode == 100002) {
                activity.setResult(10002);
                activity.finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any lookup still in flight once the fragment is destroyed.
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // ignore
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any non-empty text, even spaces, enables next; length is checked only on click.
        if (TextUtils.isEmpty(s.toString())) {
            nextButton.setEnabled(false);
        } else {
            nextButton.setEnabled(true);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
        // ignore
    }

}
