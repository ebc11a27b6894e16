/*
 * ImageView that clips its drawn content to a circle or a rounded rectangle, chosen by type. The
 * clip is rebuilt from the current size on every draw. The setters store the value and invalidate,
 * so the next onDraw uses it.
 */
package com.dalrenix.comm.view.subview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形 / 圆角图片：type 0 圆形（默认），1 圆角矩形（圆角 roundRadius）
 */
public class ImageViewRoundOval extends ImageView {

    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;

    /**
     * Any value other than TYPE_ROUND draws a circle.
     */
    private int type = TYPE_CIRCLE;
    /**
     * Corner radius in pixels, used for both x and y.
     */
    private int roundRadius = 10;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public ImageViewRoundOval(Context context) {
        super(context);
    }

    public ImageViewRoundOval(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewRoundOval(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    public void setRoundRadius(int roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Before layout (zero size) the image draws without a clip.
        if (width > 0 && height > 0) {
            clipPath.reset();
            // The round type clips the whole view rectangle with roundRadius corners. Otherwise a
            // circle is centred in the view with the shorter side as its diameter, e.g. 200x120
            // gives centre (100, 60) and radius 60.
            if (type == TYPE_ROUND) {
                rect.set(0, 0, width, height);
                clipPath.addRoundRect(rect, roundRadius, roundRadius, Path.Direction.CW);
            } else {
                clipPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
            }
            // save and restore limit the clip to this draw. Only onDraw content is clipped, not
            // the background drawn before it.
            canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
