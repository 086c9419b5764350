/*
 * Sales dashboard that loads four figures at once and tracks when all of them have answered.
 * onCreate stores the screen density in a static field that SaleOrderActivity reads, binds the
 * views and calls loadAll, which starts four tasks whose handler messages carry the codes 100 to
 * 103. onRequestSuccess routes each result to its bind method by that code, and every success or
 * failure passes through updateProgress, which closes the round after four completions and either
 * reveals progressView or offers a retry. The order and amount panels become clickable only once
 * their lists are bound, and a click opens SaleOrderActivity with that list.
 */
package com.fenvolin.weishop.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.BaseActivity;
import com.elvevik.fenvolin.dialog.LoadingDialog;
import com.elvevik.fenvolin.util.ToastUtil;
import com.fenvolin.net.error.ErrorInfo;
import com.fenvolin.weishop.model.ApiResult;
import com.fenvolin.weishop.model.SaleRecord;
import com.fenvolin.weishop.model.SaleSummary;
import com.fenvolin.weishop.request.AmountTask;
import com.fenvolin.weishop.request.OrderCountTask;
import com.fenvolin.weishop.request.SummaryTask;
import com.fenvolin.weishop.request.WeekSummaryTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public class SaleMainAcitivity extends BaseActivity implements View.OnClickListener {
    /**
     * Written in onCreate and read by SaleOrderActivity, which uses thinner lines and smaller
     * labels when it is below densityThreshold.
     */
    public static float density;
    public static float densityThreshold = 1.5f;
    private TextView orderCountSecond;
    private TextView amountFirst;
    private TextView amountSecond;
    private TextView orderCountFirst;
    private TextView todayValue;
    private TextView todayCount;
    private TextView weekValue;
    private TextView weekCount;
    private LinearLayout orderLayout;
    private LinearLayout amountLayout;
    private View sourceLayout;
    private View progressView;
    private TextView sourceText;
    private SaleSummary todaySummary;
    private SaleSummary weekSummary;
    Dialog progressDialog;
    /**
     * Lists of SaleRecord: the first two records fill the panel, and the whole list is handed to
     * SaleOrderActivity on click.
     */
    private ArrayList orderList;
    private ArrayList amountList;
    /**
     * Completions since the activity was created; it is never reset, so each round closes on the
     * next multiple of four.
     */
    private int refreshCount;
    /**
     * Set true as each round starts (loadAll) and false by any failure of the round
     * (onRequestFailed).
     */
    private boolean loadSucceeded = true;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sale_main_activity);

        new DisplayMetrics();
        // Kept in a static field so SaleOrderActivity can read it without an extra; the most
        // recently created instance sets the value.
        SaleMainAcitivity.density = getResources().getDisplayMetrics().density;

        progressView = findViewById(R.id.progress_view);
        bindViews();

        loadAll();
    }

    private void bindOrderCount(Object result) {
        ApiResult apiResult = (ApiResult) result;

        // Only code "0" binds. A null code makes this line throw, and the exception is caught and
        // printed in onRequestSuccess.
        if (apiResult.code.equals("0")) {
            orderList = (ArrayList) apiResult.data;

            if (orderList != null) {
                if (orderList.size() >= 1) {
                    // Counts are truncated to int for display, so a value of 12.7 shows as "12";
                    // with a single record only the first view is filled.
                    orderCountFirst.setText(
                            "" + (int) (((SaleRecord) orderList.get(0)).getValue()));
                }

                if (orderList.size() >= 2) {
                    orderCountSecond.setText(
                            ""
                                    + (int) (((SaleRecord) orderList.get(1)).getValue()));
                }

                // bindViews made the panel unclickable, so the order list can be opened only after
                // a non-null list has arrived.
                orderLayout.setClickable(true);
            }
        }
    }

    private void bindAmount(Object result) {
        ApiResult apiResult = (ApiResult) result;

        if (apiResult.code.equals("0")) {
            amountList = (ArrayList) apiResult.data;

            if (amountList != null) {
                if (amountList.size() >= 1) {
                    // Amounts keep the double's own text, so 12.5 shows as "12.5" and 12 as
                    // "12.0".
                    amountFirst.setText(
                            ""
                                    + ((SaleRecord) amountList.get(0)).getValue());
                }

                if (amountList.size() >= 2) {
                    amountSecond.setText(
                            ""
                                    + ((SaleRecord) amountList.get(1)).getValue());
                }

                amountLayout.setClickable(true);
            }
        }
    }

    private void bindSummary(Object result) {
        ApiResult apiResult = (ApiResult) result;

        if (apiResult.code.equals("0")) {
            todaySummary = (SaleSummary) apiResult.data;

            if (todaySummary != null) {
                todayValue.setText(String.valueOf(todaySummary.getValue()));
                todayCount.setText(String.valueOf(todaySummary.getCount()));

                Set collectSource = todaySummary.getSources();

                // An empty or missing source set leaves sourceLayout as it was, which is GONE
                // after bindViews.
                if ((collectSource != null) && (collectSource.size() > 0)) {
                    SpannableStringBuilder buffer = new SpannableStringBuilder();

                    for (Iterator it = collectSource.iterator();
                            it.hasNext();) {
                        // Each name is preceded by "、" and the leading separator is deleted
                        // afterwards: sources A and B build "、A、B", which becomes "A、B".
                        buffer.append("、");
                        buffer.append((String) it.next());
                    }

                    buffer.delete(0, 1);
                    sourceText.setText("曝光来源：" + buffer);
                    sourceLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void bindWeekSummary(Object result) {
        ApiResult apiResult = (ApiResult) result;

        if (apiResult.code.equals("0")) {
            weekSummary = (SaleSummary) apiResult.data;

            if (weekSummary != null) {
                weekValue.setText(String.valueOf(weekSummary.getValue()));
                weekCount.setText(String.valueOf(weekSummary.getCount()));
            }
        }
    }

    @Override
    public void onRequestSuccess(int what, Object result) {

        // super runs only after binding succeeds. An exception while binding skips it and is only
        // printed, but updateProgress still advances refreshCount.
        try {
            // These codes match the ones given to the messages in loadOrderCount, loadAmount,
            // loadSummary and loadWeekSummary; an unknown code binds nothing but still counts
            // toward the round.
            switch (what) {
                case 100:
                    bindOrderCount(result);

                    break;

                case 101:
                    bindAmount(result);

                    break;

                case 102:
                    bindSummary(result);

                    break;

                case 103:
                    bindWeekSummary(result);

                    break;

                default:
                    break;
            }

            super.onRequestSuccess(what, result);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            updateProgress();
        }
    }

    @Override
    public void onRequestFailed(int id, ErrorInfo error) {
        // The flag is cleared before updateProgress so that, if this failure is the fourth
        // completion, the retry prompt appears instead of progressView.
        loadSucceeded = false;
        updateProgress();
        super.onRequestFailed(id, error);
    }

    private void updateProgress() {
        ++refreshCount;
        // With four requests per round, counts 1 to 3 only accumulate and 4 closes the round; the
        // following round closes at 8.
        if (refreshCount % 4 == 0) {
            hideLoadingDialog();

            if (loadSucceeded) {
                progressView.setVisibility(View.VISIBLE);
            } else {
                progressView.setVisibility(View.INVISIBLE);
                new AlertDialog.Builder(this)
                        .setMessage("获取流量信息失败，是否重试?")
                        .setNegativeButton(R.string.cancel,
                                new CancelClickListener(this))
                        .setPositiveButton(R.string.ok,
                                new RetryClickListener(this)).show();
            }
        }
    }

    final void loadAll() {
        // Resetting the flag first keeps a failure from an earlier round from carrying into this
        // one. The four loads start without waiting for each other.
        loadSucceeded = true;
        showLoadingDialog();
        loadOrderCount();
        loadAmount();
        loadSummary();
        loadWeekSummary();
    }

    /**
     * 创建正在加载中的对话框
     */
    private void showLoadingDialog() {
        // Builds a cancelable loading dialog and keeps it in progressDialog so hideLoadingDialog
        // can dismiss it when the round closes.
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(true);
        loadingDialog.setOnCancelListener(new DialogCancelListener(this));
        loadingDialog.setMessage("正在加载信息...");
        progressDialog = loadingDialog;
    }

    private void hideLoadingDialog() {
        // The null check covers a round that closes after the dialog has already been dismissed
        // and cleared.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void loadOrderCount() {
        Message msg = getRequestHandler().obtainMessage(100);
        new OrderCountTask(this, msg).execute();
    }

    private void loadAmount() {
        Message msg = getRequestHandler().obtainMessage(101);
        new AmountTask(this, msg).execute();
    }

    private void loadSummary() {
        Message msg = getRequestHandler().obtainMessage(102);
        new SummaryTask(this, msg).execute();
    }

    private void loadWeekSummary() {
        Message msg = getRequestHandler().obtainMessage(103);
        new WeekSummaryTask(this, msg).execute();
    }

    public void bindViews() {
        findViewById(R.id.actionbar_back).setOnClickListener(backClickListener);

        orderLayout = (LinearLayout) findViewById(R.id.order_layout);
        orderLayout.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so clickability is switched off after it;
        // this blocks clicks until bindOrderCount has data, and the same applies to amountLayout.
        orderLayout.setClickable(false);

        orderCountFirst = (TextView) findViewById(R.id.order_count_first);
        orderCountSecond = (TextView) findViewById(R.id.order_count_second);

        amountLayout = (LinearLayout) findViewById(R.id.amount_layout);
        amountLayout.setOnClickListener(this);
        amountLayout.setClickable(false);

        amountFirst = (TextView) findViewById(R.id.amount_first);
        amountSecond = (TextView) findViewById(R.id.amount_second);

        todayValue = (TextView) findViewById(R.id.today_value);
        todayCount = (TextView) findViewById(R.id.today_count);

        findViewById(R.id.more_btn).setOnClickListener(this);

        weekValue = (TextView) findViewById(R.id.week_value);
        weekCount = (TextView) findViewById(R.id.week_count);

        sourceText = (TextView) findViewById(R.id.source);
        sourceLayout = findViewById(R.id.source_layout);
        // Stays hidden until bindSummary finds at least one exposure source.
        sourceLayout.setVisibility(View.GONE);
    }

    /**
     * Maps a chart maximum to a coarse axis value by rewriting the digits of its integer part;
     * SaleOrderActivity uses the result for the top of its y axis. The fraction is dropped first,
     * so 99.9 is handled as 99.
     */
    public static double roundAxisMax(double value) {
        double result = 0;

        try {
            long intValue = (long) value;

            if (intValue > 100) {
                String doubleString = String.valueOf(intValue);
                String oneDigit = doubleString.substring(0, 1);
                String twoDigit = doubleString.substring(1, 2);

                // Above 100 only the first two digits change. A second digit below 5 becomes 5
                // (347 gives 357), one above 5 becomes 0 and carries into the first digit (362
                // gives 402), and exactly 5 is kept (952 stays 952).
                if (Integer.parseInt(twoDigit) < 5) {
                    twoDigit = "5";
                } else if (Integer.parseInt(twoDigit) > 5) {
                    twoDigit = "0";

                    if (Integer.parseInt(oneDigit) != 9) {
                        int oneDigitPlus = Integer.parseInt(oneDigit) + 1;
                        oneDigit = String.valueOf(oneDigitPlus);
                    } else {
                        // A leading 9 carries into a new digit, so 982 becomes "10" + "0" + "2",
                        // which is 1002.
                        oneDigit = "10";
                    }
                }

                result = Double
                        .parseDouble(
                                (oneDigit + twoDigit
                                        + doubleString.substring(2, doubleString.length())));
            } else {
                if (intValue == 100) {
                    result = intValue;
                } else {
                    if ((intValue < 100) && (intValue > 10)) {
                        String doubleString = String.valueOf(intValue);
                        String oneDigit = doubleString.substring(0, 1);
                        String twoDigit = doubleString.substring(1, 2);

                        // From 11 to 99 the tens digit rises to the next even value and the units
                        // become 0: 37 gives 40, 48 gives 60 and 95 gives 100.
                        if (Integer.parseInt(oneDigit) != 9) {
                            if ((Integer.parseInt(oneDigit) % 2) == 1) {
                                int oneDigitPlus = Integer.parseInt(oneDigit) + 1;
                                oneDigit = String.valueOf(oneDigitPlus);
                            } else {
                                int oneDigitPlus = Integer.parseInt(oneDigit) + 2;
                                oneDigit = String.valueOf(oneDigitPlus);
                            }
                        } else {
                            oneDigit = "10";
                        }

                        twoDigit = "0";

                        result = Double
                                .parseDouble(
                                        (oneDigit + twoDigit
                                                + doubleString.substring(2,
                                                doubleString
                                                        .length())));
                    } else {
                        // 10 and below, negatives included, all map to 10.
                        result = 10;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Hands the order list and its display settings to SaleOrderActivity, whose bindTitles picks
     * the order titles for type 1 and whose chart is drawn in the given color.
     */
    private void openOrderList() {
        Intent intent = new Intent(this, SaleOrderActivity.class);
        Bundle data = new Bundle();
        data.putSerializable("orderRics", orderList);
        data.putString("total", "合计（单）");
        data.putInt("type", 1);
        data.putInt("tip_icon", R.drawable.chengjiao_22_02);
        data.putInt("color", Color.parseColor("#f5560f"));
        intent.putExtras(data);
        startActivity(intent);
        ToastUtil.show(R.string.sale_total_order_list);
    }

    /**
     * Same extras as openOrderList, but with the amount list and type 2, which bindTitles maps to
     * the amount titles.
     */
    private void openAmountList() {
        Intent intent = new Intent(this, SaleOrderActivity.class);
        Bundle data = new Bundle();
        data.putSerializable("orderRics", amountList);
        data.putString("total", "合计（元）");
        data.putInt("type", 2);
        data.putInt("tip_icon", R.drawable.chengjiao_22_07);
        data.putInt("color", Color.parseColor("#e03434"));
        intent.putExtras(data);
        startActivity(intent);
        ToastUtil.show(R.string.sale_total_amount_list);
    }

    private void openCollectShopCount() {
        startActivity(new Intent(this, CollectShopCountActivity.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_layout:
                openOrderList();
                break;

            case R.id.amount_layout:
                openAmountList();
                break;

            case R.id.more_btn:
                openCollectShopCount();
                break;

            default:
                break;
        }
    }

}
