/*
 * Keeps a numeric card-number field grouped into blocks of four digits, split by single spaces. A
 * TextWatcher counts the spaces before each edit and copies the edited text into a buffer. When
 * the length changed and is now over three, it regroups the buffer after the edit, writes it back
 * with setText and moves the cursor past any newly added spaces. getCardNumber strips those spaces
 * again.
 */
package com.fenvolin.payment.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 支持银行卡号格式化的EditText。
 */
public class BankCardNumberEditText extends ClearableEditText {

    public BankCardNumberEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupFormatter();
    }

    public BankCardNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupFormatter();
    }

    public BankCardNumberEditText(Context context) {
        super(context);
        setupFormatter();
    }

    /**
     * Runs at the end of every constructor, so each instance installs one formatting watcher.
     */
    private void setupFormatter() {
        setInputType(InputType.TYPE_CLASS_NUMBER);

        // Puts the cursor after whatever text the field starts with.
        setSelection(super.getText().toString().length());

        addTextChangedListener(new TextWatcher() {

            private char[] groupedChars;
            int lastLength = 0;
            int currentLength = 0;
            boolean needsReformat = false;

            /**
             * Need to fix cursor position but only in a conservative fashion -
             * really simple cases only.
             */
            int cursorPosition = 0;
            // Receives the edited text in onTextChanged; afterTextChanged strips and regroups it
            // in place.
            private StringBuffer buffer = new StringBuffer();
            // 变化前输入框中的空格数
            int spaceCount = 0;

            @Override
            public void afterTextChanged(Editable s) {
                if (needsReformat) {
                    cursorPosition = getSelectionEnd();// 获得设置后的光标位置
                    int index = 0;
                    while (index < buffer.length()) { // 去掉所有的空格，重新计数
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);
                            continue;
                        }
                        index++;
                    }
                    int konggeNumberC = 0;// 分配的空格数
                    // Each insert lengthens the buffer, so indexes 4, 9, 14 fall after every
                    // fourth digit: 12345678 becomes 1234 5678, and a ninth digit adds a space at
                    // 9.
                    for (int i = 0; i < buffer.length(); i++) { // 遍历字符串中的字符，每隔4个字符，追加1个空格
                        if (i != 0 && i % 5 == 4) {
                            buffer.insert(i, ' ');
                            konggeNumberC++;
                        }
                    }
                    // Typing 5 after 1234 leaves the cursor at 5; the regrouped 1234 5 has one
                    // more space than before, so the cursor moves to 6.
                    if (konggeNumberC > spaceCount) {
                        cursorPosition += (konggeNumberC - spaceCount);
                    }

                    groupedChars = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), groupedChars, 0);
                    String str = buffer.toString();
                    if (cursorPosition > str.length()) {
                        cursorPosition = str.length();
                    } else if (cursorPosition < 0) {
                        cursorPosition = 0;
                    }
                    // setText re-enters this watcher while the flag is still true, so the nested
                    // onTextChanged clears it and no second reformat runs.
                    setText(str);// 设置新的字符串
                    Editable etable = getText();
                    Selection.setSelection(etable, cursorPosition); // 设置光标位置
                    needsReformat = false;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastLength = s.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                // 统计变化前的空格数
                spaceCount = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ') {
                        spaceCount++;
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                currentLength = s.length();
                buffer.append(s.toString()); // 缓存输入的字符串
                                             // Never touch the editted text here and hope for the best. Flag this as dirty and fix it later.
                if ((currentLength != lastLength) && (currentLength > 3) && (!needsReformat)) {
                    needsReformat = true;
                } else {
                    needsReformat = false;
                }
            }
        });
    }

    /**
     * @return the card number with no spaces as separators for digit grouping
     */
    public String getCardNumber() {
        // Returns only the digits, with every separator space the watcher added removed.
        return getText().toString().replace(" ", "");
    }

}
