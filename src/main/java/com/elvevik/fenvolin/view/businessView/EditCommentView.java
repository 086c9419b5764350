/*
 * A framed comment box that inflates a layout holding a text input and a counter label, and
 * attaches a CommentTextWatcher that is handed this view. The remaining-character count lives in
 * remainingChars, starting at 140, and refreshCounter turns it into the counter's text, colour and
 * visibility, so the label shows the count as of the last refreshCounter call.
 */
package com.elvevik.fenvolin.view.businessView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;

public class EditCommentView extends FrameLayout {

    private TextView wordCountView;

    EditText commentInput;

    /**
     * Package-visible and not derived from the input text here; refreshCounter only displays
     * whatever value it holds at the time of the call.
     */
    int remainingChars = 140;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public EditCommentView(Context context) {
        super(context);
        initViews();
    }

    public EditCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EditCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * All three constructors run this, so every instance has its input, counter and watcher wired
     * before use; the casts assume the inflated layout has these ids with these widget types.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.edit_comment_layout, this);
        commentInput = (EditText) findViewById(R.id.product_comment_input);
        wordCountView = (TextView) findViewById(R.id.word_counter);
        commentInput.addTextChangedListener(new CommentTextWatcher(this));
    }

    // Shows the remaining character count once 15 or fewer are left
    final void refreshCounter() {
        if (remainingChars <= 15) {
            wordCountView.setText("" + remainingChars);
            int wordColor = 0;
            // Zero still counts as within the limit: 5 shows "5" in the limited colour, while -3
            // shows "-3" in the other colour.
            if (remainingChars >= 0) {
                wordColor = getResources().getColor(R.color.word_count_limited);
            } else {
                wordColor = getResources().getColor(R.color.is_custom);
            }
            wordCountView.setTextColor(wordColor);
            wordCountView.setVisibility(View.VISIBLE);
        } else {
            wordCountView.setVisibility(View.GONE);
        }
    }

    public EditText getCommentInput() {
        return commentInput;
    }

    public int getRemainingChars() {
        return remainingChars;
    }
}
