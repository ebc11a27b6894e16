/*
 * Types into an EditText that carries only CashierInputFilter, going through its InputConnection
 * one character per commitText, so each key reaches the filter as real input would. Each test then
 * checks the resulting text and cursor.
 */
package com.dalrenix.shop.util;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.text.SpannableString;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 充值金额输入框（URechargeFragment.et_m_number）的 CashierInputFilter：
 * 通过输入法连接逐字输入，看输入框里最后的文字。
 */
@RunWith(RobolectricTestRunner.class)
public class CashierInputFilterTest {

    private EditText amount;

    @Before
    public void setUp() {
        amount = new EditText(RuntimeEnvironment.getApplication());
        amount.setFilters(new InputFilter[]{new CashierInputFilter(amount)});
    }

    /** 在光标处逐字输入 */
    private void type(String keys) {
        InputConnection connection = amount.onCreateInputConnection(new EditorInfo());
        for (char key : keys.toCharArray()) {
            // The cursor moves to just after the committed character, so the next key lands after
            // it.
            connection.commitText(String.valueOf(key), 1);
        }
    }

    private String text() {
        return amount.getText().toString();
    }

    @Test
    public void digitsPassOtherCharactersAndZeroFollowedByDigitAreRefused() {
        type("12a-3");
        // a and - are dropped, and the digits are kept.
        assertEquals("123", text());

        amount.setText("");
        type("05");
        // A digit after a lone leading 0 is refused, which leaves 0.
        assertEquals("0", text());
        type(".5");
        assertEquals("0.5", text());
    }

    @Test
    public void leadingDotBecomesZeroDotAndOnlyTwoDecimalsOneDot() {
        type(".");
        assertEquals("0.", text());
        type("567.");
        // 5 and 6 fill the two decimals, while 7 and the second dot are refused, giving 0.56.
        assertEquals("0.56", text());

        // 小数位已满时仍可在小数点前补整数
        amount.setSelection(0);
        type("3");
        assertEquals("30.56", text());
    }

    @Test
    public void dotTypedInsideDigitsIsPlacedAndFormattedToTwoDecimals() {
        amount.setText("1239");
        amount.setSelection(1);
        type(".");
        // The dot after the 1 allows at most two decimals, so 239 is cut to 23, and the cursor
        // sits just after the dot.
        assertEquals("1.23", text());
        assertEquals(2, amount.getSelectionStart());

        amount.setText("5");
        amount.setSelection(0);
        type(".");
        // A dot before the 5 becomes "0.", and the single decimal is padded to 0.50.
        assertEquals("0.50", text());
    }

    @Test
    public void amountAboveMaxValueIsRefused() {
        type("100000000");
        // The ninth digit would push the amount past the maximum, so it is refused and eight
        // digits remain.
        assertEquals("10000000", text());
    }

    @Test
    public void secondDotRefusedAsPastedOrSpannedTextAndATypedDigitReplacesTheSelection() {
        amount.setText("2.3");
        amount.getText().insert(3, "1.5");
        amount.onCreateInputConnection(new EditorInfo()).commitText(new SpannableString("."), 1);
        // Neither the inserted 1.5 nor a spanned dot gets in, because 2.3 already has a dot.
        assertEquals("2.3", text());

        amount.setText("123");
        amount.setSelection(0, 2);
        type("4");
        assertEquals("43", text());
    }

    @Test
    public void deletingTheIntegerBeforeTheDotLeavesZero() {
        amount.setText("5.12");
        amount.setSelection(1);
        amount.onCreateInputConnection(new EditorInfo()).deleteSurroundingText(1, 0);
        assertEquals("0.12", text());
    }
}
