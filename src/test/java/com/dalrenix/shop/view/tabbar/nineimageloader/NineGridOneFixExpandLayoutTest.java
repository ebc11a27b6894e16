/*
 * Builds NineGridOneFixExpandLayout with no server, zero spacing and generated image addresses. It
 * is measured at an exact width of 300 with unspecified height and then laid out, so child sizes
 * and positions can be read directly. Tests cover the nine-image cap, a lone image's double-cell
 * width, the 2x2 placement of four images, and the click callback's arguments.
 */
package com.dalrenix.shop.view.tabbar.nineimageloader;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 推荐页的九宫格：最多9张、一张图占两格宽、4张排成2x2，点击回调图片位置与全部地址。
 */
@RunWith(RobolectricTestRunner.class)
public class NineGridOneFixExpandLayoutTest {

    private static List<String> urls(int count) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add("http://img.test/" + i + ".jpg");
        }
        return list;
    }

    private static NineGridOneFixExpandLayout layout(int count) {
        NineGridOneFixExpandLayout layout = new NineGridOneFixExpandLayout(RuntimeEnvironment.getApplication());
        layout.setIsShowAll(false);
        layout.setSpacing(0);
        layout.setUrlList(urls(count));
        // At width 300 with zero spacing, each cell is 100 pixels. A lone image spanning two cells
        // is therefore 200 wide, and each row adds 100 to the height the layout chooses for itself
        // under UNSPECIFIED.
        layout.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Layout must follow measure so children get positions; getLeft and getTop read zero
        // before it.
        layout.layout(0, 0, 300, layout.getMeasuredHeight());
        return layout;
    }

    @Test
    public void showsAtMostNineImages() {
        NineGridOneFixExpandLayout layout = layout(12);
        // Twelve addresses are given but only nine children are created; three full rows of 100
        // give the 300 height.
        assertEquals(9, layout.getChildCount());
        assertEquals(300, layout.getMeasuredHeight());
    }

    @Test
    public void oneImageTakesTwoCellsAndFourImagesTwoColumns() {
        NineGridOneFixExpandLayout one = layout(1);
        assertEquals(200, one.getChildAt(0).getWidth());

        NineGridOneFixExpandLayout four = layout(4);
        // With four images the third one wraps to column 0 of the second row (left 0, top 100),
        // leaving the third column empty; two rows make the height 200.
        assertEquals(0, four.getChildAt(2).getLeft());
        assertEquals(100, four.getChildAt(2).getTop());
        assertEquals(200, four.getMeasuredHeight());
    }

    @Test
    public void clickReportsPositionAndAllUrls() {
        NineGridOneFixExpandLayout layout = layout(3);
        // The array lets the anonymous listener record its arguments for the assertions after the
        // click.
        final Object[] clicked = new Object[3];
        layout.setListener(new OnItemPictureClickListener() {
            @Override
            public void onItemPictureClick(int position, String url, List<String> lists) {
                clicked[0] = position;
                clicked[1] = url;
                clicked[2] = lists;
            }
        });
        layout.getChildAt(2).performClick();
        assertEquals(2, clicked[0]);
        assertEquals("http://img.test/2.jpg", clicked[1]);
        // The listener receives every address, not only the clicked one, in the original order.
        assertEquals(Arrays.asList("http://img.test/0.jpg", "http://img.test/1.jpg", "http://img.test/2.jpg"), clicked[2]);
    }
}
