/*
 * Shows a titled dialog as a full activity. onCreate binds the shared dialog layout with
 * ButterKnife and then applies the stored display flags. Fields such as okOnly, showTitle and
 * title hold the wanted state. setOkOnly and setTitleText write these fields and call the private
 * update methods, which do nothing until created is set, so those setters may run before or after
 * onCreate. Clicking OK, OK-only or close reports a result code to the optional listener and then
 * finishes the activity.
 */
package com.elvevik.fenvolin.ui.common.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.business.util.StatusBarHelper;
import com.elvevik.fenvolin.ui.common.activity.IDLBaseActivity;

public class BaseActivityDialog extends IDLBaseActivity {

    @BindView(R.id.title_ll)
    LinearLayout llTitle;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.ok)
    TextView btnOK;
    @BindView(R.id.icon_close)
    TextView btnCancel;
    @BindView(R.id.okonly)
    TextView btnOKOnly;
    @BindView(R.id.okcancel)
    LinearLayout viewOkCancel;
    @BindView(R.id.container)
    LinearLayout llCointainer;
    @BindView(R.id.line)
    View lineView;

    private OnResultListener listener;

    /**
     * Set only at the end of onCreate, after binding; while false the update methods return
     * without touching the views, which are still unbound.
     */
    boolean created = false;
    /**
     * whether show ok only button
     */
    boolean okOnly = false;
    /**
     * whether show title
     */
    boolean showTitle = true;
    /**
     * whether show or hide bottom buttons
     */
    boolean hideButtons = false;
    /**
     * whether show line
     */
    boolean showLine = true;
    /**
     * whether right button style is ok
     */
    boolean okOnRight = true;
    /**
     * title text content
     */
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The theme is set after super.onCreate but before setContentView, so the layout is
        // inflated with the transparent style.
        setTheme(R.style.TransparentActivity);
        // Clearing this flag lets the window interact with the input method, which matters when
        // content added through addContent takes text.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        setContentView(R.layout.idl_dialog_base);
        ButterKnife.bind(this);
        // Paints the mask color on the activity's root content view, behind the dialog layout.
        findViewById(android.R.id.content).setBackgroundResource(R.color.idl_dialog_mask);
        created = true;
        // Replays any state that setters stored before the views existed.
        updateButtons();
        updateTitleAndLine();
    }

    /**
     * Shows the single OK-only button, the OK/cancel row, or neither when hideButtons is set, and
     * orders the row by okOnRight.
     */
    private void updateButtons() {
        if (created) {
            if (hideButtons) {
                btnOKOnly.setVisibility(View.GONE);
                viewOkCancel.setVisibility(View.GONE);
            } else {
                if (okOnly) {
                    btnOKOnly.setVisibility(View.VISIBLE);
                    viewOkCancel.setVisibility(View.GONE);
                } else {
                    btnOKOnly.setVisibility(View.GONE);
                    viewOkCancel.setVisibility(View.VISIBLE);
                }
                if (okOnRight) {
                    // addView throws if btnOK still has a parent, so it is detached first; index 1
                    // puts it second in the okcancel row, and index 0 below puts it first.
                    StatusBarHelper.removeFromParent(btnOK);
                    viewOkCancel.addView(btnOK, 1);
                    btnOK.setBackgroundResource(R.drawable.idl_btn_bottomright_corner_yellow);
                    btnCancel.setBackgroundResource(R.drawable.idl_btn_bottomleft_corner_gray);
                } else {
                    StatusBarHelper.removeFromParent(btnOK);
                    viewOkCancel.addView(btnOK, 0);
                    // With OK moved to index 0, the two corner drawables swap between the cancel
                    // and OK buttons.
                    btnCancel.setBackgroundResource(R.drawable.idl_btn_bottomright_corner_yellow);
                    btnOK.setBackgroundResource(R.drawable.idl_btn_bottomleft_corner_gray);
                }
            }
        }
    }

    /** update title and line display state */
    private void updateTitleAndLine() {
        if (created) {
            if (showLine) {
                lineView.setVisibility(View.VISIBLE);
            } else {
                lineView.setVisibility(View.GONE);
            }
            if (showTitle) {
                llTitle.setVisibility(View.VISIBLE);
                // A null or empty title leaves the title view's current text unchanged.
                if (title != null && title.length() > 0) {
                    tvTitle.setText(title);
                }
            } else {
                llTitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Appends to the bound container, so it works only after onCreate has bound the views.
     */
    public void addContent(View view) {
        llCointainer.addView(view);
    }

    /** set onlyok style instead of okcancel style */
    public BaseActivityDialog setOkOnly(boolean onlyOK) {
        okOnly = onlyOK;
        updateButtons();
        return this;
    }

    public BaseActivityDialog setTitleText(String text) {
        title = text;
        // Setting a title also forces the title bar visible.
        showTitle = true;
        updateTitleAndLine();
        return this;
    }

    public BaseActivityDialog setOnResultListener(OnResultListener l) {
        listener = l;
        return this;
    }

    @OnClick(R.id.ok)
    public void onOK() {
        // The listener runs before finish(), so it still gets the open activity; with no listener
        // the dialog just closes.
        if (listener != null) {
            listener.onResult(this, 1);
        }
        finish();
    }

    @OnClick(R.id.okonly)
    public void onOKOnly() {
        if (listener != null) {
            listener.onResult(this, 1);
        }
        finish();
    }

    @OnClick(R.id.icon_close)
    public void onCancel() {
        if (listener != null) {
            listener.onResult(this, 2);
        }
        finish();
    }

    public BaseActivityDialog setButtonText(CharSequence text) {
        // Sets both OK labels at once, whichever style is shown; it writes to the bound views, so
        // call it after onCreate.
        btnOK.setText(text);
        btnOKOnly.setText(text);
        return this;
    }

    public interface OnResultListener {
        /** result is 1 for ok, 2 for cancel */
        void onResult(BaseActivityDialog dialog, int result);
    }
}
