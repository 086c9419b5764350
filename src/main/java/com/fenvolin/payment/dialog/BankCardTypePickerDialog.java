/*
 * Lets the user pick a bank and one of the card types it supports on two linked wheels, then
 * reports the pair to an OnCardSelectListener. create turns the card type to banks map into two
 * parallel structures, banks and cardTypeArrays, where cardTypeArrays.get(i) holds the types of
 * banks[i]. It also sets the starting positions by matching bankCode and cardCode without regard
 * to case. initContent, run from the base onCreate, puts banks on monthWheel and card types on
 * yearWheel, and swaps the card type adapter whenever the bank wheel turns. The submit handler
 * reads both wheel positions back into those arrays.
 */
package com.fenvolin.payment.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.fenvolin.payment.R;
import com.fenvolin.payment.model.BankInfo;
import com.fenvolin.payment.model.CardType;
import com.fenvolin.payment.util.ThemeUtils;
import com.fenvolin.payment.widget.wheel.OnWheelChangedListener;
import com.fenvolin.payment.widget.wheel.WheelView;
import com.fenvolin.payment.widget.wheel.adapter.WheelViewAdapterBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class BankCardTypePickerDialog extends PickDateDialogBase {
    private OnCardSelectListener callback;

    private BankInfo[] banks;
    /**
     * Parallel to banks: entry i holds the card types of banks[i], in the order groupByBank
     * collected them.
     */
    private ArrayList<CardType[]> cardTypeArrays;

    private WheelViewAdapterBase<BankInfo> bankAdapter;
    private WheelViewAdapterBase<CardType> cardTypeAdapter;

    /**
     * Index into banks chosen in create; it stays 0 when selectedBankInfo is null or no bankCode
     * matches, and the bank wheel listener does not update it.
     */
    private int selectedBankIndex;
    /**
     * Index into the selected bank's card types; set in create, then tracked by the card type
     * wheel listener and reused as the preferred position when the bank changes.
     */
    private int selectedCardTypeIndex;

    public static BankCardTypePickerDialog create(Context context,
            HashMap<CardType, ArrayList<BankInfo>> supportBanks,
            CardType selectedCardType,
            BankInfo selectedBankInfo) {
        int style = ThemeUtils.getPayPickDialogStyle(context.getTheme());

        BankCardTypePickerDialog dialog = new BankCardTypePickerDialog(context, style);

        HashMap<BankInfo, ArrayList<CardType>> cardTypes = groupByBank(supportBanks);

        // Array order follows the LinkedHashMap's key order, so a bank's wheel position is the
        // order in which it was first met while walking supportBanks.
        dialog.banks = new BankInfo[cardTypes.size()];
        cardTypes.keySet().toArray(dialog.banks);

        dialog.cardTypeArrays = new ArrayList<CardType[]>();
        for (BankInfo bankInfo : dialog.banks) {
            ArrayList<CardType> cardTypeList = cardTypes.get(bankInfo);
            CardType[] cardTypeArray = new CardType[cardTypeList.size()];
            cardTypeList.toArray(cardTypeArray);

            dialog.cardTypeArrays.add(cardTypeArray);
        }

        // Stops at the first case-insensitive bankCode match; with no match the index keeps its
        // default of 0.
        if (selectedBankInfo != null) {
            for (int i = 0; i < dialog.banks.length; i++) {
                BankInfo bankInfo = dialog.banks[i];
                if (bankInfo.bankCode.equalsIgnoreCase(selectedBankInfo.bankCode)) {
                    dialog.selectedBankIndex = i;
                    break;
                }
            }
        } else {
            dialog.selectedBankIndex = 0;
        }

        if (selectedCardType != null) {
            // The card type is looked up only within the chosen bank's list, so a type that bank
            // does not offer leaves the index at 0.
            CardType[] cardTypeArray = dialog.cardTypeArrays.get(dialog.selectedBankIndex);
            for (int i = 0; i < cardTypeArray.length; i++) {
                CardType cardType = cardTypeArray[i];
                if (cardType.cardCode.equalsIgnoreCase(selectedCardType.cardCode)) {
                    dialog.selectedCardTypeIndex = i;
                    break;
                }
            }
        } else {
            dialog.selectedCardTypeIndex = 0;
        }

        return dialog;
    }

    public BankCardTypePickerDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setCallback(OnCardSelectListener callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs first, so the dialog closes even when the guard below fails and no
                // callback is made.
                dismiss();
                if (cardTypeArrays.size() > selectedBankIndex && BankCardTypePickerDialog.this.banks != null
                        && BankCardTypePickerDialog.this.banks.length > selectedBankIndex) {
                    // Positions are read from the wheels rather than the fields, since the bank
                    // wheel listener never writes selectedBankIndex; yearWheel holds card types
                    // and monthWheel holds banks.
                    int cardTypeIndex = BankCardTypePickerDialog.this.yearWheel.getCurrentItem();
                    int bankIndex = BankCardTypePickerDialog.this.monthWheel.getCurrentItem();

                    BankInfo selectedBank = BankCardTypePickerDialog.this.banks[bankIndex];
                    CardType selectedCardType = BankCardTypePickerDialog.this.cardTypeArrays.get(
                            bankIndex)
                            [cardTypeIndex];

                    if (callback != null) {
                        callback.onSelect(selectedCardType, selectedBank);
                    }
                }
            }
        });


    }

    @Override
    protected void initContent() {
        // Wheels get no adapters unless both arrays have an entry at selectedBankIndex, for
        // example not when supportBanks is empty.
        if (cardTypeArrays.size() > selectedBankIndex && banks != null && banks.length > selectedBankIndex) {

            bankAdapter = new WheelViewAdapterBase<BankInfo>(getContext(), banks);
            cardTypeAdapter = new WheelViewAdapterBase<CardType>(getContext(),
                    cardTypeArrays.get(selectedBankIndex));

            bankAdapter.setItemResource(R.layout.pay_item_wheel_text);
            bankAdapter.setItemTextResource(R.id.text);

            cardTypeAdapter.setItemResource(R.layout.pay_item_wheel_text);
            cardTypeAdapter.setItemTextResource(R.id.text);

            monthWheel.setViewAdapter(bankAdapter);
            yearWheel.setViewAdapter(cardTypeAdapter);

            // Starting positions are set before the listeners below are attached, so positioning
            // the wheels does not go through them.
            monthWheel.setCurrentItem(selectedBankIndex);
            yearWheel.setCurrentItem(selectedCardTypeIndex);

            // Switching the bank reloads the card types that bank supports.
            monthWheel.addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    WheelViewAdapterBase<CardType> newAdapter = new WheelViewAdapterBase<CardType>(
                            getContext(),
                            cardTypeArrays.get(newValue));
                    newAdapter.setItemResource(R.layout.pay_item_wheel_text);
                    newAdapter.setItemTextResource(R.id.text);
                    yearWheel.setViewAdapter(newAdapter);

                    // Keeps the earlier card type position when the new bank has enough types and
                    // otherwise clamps to its last one: with selectedCardTypeIndex 2 and a bank
                    // offering two types, item 1 is selected.
                    yearWheel.setCurrentItem(Math.min(selectedCardTypeIndex, newAdapter.getItemsCount() - 1));
                }
            });

            yearWheel.addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    selectedCardTypeIndex = newValue;
                }
            });
        }
    }

    // Turns the card type -> banks map into bank -> card types, keeping insertion order.
    private static HashMap<BankInfo, ArrayList<CardType>> groupByBank(
            HashMap<CardType, ArrayList<BankInfo>> bankMap) {
        HashMap<BankInfo, ArrayList<CardType>> cardMap = new LinkedHashMap<BankInfo, ArrayList<CardType>>();
        // A bank listed under several card types gets one entry collecting all of them; the
        // contains check drops a type when the same bank appears twice in one list.
        for (CardType cardType : bankMap.keySet()) {
            ArrayList<BankInfo> bankInfos = bankMap.get(cardType);
            for (BankInfo bankInfo : bankInfos) {
                ArrayList<CardType> cardTypes = cardMap.get(bankInfo);
                if (cardTypes == null) {
                    cardTypes = new ArrayList<CardType>();
                    cardMap.put(bankInfo, cardTypes);
                }
                if (!cardTypes.contains(cardType)) {
                    cardTypes.add(cardType);
                }
            }
        }
        return cardMap;
    }

    public interface OnCardSelectListener {
        void onSelect(CardType card, BankInfo bank);
    }
}
