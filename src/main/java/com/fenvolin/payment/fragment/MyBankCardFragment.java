/*
 * Shows the user's bound bank cards and offers ways to add a card, open a card's details, or
 * manage the payment password. onCreate reads the buyer id, seller flag and uss from the
 * arguments. onViewCreated attaches the adapter and calls loadData, which first fetches a uid
 * through queryFlag and then calls itself again to fetch the card list. A successful list response
 * fills the adapter and shows or hides the action rows. A failure shows the error view, whose
 * retry runs loadData again. Child activities return with request codes 1001 (add card) and 1002
 * (card detail), and an OK result reloads the list.
 */
package com.fenvolin.payment.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.R;
import com.fenvolin.payment.activity.BankCardDetailActivity;
import com.fenvolin.payment.activity.InputBankcardNumberActivity;
import com.fenvolin.payment.activity.PasswordManageActivity;
import com.fenvolin.payment.adapter.BankCardAdapter;
import com.fenvolin.payment.log.LoggerFactory;
import com.fenvolin.payment.model.BankCardTypeInfo;
import com.fenvolin.payment.model.UserInfo;
import com.fenvolin.payment.net.TaskHandle;
import com.fenvolin.payment.net.handler.ResponseError;
import com.fenvolin.payment.request.RequestCallbacks;
import com.fenvolin.payment.request.UserBankListRequest.UserBankListResult;
import com.fenvolin.payment.request.error.RequestError;
import com.fenvolin.payment.util.BundleUtils;
import com.fenvolin.payment.util.ErrorEventUtils;
import com.fenvolin.payment.util.IntentUtils;
import com.fenvolin.payment.util.ToastUtils;
import com.fenvolin.payment.view.ErrorView;
import com.fenvolin.payment.widget.NoScrollListView;
import com.fenvolin.payment.widget.PasswordInputEditText;

/**
 * The fragment is its own list item click listener, so a tap on a card goes to onItemClick.
 */
public class MyBankCardFragment extends BaseFragment implements
        AdapterView.OnItemClickListener {
    /**
     * 银行卡列表
     */
    private NoScrollListView bankListView;
    /**
     * 修改密码
     */
    private View managePasswordContainer;
    /**
     * 绑定新卡
     */
    private View bindNewCardContainer;
    /**
     * Uses the same add-card listener class as addBankContainer, so both open the same input
     * screen.
     */
    private Button bindNewCardButton;
    /**
     * Shown only when the loaded list has at least one card; otherwise bindNewCardContainer is
     * shown instead.
     */
    private View addBankContainer;
    private BankCardAdapter bankCardAdapter;
    /**
     * 错误页面
     */
    private ErrorView errorView;
    /**
     * 加载银行卡信息的网络请求
     */
    private TaskHandle loadBankCardsRequest;
    /**
     * 请求uid的网络请求
     */
    private TaskHandle requestUidRequest;
    /**
     * Stays empty until queryFlag succeeds; loadData checks whether it is empty to choose which
     * request to send. It is passed to every child activity.
     */
    private String uid;
    private String buyerId;
    private boolean isSeller;
    private String uss;

    /**
     * Null until the first successful list load; both click listeners check it before reading the
     * owner name or the card list.
     */
    private UserBankListResult cardListResponse;
    private UserInfo userInfo;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * @param bundle
     *            userId : 买家id isSeller : 是否为卖家 uss
     */
    public static MyBankCardFragment newInstance(Bundle bundle) {
        // Returns null when the bundle is missing or when userId or uss is empty, so callers must
        // handle a null fragment. isSeller is optional.
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("userId"))
                && !TextUtils.isEmpty(bundle.getString("uss"))) {

            MyBankCardFragment fragment = new MyBankCardFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
        LoggerFactory.getDefaultLogger().error("缺少参数");
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // The arguments are read before super.onCreate; isSeller falls back to false when the key
        // is absent.
        buyerId = BundleUtils.getString(args, "userId");
        isSeller = BundleUtils.getBooleanOrDefault(args, "isSeller", false);
        uss = BundleUtils.getString(args, "uss");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return createContentView(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after createContentView has assigned bankListView. The adapter must be set before
        // loadData, because the success callback writes into it.
        bankCardAdapter = new BankCardAdapter(getActivity());
        bankListView.setAdapter(bankCardAdapter);
        loadData();
    }

    private void loadData() {
        // Example: on the first call uid is empty, so requestUid runs; its success stores uid and
        // calls loadData again, which now goes to loadBankCards. A retry after uid is known skips
        // straight to the list.
        if (TextUtils.isEmpty(uid)) {
            requestUid(buyerId, isSeller);
        } else {
            loadBankCards();
        }
    }

    /**
     * 请求uid
     */
    private void requestUid(String buyerId, boolean isSeller) {
        // The handle is kept so that onDestroy can cancel it and the failure log can read its tag.
        requestUidRequest = payApi.queryFlag(buyerId, isSeller, new RequestCallbacks.RequestCallback<String>() {

            @Override
            public void onSuccess(String uid) {
                MyBankCardFragment.this.uid = uid;
                loadData();
            }

            @Override
            public void onFailure(RequestError error) {
                hideLoading();
                showError(error.status);
                // Analytics are recorded only for proxy errors, with this request's tag, error
                // code and message.
                if (error.status.isProxyError()) {
                    AnalysisAgent.recordUserLog(getActivity(), 0,
                            ErrorEventUtils.buildErrorParamsWithExtra(10030,
                                    14, 1, requestUidRequest.tag,
                                    error.status.getErrorCode(), error.status.getErrorMessage()));
                }
            }
        });
        // The handle is passed to showLoading after the request has been sent.
        showLoading(requestUidRequest);
    }

    private View createContentView(LayoutInflater layoutInflater,
            ViewGroup container) {
        View contentView = layoutInflater.inflate(
                R.layout.pay_fragment_my_bank, container, false);
        bankListView = (NoScrollListView) contentView
                .findViewById(R.id.bank_list);
        bankListView.setOnItemClickListener(this);

        errorView = (ErrorView) contentView.findViewById(R.id.errorView);
        bindNewCardContainer = contentView
                .findViewById(R.id.container_bind_new_card);
        bindNewCardButton = (Button) contentView
                .findViewById(R.id.btn_bind_new_card);

        addBankContainer = contentView.findViewById(R.id.add_bank_container);
        managePasswordContainer = contentView
                .findViewById(R.id.manage_password_container);
        // The row and the button each get their own instance of the same listener class.
        addBankContainer.setOnClickListener(new AddBankCardClickListener());// 绑定银行卡
        // 修改密码
        managePasswordContainer
                .setOnClickListener(new ManagePasswordClickListener());
        bindNewCardButton.setOnClickListener(new AddBankCardClickListener());
        // Retry goes back through loadData, so it re-requests the uid only if that step never
        // succeeded.
        errorView.setRetryListener(new ErrorView.RetryListener() {
            @Override
            public void onRetry() {
                retry();
            }
        });

        return contentView;
    }

    private void retry() {
        // The error view is hidden before reloading; a successful load sets it to GONE.
        errorView.setVisibility(View.INVISIBLE);
        loadData();
    }

    /**
     * 加载银行卡列表
     */
    private void loadBankCards() {
        loadBankCardsRequest = payApi.queryBankCardList(uid, buyerId, uss,
                new RequestCallbacks.RequestCallback<UserBankListResult>() {
                    @Override
                    public void onSuccess(UserBankListResult response) {
                        cardListResponse = response;
                        userInfo = response.userInfo;
                        // publicKey is a static field, so every PasswordInputEditText uses the key
                        // from the most recent list response that carried user info.
                        if (userInfo != null) {
                            PasswordInputEditText.publicKey = userInfo.userName;
                        }
                        bankCardAdapter.setItems(response.bankCards);
                        bankCardAdapter.notifyDataSetChanged();
                        // The password row is shown only when user info is present and marks the
                        // user as logged in; otherwise it is hidden.
                        if (userInfo != null && userInfo.isLoggedIn) {
                            managePasswordContainer.setVisibility(View.VISIBLE);
                        } else {
                            managePasswordContainer.setVisibility(View.GONE);
                        }
                        // Example: three cards give a count of 3, which shows the add-more row and
                        // hides the bind-new-card prompt. An empty list shows the prompt instead.
                        if (bankCardAdapter.getCount() > 0) {
                            addBankContainer.setVisibility(View.VISIBLE);
                            bindNewCardContainer.setVisibility(View.GONE);
                        } else {
                            addBankContainer.setVisibility(View.GONE);
                            bindNewCardContainer.setVisibility(View.VISIBLE);
                        }
                        errorView.setVisibility(View.GONE);
                        hideLoading();
                    }

                    @Override
                    public void onFailure(RequestError error) {
                        hideLoading();
                        // handleErrorCode gets the first chance at the code. Only when it returns
                        // false does the error view appear and analytics get logged. The uid
                        // failure path has no such check.
                        if (!handleErrorCode(error.status.getErrorCode())) {
                            showError(error.status);
                            if (error.status.isProxyError()) {
                                AnalysisAgent.recordUserLog(getActivity(), 0,
                                        ErrorEventUtils.buildErrorParamsWithExtra(10033,
                                                16, 2,
                                                loadBankCardsRequest.tag,
                                                error.status.getErrorCode(), error.status.getErrorMessage()));
                            }
                        }
                    }
                });
        showLoading(loadBankCardsRequest);
    }

    /**
     * 显示银行卡列表请求的错误信息
     */
    private void showError(ResponseError error) {
        ToastUtils.showErrorToast(getActivity(), error);
        // All action rows are hidden so that only the error view remains. Proxy errors show the
        // server text, and all other errors show the network text.
        managePasswordContainer.setVisibility(View.GONE);
        bindNewCardContainer.setVisibility(View.GONE);
        addBankContainer.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        if (error.isProxyError()) {
            errorView.showErrorText(R.string.pay_server_error);
        } else {
            errorView.showErrorText(R.string.pay_network_error);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Either handle can be null if its request never started, for example when uid loading
        // failed before the list request.
        if (loadBankCardsRequest != null) {
            loadBankCardsRequest.cancel();
        }
        if (requestUidRequest != null) {
            requestUidRequest.cancel();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Activity parentActivity = getActivity();
        Intent target = IntentUtils.newIntent(parentActivity,
                "com.fenvolin.payment.ACTION_BANK_DETAIL", BankCardDetailActivity.class);

        // The card is looked up by the clicked position. The detail screen is opened with request
        // code 1002, so an OK result there reloads the list.
        BankCardTypeInfo info = bankCardAdapter.getItem(position);
        target.putExtra("uid", uid);
        target.putExtra("buyerId", buyerId);
        target.putExtra("uss", uss);
        target.putExtra("bankCardInfo", info);
        startActivityForResult(target, 1002);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity activity = getActivity();
        if (activity != null) {
            // The exit flag is checked first, for any request code. Finishing the activity and
            // returning skips both the reload and the super call.
            if (resultCode == android.app.Activity.RESULT_OK && data != null) {
                boolean exit = data.getBooleanExtra("exit", false);
                if (exit) {
                    activity.finish();
                    return;
                }
            }
            // 添加银行卡之后重新加载列表
            if (requestCode == 1001
                    && resultCode == Activity.RESULT_OK) {
                loadBankCards();
            } else if (requestCode == 1002
                    && resultCode == Activity.RESULT_OK) {
                // 解绑银行卡之后重新加载列表
                loadBankCards();
            }
        }
        // The super call is reached whenever the fragment is still attached and the exit flag was
        // not set.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 添加银行卡点击
     */
    class AddBankCardClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = IntentUtils.newIntent(getActivity(),
                    "com.fenvolin.payment.ACTION_INPUT_BANKCARD_INFO",
                    InputBankcardNumberActivity.class);
            intent.putExtra("uid", uid);
            intent.putExtra("buyerId", buyerId);
            intent.putExtra("uss", uss);
            // The owner name is passed only after a successful load that returned a non-empty
            // name (userId).
            if (cardListResponse != null && cardListResponse.userInfo != null && !TextUtils.isEmpty(cardListResponse.userInfo.userId)) {
                intent.putExtra("bankcardOwner", cardListResponse.userInfo.userId);
            }
            // Request code 1001 makes onActivityResult reload the card list after a card is added.
            startActivityForResult(intent, 1001);
        }
    }

    class ManagePasswordClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Activity parentActivity = getActivity();
            Intent target = IntentUtils.newIntent(parentActivity,
                    "com.fenvolin.payment.ACTION_MANAGE_PWD", PasswordManageActivity.class);
            target.putExtra("uid", uid);
            target.putExtra("buyerId", buyerId);
            target.putExtra("uss", uss);
            // The card list and public key are attached only after a list load has succeeded. The
            // screen is started without a result code, so returning from it does not reload the
            // list.
            if (cardListResponse != null) {
                target.putParcelableArrayListExtra("bankCardList",
                        cardListResponse.bankCards);
                target.putExtra("publicKey", cardListResponse.userInfo.userName);
            }
            startActivity(target);
        }
    }

}
