/*
 * Shows the shared titled dialog layout as a support-library AppCompatDialog with the transparent
 * dialog style. State fields record the title, line and button choices. Each flag setter stores
 * its value and refreshes through updateButtons or updateTitleAndLine, which stay idle until
 * onCreate binds the views and sets created; onCreate then replays the stored state. The content,
 * message and button-label setters write to views directly and need the bound layout. Each button
 * click passes its result code to the optional listener and then dismisses the dialog.
 */
package com.elvevik.fenvolin.ui.common.dialog;

import android.content.Context;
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

/**
 * 常用对话框
 */
public class BaseDialog extends android.support.v7.app.AppCompatDialog {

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
     * False until onCreate finishes binding; the update methods check it so that setters called
     * before show() only record state.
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

    public BaseDialog(Context context) {
        // The transparent dialog style is fixed here, so every instance shares the same window
        // look.
        super(context, R.style.TransparentDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Clearing this flag lets the dialog window interact with the input method, so text-entry
        // content added through addContent can use it.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        setContentView(R.layout.idl_dialog_base);
        ButterKnife.bind(this);
        created = true;
        // Applies whatever setters recorded before the dialog was created.
        updateButtons();
        updateTitleAndLine();
    }

    /**
     * Picks OK-only, OK/cancel or no buttons from hideButtons and okOnly; it reorders the row only
     * when buttons are shown.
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
                    // addView throws when the child already has a parent, so btnOK is detached
                    // before it is reinserted at index 1, and at index 0 in the other branch.
                    StatusBarHelper.removeFromParent(btnOK);
                    viewOkCancel.addView(btnOK, 1);
                    btnOK.setBackgroundResource(R.drawable.idl_btn_bottomright_corner_yellow);
                    btnCancel.setBackgroundResource(R.drawable.idl_btn_bottomleft_corner_gray);
                } else {
                    StatusBarHelper.removeFromParent(btnOK);
                    viewOkCancel.addView(btnOK, 0);
                    // The yellow bottom-right and gray bottom-left drawables swap between the
                    // cancel and OK buttons when OK moves to index 0.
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
                // A null or empty title keeps the title text already shown.
                if (title != null && title.length() > 0) {
                    tvTitle.setText(title);
                }
            } else {
                llTitle.setVisibility(View.GONE);
            }
        }
    }

    /** set onResultListener, then whether ok or cancel click, the listener callback will be called */
    public BaseDialog setOnResultListener(OnResultListener l) {
        listener = l;
        return this;
    }

    /**
     * Appends below any earlier content; the container is bound only after onCreate.
     */
    public void addContent(View view) {
        llCointainer.addView(view);
    }

    /**
     * Shows a text as the dialog's content. Needs the bound container, so call after show().
     */
    public BaseDialog setMessage(CharSequence message) {
        // Each call adds a new TextView, so calling it twice shows both messages.
        TextView messageView = new TextView(getContext());
        messageView.setText(message);
        addContent(messageView);
        return this;
    }

    /** set onlyok style instead of okcancel style */
    public BaseDialog setOkOnly(boolean onlyOK) {
        okOnly = onlyOK;
        updateButtons();
        return this;
    }

    public BaseDialog setTitleText(String text) {
        title = text;
        // A new title always makes the title bar visible again, even after setTitleVisible(false).
        showTitle = true;
        updateTitleAndLine();
        return this;
    }

    public BaseDialog setTitleVisible(boolean show){
        // Hiding the title keeps the stored title, so showing it again restores the same text.
        showTitle = show;
        updateTitleAndLine();
        return this;
    }

    @OnClick(R.id.ok)
    public void onOK() {
        // The listener is called before dismiss(), so it sees the dialog while it is still
        // showing; a null listener just dismisses it.
        if (listener != null) {
            listener.onResult(this, 1);
        }
        dismiss();
    }

    @OnClick(R.id.okonly)
    public void onOKOnly() {
        if (listener != null) {
            listener.onResult(this, 1);
        }
        dismiss();
    }

    @OnClick(R.id.icon_close)
    public void onCancel() {
        if (listener != null) {
            listener.onResult(this, 2);
        }
        dismiss();
    }

    /** set display state of ok and cancel button */
    public BaseDialog setHideButtons(boolean noButton) {
        // True hides both the OK-only button and the OK/cancel row, whatever okOnly is.
        hideButtons = noButton;
        updateButtons();
        return this;
    }

    /** set whether show line display */
    public BaseDialog setShowLine(boolean showLine) {
        // Goes through updateTitleAndLine, so the title state is refreshed too.
        this.showLine = showLine;
        updateTitleAndLine();
        return this;
    }

    public BaseDialog setButtonText(CharSequence text) {
        // Labels the paired OK button and the OK-only button together; the bound views must
        // already exist.
        btnOK.setText(text);
        btnOKOnly.setText(text);
        return this;
    }

    public BaseDialog setCancelText(CharSequence text) {
        // Changes only the close button's label; the bound views must already exist.
        btnCancel.setText(text);
        return this;
    }

    public interface OnResultListener {
        /** result is 1 for ok, 2 for cancel */
        void onResult(BaseDialog dialog, int result);
    }
}
