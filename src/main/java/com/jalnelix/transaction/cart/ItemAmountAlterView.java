/*
 * A stepper for a cart item's quantity that sends each change to the server. The buttons call
 * changeAmount, which updates the amount and its text, refreshes the buttons, and sends
 * modifyQuantity with the new total. Typing is debounced: each edit reposts AmountWatcher for 800
 * ms, and when it runs the typed value, range-checked by getAmount, becomes a delta for
 * changeAmount. ModifyCallback reports a success to the AmountChangeListener, or undoes the same
 * delta on failure. setup supplies the item id and stock limit that the requests and the button
 * states rely on.
 */
package com.jalnelix.transaction.cart;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.android.internal.util.Predicate;
import com.jalnelix.transaction.R;
import com.jalnelix.transaction.util.AppUtil;
import com.jalnelix.transaction.vap.cart.CartApi;
import com.jalnelix.transaction.vap.cart.model.ModifyQuantityProxyReqDTO;
import com.qualator.network.vap.core.VapCore;

import java.util.HashMap;
import android.text.Editable;
import android.text.TextWatcher;
import com.jalnelix.vap.android.Status;
import com.qualator.network.vap.core.VapCallback;

/**
 * To alter the number of items in the shopping cart
 */
public class ItemAmountAlterView extends LinearLayout implements View.OnClickListener {
    private ImageButton minusButton;
    private ImageButton addButton;
    EditText amountEdit;
    /**
     * Stays at Integer.MAX_VALUE until setMaxAmount is called. It is a long so stock values beyond
     * the int range still compare correctly.
     */
    long maxAmount = Integer.MAX_VALUE;
    /**
     * Shared by every instance and bound to the looper of the thread that initialises this class.
     * removeCallbacks is keyed by runnable, so each view cancels only its own watcher.
     */
    static Handler handler = new Handler();
    AmountChangeListener listener;
    /**
     * The last amount this view set, which can run ahead of the server until ModifyCallback
     * answers; getAmount reads the text instead.
     */
    int amount;
    /**
     * One runnable per view, so that removeCallbacks can cancel the pending post before a new one
     * is made.
     */
    AmountWatcher watcher = new AmountWatcher(this);
    Context context;
    String itemId;

    // Only references Predicate; the branch never runs
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public ItemAmountAlterView(Context context) {
        this(context, null);
    }

    public ItemAmountAlterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.lib_transaction_item_count_alter, this, true);
        initViews();
    }

    private void initViews() {
        minusButton = (ImageButton) findViewById(R.id.btn_minus);
        addButton = (ImageButton) findViewById(R.id.btn_add);
        amountEdit = (EditText) findViewById(R.id.txt_amount);
        minusButton.setOnClickListener(this);
        minusButton.setEnabled(true);
        setAddEnabled(true);
        amountEdit.setOnClickListener(new AmountEditClickListener(this));
        amountEdit.addTextChangedListener(new AmountTextWatcher(this));
    }

    public void setup(int amount, long maxAmount, String itemId) {
        this.itemId = itemId;
        // The amount is set before the limit, but updateButtons runs after both, so the button
        // states use the new limit.
        setAmount(amount);
        setMaxAmount(maxAmount);
        updateButtons();
    }

    public void setAmount(final int amount) {
        this.amount = amount;
        // setText fires afterTextChanged, which posts the watcher; the removal that follows
        // cancels that post and any post still pending from typing.
        amountEdit.setText(String.valueOf(amount));
        // Only the user's typing is sent, not the amount set here.
        handler.removeCallbacks(watcher);
    }

    public void setMaxAmount(long max) {
        this.maxAmount = max;
    }

    /**
     * Minus is disabled at 1 or below, and add is greyed at maxAmount or above: text "5" with a
     * limit of 5 leaves minus on and greys add. Empty text leaves both buttons as they were.
     */
    final void updateButtons() {
        if (!TextUtils.isEmpty(amountEdit.getText())) {
            if (com.jalnelix.transaction.util.AppUtil.toInt(amountEdit.getText().toString()) <= 1) {
                minusButton.setEnabled(false);
            } else {
                minusButton.setEnabled(true);
            }

            if (com.jalnelix.transaction.util.AppUtil.toInt(amountEdit.getText().toString()) >= maxAmount) {
                setAddEnabled(false);
            } else {
                setAddEnabled(true);
            }
        }
    }

    /**
     * The view changes first and the request follows; delta travels with the request so that a
     * failure can undo exactly this step.
     */
    public void changeAmount(final int delta) {
        setAmount(amount + delta);
        updateButtons();
        modifyQuantity(delta);
    }

    @Override
    public void onClick(final View view) {
        // The tracking event is sent for every tap on either button, including add taps that are
        // dropped below.
        HashMap<String, String> map = new HashMap<>();
        map.put("item_id", itemId);
        AppUtil.trackEvent("cart_addsub", map);
        int id = view.getId();
        if (id == R.id.btn_add) {
            // Only add taps go through AppUtil.isFastClick, and a tap it reports as fast changes
            // nothing.
            if (!com.jalnelix.transaction.util.AppUtil.isFastClick()) {
                changeAmount(1);
            }
        } else if (id == R.id.btn_minus) {
            changeAmount(-1);
        }
    }

    final void modifyQuantity(final int delta) {
        ModifyQuantityProxyReqDTO request = new ModifyQuantityProxyReqDTO();
        request.setId(itemId);
        // The request carries the new total, not the delta, as both a string count and a number.
        request.setCount("" + amount);
        request.setCurrentNum(amount);
        ModifyCallback callback = new ModifyCallback(this, delta);
        VapCore.getInstance().create(CartApi.class).modifyQuantity(request, callback);
    }

    public int getAmount() {
        String text = amountEdit.getText().toString();
        // Returns the typed number only if it lies within 1..maxAmount, otherwise 1: "0" gives 1,
        // "12" with a limit of 10 gives 1, and "" gives 1. Text that Integer.parseInt cannot read
        // throws NumberFormatException.
        return !TextUtils.isEmpty(text) && Integer.parseInt(text) <= maxAmount && Integer.parseInt(text) > 0 ? Integer.parseInt(text) : 1;
    }

    public void setListener(final AmountChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The add button is never disabled. At the limit its background turns grey and its listener is
     * swapped, so a tap shows the stock toast instead of changing the amount.
     */
    private void setAddEnabled(boolean enabled) {
        if (enabled) {
            addButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.lib_transaction_add_normal));
            addButton.setOnClickListener(this);
        } else {
            addButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.lib_transaction_add_grey));
            addButton.setOnClickListener(new AddDisabledClickListener(this));
        }
    }
    /** Told when the server took a new amount. */
    public interface AmountChangeListener {
        /**
         * Receives the amount held at the moment the server answers, which may already include
         * later taps.
         */
        void onAmountChanged(ItemAmountAlterView view, int amount);
    }

    /** Add pressed at the stock limit. */
    static class AddDisabledClickListener implements View.OnClickListener {
        private final ItemAmountAlterView view;

        AddDisabledClickListener(ItemAmountAlterView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            AppUtil.showToast(view.context.getString(R.string.lib_transaction_stock_limit));
        }
    }

    /** A tap on the number puts the cursor after it. */
    static class AmountEditClickListener implements View.OnClickListener {
        private final ItemAmountAlterView view;

        AmountEditClickListener(ItemAmountAlterView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            view.amountEdit.setSelection(view.amountEdit.getText().length());
        }
    }

    /** Typing waits a moment (AmountWatcher), so only the final number is sent. */
    static class AmountTextWatcher implements TextWatcher {
        private final ItemAmountAlterView view;

        AmountTextWatcher(ItemAmountAlterView view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each edit cancels the pending run and starts a new 800 ms wait, so typing "1" and
            // then "12" sends a single request.
            handler.removeCallbacks(view.watcher);
            handler.postDelayed(view.watcher, 800);
        }
    }

    /** A typed number (within 1..stock) different from the amount becomes the new amount. */
    static class AmountWatcher implements Runnable {
        private final ItemAmountAlterView view;

        AmountWatcher(ItemAmountAlterView view) {
            this.view = view;
        }

        @Override
        public void run() {
            // Example: amount 3 and typed "7" give changeAmount(4), making the amount 7. Typed
            // "15" with a limit of 10 reads as 1, so changeAmount(-2) rewrites the text to 1.
            int typed = view.getAmount();
            if (typed != view.amount) {
                view.changeAmount(typed - view.amount);
            } else {
                // The typed value matches the current amount, so nothing is sent and only the
                // button states are refreshed.
                view.updateButtons();
            }
        }
    }

    /** The server's answer to a new amount: kept, or turned back. */
    static class ModifyCallback extends VapCallback<Object> {
        private final ItemAmountAlterView view;
        private final int delta;

        ModifyCallback(ItemAmountAlterView view, int delta) {
            this.view = view;
            this.delta = delta;
        }

        @Override
        public void onSuccess(Object result) {
            if (view.listener != null) {
                view.listener.onAmountChanged(view, view.amount);
            }
        }

        @Override
        public void onFailure(Status error) {
            // Subtracts the failed delta from the current amount instead of restoring a saved
            // value: 3 plus 1 gives 4, and a failure brings it back to 3. Other steps that
            // succeeded in the meantime are kept.
            view.setAmount(view.amount - delta);
            view.updateButtons();
            AppUtil.showToast(error.getMessage());
        }
    }
}
