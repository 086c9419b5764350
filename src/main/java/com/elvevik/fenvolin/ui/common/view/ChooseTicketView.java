/*
 * Quantity picker for one ticket type. The minus and plus buttons change ticketNum, which is kept
 * at 0 or above and capped by 99, the stock and the purchase limit; each change refreshes the
 * number text and notifies the listener. Stock, limit, price and id are plain values set by the
 * caller, and the name and price labels are set separately from them.
 */
package com.elvevik.fenvolin.ui.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.data.model.common.price.Price;
import com.fenvolin.payment.util.ToastUtils;

public class ChooseTicketView extends LinearLayout {

    private TextView nameView;

    private TextView priceView;

    private ImageButton minusButton;

    private TextView numberView;

    private ImageButton addButton;

    private String ticketId;

    /**
     * limit defaults to 99 and stock to 0, so the plus button adds nothing until setStock gives a
     * positive stock.
     */
    private int limit = 99;
    private int stock;
    private long price;

    private int ticketNum = 0;

    private OnTicketNumChangeListener listener;

    public ChooseTicketView(Context context) {
        this(context, null);
    }

    public ChooseTicketView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChooseTicketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.idl_layout_choose_ticket, this);
        nameView = (TextView) findViewById(R.id.ticket_name);
        priceView = (TextView) findViewById(R.id.ticket_price);
        minusButton = (ImageButton) findViewById(R.id.sign_up_minus);
        numberView = (TextView) findViewById(R.id.sign_up_ticket_number);
        addButton = (ImageButton) findViewById(R.id.sign_up_add);

        minusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ticketNum > 0) {
                    ticketNum--;
                    updateNumberView();
                }
            }
        });

        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three caps apply at once; for example, with stock 2, limit 5 and 1 selected,
                // a tap raises the count to 2 and shows the stock toast.
                if ((ticketNum < 99) && (ticketNum < stock)
                        && (ticketNum < limit)) {
                    ticketNum++;
                    updateNumberView();
                }
                // These checks run even when nothing was added, so tapping plus at a cap repeats
                // the toast; when stock equals limit, both toasts show.
                if (ticketNum == stock) {
                    ToastUtils.showToast(context, "已达到最大库存");
                }
                if (ticketNum == limit) {
                    ToastUtils.showToast(context, "该类型门票限购" + limit + "张");
                }
            }
        });

    }

    public void setTicketId(String id) {
        this.ticketId = id;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public long getPrice() {
        return this.price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    /**
     * Only the two buttons call this, so programmatic changes through setTicketNum never reach the
     * listener.
     */
    private void updateNumberView() {
        numberView.setText("" + ticketNum);
        if (listener != null) {
            listener.onNumChanged();
        }
    }

    public void setTicketName(String ticketName) {
        nameView.setText(ticketName);
    }

    /**
     * Formats the label with Price and does not change the stored price that getPrice returns.
     */
    public void setPriceText(long price) {
        priceView.setText(new Price(price).getFullValue());
    }

    /**
     * Changes only the label; ticketNum is unaffected.
     */
    public void setNumberText(int number) {
        numberView.setText("" + number);
    }

    public void setOnTicketNumChangeListener(OnTicketNumChangeListener listener) {
        this.listener = listener;
    }

    public int getTicketNum() {
        return ticketNum;
    }

    /**
     * Updates the count without refreshing numberView or notifying the listener, so callers pair
     * it with setNumberText.
     */
    public void setTicketNum(int num) {
        ticketNum = num;
    }

    public String getTicketId() {
        return ticketId;
    }

    public interface OnTicketNumChangeListener {
        void onNumChanged();
    }
}
