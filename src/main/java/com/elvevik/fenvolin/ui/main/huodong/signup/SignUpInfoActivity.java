/*
 * Collects a signup for one event: the launching intent supplies the event id, address, times, a
 * preselected ticket index and the ticket list, and one ChooseTicketView is built per ticket. Each
 * view reports count changes back here, and the running total is recomputed from all views. On
 * confirm the user must be logged in and have given a name, a mobile number matching the pattern
 * and at least one ticket. Then the chosen ticket ids and counts go out through the injected
 * VapService, and the returned payment URL opens in a web view. A receiver registered in onCreate
 * and unregistered in onDestroy finishes the screen when a pay-result broadcast arrives.
 */
package com.elvevik.fenvolin.ui.main.huodong.signup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.business.vap.VapService;
import com.elvevik.fenvolin.data.model.common.details.DetailsTicketsData;
import com.elvevik.fenvolin.data.model.common.price.Price;
import com.elvevik.fenvolin.data.model.request.ReqSignUp;
import com.elvevik.fenvolin.data.model.response.RespSignUp;
import com.elvevik.fenvolin.ui.common.activity.IDLBaseActivity;
import com.elvevik.fenvolin.ui.common.callback.ActivityRequestCallback;
import com.elvevik.fenvolin.ui.common.route.Router;
import com.elvevik.fenvolin.ui.common.route.builders.UrlParamBuilder;
import com.elvevik.fenvolin.ui.common.util.ErrorMessages;
import com.elvevik.fenvolin.ui.common.view.ChooseTicketView;
import com.fenvolin.lib.util.BroadcastUtil;
import com.fenvolin.payment.util.ToastUtils;
import com.jalnelix.login.WdLogin;
import com.jalnelix.vap.android.Status;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements the count listener so that every ticket view created in initViews can call
 * onNumChanged on this activity.
 */
public class SignUpInfoActivity extends IDLBaseActivity implements ChooseTicketView.OnTicketNumChangeListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sign_up_inputname)
    EditText inputNameEdit;
    @BindView(R.id.sign_up_inputphone)
    EditText inputPhoneEdit;
    @BindView(R.id.huodong_start_time)
    TextView startTimeTv;
    @BindView(R.id.huodong_end_time)
    TextView endTimeTv;
    @BindView(R.id.huodong_address)
    TextView addressTv;
    @BindView(R.id.sign_up_content_linearlayout)
    LinearLayout contentLayout;
    @BindView(R.id.sign_up_total_money)
    TextView totalMoneyTv;
    @BindView(R.id.conform_sign_up_info)
    Button conformBtn;
    @Inject
    VapService vapManager;
    private String activityId;//活动id
    private String address;//活动地址
    private String startTime;//活动开始时间
    private String endTime;//结束时间
    private List<DetailsTicketsData> tickets = new ArrayList<>();
    List<ChooseTicketView> ticketViews = new ArrayList<>();
    private PayResultReceiver payResultReceiver = new PayResultReceiver();
    /**
     * -1 means no ticket is preselected; Bundle.getInt returns 0 for a missing key, so a bundle
     * without "position" preselects the first ticket.
     */
    private int position = -1;
    /**
     * Kept from the signup response so that handler message 100 can open the same payment page
     * again.
     */
    private String payUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so vapManager is already set when base-class setup
        // code runs.
        injectDependencies();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.idl_activity_sign_up);
        initViews();
        // Registered on the application context, so it must be paired with the unregister call in
        // onDestroy.
        registerPayResultReceiver();
    }

    private void injectDependencies() {
        IDLApplication.getInstance().getUiComponent().createSignUpInfoComponent(new SignUpInfoModule(this)).inject(this);
    }

    private void initViews() {
        ButterKnife.bind(this);
        setupToolbar(toolbar);
        if(getIntent() != null && getIntent().getBundleExtra("activity") != null) {
            Bundle bundle = getIntent().getBundleExtra("activity");
            activityId  = bundle.getString("activityid");
            address = bundle.getString("address");
            addressTv.setText(address);
            startTime = bundle.getString("timestart");
            startTimeTv.setText(startTime);
            endTime = bundle.getString("timeend");
            endTimeTv.setText(endTime);
            position = bundle.getInt("position");
            // If the bundle has no "tickets" entry this is null, and the check below then skips
            // building any ticket views.
            tickets = (ArrayList<DetailsTicketsData>) bundle.getSerializable("tickets");

        }
        if (tickets != null && tickets.size() > 0) {
            for (int i = 0; i < tickets.size(); i++) {
                ChooseTicketView ticketView = new ChooseTicketView(this);
                ticketView.setOnTicketNumChangeListener(this);
                DetailsTicketsData data = tickets.get(i);
                // The price must be a whole-number string; parseLong throws on anything else.
                long price = Long.parseLong(data.price());
                ticketView.setTicketId(data.itemId());
                ticketView.setStock(data.stock());
                if (data.limit() != null) {
                    ticketView.setLimit(data.limit());
                }
                ticketView.setPrice(price);
                // Preselects one ticket at the passed index. The total computed here leaves out
                // this view because it is not yet in ticketViews; the call after the loop gives
                // the total that is shown.
                if (position == i) {
                    ticketView.setTicketNum(1);
                    ticketView.setNumberText(1);
                    updateTotalMoney();
                }
                // With no preselected index, the first ticket starts at 1 only if it has stock. If
                // the first ticket's stock is 0, nothing is preselected and the total stays 0.
                if (i == 0 && position == -1 && data.stock() > 0) {
                    ticketView.setTicketNum(1);
                    ticketView.setNumberText(1);
                    updateTotalMoney();
                }
                ticketView.setTicketName(data.itemName());
                ticketView.setPriceText(price);
                contentLayout.addView(ticketView);
                ticketViews.add(ticketView);
            }
            updateTotalMoney();

        }

    }


    @Override
    public void onNumChanged() {
        updateTotalMoney();
    }

    /**
     * Sums count × price over every view. For example, 2 tickets at 500 and 1 at 1000 give 2000,
     * which Price formats without a currency sign.
     */
    private void updateTotalMoney() {
        long totalPrice = 0;
        for(int i = 0;i < ticketViews.size();i++){
            ChooseTicketView ticketView = ticketViews.get(i);
            long price = ticketView.getTicketNum() * ticketView.getPrice();
            totalPrice += price;
        }
        totalMoneyTv.setText(new Price(totalPrice).getValueWithOutCurrency());
    }

    @OnClick(R.id.conform_sign_up_info)
    public void submit(){
        // Starting login ends this call; validation and submission run on a later tap.
        if(!WdLogin.getInstance().isLoggedIn()){
            WdLogin.getInstance().login(this);
            return;
        }
        // The total count over all ticket types; only whether it is above zero matters below.
        int ticketNumber = 0;
        for(int i = 0;i < ticketViews.size();i++){
            ticketNumber += ticketViews.get(i).getTicketNum();
        }
        String name = inputNameEdit.getText().toString();
        String phoneNumber = inputPhoneEdit.getText().toString();
        // All four checks must pass before any request is sent.
        if(!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phoneNumber) && isValidMobile(phoneNumber) && ticketNumber > 0){
            submitSignUp();
        }else{
            // Only the first failing check gets a toast, in the order name, then phone, then
            // ticket count.
            if (TextUtils.isEmpty(name)){
                ToastUtils.showToast(SignUpInfoActivity.this, "请填写姓名");
            } else if (TextUtils.isEmpty(phoneNumber) || !isValidMobile(phoneNumber)){
                ToastUtils.showToast(SignUpInfoActivity.this, "请输入有效手机号");
            } else if (ticketNumber == 0){
                ToastUtils.showToast(SignUpInfoActivity.this, "请至少选择一张票");
            }
        }
    }

    /**
     * 报名
     */
    private void submitSignUp(){
        ReqSignUp params = new ReqSignUp();
        ArrayList<ReqSignUp.TicketInfo> infoArrayList = new ArrayList<>();
        // Only ticket types with a count above zero are sent, each as its id plus the count as a
        // string.
        for(int i = 0;i < ticketViews.size();i++){
            ChooseTicketView ticketView = ticketViews.get(i);
            if(ticketView.getTicketNum() > 0) {
                ReqSignUp.TicketInfo ticketInfo = new ReqSignUp.TicketInfo();
                ticketInfo.setId(ticketView.getTicketId());
                ticketInfo.setCount(""+ticketView.getTicketNum());
                infoArrayList.add(ticketInfo);
            }
        }
        params.setActivityId(activityId);
        params.setUserName(inputNameEdit.getText().toString());
        params.setPhone(inputPhoneEdit.getText().toString());
        params.setItems(infoArrayList);
        // The callback is tied to this activity. On success it stores payUrl and opens it; on
        // error it shows the message that ErrorMessages maps from the status.
        vapManager.getKdserverService().Huodong_ComformSignUp(params, new ActivityRequestCallback<RespSignUp>(this){
            @Override
            protected void onResult(RespSignUp response){
                onSignUpSuccess(response);
            }
            protected void onSignUpSuccess(RespSignUp respSignUp){
                payUrl = respSignUp.getPayActivityH5Url();
                openPayUrl(payUrl);
            }

            @Override
            protected void onError(Status status) {
                ToastUtils.showToast(SignUpInfoActivity.this, ErrorMessages.getErrorMessage(SignUpInfoActivity.this, status));
            }
        });
    }
    private void openPayUrl(String url){
        Router.openWebView(this, new UrlParamBuilder().setUrl(url));
    }

    /**
     * 验证手机号码
     * @param mobiles
     * @return 验证成功返回true，验证失败返回false
     */
    private boolean isValidMobile(String mobiles) {
        if (mobiles == null) {
            return false;
        }
        // Eleven digits: 1, then one of 3, 4, 5, 7 or 8, then nine more digits. Because matches()
        // needs the whole string to fit, "13812345678" passes but "16812345678" and "138123456789"
        // fail.
        String telRegex = "[1][34578]\\d{9}";
        if (TextUtils.isEmpty(mobiles))
            return false;
        else
            return mobiles.matches(telRegex);
    }

    private void registerPayResultReceiver(){
        IntentFilter filter = new IntentFilter();
        // The action must match the string the sender uses; onReceive checks it again before
        // finishing.
        filter.addAction("action_pay_result_to_h5");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        BroadcastUtil.registerReceiver(IDLApplication.getInstance(), payResultReceiver, filter);
    }

    /**
     * Created during activity construction, so messages are handled on the main thread. Message
     * 100 reopens the stored payment URL and 101 shows a generic retry toast.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 100 :
                    openPayUrl(payUrl);
                    break;
                case 101:
                    ToastUtils.showToast(SignUpInfoActivity.this,"系统异常,请稍后重试。");

            }
        }
    };

    @Override
    protected void onDestroy() {
        // Unregisters from the same application context used at registration; without this the
        // receiver would keep a reference to the finished activity.
        BroadcastUtil.unregisterReceiver(IDLApplication.getInstance(), payResultReceiver);
        super.onDestroy();
    }

    /**
     *  支付结果receiver
     */
    private class PayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A pay-result broadcast closes this signup screen.
            if(intent.getAction().equals("action_pay_result_to_h5")){
                finish();
            }
        }
    }
}
