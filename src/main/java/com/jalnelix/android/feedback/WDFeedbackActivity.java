/*
 * Runs a feedback conversation screen: after building the toolbar, pull-to-refresh, list and send
 * bar, it waits one second, queries feedback with queryRequest, and shows the result scrolled to
 * its last item. Pulling down fetches the next page and prepends it, and when a response reports
 * no next page a local prompt item is put at the top. Sending posts the editor text with replyId
 * from the last full load and appends the created item. queryRequest, hasNextPage, replyId and
 * serverTime are shared between these paths, and a touch that starts inside the list hides the
 * soft keyboard.
 */
package com.jalnelix.android.feedback;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnelix.android.feedback.time.FeedbackTimeFormatter;
import com.jalnelix.android.feedback.view.FeedbackAdapter;
import com.jalnelix.android.feedback.vap.model.CreateFeedbackRequest;
import com.jalnelix.android.feedback.vap.model.CreateFeedbackResponse;
import com.jalnelix.android.feedback.vap.model.FeedbackItem;
import com.jalnelix.android.feedback.vap.model.QueryFeedbackRequest;
import com.jalnelix.android.feedback.vap.model.QueryFeedbackResponse;
import com.jalnelix.android.feedback.view.WDEmptyRecyclerView;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.android.VapUtils;
import com.qualator.network.vap.core.VapCallback;
import com.qualator.wdimage.imagelib.view.WdImageView;

import java.util.ArrayList;
import java.util.List;

public class WDFeedbackActivity extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private SwipeRefreshLayout refreshLayout;

    private WDEmptyRecyclerView recyclerView;
    private FeedbackAdapter adapter;

    private Button sendButton;
    private EditText editor;

    private WdImageView logoView;
    private TextView titleView;

    /**
     * Starting content handed to the adapter in setupRecyclerView, before any query has returned.
     */
    private ArrayList<FeedbackItem> items = new ArrayList<FeedbackItem>();
    /**
     * Reused on every touch event to hold the list's screen bounds.
     */
    private Rect rect = new Rect();

    /**
     * Shared by loadFeedbackList and loadMore; only loadMore changes its time and pageNumber, and
     * loadFeedbackList does not reset them, so a reload from the empty view sends the current
     * values.
     */
    private QueryFeedbackRequest queryRequest = new QueryFeedbackRequest();
    /**
     * Cleared at the start of each full load and set from every successful response; loadMore
     * refuses to query while it is false.
     */
    private boolean hasNextPage = false;
    /**
     * Stays 0 until a full load returns items, and is then sent as the replyId of every new
     * feedback.
     */
    private long replyId = 0;
    /**
     * Taken from the last full load that returned items and copied into queryRequest.time by
     * loadMore.
     */
    private String serverTime = null;
    /**
     * Kept so onDestroy can cancel the delayed query if it has not run yet.
     */
    private Runnable queryRunnable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wdfeedback_main);
        initViews();
        loadFeedbackList();
    }

    @Override
    protected void onDestroy() {
        // Only a query that has not started is cancelled; callbacks of a running query check
        // isDestroyed instead.
        refreshLayout.removeCallbacks(queryRunnable);
        super.onDestroy();
    }

    private void loadFeedbackList() {
        hasNextPage = false;
        // Posted instead of called directly, so the spinner is switched on from the view's message
        // queue after onCreate returns.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });
        // The query starts 1000 ms later; the spinner stays on until a callback switches it off.
        refreshLayout.postDelayed(queryRunnable = new Runnable() {
            @Override
            public void run() {
                FeedbackManager.getInstance().getService().queryFeedback(queryRequest, new VapCallback<QueryFeedbackResponse>() {
                    @Override
                    public void onSuccess(QueryFeedbackResponse queryFeedbackResponse) {
                        // The activity may be destroyed while the request is running, so its views
                        // are left alone.
                        if (isDestroyed()) {
                            return;
                        }
                        recyclerView.setShowEmpty(false);
                        if (queryFeedbackResponse != null) {
                            hasNextPage = queryFeedbackResponse.nextPage;
                            List<FeedbackItem> tempItems = queryFeedbackResponse.items;
                            FeedbackTimeFormatter.fillFormatTimes(tempItems);

                            if (tempItems != null && tempItems.size() > 0) {
                                // The last item, which the list shows at the bottom, decides
                                // replyId; for example, a last item with replyId 0 and feedbackId
                                // 42 makes replyId 42.
                                replyId = tempItems.get(tempItems.size() - 1).replyId;
                                if (replyId == 0) {
                                    replyId = tempItems.get(tempItems.size() - 1).feedbackId;
                                }

                                serverTime = queryFeedbackResponse.serverTime;
                                if (!hasNextPage) {// 已到第一页，在列表开头补上首条提示
                                    tempItems.add(0, createFirstItem());
                                }
                                adapter.setItems(tempItems);
                                // Scrolls to the last position so the newest loaded item is
                                // visible.
                                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                                refreshLayout.setRefreshing(false);
                            } else {
                                // A response without items shows only the prompt item and leaves
                                // replyId and serverTime unchanged.
                                adapter.setItem(createFirstItem());
                            }
                        }
                        // Also switches the spinner off when the response is null, in which case
                        // the list is left unchanged.
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onFailure(Status status) {
                        if (isDestroyed()) {
                            return;
                        }
                        refreshLayout.setRefreshing(false);
                        // Shows the empty view, whose click listener retries the full load.
                        recyclerView.setShowEmpty(true);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }, 1000);
    }

    /**
     * 加载更多 .
     */
    private void loadMore() {
        // Called from a pull gesture, which has already turned the spinner on, so it must be
        // switched off here.
        if (!hasNextPage) {
            Toast.makeText(this, R.string.wdfeedback_tip_none, Toast.LENGTH_SHORT).show();
            refreshLayout.setRefreshing(false);
            return;
        }

        refreshLayout.setRefreshing(true);
        // The server time from the last full load is sent with every further page request.
        queryRequest.time = serverTime;
        // The page number is advanced before the request and rolled back if it fails.
        queryRequest.pageNumber++;
        FeedbackManager.getInstance().getService().queryFeedback(queryRequest, new VapCallback<QueryFeedbackResponse>() {
            @Override
            public void onSuccess(QueryFeedbackResponse queryFeedbackResponse) {
                recyclerView.setShowEmpty(false);
                if (queryFeedbackResponse != null) {
                    hasNextPage = queryFeedbackResponse.nextPage;
                    List<FeedbackItem> tempItems = queryFeedbackResponse.items;
                    FeedbackTimeFormatter.fillFormatTimes(tempItems);

                    // An empty page leaves the list unchanged; hasNextPage still takes the
                    // response's value.
                    if (tempItems != null && tempItems.size() > 0) {
                        if (!hasNextPage) {
                            tempItems.add(0, createFirstItem());
                        }
                        adapter.prependItems(tempItems);
                        refreshLayout.setRefreshing(false);
                    }
                }
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Status status) {
                // Undoes the increment, so a later pull asks for the same page again.
                queryRequest.pageNumber--;
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 构建显示的第一条数据 .
     *
     * @return 显示的第一条数据
     */
    FeedbackItem createFirstItem() {
        FeedbackItem firstItem = new FeedbackItem();
        firstItem.roleType = 1;
        firstItem.content = getString(R.string.wdfeedback_tip_first_item);
        return firstItem;
    }

    /**
     * Must run before loadFeedbackList, since the query code uses refreshLayout, recyclerView and
     * adapter.
     */
    private void initViews() {
        setupToolbar();
        setupRefreshLayout();
        setupRecyclerView();

        sendButton = (Button) findViewById(R.id.wdfeedback_send);
        sendButton.setOnClickListener(this);
        editor = (EditText) findViewById(R.id.wdfeedback_editor);

        logoView = (WdImageView) findViewById(R.id.wdfeedback_header_logo);
        // Logo and title resources come from FeedbackManager, resolved with this activity as
        // context.
        logoView.loadResource(FeedbackManager.getInstance().getLogoRes(this));
        titleView = (TextView) findViewById(R.id.wdfeedback_header_title);
        titleView.setText(FeedbackManager.getInstance().getTitleRes(this));
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.wdfeedback_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // The navigation (up) button closes the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setupRefreshLayout() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.wdfeedback_refresh);
        refreshLayout.setColorSchemeResources(R.color.wdfeedback_swipe_refresh_layout_progress_1,
                R.color.wdfeedback_swipe_refresh_layout_progress_2,
                R.color.wdfeedback_swipe_refresh_layout_progress_3,
                R.color.wdfeedback_swipe_refresh_layout_progress_4,
                R.color.wdfeedback_swipe_refresh_layout_progress_5,
                R.color.wdfeedback_swipe_refresh_layout_progress_6);
        // Pulling down loads further pages through loadMore and does not reload the list.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMore();
            }
        });
    }

    private void setupRecyclerView() {
        recyclerView = (WDEmptyRecyclerView) findViewById(R.id.wdfeedback_list);
        View emptyView = findViewById(R.id.wdfeedback_empty_container);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored while a refresh is running, so a tap cannot start a second query
                // alongside it.
                if (!refreshLayout.isRefreshing()) {
                    loadFeedbackList();
                }
            }
        });
        recyclerView.setEmptyView(emptyView);
        adapter = new FeedbackAdapter();
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // 列表高度变小时滚动到最后一条
                if (bottom < oldBottom) {
                    // bottom below oldBottom means the list's bottom edge moved up; the scroll is
                    // posted 100 ms later so it runs after the new layout.
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
                        }
                    }, 100);
                }
            }
        });
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.wdfeedback_send) {
            String reply = editor.getText().toString();
            // The editor is cleared before the check, so the text is gone even when it is rejected
            // or sending fails.
            editor.setText("");

            if (VapUtils.isEmpty(reply)) {
                Toast.makeText(this, R.string.wdfeedback_tip_empty, Toast.LENGTH_SHORT).show();
            } else {
                CreateFeedbackRequest request = new CreateFeedbackRequest();
                request.content = reply;
                // Is 0 when no full load has returned items yet.
                request.replyId = replyId;

                FeedbackManager.getInstance().getService().createFeedback(request, new VapCallback<CreateFeedbackResponse>() {
                    @Override
                    public void onSuccess(CreateFeedbackResponse createFeedbackResponse) {
                        // A false result and a missing feedbackDO both go to onFailure(null) and
                        // show the same failure toast.
                        if (createFeedbackResponse != null && createFeedbackResponse.result) {
                            FeedbackItem feedbackDO = createFeedbackResponse.feedbackDO;
                            if (feedbackDO != null) {
                                FeedbackTimeFormatter.fillFormatTime(feedbackDO);
                                // The created item is appended at the end and scrolled into view;
                                // replyId is not updated from it.
                                adapter.addItem(feedbackDO);
                                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                            } else {
                                onFailure(null);
                            }
                        } else {
                            onFailure(null);
                        }
                    }

                    @Override
                    public void onFailure(Status status) {
                        Toast.makeText(WDFeedbackActivity.this, R.string.wdfeedback_tip_fail, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int i = MotionEventCompat.getActionMasked(ev);

        int[] location = new int[2];
        // Screen position of the list, combined with its size to build its bounds in rect.
        recyclerView.getLocationOnScreen(location);

        rect.left = location[0];
        rect.top = location[1];
        rect.right = location[0] + recyclerView.getWidth();
        rect.bottom = location[1] + recyclerView.getHeight();
        int x = (int) ev.getX();
        int y = (int) ev.getY();

        // Only the first touch of a gesture inside the list hides the keyboard; the event is
        // always dispatched normally afterwards.
        if (i == MotionEvent.ACTION_DOWN && rect.contains(x, y)) {
            hideKeyboard(recyclerView.getWindowToken());
        }
        return super.dispatchTouchEvent(ev);
    }

    private void hideKeyboard(IBinder windowToken) {
        if (windowToken != null) {
            // Any exception from the input method service is printed and swallowed, so touch
            // handling goes on.
            try {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
