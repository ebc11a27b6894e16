// Stand-in for com.mrmo.mimageviewerlib.widget.touchimageview.ExtendedViewPager (MImageViewer, not served): the
// pager of the image viewer; a plain support ViewPager (its pages here are not zoomable).
package com.mrmo.mimageviewerlib.widget.touchimageview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class ExtendedViewPager extends ViewPager {

    public ExtendedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
