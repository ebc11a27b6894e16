/*
 * Shows a horizontally scrolling strip of text tabs that stays in step with a ViewPager. Clicking
 * a tab highlights it and moves the pager. The page listener added in initTab moves the highlight
 * when the pager is swiped. addTabPager rebuilds every tab from a title list. selectTab is the
 * only place that changes currIndex, the colors and the scroll position. Each initTab call
 * registers one more listener on the pager, so later title changes go through addTabPager alone.
 */
package com.dalrenix.shop.subview.address;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 地址选择标题栏(省/市/区...)，与ViewPager联动
 */
public class SlideTabView extends HorizontalScrollView {

    /**
     * This is the single child of the scroll view; each tab is a TextView added to it.
     */
    private LinearLayout tabLayout;
    private ViewPager viewPager;
    private int currIndex = 0;
    /**
     * Tab text size in pixels. 0 leaves the TextView default, and it only affects tabs built after
     * setTxtSize.
     */
    private int txtSize = 0;
    private int normalColor = Color.parseColor("#333333");
    private int selectedColor = Color.parseColor("#e4393c");

    public SlideTabView(Context context) {
        this(context, null);
    }

    public SlideTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The width wraps the tabs so the strip can grow past the screen and scroll; the height
        // fills the view.
        addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTxtSize(int txtSize) {
        this.txtSize = txtSize;
    }

    public int getCurrIndex() {
        return currIndex;
    }

    /** 初始化标题并关联ViewPager */
    public void initTab(List<String> titles, ViewPager pager) {
        this.viewPager = pager;
        // This keeps the highlight in step when the user swipes pages. Each call to initTab adds
        // another listener.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        addTabPager(titles, pager, 0);
    }

    /** 刷新标题并选中第index个 */
    public void addTabPager(List<String> titles, ViewPager pager, int index) {
        this.viewPager = pager;
        // Every old tab is dropped, so each call rebuilds the whole strip from titles.
        tabLayout.removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setText(titles.get(i));
            textView.setGravity(Gravity.CENTER);
            // 10dp of horizontal padding, converted to pixels for this screen; for example 30px at
            // density 3.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
            textView.setPadding(padding, 0, padding, 0);
            if (txtSize > 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
            }
            // A final copy of i for the click listener. Each tab clicks through to its own index.
            final int position = i;
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(position);
                    // viewPager is set before the tabs are built, so this is null only if a null
                    // pager was passed in.
                    if (viewPager != null) {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
            tabLayout.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Clamps index into the title range. For example, with 3 titles an index of 5 becomes
        // min(5, 2) = 2. With no titles, min gives -1 and max turns it into 0, and selectTab then
        // finds no child to scroll to.
        int selected = Math.max(0, Math.min(index, titles.size() - 1));
        selectTab(selected);
        // The pager only moves if its adapter already holds that page, so more titles than pages
        // cannot push it out of range.
        if (pager.getAdapter() != null && selected < pager.getAdapter().getCount()) {
            pager.setCurrentItem(selected);
        }
    }

    private void selectTab(int index) {
        currIndex = index;
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            ((TextView) tabLayout.getChildAt(i)).setTextColor(i == index ? selectedColor : normalColor);
        }
        // getChildAt returns null for an index past the last tab, which skips the scroll.
        final View child = tabLayout.getChildAt(index);
        if (child != null) {
            // Posting waits until the new tabs have been laid out, so getLeft gives the tab's real
            // position. The strip then scrolls until that tab's left edge sits at its start.
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(child.getLeft(), 0);
                }
            });
        }
    }
}
