/*
 * Shows a row of five star images for a whole-number score and, when enabled, lets a tap on the
 * nth star set the score to n. The constructor builds the stars once. Every display change,
 * whether from code or from a tap, goes through setStar, which clamps and stores the score and
 * then repaints each child.
 */
package com.dalrenix.comm.view_custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 五星评分：setStar 显示分数，setmClickable(true) 时点击第 n 颗星评 n 分
 */
public class RatingBarView extends LinearLayout {

    private static final int STAR_COUNT = 5;

    private boolean mClickable = false;
    private int ratingScore = 0;

    public RatingBarView(Context context) {
        this(context, null);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView starView = new ImageView(context);
            starView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // Captured per star, so the listener of the third star (i = 2) sets 3. The listener
            // reads mClickable at tap time, so changing it later takes effect without rebuilding
            // the stars.
            final int score = i + 1;
            starView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickable) {
                        setStar(score);
                    }
                }
            });
            addView(starView);
        }
        // setStar walks the children, so it must run after the loop. Here it paints every star in
        // the off state.
        setStar(0);
    }

    public void setmClickable(boolean clickable) {
        this.mClickable = clickable;
    }

    /** 显示分数（四舍五入到整颗星，0~5） */
    public void setStar(float star) {
        // Rounds first, then clamps: 3.5 gives 4, 7.2 gives 5 and -1 gives 0. Child i is lit when
        // i < ratingScore, so a score of 3 lights children 0 to 2.
        ratingScore = Math.max(0, Math.min(STAR_COUNT, Math.round(star)));
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < ratingScore
                    ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
    }

    public int getRatingScore() {
        return ratingScore;
    }
}
