/*
 * Limits an EditText to a money amount made of digits and a single decimal point. Deletions are
 * allowed, typing after the point stops once two decimals exist, a lone 0 can only be followed by
 * a point, and input that makes the appended value exceed 10,000,000 or fail to parse is dropped.
 * A point typed before existing digits rewrites the whole field through the held EditText and
 * returns nothing for the original insertion.
 */
package com.dalrenix.shop.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CashierInputFilter implements InputFilter {

    private static final String POINTER = ".";

    private static final String ZERO = "0";

    private static final int POINTER_LENGTH = 2;

    private static final int MAX_VALUE = 10000000;
    private EditText et;
    /**
     * Matches any run of digits and points, several points included, so the single-point rule is
     * enforced separately below.
     */
    Pattern mPattern;

    public CashierInputFilter(EditText editText) {
        et = editText;
        mPattern = Pattern.compile("([0-9]|\\.)*");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        //start是输入字符在源字符串中的位置，由于删除和输入一下同时只有一个字符会一直是0
        //这里满足POINTER_LENGTH和MAX_VALUE的限制，同时要考虑删除小数点后再删除小数点前面的数字的时候，
        // 小数点前面数字依然满足限制，此时我们仍然要允许删除
        String sourceText = source.toString();
        String destText = dest.toString();
        if (TextUtils.isEmpty(sourceText)) {
            // Deleting the only digit before the point, as in 5.20, returns 0, so the field reads
            // 0.20 instead of .20.
            if (dstart == 0 && destText.indexOf(POINTER) == 1) {
                //如果小数点前面被替换为空的
                return ZERO;
            }
            return "";
        } else {
            Matcher matcher = mPattern.matcher(source);
            if (destText.contains(POINTER)) {
                if (!matcher.matches()) {
                    return "";
                } else {
                    if (POINTER.equals(sourceText)) {
                        return "";
                    }
                }
                int index = destText.indexOf(POINTER);
                // With 12.34 the point is at 2 and 5 - 2 = 3 exceeds 2, so a digit typed after the
                // point is dropped; with 12.3, 4 - 2 = 2 still allows one, and typing before the
                // point is never limited here.
                if ((destText.trim().length() - index > POINTER_LENGTH) && dstart > index) {
                    return "";
                }
            } else {
                if (!matcher.matches()) {
                    return "";
                } else {
                    if (POINTER.equals(sourceText)) {  //不能直接输入小数点，需要把小数点放在合适的地方
                        if ((dstart == 0) && (dstart == destText.length())) {
                            return "0.";
                        } else if (dstart == 0) {
                            try {
                                // Typing a point before 25 builds 0.25, which is formatted by
                                // MoneyUtil.MoneyFomatWithTwoPoint, with the cursor put at
                                // position 1.
                                StringBuffer sb=new StringBuffer(destText);
                                sb.insert(dstart,"0.");
                                double money = Double.valueOf(sb.toString());
                                et.setText(MoneyUtil.MoneyFomatWithTwoPoint(money));
                                // Leaves this filter as the field's only filter after the text is
                                // replaced.
                                et.setFilters(new InputFilter[]{this});
                                et.setSelection(dstart + 1);
                            } catch (NumberFormatException excp) {
                                //这里不做处理，直接把字符串返回。
                                return source;
                            }
                            // The field was already set above, so the typed point itself is
                            // dropped.
                            return "";
                        } else if (dstart == destText.length()) {
                            return ".";
                        } else {
                            try {
                                StringBuffer sb=new StringBuffer(destText);
                                sb.insert(dstart,".");
                                double money = Double.valueOf(sb.toString());
                                et.setText(MoneyUtil.MoneyFomatWithTwoPoint(money));
                                et.setFilters(new InputFilter[]{this});
                                et.setSelection(dstart + 1);
                            } catch (NumberFormatException excp) {
                                //这里不做处理，直接把字符串返回。
                                return source;
                            }
                            return "";
                        }
                    } else if (destText.equals(ZERO)) { //不能以0开头除非是.开头
                        if (!sourceText.equals(POINTER)) {
                            return "";
                        }
                    }
                }
            }
            try {
                // The new text is appended to the end for this check, not inserted at the cursor;
                // returning the replaced span leaves the field unchanged.
                if (Double.parseDouble(destText + sourceText) > MAX_VALUE) {
                    return dest.subSequence(dstart, dend);
                }
            } catch (NumberFormatException excp) {
                return dest.subSequence(dstart, dend);
            }
            return sourceText;
        }
    }
}
