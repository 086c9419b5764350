package com.elvevik.fenvolin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevik.fenvolin.R;

/**
 * One linked-account row (its layout holds the platform's title, @id/account_name and
 * @id/account_action): with an account it shows the account's name and offers to log out, without
 * one it offers to log in.
 */
public class AccountItemView extends LinearLayout implements View.OnClickListener {

    private TextView nameView;
    private TextView actionView;
    private AccountItemListener listener;
    private boolean linked;

    public AccountItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        nameView = (TextView) findViewById(R.id.account_name);
        actionView = (TextView) findViewById(R.id.account_action);
        actionView.setOnClickListener(this);
        clearAccount();
    }

    public void setAccountItemListener(AccountItemListener listener) {
        this.listener = listener;
    }

    public void setAccount(String name) {
        linked = true;
        nameView.setText(name);
        actionView.setText(R.string.account_logout);
    }

    public void clearAccount() {
        linked = false;
        nameView.setText(R.string.account_not_linked);
        actionView.setText(R.string.account_login);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onAccountAction(this, linked ? 1 : 0);
        }
    }
}
