/*
 * Renders a vote card in a content details list, and either collects a ballot or shows results
 * depending on the data's show-count flag. In input mode, bindVote rebuilds radio or checkbox
 * option rows whose listeners record chosen keys in a list local to that bind. The confirm button
 * then posts a VoteEvent on the default EventBus with the info, invite and vote-key ids and that
 * list. In result mode, it builds one VoteResultView per option showing its share of the total.
 * Because holders are recycled, every bind clears and rebuilds the option containers and resets
 * the button.
 */
package com.elvevik.fenvolin.ui.details.base.itemview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.business.util.MathUtils;
import com.elvevik.fenvolin.data.model.common.details.DetailsVoteData;
import com.elvevik.fenvolin.data.model.response.RespContentDetails;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;
import com.elvevik.fenvolin.ui.common.view.CustomRadioGroup;
import com.elvevik.fenvolin.ui.common.view.VoteResultView;
import com.elvevik.fenvolin.ui.details.base.event.VoteEvent;
import com.fenvolin.lib.util.ScreenUtils;
import com.fenvolin.lib.util.DensityUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DetailsVoteViewHolder extends ItemListAdapter.ItemHolder {

    @BindView(R.id.llayout_vote_content)
    LinearLayout layout;
    @BindView(R.id.btn_vote_confirm)
    Button btConfirm;
    @BindView(R.id.txt_vote_rec_title)
    TextView txtTitle;
    @BindView(R.id.crg_vote_group)
    CustomRadioGroup group;
    @BindView(R.id.txt_vote_rec_desc)
    TextView txtDesc;

    /**
     * Computed once in the constructor and reused on every bind; confirmText keeps the layout's
     * button label so a recycled holder can restore it after result mode replaced it.
     */
    Context context;
    int screenWidth;
    int dividerWidth;
    CharSequence confirmText;

    public DetailsVoteViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.idl_item_rec_details_vote, parent, false));
        ButterKnife.bind(this, itemView);
        context = parent.getContext();
        screenWidth = ScreenUtils.getScreenWidth(context);
        // Divider width for every option except the last: screen width less two space_15 margins,
        // e.g. a 1080 px screen and a 45 px dimension give 990 px; the last option's divider spans
        // the full screen.
        dividerWidth = screenWidth - (int)context.getResources().getDimension(R.dimen.space_15) * 2;
        confirmText = btConfirm.getText();
    }

    @Override
    public void bindItem(Object obj) {
        // Any item that is not a DetailsVoteData throws ClassCastException here.
        final DetailsVoteData data = (DetailsVoteData) obj;
        bindVote(data);
    }

    public void bindVote(final DetailsVoteData data) {
        String title = data.getTitle();
        if (!TextUtils.isEmpty(title)) {
            // Titles longer than 21 characters become their first 20 plus "...", so a 25-character
            // title shows 20 characters; a null or empty title leaves the previous bind's text in
            // place.
            if (title.length() > 21) {
                txtTitle.setText(title.substring(0, 20) + "...");
            } else {
                txtTitle.setText(title);
            }
        }
        // Selected option keys for this bind; all click listeners below and the confirm button
        // share this list, and a fresh list per bind keeps a recycled holder from carrying
        // selections over.
        final List<String> votedResult = new ArrayList<>();
        if (!data.isShowCount()) {
            boolean isRadio;
            // Reset because a recycled holder may still hold rows, or the disabled result-mode
            // button, from an earlier bind.
            group.removeAllViews();
            layout.removeAllViews();
            btConfirm.setEnabled(true);
            btConfirm.setText(confirmText);
            // Any type other than exactly "RADIO", including null, is treated as multiple choice.
            if (TextUtils.equals(data.getType(), "RADIO")) {
                isRadio = true;
            } else {
                isRadio = false;
            }
            if (isRadio) {  // 单选
                txtDesc.setText("单选投票");
                group.setVisibility(View.VISIBLE);
                for (int i = 0; i < data.getNodes().size(); i++) {
                    final RespContentDetails.InvitesBean.NodesBean node = data.getNodes().get(i);
                    // Inflated without a parent; its size comes from the params given to addView,
                    // a full-width row space_75 tall.
                    View view = LayoutInflater.from(context).inflate(R.layout.idl_item_vote_radio_option, null);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.space_75));
                    TextView txtVote = (TextView) view.findViewById(R.id.txt_vote_radio_option);
                    View divider = view.findViewById(R.id.view_radio_divide);
                    ViewGroup.LayoutParams divierParams = divider.getLayoutParams();
                    if (i == data.getNodes().size() - 1) {
                        divierParams.width = screenWidth;
                    } else {
                        divierParams.width = dividerWidth;
                    }
                    txtVote.setText(node.label());
                    final RadioButton rbt = (RadioButton) view.findViewWithTag("rbt");
                    // Tapping the row or the radio button replaces the list's contents with this
                    // option's key, so in radio mode it holds at most one key; only the row tap
                    // also checks the button.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            votedResult.clear();
                            votedResult.add(node.key());
                            rbt.setChecked(true);
                        }
                    });
                    rbt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            votedResult.clear();
                            votedResult.add(node.key());
                        }
                    });
                    group.addView(view, params);
                }
            } else {  // 多选
                txtDesc.setText("多选投票");
                layout.removeAllViews();
                for (int i = 0; i < data.getNodes().size(); i++) {
                    final RespContentDetails.InvitesBean.NodesBean node = data.getNodes().get(i);
                    View view = LayoutInflater.from(context).inflate(R.layout.idl_item_vote_checkbox_option, null);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.space_75));
                    TextView txtChoose = (TextView) view.findViewById(R.id.txt_vote_checkbox_option);
                    txtChoose.setText(node.label());
                    final CheckBox cbxChoose = (CheckBox) view.findViewById(R.id.cbx_vote_checkbox_option);
                    View dividerCBox = view.findViewById(R.id.view_checkbox_divide);
                    ViewGroup.LayoutParams divierParams = dividerCBox.getLayoutParams();
                    if (i == data.getNodes().size() - 1) {
                        divierParams.width = screenWidth;
                    } else {
                        divierParams.width = dividerWidth;
                    }
                    // A row tap toggles the checkbox, which fires the change listener below; that
                    // listener adds the key only if absent and removes it only if present, so each
                    // checked key appears once.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            cbxChoose.setChecked(!cbxChoose.isChecked());
                        }
                    });
                    cbxChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                            if (isChecked) {
                                if (!votedResult.contains(node.key())) {
                                    votedResult.add(node.key());
                                }
                            } else {
                                if (votedResult.contains(node.key())) {
                                    votedResult.remove(node.key());
                                }
                            }
                        }
                    });
                    layout.addView(view, params);
                }
            }
            // Posts the shared selection list as it stands at click time; it is empty if nothing
            // was chosen.
            btConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new VoteEvent(data.getInfoId(), data.getInviteId(), data.getVoteKey(), votedResult));
                }
            });
        } else {  // 投票结果
            if (TextUtils.equals(data.getType(), "RADIO")) {
                txtDesc.setText("单选投票");
            } else {
                txtDesc.setText("多选投票");
            }
            // In result mode the options hide; the button is disabled and only reports status.
            group.setVisibility(View.GONE);
            btConfirm.setEnabled(false);
            btConfirm.setText("已投票");
            layout.removeAllViews();
            // Total votes, the denominator for every option's share.
            int sumCount = data.getVotedNum();
            // Eleven fixed colors picked by option index modulo 11, so the twelfth option reuses
            // the first color.
            int[] colors = {Color.argb(255, 238, 207, 176), Color.argb(255, 163, 202, 236), Color.argb(255, 173, 201, 167),
                    Color.argb(255, 178, 178, 178), Color.argb(255, 155, 242, 232), Color.argb(255, 238, 196, 192),
                    Color.argb(255, 149, 171, 232), Color.argb(255, 248, 207, 106), Color.argb(255, 205, 131, 142),
                    Color.argb(255, 223, 143, 218), Color.argb(255, 75, 189, 232)};
            List<String> voted = data.getVotedOptions();
            for (int i = 0; i < data.getNodes().size(); i++) {
                final RespContentDetails.InvitesBean.NodesBean node = data.getNodes().get(i);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.space_75));
                VoteResultView view = new VoteResultView(context);
                boolean isVoted = false;
                // An option is marked as the user's choice when its key is in the voted options; a
                // null list marks none.
                if (voted != null && voted.contains(node.key())) {
                    isVoted = true;
                }
                boolean isLast = false;
                if (i == data.getNodes().size() - 1) {
                    isLast = true;
                }
                Integer nodeCount = node.count();
                // A null count or a zero total shows the option with zero votes and zero share,
                // the latter avoiding a division by zero; otherwise 3 of 8 votes gives 0.375
                // before MathUtils.round with 2.
                if (nodeCount != null) {
                    if (sumCount != 0) {
                        float votePercent = (float)nodeCount / (float)sumCount;
                        view.setVoteData(colors[i 
                        % 11], nodeCount, sumCount, node.label(), MathUtils.round(votePercent, 2), isLast, isVoted);
                    } else {
                        view.setVoteData(colors[i 
                        % 11], 0, sumCount, node.label(), 0, isLast, isVoted);
                    }
                } else {
                    view.setVoteData(colors[i % 11], 0, sumCount, node.label(), 0, isLast, isVoted);
                }
                layout.addView(view, params);
            }
            // A null voted-options list marks the vote as closed: the button's status text set
            // above is replaced with the ended label, and the button stays disabled.
            if (voted == null) { // 投票已结束
                btConfirm.setText("投票已结束");
            }
        }
    }
}
