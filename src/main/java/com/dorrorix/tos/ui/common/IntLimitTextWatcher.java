/*
 * Clamps the field's number after each edit: it parses the text, limits it to [min, max] and
 * writes it back only when the limited text differs. Writing back calls afterTextChanged again,
 * and that pass changes nothing because the text now matches. With the defaults, typing 1000 gives
 * 999.
 */
package com.dorrorix.tos.ui.common;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps the integer typed into an EditText between min and max; an empty field is left empty.
 */
public class IntLimitTextWatcher implements TextWatcher {

    private EditText mEditText;
    private int mMax;
    private int mMin;

    /**
     * Counts from 0 to 999.
     */
    public IntLimitTextWatcher(EditText editText) {
        this(editText, 999, 0);
    }

    public IntLimitTextWatcher(EditText editText, int max, int min) {
        mEditText = editText;
        mMax = max;
        mMin = min;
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
        if (TextUtils.isEmpty(text)) {
            return;
        }
        int value;
        // Any text parseInt rejects, such as a number past int range or a lone minus sign, becomes
        // max.
        try {
            value = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            // 超出 int 范围
            value = mMax;
        }
        int limited = Math.max(mMin, Math.min(mMax, value));
        if (!String.valueOf(limited).equals(text)) {
            mEditText.setText(String.valueOf(limited));
            // After setText the cursor is put at the end so typing can go on.
            mEditText.setSelection(mEditText.getText().length());
        }
    }
}
