/*
 * Shows either a sale's time left as hh:mm:ss digits or a status text. setSaleInfo stores the
 * sale, its status and the upcoming flag, then calls refresh. Callers call refresh again to
 * advance the digits. refresh always rewrites the six digit views through updateDigits, then picks
 * one of three displays by making labelView, timeLabel and digitsLayout visible or gone. Hours,
 * minutes and seconds are cut from the same clamped seconds value and zero-padded by padNumber.
 */
package com.elvevik.fenvolin.view.businessView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.util.DateFormatter;
import com.elvevik.fenvolin.model.SaleInfo;

import java.text.NumberFormat;

/**
 * 促销时间
 */
public class CountdownView extends FrameLayout {
	private TextView labelView;
	private TextView timeLabel;
	private View digitsLayout;
	private TextView hourTens;
	private TextView hourOnes;
	private TextView minuteTens;
	private TextView minuteOnes;
	private TextView secondTens;
	private TextView secondOnes;
	private SaleInfo saleInfo;
	private boolean isUpcoming;
	private int saleStatus;

	/**
	 * Inflates the layout into this view and caches its children. The six digit views are looked
	 * up inside digitsLayout, not in the whole content view.
	 */
	public CountdownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater factory = LayoutInflater.from(context);
		ViewGroup contentView = (ViewGroup) factory.inflate(
				R.layout.product_detail_countdown_layout, this);
		labelView = (TextView) contentView.findViewById(R.id.countdownlabel);
		timeLabel = (TextView) contentView.findViewById(R.id.timelabel);
		digitsLayout = contentView.findViewById(R.id.countdown_layout);
		hourTens = (TextView) digitsLayout.findViewById(R.id.tensHour);
		hourOnes = (TextView) digitsLayout.findViewById(R.id.onesHour);
		minuteTens = (TextView) digitsLayout.findViewById(R.id.tensMinute);
		minuteOnes = (TextView) digitsLayout.findViewById(R.id.onesMinute);
		secondTens = (TextView) digitsLayout.findViewById(R.id.tensSecond);
		secondOnes = (TextView) digitsLayout.findViewById(R.id.onesSecond);
	}

	public void setSaleInfo(SaleInfo saleInfo, int saleStatus,
			boolean isUpcoming) {
		this.saleInfo = saleInfo;
		this.saleStatus = saleStatus;
		this.isUpcoming = isUpcoming;
		refresh();
	}

	/**
	 * Does nothing until setSaleInfo has given a non-null sale. The digits are rewritten even in
	 * the branches that hide them.
	 */
	public void refresh() {
		if (saleInfo != null) {
			long endTimeLeft = saleInfo.getEndTimeLeft();
			updateDigits(endTimeLeft);

			// The upcoming flag wins over both the status and the time left, so an upcoming sale
			// never shows the digits.
			if (isUpcoming && saleInfo != null) {
				timeLabel.setText(getResources()
						.getString(R.string.prd_discount_time));
				labelView.setText(getResources().getString(
						R.string.prd_discount_time_label_1));
				timeLabel.setVisibility(View.VISIBLE);
				labelView.setVisibility(View.VISIBLE);
				digitsLayout.setVisibility(View.GONE);
			} else if (saleStatus != 3 && saleInfo != null
					&& endTimeLeft > 0) {
				// Reached when the sale is not upcoming, the status is not 3 and time remains: the
				// digits are shown and the time label is hidden.
				timeLabel.setVisibility(View.GONE);
				labelView.setVisibility(View.VISIBLE);
				labelView
						.setText(getResources().getString(R.string.sale_off_text));
				digitsLayout.setVisibility(View.VISIBLE);
			} else {
				// Running out of time shows the end text. Otherwise (status 3 with time still
				// left) the begin time is formatted with the begin-time pattern string.
				if (saleInfo != null && saleInfo.getEndTimeLeft() <= 0) {
					labelView.setText(getResources().getString(
							R.string.prd_discount_time_label_1));
					timeLabel.setText(getResources().getString(
							R.string.prd_discount_end_time));
				} else {
					timeLabel.setText(DateFormatter.format(saleInfo.getBeginTime(),
							getContext().getResources().getString(
									R.string.prd_discount_begin_time)));
					labelView.setText(getResources().getString(
							R.string.prd_discount_time_label));
				}
				timeLabel.setVisibility(View.VISIBLE);
				labelView.setVisibility(View.VISIBLE);
				digitsLayout.setVisibility(View.GONE);
			}
		}
	}

	private void updateDigits(long timeLeft) {
		// Negative time left is clamped to 0, so an expired sale shows 00:00:00 rather than
		// negative digits.
		long doomTime = Math.max(timeLeft, 0);

		// Hours may need more than two digits. The tens view takes every character but the last,
		// so 125 hours gives "12" and "5". For 3725 s the views show 01, 02 and 05.
		String hours = hoursText(doomTime);
		hourTens.setText(hours.substring(0, hours.length() - 1));
		hourOnes.setText(hours.substring(hours.length() - 1));
		minuteTens.setText(String.valueOf(minutesText(doomTime).charAt(0)));
		minuteOnes.setText(String.valueOf(minutesText(doomTime).charAt(1)));
		secondTens.setText(String.valueOf(secondsText(doomTime).charAt(0)));
		secondOnes.setText(String.valueOf(secondsText(doomTime).charAt(1)));
	}

	private String hoursText(long doomTime) {
		return padNumber((int) (doomTime / 3600), 2);
	}

	private String minutesText(long doomTime) {
		return padNumber((int) ((doomTime % 3600) / 60), 2);
	}

	private String secondsText(long doomTime) {
		// Taking % 3600 first does not change the result, because 3600 is a multiple of 60: 3725 %
		// 60 is 5 either way.
		return padNumber((int) ((doomTime % 3600) % 60), 2);
	}

	/**
	 * Builds a NumberFormat for the default locale on every call. Grouping is turned off so large
	 * hours get no separator, and the minimum integer digits pad with leading zeros, so 7 becomes
	 * "07" and 125 stays "125".
	 */
	private static String padNumber(int number, int numDigits) {
		NumberFormat familiarNumberFormat = NumberFormat.getInstance();
		familiarNumberFormat.setGroupingUsed(false);
		familiarNumberFormat.setMinimumIntegerDigits(numDigits);
		return familiarNumberFormat.format(number);
	}

}
