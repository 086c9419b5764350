package com.fenvolin.payment.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.fenvolin.payment.util.CryptoUtil;
import com.fenvolin.payment.view.KeyBoardView;

/**
 * The six-digit pay password field, typed on the pay keyboard (KeyBoardView); getPassword() gives
 * it encrypted with the server's public key.
 */
public class PasswordInputEditText extends EditText implements KeyBoardView.KeyListener {
    private static final int PASSWORD_LENGTH = 6;

    /** Key of the last bank-card list answer, shared by every password field. */
    public static String publicKey;

    public interface PasswordInputListener {
        void onInputComplete(String password);

        default void onInputCleared() {
        }

        default void onDeleteWhenEmpty() {
        }
    }

    private PasswordInputListener listener;
    private String instanceKey;
    private boolean inputActive = true;

    public PasswordInputEditText(Context context) {
        super(context);
        init();
    }

    public PasswordInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PasswordInputEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        setCursorVisible(false);
    }

    public static int getPasswordLength() {
        return PASSWORD_LENGTH;
    }

    public void setPasswordInputListener(PasswordInputListener listener) {
        this.listener = listener;
    }

    public void setPublicKey(String key) {
        this.instanceKey = key;
    }

    public void setInputActive(boolean active) {
        this.inputActive = active;
    }

    public boolean isInputComplete() {
        return getText().length() == PASSWORD_LENGTH;
    }

    /** The typed password, encrypted with this field's or the shared public key. */
    public String getPassword() {
        return CryptoUtil.encrypt(getText().toString(), instanceKey != null ? instanceKey : publicKey);
    }

    public void clearPassword() {
        setText("");
        if (listener != null) {
            listener.onInputCleared();
        }
    }

    public void deleteLast() {
        int length = getText().length();
        if (length == 0) {
            if (listener != null) {
                listener.onDeleteWhenEmpty();
            }
        } else {
            getText().delete(length - 1, length);
        }
    }

    @Override
    public void onDigitClick(View view, String number) {
        if (!inputActive || isInputComplete()) {
            return;
        }
        append(number);
        if (isInputComplete() && listener != null) {
            listener.onInputComplete(getPassword());
        }
    }

    @Override
    public void onDeleteClick(View view) {
        if (inputActive) {
            deleteLast();
        }
    }
}
