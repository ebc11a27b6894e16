/*
 * ImageView for pinch zoom between 1x and 4x, dragging while zoomed, and double-tap to zoom 2x or
 * return to the fitted view. Three matrices share the work. baseMatrix fits the drawable centred
 * in the view, outerMatrix holds the accumulated gesture transform, and drawMatrix is their
 * product shown on screen. Each gesture, size change or new drawable edits outerMatrix and then
 * calls applyMatrix. applyMatrix recomputes the fit, centres or clamps the image to the edges and
 * writes that correction back into outerMatrix.
 */
package com.dalrenix.comm.view_custom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放、拖动、双击复原/放大的图片（大图浏览）
 */
public class PinchImageView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix outerMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PinchImageView(Context context) {
        super(context);
        init(context);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is clamped to keep the scale within 1 and MAX_SCALE. At scale 3 a
                // factor of 1.5 would give 4.5, so it becomes 4/3; at scale 1.2 a factor of 0.5
                // becomes 1/1.2.
                float scale = getCurrentScale();
                float factor = detector.getScaleFactor();
                if (scale * factor > MAX_SCALE) {
                    factor = MAX_SCALE / scale;
                } else if (scale * factor < 1f) {
                    factor = 1f / scale;
                }
                outerMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Panning works only when zoomed in. The scroll deltas are negated so the image
                // follows the finger, and applyMatrix enforces the edges.
                if (getCurrentScale() > 1f) {
                    outerMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Above 1x, reset returns to the fitted view; at 1x, the image zooms 2x around the
                // tap point.
                if (getCurrentScale() > 1f) {
                    outerMatrix.reset();
                } else {
                    outerMatrix.postScale(2f, 2f, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }
        });
    }

    /** 当前相对初始大小的缩放倍数 */
    public float getCurrentScale() {
        // MSCALE_X equals the zoom because gestures apply only uniform scales and translations to
        // outerMatrix.
        float[] values = new float[9];
        outerMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, and always returning true keeps the gesture stream
        // coming to this view.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // 放大时拖动图片，不让外层 ViewPager 翻页
            getParent().requestDisallowInterceptTouchEvent(getCurrentScale() > 1f);
        }
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // outerMatrix is still null when the ImageView constructor sets a drawable from XML,
        // because field initializers run after super(). The guard skips that call, and
        // onSizeChanged fits the drawable later.
        if (outerMatrix != null) {
            outerMatrix.reset();
            applyMatrix();
        }
    }

    /** 初始居中适应视图，再叠加手势变换，并限制拖出边界 */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        int width = getWidth();
        int height = getHeight();
        // Nothing is fitted until both the view and the drawable have positive sizes; a
        // ColorDrawable, for example, reports -1.
        if (drawable == null || width <= 0 || height <= 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // CENTER scales to fit inside the view and keeps the aspect ratio, e.g. a 1000x500 image
        // in a 500x500 view becomes 500x250 with its top at 125.
        baseMatrix.setRectToRect(src, new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(outerMatrix);
        RectF bounds = new RectF(src);
        drawMatrix.mapRect(bounds);
        float dx = 0;
        float dy = 0;
        // Each axis is handled the same way. If the image is narrower than the view it is centred;
        // if wider, whichever edge leaves a gap is pulled back, so no empty strip shows at an edge
        // while zoomed.
        if (bounds.width() <= width) {
            dx = (width - bounds.width()) / 2 - bounds.left;
        } else if (bounds.left > 0) {
            dx = -bounds.left;
        } else if (bounds.right < width) {
            dx = width - bounds.right;
        }
        if (bounds.height() <= height) {
            dy = (height - bounds.height()) / 2 - bounds.top;
        } else if (bounds.top > 0) {
            dy = -bounds.top;
        } else if (bounds.bottom < height) {
            dy = height - bounds.bottom;
        }
        // The correction also goes into outerMatrix, so the next gesture starts from the clamped
        // position.
        outerMatrix.postTranslate(dx, dy);
        drawMatrix.postTranslate(dx, dy);
        setImageMatrix(drawMatrix);
    }
}
