/*
 * Collects bank card details so a card can be bound, an existing card verified, or a payment
 * prepared with a card. It checks the details, encrypts the sensitive ones, sends them through
 * payApi and, on success, opens an SMS verification screen. The integer actionType from the
 * arguments drives everything: which extras onCreate reads, which field groups
 * updateViewVisibility hides, and which submit method the next-step button calls. Card type and
 * bank come from card-bin arguments, saved state or the picker dialog, and the chosen card code
 * decides whether the expiry and CVV rows show. Focus loss, text changes and date picks all feed
 * one set of validators, which write into four error labels and switch the next-step button on or
 * off. The SMS screen's result comes back through onActivityResult, which passes success on to the
 * host activity and finishes it.
 */
package com.fenvolin.payment.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.R;
import com.fenvolin.payment.activity.BaseActivity;
import com.fenvolin.payment.activity.H5PaymentActivity;
import com.fenvolin.payment.activity.SmsCodeVerifyActivity;
import com.fenvolin.payment.dialog.BankCardTypePickerDialog;
import com.fenvolin.payment.dialog.MonthYearPickerDialog;
import com.fenvolin.payment.model.BankInfo;
import com.fenvolin.payment.model.BindCardInfo;
import com.fenvolin.payment.model.BindCardResult;
import com.fenvolin.payment.model.CardBinInfoModel;
import com.fenvolin.payment.model.CardType;
import com.fenvolin.payment.model.PayTypeInfo;
import com.fenvolin.payment.model.PrePayInfo;
import com.fenvolin.payment.net.TaskHandle;
import com.fenvolin.payment.request.RequestCallbacks;
import com.fenvolin.payment.request.SupportBankListRequest;
import com.fenvolin.payment.request.error.RequestError;
import com.fenvolin.payment.util.BundleUtils;
import com.fenvolin.payment.util.CryptoUtil;
import com.fenvolin.payment.util.DateUtil;
import com.fenvolin.payment.util.ErrorEventUtils;
import com.fenvolin.payment.util.IntentUtils;
import com.fenvolin.payment.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Implements the month-year picker listener so that expiry dates picked in the dialog arrive
 * through onDateSet.
 */
public class InputBankCardInfoFragment extends BaseFragment implements MonthYearPickerDialog.OnDateSelectListener {

    /**
     * Request code for every SMS verification launch from this fragment; onActivityResult forwards
     * a result to the host only when it carries this code.
     */
    private static final int REQUEST_CODE = 1001;
    /**
     * Sent as the "actionType" extra to the SMS screen: bindNewCard sends ACTION_FIRST_BIND_CARD,
     * startSmsVerify sends ACTION_BIND_CARD, and submitPayTypePay and submitBankCheck send the
     * literals 3 and 4.
     */
    private static final int ACTION_FIRST_BIND_CARD = 1;
    private static final int ACTION_BIND_CARD = 2;
    /**
     * Page that the H5 activity opens when the user-agreement text is tapped.
     */
    private static final String PROTOCOL_URI = "http://pay.example/help/help.html";

    /**
     * Focusable field that click handlers move focus to, so the field that had focus loses it and
     * its focus listener runs validation before a dialog opens or a request is sent.
     */
    private EditText invisibleAnchor;
    /**
     * One of four error labels, one per form group, that showError writes through tabId 0 to 3:
     * cardInfoError, ownerInfoError, creditInfoError and phoneNumberError.
     */
    private TextView cardInfoError;
    private TextView cardTypeText;
    private View cardTypeContainer;
    private View cardOwnerItem;
    private EditText cardOwnerEdit;
    private ImageButton cardOwnerNoticeButton;
    private View idNumberItem;
    private EditText idNumberEdit;
    private TextView idTypeText;
    private ImageButton idNumberNoticeButton;
    private TextView ownerInfoError;
    /**
     * Hidden in modes 1002, 1005 and 1006 together with the owner name and ID rows.
     */
    private View cardInfoContainer;
    private View validateTimeItem;
    private View cvvItem;
    private TextView effectDurationText;
    private ImageButton effectDurationNoticeButton;
    private EditText securityCodeEdit;
    private ImageButton securityCodeNoticeButton;
    private TextView creditInfoError;
    /**
     * Wraps the expiry and CVV rows; updateCreditCardFields hides it when neither row is shown.
     */
    private View creditCardContainer;
    private EditText phoneNumberEdit;
    private ImageButton phoneNumberNoticeButton;
    private TextView phoneNumberError;
    private TextView userAgreement;
    private Button nextStepButton;

    /**
     * Read from the arguments; its only use is to choose which log codes submitPayTypePay records.
     */
    private boolean isPassword;
    /**
     * Mode read from the arguments; it selects the extras read in onCreate, the rows hidden in
     * updateViewVisibility, the analytics calls and the submit method.
     */
    private int actionType;
    /**
     * Bank half of the card selection. Its isDefault flag decides whether the CVV row shows and
     * isSupported whether the expiry row shows (see updateCreditCardFields).
     */
    private BankInfo selectedBankInfo;
    /**
     * A cardCode of "CC", in any letter case, switches the credit card rows on.
     */
    private CardType selectedCardType;
    /**
     * Card-bin data from the arguments; it supplies the preselected bank and type, and the card
     * number sent in bind and prepay requests.
     */
    private CardBinInfoModel cardBinInfo;
    /**
     * Null until loadBankList succeeds; after that the picker opens from this cache without
     * another request.
     */
    private HashMap<CardType, ArrayList<BankInfo>> cardTypeBankMap;
    /**
     * Name from the arguments; when non-empty it replaces the typed owner name in bind and prepay
     * requests.
     */
    private String userName;
    private String promotionCode;
    private String buyerId;
    private String token;
    private String clientType;
    private String bankCardId;
    private String ussToken;
    private String userId;
    private PayTypeInfo payTypeInfo;

    /**
     * Text shown in the expiry row, built as "MM/YY" by onDateSet and saved under the key
     * "validation".
     */
    private String validity;
    /**
     * Both stay 0 until a date is picked or restored; DateUtil.isValidDate on them gates both the
     * next-step button and the expiry validation.
     */
    private int expiryYear;
    private int expiryMonth;

    /**
     * Handles of started requests. They are kept so onDestroy can cancel them and so the callbacks
     * can read their tag for error logs.
     */
    private TaskHandle bankListRequest;
    private TaskHandle bindCardRequest;
    private TaskHandle checkCardRequest;
    private TaskHandle payTypePrePayRequest;
    private TaskHandle prePayRequest;

    // never runs; only keeps a reference to Predicate
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * The bundle is read in onCreate, so keys such as "actionType", "bankcardInfo", "buyerId",
     * "uss" and "uid" must be in it before the fragment is created.
     */
    public static InputBankCardInfoFragment newInstance(Bundle arguments) {
        InputBankCardInfoFragment fragment = new InputBankCardInfoFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing keys give false and 0, and an actionType of 0 matches no case here or in the
            // submit switch, so no mode-specific extras are read and the next-step button does
            // nothing.
            isPassword = arguments.getBoolean("is_password");
            actionType = arguments.getInt("actionType");
            // Only a CardBinInfoModel is accepted; any other Parcelable stored under this key is
            // ignored.
            if (arguments.containsKey("bankcardInfo")) {
                Parcelable selectedBankcardInfo = arguments.getParcelable("bankcardInfo");
                if (selectedBankcardInfo instanceof CardBinInfoModel) {
                    cardBinInfo = (CardBinInfoModel) selectedBankcardInfo;
                }
            }

            // Each mode reads only the extras its submit path uses. 1004, 1005 and 1006 take the
            // order token, client type and promotion code, 1005 and 1006 also take userName, 1006
            // adds payTypeInfo, 1002 takes only userName and 1003 takes the card id.
            switch (actionType) {
                case 1004:
                    token = arguments.getString("token");
                    clientType = arguments.getString("ct");
                    promotionCode = arguments.getString("promotionCode");
                    break;
                case 1002:
                    userName = arguments.getString("userName");
                    break;
                case 1003:
                    bankCardId = arguments.getString("cardId");
                    break;
                case 1006:
                    token = arguments.getString("token");
                    clientType = arguments.getString("ct");
                    userName = arguments.getString("userName");
                    payTypeInfo = arguments.getParcelable("payTypeInfo");
                    promotionCode = arguments.getString("promotionCode");
                    break;
                case 1005:
                    token = arguments.getString("token");
                    clientType = arguments.getString("ct");
                    userName = arguments.getString("userName");
                    promotionCode = arguments.getString("promotionCode");
                    break;
            }
        }
        // Read for every mode, outside the null check. These three values are passed to every
        // payApi call and put into every SMS intent.
        buyerId = BundleUtils.getString(arguments, "buyerId");
        ussToken = BundleUtils.getString(arguments, "uss");
        userId = BundleUtils.getString(arguments, "uid");

        // The bank and type are preselected only when the bin data names both. The bin's showCvv
        // and showValidDate flags are stored in isDefault and isSupported, which
        // updateCreditCardFields reads as CVV and expiry visibility.
        if ((cardBinInfo != null) && !TextUtils.isEmpty(cardBinInfo.cardTypeName) &&
                !TextUtils.isEmpty(cardBinInfo.bankName)) {
            selectedCardType = new CardType(cardBinInfo.cardTypeCode, cardBinInfo.cardTypeName);
            selectedBankInfo = new BankInfo(cardBinInfo.bankName, cardBinInfo.bankCode);
            selectedBankInfo.isDefault = cardBinInfo.showCvv;
            selectedBankInfo.isSupported = cardBinInfo.showValidDate;
        }

        // Restored after the bin preselection, so a choice made in the picker before the fragment
        // was recreated wins over the argument values.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("selectedBankCard")) {
                selectedBankInfo = savedInstanceState.getParcelable("selectedBankCard");
            }
            if (savedInstanceState.containsKey("selectedCardType")) {
                selectedCardType = savedInstanceState.getParcelable("selectedCardType");
            }
            if (savedInstanceState.containsKey("validation")) {
                validity = savedInstanceState.getString("validation");
            }
            // getInt returns 0 when the key is absent, which matches the state before any date is
            // picked.
            expiryYear = savedInstanceState.getInt("expiryYear");
            expiryMonth = savedInstanceState.getInt("expiryMonth");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This method only binds views; listeners and visibility are set in onViewCreated, which
        // runs after it.
        View view = inflater.inflate(R.layout.pay_fragment_enter_bankcard_info, container, false);
        // bankcard information
        invisibleAnchor = (EditText) view.findViewById(R.id.edit_invisible_anchor);
        cardInfoError = (TextView) view.findViewById(R.id.text_card_info_error);
        cardTypeText = (TextView) view.findViewById(R.id.text_card_type);
        cardTypeContainer = view.findViewById(R.id.container_card_type);
        cardOwnerItem = view.findViewById(R.id.item_card_owner);
        cardOwnerEdit = (EditText) view.findViewById(R.id.edit_card_owner);
        cardOwnerNoticeButton = (ImageButton) view.findViewById(R.id.btn_card_owner_notice);
        idNumberItem = view.findViewById(R.id.item_id_number);
        idNumberEdit = (EditText) view.findViewById(R.id.edit_owner_id_number);
        idTypeText = (TextView) view.findViewById(R.id.text_id_type);
        idNumberNoticeButton = (ImageButton) view.findViewById(R.id.btn_owner_id_number_notice);
        ownerInfoError = (TextView) view.findViewById(R.id.text_bankcard_owner_info_error);
        // credit card information
        cardInfoContainer = view.findViewById(R.id.container_card_info);
        validateTimeItem = view.findViewById(R.id.item_credit_card_validate_time);
        cvvItem = view.findViewById(R.id.item_credit_card_cvv_number);
        effectDurationText = (TextView) view.findViewById(R.id.text_card_effect_duration);
        effectDurationNoticeButton = (ImageButton) view.findViewById(R.id.btn_card_effect_duration_notice);
        securityCodeEdit = (EditText) view.findViewById(R.id.edit_card_security_code);
        securityCodeNoticeButton = (ImageButton) view.findViewById(R.id.btn_card_security_code_notice);
        creditInfoError = (TextView) view.findViewById(R.id.text_creditcard_info_error);
        creditCardContainer = view.findViewById(R.id.container_credit_card_info);
        // phone number
        phoneNumberEdit = (EditText) view.findViewById(R.id.edit_phone_number);
        phoneNumberNoticeButton = (ImageButton) view.findViewById(R.id.btn_phone_number_notice);
        phoneNumberError = (TextView) view.findViewById(R.id.text_phone_number_error);
        userAgreement = (TextView) view.findViewById(R.id.text_user_agreement);

        nextStepButton = (Button) view.findViewById(R.id.btn_next_step);
        // Starts disabled; updateNextStepState enables it once the required visible fields are
        // filled.
        nextStepButton.setEnabled(false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Analytics are initialised only in the three payment modes. onPause reports mode 1004
        // under one page id and modes 1005 and 1006 under another.
        if (actionType == 1004 ||
                actionType == 1005 ||
                actionType == 1006) {
            AnalysisAgent.init(getActivity(), "p794lkbggwx1eazb6f");
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (actionType == 1004) {
            AnalysisAgent.onActivityPause(getActivity(), "a68b3f.9y026cna.0.0");
        } else if (actionType == 1005 ||
                actionType == 1006) {
            AnalysisAgent.onActivityPause(getActivity(), "a68b3f.vfm3j9np.0.0");
        }
    }

    private void showBankCardPicker() {
        // Building the dialog needs a live activity, and this method can be reached from a network
        // callback after the activity has started finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        BankCardTypePickerDialog dialog = BankCardTypePickerDialog.create(getActivity(),
                cardTypeBankMap, selectedCardType, selectedBankInfo);
        dialog.setCallback(new BankCardTypePickerDialog.OnCardSelectListener() {
            @Override
            public void onSelect(CardType cardType, BankInfo bankInfo) {
                // A new pick can change whether the card is a credit card and which credit rows
                // show, so visibility and the button state are recomputed before the card-type
                // error is rechecked.
                selectedBankInfo = bankInfo;
                selectedCardType = cardType;
                // Same "bank name, space, card name" text that updateCardTypeText builds.
                cardTypeText.setText(selectedBankInfo.bankName + " " + selectedCardType.cardName);
                updateCreditCardFields();
                clearErrorFor(cardTypeText);
            }
        });
        dialog.show();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keys must match those read in onCreate. Null selections and an empty validity are left
        // out, so a restore keeps the values derived from the arguments.
        super.onSaveInstanceState(outState);
        if (selectedCardType != null) {
            outState.putParcelable("selectedCardType", selectedCardType);
        }
        if (selectedBankInfo != null) {
            outState.putParcelable("selectedBankCard", selectedBankInfo);
        }
        if (!TextUtils.isEmpty(validity)) {
            outState.putString("validation", validity);
        }
        outState.putInt("expiryYear", expiryYear);
        outState.putInt("expiryMonth", expiryMonth);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        cardTypeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card list is fetched only on the first tap; loadBankList opens the picker
                // itself once the map arrives, and later taps reuse the cached map.
                invisibleAnchor.requestFocus();
                if (cardTypeBankMap != null) {
                    showBankCardPicker();
                } else {
                    loadBankList();
                }
            }
        });

        effectDurationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invisibleAnchor.requestFocus();
                // The picker starts at the stored month and year, which are 0 before any pick; the
                // chosen values come back through onDateSet because this fragment is the listener.
                final MonthYearPickerDialog dialog = MonthYearPickerDialog.create(getActivity());
                dialog.setListener(InputBankCardInfoFragment.this);
                dialog.setSelectedDate(expiryYear, expiryMonth);
                dialog.show();
            }
        });
        // Puts the picked expiry back on screen after recreation, using the saved validity string.
        if (!TextUtils.isEmpty(validity)) {
            effectDurationText.setText(validity);
        } else {
            effectDurationText.setText("");
        }

        cardOwnerNoticeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(R.string.pay_card_owner_notice, R.string.pay_card_owner_notice_content);
            }
        });

        idNumberNoticeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(R.string.pay_owner_id_notice, R.string.pay_owner_id_notice_content);
            }
        });

        effectDurationNoticeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogWithContent(R.string.pay_validate_time_notice,
                        R.string.pay_validate_time_notice_content, R.mipmap.pay_img_card_front);
            }
        });

        phoneNumberNoticeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(R.string.pay_phone_number_notice,
                        R.string.pay_phone_number_notice_content);
            }
        });

        securityCodeNoticeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogWithContent(R.string.pay_security_code_notice,
                        R.string.pay_security_code_notice_content,
                        R.mipmap.pay_img_card_back);
            }
        });

        userAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the user agreement page in the H5 activity as a GET request, with a
                // localised title.
                Intent intent = IntentUtils.newIntent(getActivity(), "com.fenvolin.payment.ACTION_H5",
                        H5PaymentActivity.class);
                intent.putExtra("isGetRequesst", true);
                intent.putExtra("url", PROTOCOL_URI);
                intent.putExtra("title", getString(R.string.pay_h5_title_user_agreement));
                startActivity(intent);
            }
        });

        nextStepButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving focus first lets the focused field's listener rerun its validation and
                // redraw its errors before the submit method validates again.
                invisibleAnchor.requestFocus();
                // Modes 1001 and 1002 bind a new card, 1003 verifies an existing card id, 1004 and
                // 1005 record an event and then prepay with the entered card, and 1006 prepays
                // with payTypeInfo; any other mode does nothing.
                switch (actionType) {
                    case 1002:
                    case 1001:
                        bindNewCard();
                        break;
                    case 1003:
                        submitBankCheck();
                        break;
                    case 1004:
                        AnalysisAgent.recordEvent(getActivity(), "2101", 1, "a68b3f.9y026cna.next.0");
                        submitPrePay(promotionCode);
                        break;
                    case 1005:
                        AnalysisAgent.recordEvent(getActivity(), "2101", 1, "a68b3f.vfm3j9np.next.0");
                        submitPrePay(promotionCode);
                        break;
                    case 1006:
                        submitPayTypePay(promotionCode);
                        break;
                }
            }
        });

        // Rows hidden here are skipped by every validator except the phone check and by
        // updateNextStepState, so which fields are required depends on the mode and the card type.
        updateViewVisibility();

        // When a field loses focus, it and every group above it are revalidated and the labels
        // that now pass are cleared. Analytics for the CVV, phone, name and ID fields are logged
        // only in modes 1004 and 1005, and only for some of those fields per mode.
        View.OnFocusChangeListener listener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    InputBankCardInfoFragment.this.clearErrorFor(v);

                    if (v.getId() == R.id.edit_card_security_code) {
                        if (actionType == 1004) {
                            AnalysisAgent.recordEvent(getActivity(), "2101", 1,
                                    "a68b3f.9y026cna.info.cvn2");
                        } else if (actionType == 1005) {
                            AnalysisAgent.recordEvent(getActivity(), "2101", 1,
                                    "a68b3f.vfm3j9np.info.cvn2");
                        }
                    } else if (v.getId() == R.id.edit_phone_number) {
                        if (actionType == 1005) {
                            AnalysisAgent.recordEvent(getActivity(), "2101", 1,
                                    "a68b3f.vfm3j9np.info.phone");
                        }
                    } else if (v.getId() == R.id.edit_card_owner) {
                        if (actionType == 1004) {
                            AnalysisAgent.recordEvent(getActivity(), "2101", 1,
                                    "a68b3f.9y026cna.info.name");
                        }
                    } else if (v.getId() == R.id.edit_owner_id_number) {
                        if (actionType == 1004) {
                            AnalysisAgent.recordEvent(getActivity(), "2101", 1,
                                    "a68b3f.9y026cna.info.id");
                        }
                    }
                }
            }
        };
        // Text changes only recompute the button state; error labels are left alone until focus
        // leaves the field.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextStepState();
            }
        };
        // cardTypeText and effectDurationText get only the focus listener because dialogs set
        // their text, not typing; onDateSet calls updateNextStepState itself.
        cardTypeText.setOnFocusChangeListener(listener);

        cardOwnerEdit.setOnFocusChangeListener(listener);
        cardOwnerEdit.addTextChangedListener(textWatcher);

        idNumberEdit.setOnFocusChangeListener(listener);
        idNumberEdit.addTextChangedListener(textWatcher);

        effectDurationText.setOnFocusChangeListener(listener);

        securityCodeEdit.setOnFocusChangeListener(listener);
        securityCodeEdit.addTextChangedListener(textWatcher);

        phoneNumberEdit.setOnFocusChangeListener(listener);
        phoneNumberEdit.addTextChangedListener(textWatcher);
    }

    /**
     * Revalidates the groups in form order up to the given view: card type, then owner and ID,
     * then expiry and CVV, then phone. Each failing validator writes its own error, so leaving the
     * phone field while the owner name is empty shows the owner error too. A label is cleared only
     * when every check feeding it passes; any other view falls through with no effect.
     */
    private void clearErrorFor(View v) {
        if (v == cardTypeText) {
            if (validateCardType()) {
                cardInfoError.setText("");
            }
        } else if (v == cardOwnerEdit) {
            if (validateCardType()) {
                cardInfoError.setText("");
            }
            if (validateCardOwner()) {
                ownerInfoError.setText("");
            }
        } else if (v == idNumberEdit) {
            if (validateCardType()) {
                cardInfoError.setText("");
            }
            // The ID check runs only once the owner name passes, so the shared owner label shows
            // the name error before the ID error.
            if (validateCardOwner()) {
                if (validateIdNumber()) {
                    ownerInfoError.setText("");
                }
            }
        } else if (v == effectDurationText) {
            if (validateCardType()) {
                cardInfoError.setText("");
            }
            if (validateCardOwner()) {
                if (validateIdNumber()) {
                    ownerInfoError.setText("");
                }
            }
            if (validateEffectDuration()) {
                creditInfoError.setText("");
            }
        } else if (v == securityCodeEdit) {
            if (validateCardType()) {
                cardInfoError.setText("");
            }
            if (validateCardOwner()) {
                if (validateIdNumber()) {
                    ownerInfoError.setText("");
                }
            }
            if (validateEffectDuration()) {
                if (validateSecurityCode()) {
                    creditInfoError.setText("");
                }
            }
        } else if (v == phoneNumberEdit) {
            if (validateCardType()) {
                cardInfoError.setText("");
            }
            if (validateCardOwner()) {
                if (validateIdNumber()) {
                    ownerInfoError.setText("");
                }
            }
            // The && short-circuits the same way as the nested checks above: the CVV is checked
            // only after the expiry passes, so the date error takes precedence on the shared
            // label.
            if (validateEffectDuration() && validateSecurityCode()) {
                creditInfoError.setText("");
            }
            if (validatePhoneNumber()) {
                phoneNumberError.setText("");
            }
        }
    }

    /**
     * The button is enabled only when every visible required row has input and the phone field is
     * non-empty. This checks presence, not format; lengths are checked on submit. The expiry row
     * counts only when DateUtil accepts the stored month and year, and the card-type selection is
     * not part of this test.
     */
    private void updateNextStepState() {
        if ((cardOwnerItem.getVisibility() == View.VISIBLE && cardOwnerEdit.getText().length() <= 0)
                || (idNumberItem.getVisibility() == View.VISIBLE && idNumberEdit.getText().length() <= 0)
                || (cvvItem.getVisibility() == View.VISIBLE && securityCodeEdit.getText().length() <= 0)
                || (validateTimeItem.getVisibility() == View.VISIBLE && !DateUtil.isValidDate(expiryYear, expiryMonth))
                || phoneNumberEdit.getText().length() <= 0) {
            nextStepButton.setEnabled(false);
        } else {
            nextStepButton.setEnabled(true);
        }
    }

    /**
     * Modes 1001 and 1004 show every group. Modes 1002, 1005 and 1006 hide the card-info
     * container, owner name, ID number and owner error. Mode 1003 hides the card-type row and its
     * error and never sets the card-type text. The credit rows are then decided for every mode.
     */
    private void updateViewVisibility() {
        switch (actionType) {
            case 1001:
            case 1004: {
                updateCardTypeText();
                break;
            }

            case 1002:
            case 1005:
            case 1006: {
                updateCardTypeText();
                cardInfoContainer.setVisibility(View.GONE);
                cardOwnerItem.setVisibility(View.GONE);
                idNumberItem.setVisibility(View.GONE);
                ownerInfoError.setVisibility(View.GONE);
                break;
            }

            case 1003: {
                cardTypeContainer.setVisibility(View.GONE);
                cardInfoError.setVisibility(View.GONE);
                break;
            }
        }

        updateCreditCardFields();
    }

    /**
     * Credit rows appear only for card code "CC", compared ignoring case; a null type or any other
     * code hides the container, both rows and the credit error. Mode 1006 shows both rows whatever
     * the bank; otherwise a null bank shows both, and each bank flag controls one row. Example:
     * isDefault true with isSupported false shows only the CVV row and keeps the container
     * visible.
     */
    private void updateCreditCardFields() {
        if (selectedCardType == null || !"CC".equalsIgnoreCase(selectedCardType.cardCode)) {
            creditCardContainer.setVisibility(View.GONE);
            cvvItem.setVisibility(View.GONE);
            validateTimeItem.setVisibility(View.GONE);
            creditInfoError.setVisibility(View.GONE);
        } else {
            boolean showCcv2;
            boolean showValidate;
            if (actionType == 1006) {
                showCcv2 = true;
                showValidate = true;
            } else {
                showCcv2 = selectedBankInfo == null || selectedBankInfo.isDefault;
                showValidate = selectedBankInfo == null || selectedBankInfo.isSupported;
            }
            if (showCcv2) {
                cvvItem.setVisibility(View.VISIBLE);
            } else {
                cvvItem.setVisibility(View.GONE);
            }

            if (showValidate) {
                validateTimeItem.setVisibility(View.VISIBLE);
            } else {
                validateTimeItem.setVisibility(View.GONE);
            }

            if (!showCcv2 && !showValidate) {
                creditCardContainer.setVisibility(View.GONE);
                creditInfoError.setVisibility(View.GONE);
            } else {
                creditCardContainer.setVisibility(View.VISIBLE);
                creditInfoError.setVisibility(View.VISIBLE);
            }

            clearErrorFor(cvvItem);
        }

        // Required rows may have appeared or vanished, so the button state is recomputed on both
        // branches.
        updateNextStepState();
    }

    /**
     * Shows the placeholder until both bank and type are chosen. The card type is locked for mode
     * 1006, and also when a promotion code comes with bin data that names a bank; nothing in this
     * class enables it again.
     */
    private void updateCardTypeText() {
        if ((selectedBankInfo == null) || (selectedCardType == null)) {
            cardTypeText.setText(R.string.pay_pick_bank_type);
        } else {
            cardTypeText.setText(selectedBankInfo.bankName + " " + selectedCardType.cardName);
            cardTypeText.clearFocus();
        }
        if (actionType == 1006) {
            cardTypeText.setEnabled(false);
        }

        if (!TextUtils.isEmpty(promotionCode) && cardBinInfo != null
                && !TextUtils.isEmpty(cardBinInfo.bankCode)) {
            cardTypeText.setEnabled(false); // card type is fixed for a promotion with a known card bank
        }

    }

    /**
     * Resolves the string resource and forwards the text to showError.
     */
    private void showErrorRes(int tabId, int errorId) {
        showError(tabId, getString(errorId));
    }

    /**
     * tabId selects the label: 0 for card type, 1 for owner name and ID, 2 for expiry and CVV, 3
     * for phone; any other value does nothing. The label is also made visible, undoing a GONE set
     * by the visibility methods.
     */
    private void showError(int tabId, String text) {
        switch (tabId) {
            case 0: {
                cardInfoError.setText(text);
                cardInfoError.setVisibility(View.VISIBLE);
                break;
            }
            case 1: {
                ownerInfoError.setText(text);
                ownerInfoError.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                creditInfoError.setText(text);
                creditInfoError.setVisibility(View.VISIBLE);
                break;
            }
            case 3: {
                phoneNumberError.setText(text);
                phoneNumberError.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * Fails only when the card-type row is visible and either half of the selection is missing;
     * mode 1003 hides the row, so there this check always passes.
     */
    private boolean validateCardType() {
        boolean cardTypeValid = true;
        if (cardTypeContainer.getVisibility() == View.VISIBLE &&
                (selectedCardType == null || selectedBankInfo == null)) {
            showErrorRes(0, R.string.pay_pick_bank_type);
            cardTypeValid = false;
        }
        return cardTypeValid;
    }

    private boolean validateCardOwner() {
        boolean cardOwnerValid = true;
        if (cardOwnerItem.getVisibility() == View.VISIBLE) {
            String cardOwner = cardOwnerEdit.getText().toString();
            if (TextUtils.isEmpty(cardOwner)) {
                showErrorRes(1, R.string.pay_input_card_owner_name);
                cardOwnerValid = false;
            }
        }
        return cardOwnerValid;
    }

    private boolean validateIdNumber() {
        boolean idNumberValid = true;
        if (idNumberItem.getVisibility() == View.VISIBLE) {
            String idNumber = idNumberEdit.getText().toString();
            // Only the length is checked: 15 or 18 characters pass and any other length, such as
            // 16, fails. The characters themselves are not inspected.
            if (TextUtils.isEmpty(idNumber) || (idNumber.length() != 15 && idNumber.length() != 18)) {
                showErrorRes(1, R.string.pay_input_id_card_number);
                idNumberValid = false;
            }
        }
        return idNumberValid;
    }

    /**
     * Two failures share label 2. No picked date (the row text is empty once "/" is removed) gives
     * the pick-date message, and a picked date that DateUtil.isValidDate rejects gives the
     * invalid-date message. A hidden row always passes.
     */
    private boolean validateEffectDuration() {
        if (validateTimeItem.getVisibility() == View.VISIBLE) {
            String effectDuration = effectDurationText.getText().toString().replace("/", "");
            if (TextUtils.isEmpty(effectDuration)) {
                showErrorRes(2, R.string.pay_pick_validate_date);
                return false;
            } else if (!DateUtil.isValidDate(expiryYear, expiryMonth)) {
                showErrorRes(2, R.string.pay_invalid_date);
                return false;
            }
        }
        return true;
    }

    /**
     * A visible CVV row needs exactly three characters; "12" and "1234" both fail, and a hidden
     * row always passes.
     */
    private boolean validateSecurityCode() {
        if (cvvItem.getVisibility() == View.VISIBLE) {
            String securityCode = securityCodeEdit.getText().toString();
            if (TextUtils.isEmpty(securityCode) || securityCode.length() != 3) {
                showErrorRes(2, R.string.pay_input_cvv_number);
                return false;
            }
        }
        return true;
    }

    /**
     * Unlike the other checks, this one runs whatever the visibility, and only the length matters:
     * exactly 11 characters pass.
     */
    private boolean validatePhoneNumber() {
        boolean phoneNumberValid = true;
        String phoneNumber = phoneNumberEdit.getText().toString();
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11) {
            showErrorRes(3, R.string.pay_input_phone_number);
            phoneNumberValid = false;
        }
        return phoneNumberValid;
    }

    /**
     * Used by modes 1001 and 1002. Checks run in form order and stop at the first failing group,
     * so only that group's error appears. The ID number, expiry digits and CVV are encrypted with
     * CryptoUtil.KEY only when non-empty, so hidden rows send empty strings unchanged. The card
     * number comes from the bin arguments.
     */
    private void bindNewCard() {
        // Unlike validateCardType, this check ignores the row's visibility, so a missing bank or
        // type always stops the bind.
        if (selectedCardType == null || selectedBankInfo == null) {
            showErrorRes(0, R.string.pay_pick_bank_type);
            return;
        }
        if (!validateCardOwner()) {
            return;
        }
        final String cardOwner = cardOwnerEdit.getText().toString();
        if (!validateIdNumber()) {
            return;
        }
        String idNumber = idNumberEdit.getText().toString();
        if (!TextUtils.isEmpty(idNumber)) {
            idNumber = CryptoUtil.encrypt(idNumber, CryptoUtil.KEY);
        }
        if (!validateEffectDuration()) {
            return;
        }
        // Removing the slash turns "12/34" into "1234" before encryption.
        String effectDuration = effectDurationText.getText().toString().replace("/", "");
        if (!TextUtils.isEmpty(effectDuration)) {
            effectDuration = CryptoUtil.encrypt(effectDuration, CryptoUtil.KEY);
        }
        if (!validateSecurityCode()) {
            return;
        }
        String securityCode = securityCodeEdit.getText().toString();
        if (!TextUtils.isEmpty(securityCode)) {
            securityCode = CryptoUtil.encrypt(securityCode, CryptoUtil.KEY);
        }
        if (!validatePhoneNumber()) {
            return;
        }
        final String mobileNumber = phoneNumberEdit.getText().toString();

        BindCardInfo bindCardInfo = new BindCardInfo();
        bindCardInfo.cardNo = cardBinInfo.cardNumber;
        bindCardInfo.bankName = selectedBankInfo.bankName;
        bindCardInfo.bankCode = selectedBankInfo.bankCode;
        bindCardInfo.credentialNum = idNumber;
        bindCardInfo.credentialType = idTypeText.getText().toString();
        bindCardInfo.cvvNum = securityCode;
        bindCardInfo.dbcr = selectedCardType.cardCode;
        bindCardInfo.phoneNum = mobileNumber;
        // The userName from the arguments, when present, wins over the typed owner name; the modes
        // that pass it also hide the owner row.
        if (TextUtils.isEmpty(userName)) {
            bindCardInfo.userName = cardOwner;
        } else {
            bindCardInfo.userName = userName;
        }
        bindCardInfo.validityDate = effectDuration;

        // Final reference so the success callback can attach the same details to the SMS intent.
        final BindCardInfo finalBindCardInfo = bindCardInfo;
        showLoading();
        bindCardRequest = payApi.submitBindCard(userId, buyerId, ussToken, bindCardInfo, new RequestCallbacks.RequestCallback<BindCardResult>() {
            @Override
            public void onFailure(RequestError error) {
                hideLoading();
                // Failures are reported to the user unless the base fragment already handled
                // the code.
                if (!handleErrorCode(error.status.getErrorCode())) {
                    ToastUtils.showErrorToast(getActivity(), error.status);
                    // Among these failures, only proxy errors are also sent to the user log.
                    if (error.status.isProxyError()) {
                        AnalysisAgent.recordUserLog(getActivity(), 0,
                                ErrorEventUtils.buildErrorParamsWithExtra(
                                        10019,
                                        6,
                                        10,
                                        bindCardRequest.tag,
                                        error.status.getErrorCode(),
                                        error.status.getErrorMessage()
                                )
                        );
                    }
                }
            }

            @Override
            public void onSuccess(final BindCardResult response) {
                hideLoading();
                // A reply can arrive through onSuccess and still report failure; that path shows
                // the server message and logs it with error code 0.
                if (response.success) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        // The SMS screen gets the token and notify token from this response, the
                        // plain phone number and the encrypted bind details, flagged with
                        // ACTION_FIRST_BIND_CARD; its result returns through onActivityResult.
                        Intent intent = IntentUtils.newIntent(activity, "com.fenvolin.payment.ACTION_SMS_VERIFY",
                                SmsCodeVerifyActivity.class);
                        intent.putExtra("uid", userId);
                        intent.putExtra("buyerId", buyerId);
                        intent.putExtra("uss", ussToken);
                        intent.putExtra("token", response.token);
                        intent.putExtra("notifyToken", response.notifyToken);
                        intent.putExtra("ct", clientType);
                        intent.putExtra("bindCardInfo", finalBindCardInfo);
                        intent.putExtra("mobile", mobileNumber);
                        intent.putExtra("actionType", ACTION_FIRST_BIND_CARD);
                        startActivityForResult(intent, REQUEST_CODE);
                    }
                } else {
                    ToastUtils.showToast(getActivity(), response.message);
                    AnalysisAgent.recordUserLog(getActivity(), 0,
                            ErrorEventUtils.buildErrorParamsWithExtra(
                                    10019,
                                    6,
                                    10,
                                    bindCardRequest.tag,
                                    0,
                                    response.message
                            )
                    );
                }
            }
        });
    }

    /**
     * Prepays with a newly entered card for modes 1004 and 1005, and runs again with a null
     * promotion code from the retry dialog. The parameter shadows the field, so a retry sends no
     * code and startSmsVerify leaves out the extra. Validation and encryption follow bindNewCard,
     * but the card-type check respects visibility and the card number is sent only when the bin
     * data carries one.
     */
    private void submitPrePay(final String promotionCode) {
        if (!validateCardType()) {
            return;
        }

        if (!validateCardOwner()) {
            return;
        }
        final String cardOwner = cardOwnerEdit.getText().toString();
        if (!validateIdNumber()) {
            return;
        }
        String idNumber = idNumberEdit.getText().toString();
        if (!TextUtils.isEmpty(idNumber)) {
            idNumber = CryptoUtil.encrypt(idNumber, CryptoUtil.KEY);
        }
        if (!validateEffectDuration()) {
            return;
        }
        String effectDuration = effectDurationText.getText().toString().replace("/", "");
        if (!TextUtils.isEmpty(effectDuration)) {
            effectDuration = CryptoUtil.encrypt(effectDuration, CryptoUtil.KEY);
        }
        if (!validateSecurityCode()) {
            return;
        }
        String securityCode = securityCodeEdit.getText().toString();
        if (!TextUtils.isEmpty(securityCode)) {
            securityCode = CryptoUtil.encrypt(securityCode, CryptoUtil.KEY);
        }
        if (!validatePhoneNumber()) {
            return;
        }
        final String mobileNumber = phoneNumberEdit.getText().toString();

        showLoading();

        final BindCardInfo bindCardInfo = new BindCardInfo();
        if (cardBinInfo != null && !TextUtils.isEmpty(cardBinInfo.cardNumber)) {
            bindCardInfo.cardNo = cardBinInfo.cardNumber;
        }
        bindCardInfo.bankName = selectedBankInfo.bankName;
        bindCardInfo.bankCode = selectedBankInfo.bankCode;
        bindCardInfo.credentialNum = idNumber;
        bindCardInfo.credentialType = idTypeText.getText().toString();
        bindCardInfo.cvvNum = securityCode;
        bindCardInfo.dbcr = selectedCardType.cardCode;
        bindCardInfo.phoneNum = mobileNumber;
        if (TextUtils.isEmpty(userName)) {
            bindCardInfo.userName = cardOwner;
        } else {
            bindCardInfo.userName = userName;
        }
        bindCardInfo.validityDate = effectDuration;
        showLoading();
        prePayRequest = payApi.prePayWithCard(userId, buyerId, ussToken, token, clientType, promotionCode,
                bindCardInfo, new RequestCallbacks.RequestCallback<PrePayInfo>() {
                    @Override
                    public void onSuccess(final PrePayInfo response) {
                        hideLoading();
                        // Status 10001 with error 10100 or 10101 only shows a toast. A risk block
                        // is handled by its level, and anything else goes to startSmsVerify, which
                        // can still reject a null result or a status of 10001.
                        if (response.payResult != null && response.payResult.status == 10001 &&
                                (response.payResult.errorCode == 10100 || response.payResult.errorCode == 10101)) {
                            ToastUtils.showToast(getActivity(), response.payResult.errorDesc);
                        } else if (response.riskInfo != null) {
                            // Level 1 asks the user: continue runs startSmsVerify and cancel ends
                            // the host through finishWithResult. Level 3 only offers a confirm
                            // button, which also ends the host, and the risk is logged. Any other
                            // level goes straight to SMS verification.
                            switch (response.riskInfo.riskLevel) {
                                case 1: {
                                    ((BaseActivity) getActivity()).showDialog(response.riskInfo.description,
                                            R.string.pay_continue_pay, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    startSmsVerify(response, bindCardInfo, mobileNumber, promotionCode);
                                                }
                                            }, R.string.pay_cancel, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    finishWithResult();
                                                }
                                            });
                                    break;
                                }

                                case 3: {
                                    ((BaseActivity) getActivity()).showConfirmDialog(response.riskInfo.description,
                                            10002, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    finishWithResult();
                                                }
                                            });
                                    AnalysisAgent.recordUserLog(getActivity(), 0,
                                            ErrorEventUtils.buildErrorParamsWithExtra(
                                                    10057,
                                                    13,
                                                    8,
                                                    prePayRequest.tag,
                                                    response.riskInfo.riskLevel,
                                                    response.riskInfo.description
                                            )
                                    );
                                    break;
                                }

                                default: {
                                    startSmsVerify(response, bindCardInfo, mobileNumber, promotionCode);
                                    break;
                                }
                            }
                        } else {
                            startSmsVerify(response, bindCardInfo, mobileNumber, promotionCode);
                        }
                    }

                    @Override
                    public void onFailure(RequestError error) {
                        hideLoading();
                        // Codes handled by the base fragment come first; 10100 and 10101 offer a
                        // retry; any other failure shows a toast and is logged only when it is a
                        // proxy error.
                        if (handleErrorCode(error.status.getErrorCode())) {
                            // error is handled in base fragment
                        } else if (error.status.getErrorCode() == 10100 || error.status.getErrorCode() == 10101) {
                            showRetryDialog(error.status.getErrorCode(), error.status.getErrorMessage());
                        } else {
                            ToastUtils.showErrorToast(getActivity(), error.status);
                            if (error.status.isProxyError()) {
                                AnalysisAgent.recordUserLog(getActivity(), 0,
                                        ErrorEventUtils.buildErrorParamsWithExtra(
                                                10008,
                                                2,
                                                8,
                                                prePayRequest.tag,
                                                error.status.getErrorCode(),
                                                error.status.getErrorMessage()
                                        )
                                );
                            }
                        }
                    }

                    // The code is rechecked, so only 10100 and 10101 open the dialog. Continuing
                    // reruns submitPrePay with null, which revalidates and re-encrypts from the
                    // current field contents.
                    private void showRetryDialog(int errorCode, String message) {
                        if (errorCode == 10100 || errorCode == 10101) {
                            ((BaseActivity) getActivity()).showCancelContinueDialog(
                                    message, null, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            submitPrePay(null);
                                        }
                                    });
                        }
                    }
                }
        );
    }

    /**
     * A null payResult or a status of 10001 ends here with a toast of the error text, empty when
     * there is no result, and a log entry; any other status opens SMS verification. The intent
     * carries the fragment's own order token rather than one from the response, and the notify
     * token from payResult.
     */
    private void startSmsVerify(final PrePayInfo response, final BindCardInfo bindCardInfo, final String mobileNumber, final String promotionCode) {
        if (response.payResult == null || response.payResult.status == 10001) {
            ToastUtils.showToast(getActivity(), response.payResult != null ? response.payResult.errorDesc : "");
            AnalysisAgent.recordUserLog(getActivity(), 0,
                    ErrorEventUtils.buildErrorParams(
                            10008,
                            2,
                            8,
                            prePayRequest.tag
                    )
            );
            hideLoading();
        } else {
            Activity activity = getActivity();
            if (activity != null) {
                Intent intent = IntentUtils.newIntent(activity, "com.fenvolin.payment.ACTION_SMS_VERIFY",
                        SmsCodeVerifyActivity.class);
                intent.putExtra("uid", userId);
                intent.putExtra("buyerId", buyerId);
                intent.putExtra("uss", ussToken);
                intent.putExtra("token", token);
                intent.putExtra("ct", clientType);
                intent.putExtra("payByBindCard", true);
                // The first-pay flag is set only for mode 1004; mode 1005 reaches this point
                // without it.
                if (actionType == 1004) {
                    intent.putExtra("firstPayByBindCard", true);
                }
                intent.putExtra("bindCardInfo", bindCardInfo);
                intent.putExtra("mobile", mobileNumber);
                intent.putExtra("notifyToken", response.payResult.notifyToken);
                intent.putExtra("actionType", ACTION_BIND_CARD);
                if (!TextUtils.isEmpty(promotionCode)) {
                    intent.putExtra("promotionCode", promotionCode);
                }
                startActivityForResult(intent, REQUEST_CODE);
            }
        }
    }

    /**
     * Ends the host with result code 100001 and no data; the risk dialogs in submitPrePay are its
     * callers.
     */
    private void finishWithResult() {
        getActivity().setResult(100001);
        getActivity().finish();
    }

    /**
     * Prepays for mode 1006 using payTypeInfo from the arguments. Card type is not validated here,
     * since mode 1006 keeps the picker disabled, and no card number is sent. As in submitPrePay, a
     * retry reruns this method with a null promotion code.
     */
    private void submitPayTypePay(final String promotionCode) {
        if (!validateCardOwner()) {
            return;
        }
        final String cardOwner = cardOwnerEdit.getText().toString();
        if (!validateIdNumber()) {
            return;
        }
        String idNumber = idNumberEdit.getText().toString();
        if (!TextUtils.isEmpty(idNumber)) {
            idNumber = CryptoUtil.encrypt(idNumber, CryptoUtil.KEY);
        }
        if (!validateEffectDuration()) {
            return;
        }
        String effectDuration = effectDurationText.getText().toString().replace("/", "");
        if (!TextUtils.isEmpty(effectDuration)) {
            effectDuration = CryptoUtil.encrypt(effectDuration, CryptoUtil.KEY);
        }
        if (!validateSecurityCode()) {
            return;
        }
        String securityCode = securityCodeEdit.getText().toString();
        if (!TextUtils.isEmpty(securityCode)) {
            securityCode = CryptoUtil.encrypt(securityCode, CryptoUtil.KEY);
        }
        if (!validatePhoneNumber()) {
            return;
        }
        final String mobileNumber = phoneNumberEdit.getText().toString();

        showLoading();

        final BindCardInfo bindCardInfo = new BindCardInfo();
        bindCardInfo.bankName = selectedBankInfo.bankName;
        bindCardInfo.bankCode = selectedBankInfo.bankCode;
        bindCardInfo.credentialNum = idNumber;
        bindCardInfo.credentialType = idTypeText.getText().toString();
        bindCardInfo.cvvNum = securityCode;
        bindCardInfo.dbcr = selectedCardType.cardCode;
        bindCardInfo.phoneNum = mobileNumber;
        if (TextUtils.isEmpty(userName)) {
            bindCardInfo.userName = cardOwner;
        } else {
            bindCardInfo.userName = userName;
        }
        bindCardInfo.validityDate = effectDuration;
        showLoading();
        payTypePrePayRequest = payApi.prePayWithPayTypeAndCard(userId, buyerId, ussToken, token, clientType,
                promotionCode, payTypeInfo, bindCardInfo, new RequestCallbacks.RequestCallback<PrePayInfo>() {
                    @Override
                    public void onSuccess(PrePayInfo response) {
                        hideLoading();
                        // There are four outcomes. Status 10001 with error 10100 or 10101 only
                        // shows a toast. A null payResult shows an empty toast and is logged. Any
                        // status other than 10001 opens SMS verification with actionType 3. A
                        // status of 10001 with another error shows a toast and logs its code.
                        // isPassword picks the log codes: 10022 with 5 when true, 10024 with 6
                        // when false.
                        if (response.payResult != null && response.payResult.status == 10001 &&
                                (response.payResult.errorCode == 10100 || response.payResult.errorCode == 10101)) {
                            ToastUtils.showToast(getActivity(), response.payResult.errorDesc);
                        } else if (response.payResult == null) {
                            ToastUtils.showToast(getActivity(), "");
                            AnalysisAgent.recordUserLog(getActivity(), 0,
                                    ErrorEventUtils.buildErrorParams(
                                            isPassword ? 10022 : 10024,
                                            9,
                                            isPassword ? 5 : 6,
                                            payTypePrePayRequest.tag
                                    )
                            );
                        } else if (response.payResult.status != 10001) {
                            Activity activity = getActivity();
                            if (activity != null) {
                                Intent intent = IntentUtils.newIntent(activity, "com.fenvolin.payment.ACTION_SMS_VERIFY",
                                        SmsCodeVerifyActivity.class);
                                intent.putExtra("uid", userId);
                                intent.putExtra("buyerId", buyerId);
                                intent.putExtra("uss", ussToken);
                                intent.putExtra("token", token);
                                intent.putExtra("ct", clientType);
                                intent.putExtra("payByBindCard", true);
                                intent.putExtra("bindCardInfo", bindCardInfo);
                                intent.putExtra("mobile", mobileNumber);
                                intent.putExtra("notifyToken", response.payResult.notifyToken);
                                intent.putExtra("actionType", 3);
                                if (!TextUtils.isEmpty(promotionCode)) {
                                    intent.putExtra("promotionCode", promotionCode);
                                }
                                startActivityForResult(intent, REQUEST_CODE);
                            }
                        } else {
                            ToastUtils.showToast(getActivity(), response.payResult.errorDesc);
                            hideLoading();
                            if (isPassword) {
                                AnalysisAgent.recordUserLog(getActivity(), 0,
                                        ErrorEventUtils.buildErrorParamsWithExtra(
                                                10022,
                                                9,
                                                5,
                                                payTypePrePayRequest.tag,
                                                response.payResult.errorCode,
                                                response.payResult.errorDesc
                                        )
                                );
                            } else {
                                AnalysisAgent.recordUserLog(getActivity(), 0,
                                        ErrorEventUtils.buildErrorParamsWithExtra(
                                                10024,
                                                9,
                                                6,
                                                payTypePrePayRequest.tag,
                                                response.payResult.errorCode,
                                                response.payResult.errorDesc
                                        )
                                );
                            }
                        }
                    }

                    @Override
                    public void onFailure(RequestError error) {
                        hideLoading();
                        // Same split as the failure path in submitPrePay, with isPassword choosing
                        // the log codes for proxy errors.
                        if (handleErrorCode(error.status.getErrorCode())) {
                            // error is handled in base fragment
                        } else if (error.status.getErrorCode() == 10100 || error.status.getErrorCode() == 10101) {
                            showRetryDialog(error.status.getErrorCode(), error.status.getErrorMessage());
                        } else {
                            ToastUtils.showErrorToast(getActivity(), error.status);
                            if (error.status.isProxyError()) {
                                if (isPassword) {
                                    AnalysisAgent.recordUserLog(getActivity(), 0,
                                            ErrorEventUtils.buildErrorParamsWithExtra(
                                                    10022,
                                                    9,
                                                    5,
                                                    payTypePrePayRequest.tag,
                                                    error.status.getErrorCode(),
                                                    error.status.getErrorMessage()
                                            )
                                    );
                                } else {
                                    AnalysisAgent.recordUserLog(getActivity(), 0,
                                            ErrorEventUtils.buildErrorParamsWithExtra(
                                                    10024,
                                                    9,
                                                    6,
                                                    payTypePrePayRequest.tag,
                                                    error.status.getErrorCode(),
                                                    error.status.getErrorMessage()
                                            )
                                    );
                                }
                            }
                        }
                    }

                    // Continuing reruns submitPayTypePay with null, so the retried request carries
                    // no promotion code.
                    private void showRetryDialog(int errorCode, String message) {
                        if (errorCode == 10100 || errorCode == 10101) {
                            ((BaseActivity) getActivity()).showCancelContinueDialog(
                                    message, null, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            submitPayTypePay(null);
                                        }
                                    });
                        }
                    }
                }
        );
    }

    /**
     * Mode 1003 verifies the existing card id using owner name, ID number, expiry and phone; no
     * card type or CVV is checked or sent. The encrypted values stay "" when their input is empty,
     * and the owner name is sent as typed.
     */
    private void submitBankCheck() {
        if (!validateCardOwner()) {
            return;
        }

        final String idName = cardOwnerEdit.getText().toString();
        if (!validateIdNumber()) {
            return;
        }

        final String idCard = idNumberEdit.getText().toString();
        String cipterIdCard = "";
        if (!TextUtils.isEmpty(idCard)) {
            cipterIdCard = CryptoUtil.encrypt(idCard, CryptoUtil.KEY);
        }

        if (!validateEffectDuration()) {
            return;
        }
        final String cardData = effectDurationText.getText().toString().replace("/", "");
        String cipterCardData = "";
        if (!TextUtils.isEmpty(cardData)) {
            cipterCardData = CryptoUtil.encrypt(cardData, CryptoUtil.KEY);
        }

        if (!validatePhoneNumber()) {
            return;
        }
        final String phone = phoneNumberEdit.getText().toString();
        // Final copies of the encrypted values, so the callback puts into the SMS intent the same
        // values the request sent.
        final String sentIdCard = cipterIdCard;
        final String sentCardDate = cipterCardData;

        showLoading();
        checkCardRequest = payApi.verifyBankCard(userId, buyerId, ussToken, bankCardId, idName, cipterIdCard,
                cipterCardData, phone, new RequestCallbacks.RequestCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean response) {
                        hideLoading();
                        // A false result shows a fixed error text and is logged without an error
                        // code; a true result opens SMS verification with actionType 4.
                        if (response) {
                            // The SMS screen receives the encrypted ID number and date the
                            // check request above sent.
                            Intent intent = IntentUtils.newIntent(getActivity(), "com.fenvolin.payment.ACTION_SMS_VERIFY",
                                    SmsCodeVerifyActivity.class);
                            intent.putExtra("uid", userId);
                            intent.putExtra("buyerId", buyerId);
                            intent.putExtra("uss", ussToken);
                            intent.putExtra("bankCardId", bankCardId);
                            intent.putExtra("idName", idName);
                            intent.putExtra("idCard", sentIdCard);
                            intent.putExtra("cardDate", sentCardDate);
                            intent.putExtra("mobile", phone);
                            intent.putExtra("actionType", 4);
                            startActivityForResult(intent, REQUEST_CODE);
                        } else {
                            ToastUtils.showToastResId(getActivity(), R.string.pay_check_bankcard_info_error);
                            AnalysisAgent.recordUserLog(getActivity(), 0,
                                    ErrorEventUtils.buildErrorParams(
                                            10026,
                                            10,
                                            13,
                                            checkCardRequest.tag
                                    )
                            );
                        }
                    }

                    @Override
                    public void onFailure(RequestError error) {
                        hideLoading();
                        // Unlike the prepay paths, every failure the base fragment does not handle
                        // is logged here, not only proxy errors.
                        if (handleErrorCode(error.status.getErrorCode())) {
                            // error is handled in base fragment
                        } else {
                            ToastUtils.showErrorToast(getActivity(), error.status);
                            AnalysisAgent.recordUserLog(getActivity(), 0,
                                    ErrorEventUtils.buildErrorParamsWithExtra(
                                            10026,
                                            10,
                                            13,
                                            checkCardRequest.tag,
                                            error.status.getErrorCode(),
                                            error.status.getErrorMessage()
                                    )
                            );
                        }
                    }
                }
        );
    }

    /**
     * The picker passes the month before the year. The month is zero-padded and the year cut to
     * its last two digits, so month 12 with a year ending in 34 displays "12/34". clearErrorFor
     * then revalidates every group up to the expiry, and updateNextStepState is called because the
     * date row has no TextWatcher.
     */
    @Override
    public void onDateSet(int month, int year) {
        if (actionType == 1004) {
            AnalysisAgent.recordEvent(getActivity(), "2101", 1, "a68b3f.9y026cna.info.validdate");
        } else if (actionType == 1005) {
            AnalysisAgent.recordEvent(getActivity(), "2101", 1, "a68b3f.vfm3j9np.info.validdate");
        }

        expiryMonth = month;
        expiryYear = year;
        validity = String.format(Locale.getDefault(), "%02d/%02d", month, year % 100);

        effectDurationText.setText(validity);
        clearErrorFor(effectDurationText);
        updateNextStepState();
    }

    /**
     * The loading indicator is tied to the handle after the request has started. Only a non-null
     * map is cached and opens the picker; a null map leaves the cache empty so the next tap asks
     * again, and failures go to the base fragment or a toast.
     */
    private void loadBankList() {
        bankListRequest = payApi.queryBindCardInfo(userId, buyerId, ussToken,
                new RequestCallbacks.RequestCallback<SupportBankListRequest.SupportBanksResult>() {
            @Override
            public void onSuccess(SupportBankListRequest.SupportBanksResult response) {
                hideLoading();
                if (response.bankCardsByType != null) {
                    cardTypeBankMap = response.bankCardsByType;
                    showBankCardPicker();
                }
            }

            @Override
            public void onFailure(RequestError error) {
                hideLoading();
                if (handleErrorCode(error.status.getErrorCode())) {
                    // error is handled in base fragment
                } else {
                    ToastUtils.showErrorToast(getActivity(), error.status);
                }
            }
        });
        showLoading(bankListRequest);
    }

    /**
     * Cancels every request handle this fragment has set, whether or not that request has
     * finished.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bankListRequest != null) {
            bankListRequest.cancel();
        }
        if (bindCardRequest != null) {
            bindCardRequest.cancel();
        }
        if (checkCardRequest != null) {
            checkCardRequest.cancel();
        }
        if (prePayRequest != null) {
            prePayRequest.cancel();
        }
        if (payTypePrePayRequest != null) {
            payTypePrePayRequest.cancel();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base fragment's handleExitResult sees OK results that carry data first; when it
        // consumes one, nothing else here runs, super included.
        if (resultCode == Activity.RESULT_OK && data != null && handleExitResult(data)) {
            return;
        }

        Activity activity = getActivity();
        // Only results for the SMS request code are acted on. OK forwards the data to the host and
        // finishes it, 10001 becomes 100002 and finishes the host, and any other code leaves this
        // screen open for another attempt.
        if (activity != null && requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            } else if (resultCode == 10001) {
                activity.setResult(100002);
                activity.finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
