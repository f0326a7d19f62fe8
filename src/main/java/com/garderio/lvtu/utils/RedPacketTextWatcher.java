/*
 * Normalizes an amount typed into the watched EditText after every edit. A leading dot becomes
 * "0.", digits past the second decimal are cut, and surplus leading zeros are dropped. When
 * anything changed, it writes the result back and puts the cursor at the end.
 */
package com.garderio.lvtu.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 金额输入框的限制：最多两位小数；以 "." 开头时补成 "0."；整数部分不以多余的 0 开头
 */
public class RedPacketTextWatcher implements TextWatcher {

    private static final int DECIMAL_DIGITS = 2;

    private EditText editText;

    public RedPacketTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String result = text;
        if (result.startsWith(".")) {
            result = "0" + result;
        }
        int dot = result.indexOf('.');
        // Example: "12.345" has its dot at index 2 and three digits after it, so it is cut to
        // substring(0, 5) = "12.34".
        if (dot >= 0 && result.length() - dot - 1 > DECIMAL_DIGITS) {
            result = result.substring(0, dot + DECIMAL_DIGITS + 1);
        }
        // A zero is stripped only while another digit follows it, so "007" becomes "7", while
        // "0.5" and a lone "0" stay as they are.
        while (result.length() > 1 && result.startsWith("0") && result.charAt(1) != '.') {
            result = result.substring(1);
        }
        if (!result.equals(text)) {
            // 修改后的内容已符合规则，再次回调时不会再改
            editText.setText(result);
            editText.setSelection(result.length());
        }
    }
}
