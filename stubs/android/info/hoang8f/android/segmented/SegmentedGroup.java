// Stand-in for info.hoang8f.android.segmented.SegmentedGroup (android-segmented, not served): a horizontal
// RadioGroup whose RadioButtons look like joined segments: the checked one filled with the tint colour and white
// text, the others outlined with tint-coloured text.
package info.hoang8f.android.segmented;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class SegmentedGroup extends RadioGroup {

    /**
     * This stub reads none of the sc_ XML attributes and styles nothing until setTintColor runs,
     * whereas the library styles its buttons after inflation with a default tint and rounds the
     * outer segments.
     */
    public SegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTintColor(int tintColor) {
        int stroke = (int) getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof RadioButton)) {
                continue;
            }
            GradientDrawable checked = new GradientDrawable();
            checked.setColor(tintColor);
            checked.setStroke(stroke, tintColor);
            GradientDrawable unchecked = new GradientDrawable();
            unchecked.setColor(0xFFFFFFFF);
            unchecked.setStroke(stroke, tintColor);
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_checked}, checked);
            background.addState(new int[0], unchecked);
            RadioButton button = (RadioButton) child;
            button.setBackground(background);
            button.setButtonDrawable(null);
            button.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}},
                    new int[]{0xFFFFFFFF, tintColor}));
        }
    }
}
