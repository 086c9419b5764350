/*
 * Shows one vote option as a row: title, vote count, percent, an optional voted marker, a divider
 * and a VotePanelView bar. initViews inflates the row layout on its first run and reuses it
 * afterwards. It runs from the attribute constructor and again on every setVoteData call. The bar
 * length is this option's share of sumCount, scaled to the screen width minus both space_15
 * insets, and is passed to the panel in pixels.
 */
package com.elvevik.fenvolin.ui.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.fenvolin.lib.util.ScreenUtils;
import com.fenvolin.lib.util.DensityUtils;

public class VoteResultView extends LinearLayout {

    Context context;
    int color;
    int count;
    String title;
    float votePercent;
    boolean isLast;
    int sumCount;
    int barWidthPx;
    boolean isVoted;

    public VoteResultView(Context context) {
        super(context);
        this.context = context;
    }

    public VoteResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * votePercent is read as a fraction, because it is multiplied by 100 for display. isLast
     * chooses a full-width divider.
     */
    public void setVoteData(int color, int count, int sumCount, String title, float votePercent, boolean isLast, boolean isVoted) {
        this.color = color;
        this.count = count;
        this.title = title;
        this.votePercent = votePercent;
        this.sumCount = sumCount;
        this.isLast = isLast;
        this.isVoted = isVoted;
        initViews();
    }

    private void initViews() {
        // Attaches the layout to this view only once; later calls reuse the existing row.
        View resultView = findViewById(R.id.vpv_vote_content) == null
                ? LayoutInflater.from(context).inflate(R.layout.idl_vote_result_view, this) : this;
        int screenWidth = ScreenUtils.getScreenWidth(context);
        // This is the same track width that VotePanelView draws. For example, a 1080px screen with
        // a 45px inset gives 990.
        int barWidth = screenWidth - (int) getResources().getDimension(R.dimen.space_15) * 2;
        ImageView mImgVoted = (ImageView) resultView.findViewById(R.id.img_voted_tag);
        if (isVoted) {
            mImgVoted.setVisibility(VISIBLE);
        }
        VotePanelView mPanelView = (VotePanelView) resultView.findViewById(R.id.vpv_vote_content);
        TextView mVoteTitle = (TextView) resultView.findViewById(R.id.txt_vote_result_title);
        TextView mVoteCount = (TextView) resultView.findViewById(R.id.txt_vote_result_count);
        TextView mVotePercent = (TextView) resultView.findViewById(R.id.txt_vote_result_percent);
        View mViewDivide = resultView.findViewById(R.id.view_vote_result_divide);
        ViewGroup.LayoutParams params = mViewDivide.getLayoutParams();
        // The last row's divider spans the whole screen. Other rows match the inset bar width.
        if (isLast) {
            params.width = screenWidth;
        } else {
            params.width = barWidth;
        }

        mVoteTitle.setText(title);
        // The count is rendered as, for example, "(12票)".
        mVoteCount.setText(TextUtils.concat("(", count + "", "票)"));
        // The cast truncates rather than rounds, so 0.456 displays as 45.
        mVotePercent.setText((int) (votePercent * 100) + "");
        // The division is skipped when there are no votes, and barWidthPx keeps its earlier value,
        // which starts at 0. For example, 3 of 12 votes on a 990px track gives 247.
        if (sumCount != 0) {
            barWidthPx = (int) (count / (float) sumCount * barWidth);
        }

        mPanelView.setVoteColorAndValue(color, barWidthPx);
    }
}
