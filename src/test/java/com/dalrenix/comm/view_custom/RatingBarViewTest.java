/*
 * Checks that tapping the second star is ignored while the bar is read-only, and that it sets a
 * score of 2 once setmClickable(true) is called.
 */
package com.dalrenix.comm.view_custom;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 评价页的星级：可点击时点第 n 颗星评 n 分，只读时点击不改分数。
 */
@RunWith(RobolectricTestRunner.class)
public class RatingBarViewTest {

    @Test
    public void tapSetsScoreOnlyWhenClickable() {
        RatingBarView ratingBarView = new RatingBarView(RuntimeEnvironment.getApplication());
        ratingBarView.setStar(5);

        // Child 1 is the second star; the score stays at the 5 set above.
        ratingBarView.getChildAt(1).performClick();
        assertEquals(5, ratingBarView.getRatingScore());

        ratingBarView.setmClickable(true);
        ratingBarView.getChildAt(1).performClick();
        assertEquals(2, ratingBarView.getRatingScore());
    }
}
