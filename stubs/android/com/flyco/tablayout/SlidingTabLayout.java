// Stand-in for com.flyco.tablayout.SlidingTabLayout (FlycoTabLayout, not served): one title per page of a
// ViewPager in a row; a click on a title turns the pager to that page and reports it to the OnTabSelectListener
// (onTabReselect for the page already shown); the current title takes the select colour and an indicator line.
// Widths and paddings are in dp, the text size in sp.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * Unlike the library's SlidingTabLayout, which is a HorizontalScrollView, this row never scrolls,
 * and without a tab width every tab gets an equal share of the width.
 */
public class SlidingTabLayout extends LinearLayout {

    private ViewPager viewPager;
    private OnTabSelectListener listener;
    private int currentTab;
    private int textSelectColor = 0xFFFFFFFF;
    private int textUnselectColor = 0xAAFFFFFF;
    private float textSizeSp = 14;
    private float tabWidthDp = -1;
    private float tabPaddingDp = 20;
    private float indicatorWidthDp = -1;
    private final Paint indicatorPaint = new Paint();

    /**
     * The library's tl_ XML attributes are not read from attrs, so styling comes only from the
     * setters and the field defaults.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorPaint.setColor(0xFF4B6A87);
    }

    public void setViewPager(ViewPager vp) {
        viewPager = vp;
        // The indicator moves only on onPageSelected, while the library's indicator also follows
        // the pager as it scrolls, through onPageScrolled.
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                updateTabs();
            }
        });
        currentTab = vp.getCurrentItem();
        notifyDataSetChanged();
    }

    /**
     * Private here, while the library's notifyDataSetChanged is public.
     */
    private void notifyDataSetChanged() {
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager.getCurrentItem() != position) {
                        viewPager.setCurrentItem(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
            addView(tab);
        }
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setTextColor(i == currentTab ? textSelectColor : textUnselectColor);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            int padding = dp(tabPaddingDp);
            tab.setPadding(padding, 0, padding, 0);
            LayoutParams lp = tabWidthDp > 0 ? new LayoutParams(dp(tabWidthDp), LayoutParams.MATCH_PARENT)
                    : new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            tab.setLayoutParams(lp);
        }
        invalidate();
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab);
        }
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setIndicatorColor(int indicatorColor) {
        indicatorPaint.setColor(indicatorColor);
        invalidate();
    }

    public void setIndicatorWidth(float indicatorWidth) {
        indicatorWidthDp = indicatorWidth;
        invalidate();
    }

    public void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
        updateTabs();
    }

    public void setTextUnselectColor(int textUnselectColor) {
        this.textUnselectColor = textUnselectColor;
        updateTabs();
    }

    public void setTextsize(float textsize) {
        textSizeSp = textsize;
        updateTabs();
    }

    public void setTabWidth(float tabWidth) {
        tabWidthDp = tabWidth;
        updateTabs();
    }

    public void setTabPadding(float tabPadding) {
        tabPaddingDp = tabPadding;
        updateTabs();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        int width = indicatorWidthDp > 0 ? dp(indicatorWidthDp) : tab.getWidth();
        int left = tab.getLeft() + (tab.getWidth() - width) / 2;
        canvas.drawRect(left, getHeight() - dp(2), left + width, getHeight(), indicatorPaint);
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
