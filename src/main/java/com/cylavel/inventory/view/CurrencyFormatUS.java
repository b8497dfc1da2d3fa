/*
 * Edit text that reformats typed numbers as US-grouped amounts, with the prefix held in
 * currency_code. Its private watcher runs only while the field has focus. The watcher strips the
 * prefix and commas, reparses the digits with BigDecimal and writes back the formatted text.
 * Gaining focus puts the bare prefix into an empty field, and losing focus clears a field that
 * holds only the prefix.
 */
package com.cylavel.inventory.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.cylavel.inventory.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class CurrencyFormatUS extends AppCompatEditText {


    private CurrencyTextWatcher textWatcher;
    /**
     * Static, so every instance shares it; each field reads it once, in its constructor, when that
     * field's watcher is built.
     */
    private static String currency_code = "";

    public CurrencyFormatUS(Context context) {
        this(context, null);
    }

    public CurrencyFormatUS(Context mContext, AttributeSet attributeSet) {
        this(mContext, attributeSet, R.attr.editTextStyle);
    }

    public CurrencyFormatUS(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.textWatcher = new CurrencyTextWatcher(this, currency_code);
        // Requests a numeric keyboard that also offers a decimal point.
        this.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // The 13-character cap counts the prefix and grouping commas too, and matches the cursor
        // limit in moveCursorToEnd.
        setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(13)
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            // While unfocused, setText calls made by code are not reformatted, because the watcher
            // is detached.
            this.addTextChangedListener(this.textWatcher);
        } else {
            this.removeTextChangedListener(this.textWatcher);
        }
        // Runs after the watcher is attached, so the prefix written on focus passes through
        // afterTextChanged, which returns early because the text equals the prefix.
        this.applyFocusText(focused);
    }

    private void applyFocusText(boolean focused) {
        if (focused) {
            if (!this.getText().toString().isEmpty()) {
                return;
            } else {
                setText(currency_code);
            }
        } else {
            // An actual amount survives losing focus; only a field that holds nothing but the
            // prefix is emptied.
            if (!this.getText().toString().equals(currency_code)) {
                return;
            } else {
                setText("");

            }
        }
    }

    private static class CurrencyTextWatcher implements TextWatcher {


        private final AppCompatEditText editText;
        private String lastText;
        private String prefix;


        CurrencyTextWatcher(AppCompatEditText editText, String currency) {
            this.editText = editText;
            this.prefix = currency;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        private String formatWhole(String string) {
            // Example: "1234567" becomes "1,234,567" after the prefix.
            BigDecimal amount = new BigDecimal(string);
            return new DecimalFormat(prefix + "#,###", new DecimalFormatSymbols(Locale.US)).format(amount);
        }

        private void moveCursorToEnd() {
            int index = 13;
            if (editText.getText().length() <= index) {
                editText.setSelection(editText.getText().length());
            } else {
                editText.setSelection(index);
            }
        }

        private String formatDecimal(String string) {
            // BigDecimal cannot parse a lone ".", so this case is answered directly.
            if (string.equals(".")) {
                return prefix + ".";
            }
            BigDecimal amount = new BigDecimal(string);
            // The fraction pattern has as many zeros as digits typed after the dot, up to two.
            // "1234.5" gets "#,##0.0" and becomes "1,234.5". Because the pattern ends in ".", a
            // typed "12." keeps its trailing dot.
            DecimalFormat formatter = new DecimalFormat(
                    prefix + "#,##0." + zeroPadding(string),
                    new DecimalFormatSymbols(Locale.US)
            );

            // A third decimal digit is dropped rather than rounded: "1.239" becomes "1.23".
            formatter.setRoundingMode(RoundingMode.DOWN);

            return formatter.format(amount);
        }

        private String zeroPadding(String string) {
            // Counts the digits after the dot; for "3.14159" this is 5, trimmed to "00" by the
            // loop bound.
            int padding = string.length() - string.indexOf(".") - 1;
            StringBuilder zeros = new StringBuilder();
            for (int i = 0; i < padding && i < 2; i++) {
                zeros.append("0");
            }
            return zeros.toString();
        }

        @Override
        public void afterTextChanged(Editable s) {
            String str = s.toString();
            // Shorter than the prefix means part of the prefix was deleted; the prefix is restored
            // and the cursor is placed after it.
            if (str.length() < prefix.length()) {
                editText.setText(prefix);
                editText.setSelection(prefix.length());
                return;
            }
            if (str.equals(prefix)) {
                return;
            }

            // Example: "1,234" becomes "1234", which BigDecimal can parse.
            String cleanString = str.replace(prefix, "").replaceAll("[,]", "");

            // for prevent afterTextChanged recursive call
            if (str.equals(lastText) || cleanString.isEmpty()) {
                return;
            }


            // The presence of a dot decides between fixed fraction digits and a whole-number
            // pattern.
            String formatted = cleanString.contains(".") ? formatDecimal(cleanString) : formatWhole(cleanString);
            lastText = formatted;

            // Detaching stops the setText below from calling afterTextChanged again; the listener
            // is reattached once the cursor has been placed.
            editText.removeTextChangedListener(this); // Remove listener
            editText.setText(formatted);

            moveCursorToEnd();

            editText.addTextChangedListener(this); // Add back the listener

        }


    }
}
