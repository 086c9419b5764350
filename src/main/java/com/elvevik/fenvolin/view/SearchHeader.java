/*
 * Search title bar with two tabs, a text field, and clear, cancel and back controls, reporting
 * user actions to a SearchListener. It switches between mode 1, reached by expand, and mode 2,
 * reached by collapse. Each switch animates the logo, the title and an optional extra view for
 * 400ms after a 300ms delay. The listener's onEditing or onEditFinished is called either at once
 * or when that animation ends. The animators exist only after setExtraView has been called.
 */
package com.elvevik.fenvolin.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.utils.ItemConverter;
import com.fenvolin.lib.util.DensityUtils;

/**
 * 搜索的title
 */
public class SearchHeader extends LinearLayout implements View.OnClickListener {

    private View logoView;
    TextView cancelButton;
    View clearButton;
    EditText searchInput;
    private TextView leftTab;
    private TextView rightTab;
    private View backButton;
    private View extraView;
    private View titleView;

    /**
     * Receiver of onEditing, onEditFinished and onBack; every call site checks it for null, so it
     * may stay unset.
     */
    SearchListener listener;

    /**
     * Both animators are created by prepareAnimators, which only setExtraView calls; expand from
     * mode 2 or collapse from mode 1 needs them built first.
     */
    private Animator showAnimator;
    private Animator hideAnimator;

    /**
     * Starts at 1, so the first collapse animates and the first expand only turns on the keyboard
     * and cursor.
     */
    private int mode  = 1;

    /**
     * 1 for the left tab and 2 for the right; it is passed to the listener with each search and
     * picks the hint.
     */
    int tabIndex = 1;
    boolean keyboardShown = false;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public void setKeyboardShown(boolean keyboardShown) {
        this.keyboardShown = keyboardShown;
    }

    public void setSearchText(String keyword) {
        searchInput.setText(keyword);
    }

    /**
     * Trimmed, so whitespace-only input counts as empty, e.g. "  " gives "".
     */
    public String getSearchText() {
        return searchInput.getText().toString().trim();
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setListener(SearchListener listener) {
        this.listener = listener;
    }

    public SearchHeader(Context context) {
        this(context, null);
    }

    public SearchHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * 创建view
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_search_header, this);
        logoView = findViewById(R.id.logo);
        leftTab = (TextView) findViewById(R.id.left_tab);
        leftTab.setOnClickListener(this);
        rightTab = (TextView) findViewById(R.id.right_tab);
        rightTab.setOnClickListener(this);
        titleView = findViewById(R.id.header_title);
        backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(this);
        cancelButton = (TextView) findViewById(R.id.cancel_text);
        cancelButton.setOnClickListener(this);
        clearButton = findViewById(R.id.clear_button);
        clearButton.setOnClickListener(this);
        searchInput = (EditText) findViewById(R.id.search_editor);
        // In mode 2 a touch expands the header and is consumed, so the field does not get that
        // touch; in mode 1 it passes on normally.
        searchInput.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mode != 1) {
                    expand(null);
                    return true;
                }
                return false;
            }
        });

        searchInput.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter submits, so one press does not search twice; the
                // matching key-up is not consumed.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    submitSearch();
                    return true;
                }
                return false;
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is shown only while the field has text.
                clearButton.setVisibility(TextUtils.isEmpty(s) ? GONE : VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        addPreDrawListener();
    }

    private void addPreDrawListener() {
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                return true;
            }
        });
    }

    /**
     * 方向内容区域的view，expand和collapse时候会有动画
     */
    public void setExtraView(View view) {
        // May be null; the animators are rebuilt either way, so they include or leave out the
        // extra view.
        extraView = view;
        prepareAnimators();
    }

    final void prepareAnimators() {
        showAnimator = buildShowAnimator();
        hideAnimator = buildHideAnimator();
    }

    /**
     * The text is captured before any animation, so the listener gets what was in the field at
     * submit time. In mode 1 the listener is told at once; otherwise the header expands first and
     * the listener is told when the show animation ends.
     */
    final void submitSearch() {
        final String inputText = getSearchText();
        // An empty query restores the current tab's hint.
        if (TextUtils.isEmpty(inputText)) {
            updateHint();
        }

        if (mode != 2) {
            ItemConverter.showSoftInput(getContext(), searchInput);
            if (listener != null) {
                listener.onEditing(tabIndex, inputText);
            }
        } else {
            expand(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (listener != null) {
                        listener.onEditing(tabIndex, inputText);
                    }
                }
            });
        }
    }

    /**
     * Works like submitSearch with the modes swapped: outside mode 1 the listener is told at once,
     * and in mode 1 it is told after the collapse animation ends. Unlike submitSearch, the text is
     * read when the listener is called.
     */
    public void cancelSearch() {
        if (mode != 1) {
            ItemConverter.hideSoftInput(getContext(), searchInput);
            if (listener != null) {
                listener.onEditFinished(tabIndex, getSearchText());
            }
        } else {
            collapse(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (listener != null) {
                        listener.onEditFinished(tabIndex, getSearchText());
                    }
                }
            });
        }
    }

    private void updateHint() {
        if (tabIndex == 1) {
            searchInput.setHint(R.string.search_hint_1);
        } else {
            searchInput.setHint(R.string.search_hint_2);
        }
    }

    /**
     * The keyboard and cursor are always turned on, but the animation runs only on the change from
     * mode 2 to 1. A call in mode 1 neither animates nor calls the given listener.
     */
    public void expand(Animator.AnimatorListener listener) {
        ItemConverter.showSoftInput(getContext(), searchInput);
        searchInput.setCursorVisible(true);
        if (mode == 2) {
            mode = 1;
            // The animator is reused, so listeners from an earlier call are dropped first;
            // otherwise an old callback would fire again.
            showAnimator.removeAllListeners();
            if (listener != null) {
                showAnimator.addListener(listener);
            }
            // With the 300ms delay and the 400ms duration, onAnimationEnd comes about 700ms after
            // this call.
            showAnimator.setStartDelay(300);
            showAnimator.start();
        }
    }

    public void collapse(Animator.AnimatorListener listener) {
        ItemConverter.hideSoftInput(getContext(), searchInput);
        searchInput.setCursorVisible(false);

        // Only the change from mode 1 to 2 animates; in mode 2 the listener passed in is never
        // called.
        if (mode == 1) {
            mode = 2;

            hideAnimator.removeAllListeners();
            if (listener != null) {
                hideAnimator.addListener(listener);
            }
            hideAnimator.setStartDelay(300);
            hideAnimator.start();
        }
    }

    private Animator buildShowAnimator() {
        // A single target value animates from the current translation back to 0, which undoes the
        // offsets set by the hide animator.
        Animator logoTranslationX = ObjectAnimator.ofFloat(logoView, "translationX", 0);

        Animator logoTranslationY = ObjectAnimator.ofFloat(logoView, "translationY", 0);

        Animator titleTranslationY = ObjectAnimator.ofFloat(titleView, "translationY", 0);

        Animator titleTranslationX = ObjectAnimator.ofFloat(titleView, "translationX", 0);

        logoTranslationX.setDuration(400);
        logoTranslationY.setDuration(400);
        titleTranslationY.setDuration(400);
        titleTranslationX.setDuration(400);

        Animator moduleTranslationY = null;
        if (extraView != null) {
            moduleTranslationY = ObjectAnimator.ofFloat(extraView, "translationY", 0);
            moduleTranslationY.setDuration(400);
        }

        AnimatorSet animatorSet = new AnimatorSet();

        if (extraView != null) {
            animatorSet.playTogether(logoTranslationX, logoTranslationY, titleTranslationY, titleTranslationX,
                    moduleTranslationY);
        } else {
            animatorSet.playTogether(logoTranslationX, logoTranslationY, titleTranslationY, titleTranslationX);
        }
        return animatorSet;
    }

    private Animator buildHideAnimator() {
        Animator logoTranslationX = ObjectAnimator.ofFloat(logoView, "translationX",
                DensityUtils.dipToPx(getContext(), 50));

        Animator logoTranslationY = ObjectAnimator.ofFloat(logoView, "translationY",
                -DensityUtils.dipToPx(getContext(), 33));

        Animator titleTranslationY = ObjectAnimator.ofFloat(titleView, "translationY", -DensityUtils.dipToPx(getContext(), 27));

        // The title slides right by the cancel button's width plus 15dp, read when the animator is
        // built, so an unlaid-out button adds 0. For example, a 120px button at density 2 gives
        // 120 + 30 = 150px.
        Animator titleTranslationX = ObjectAnimator.ofFloat(titleView, "translationX",
                cancelButton.getWidth() + DensityUtils.dipToPx(getContext(), 15));

        logoTranslationX.setDuration(400);
        logoTranslationY.setDuration(400);
        titleTranslationY.setDuration(400);
        titleTranslationX.setDuration(400);

        Animator moduleTranslationY = null;
        if (extraView != null) {
            moduleTranslationY = ObjectAnimator.ofFloat(extraView, "translationY",
                    -DensityUtils.dipToPx(getContext(), 27));
            moduleTranslationY.setDuration(400);
        }

        AnimatorSet animatorSet = new AnimatorSet();
        if (extraView != null) {
            animatorSet.playTogether(logoTranslationX, logoTranslationY, titleTranslationY, titleTranslationX,
                    moduleTranslationY);
        } else {
            animatorSet.playTogether(logoTranslationX, logoTranslationY, titleTranslationY, titleTranslationX);
        }
        return animatorSet;
    }

    @Override
    public void onClick(View v) {
        // Clearing and switching tabs both resubmit, so the listener gets onEditing with the new
        // tab or an empty query.
        switch (v.getId()) {
            case R.id.back_button:
                onBack();
                break;
            case R.id.clear_button:
                searchInput.setText("");
                submitSearch();
                break;
            case R.id.cancel_text:
                cancelSearch();
                break;
            case R.id.left_tab:
                setTab(1);
                submitSearch();
                break;
            case R.id.right_tab:
                setTab(2);
                submitSearch();
                break;
        }
    }

    /**
     * Only 1 and 2 restyle the tabs, but any value is stored in tabIndex; a value other than 1
     * then selects the second hint.
     */
    public void setTab(int tab) {
        if (tab == 1) {
            rightTab.setTextColor(getResources().getColor(R.color.color312));
            leftTab.setTextColor(getResources().getColor(R.color.white));
            leftTab.setBackgroundResource(R.drawable.img_search_tab_on);
            rightTab.setBackgroundResource(R.drawable.img_search_tab_off);
        } else if (tab == 2) {
            leftTab.setTextColor(getResources().getColor(R.color.color312));
            rightTab.setTextColor(getResources().getColor(R.color.white));
            leftTab.setBackgroundResource(R.drawable.img_search_tab_off);
            rightTab.setBackgroundResource(R.drawable.img_search_tab_on);
        }
        tabIndex = tab;

        if (TextUtils.isEmpty(getSearchText())) {
            updateHint();
        }
    }

    private void onBack() {
        if (listener != null) {
            listener.onBack();
        }
    }
}
