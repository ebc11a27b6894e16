/*
 * ImageView that takes its height from its width times a fixed ratio, center-cropping the image.
 */
package com.dalrenix.shop.view.tabbar.nineimageloader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 按宽高比决定高度的图片(九宫格中默认正方形)
 */
public class RatioImageView extends ImageView {

    /** 高/宽 */
    private final float ratio = 1.0f;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With ratio 1.0 the height equals the width, and the parent's height spec is ignored.
        int height = (int) (width * ratio);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
