// Stand-in for com.zhengjt.floatingball.FloatBall (FloatingBall, not served): a ball view floating in the
// bottom-right corner of a container (FrameLayout), made by FloatBall.Builder. It can be dragged; when let go it
// slides back to the nearer side edge in `duration` ms. A tap calls the click listener.
package com.zhengjt.floatingball;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class FloatBall extends FrameLayout {

    private int duration = 300;
    private float downX;
    private float downY;
    private boolean dragging;

    public FloatBall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return handleTouch(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (handleTouch(event)) {
            // 拖动不算点击
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean handleTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX() - getTranslationX();
                downY = event.getRawY() - getTranslationY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (dragging || Math.abs(dx - getTranslationX()) > slop || Math.abs(dy - getTranslationY()) > slop) {
                    dragging = true;
                    setTranslationX(dx);
                    setTranslationY(dy);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    View parent = (View) getParent();
                    boolean toLeft = parent != null && getX() + getWidth() / 2f < parent.getWidth() / 2f;
                    float target = toLeft ? -getLeft() : 0;
                    animate().translationX(target).setDuration(duration).start();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    public static class Builder {
        private final Context context;
        private final ViewGroup container;
        private int bottomMargin;
        private int rightMargin;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int res;
        private int duration = 300;
        private View ball;
        private OnClickListener onClickListener;

        public Builder(Context context, ViewGroup container) {
            this.context = context;
            this.container = container;
        }

        public Builder setBottomMargin(int bottomMargin) {
            this.bottomMargin = bottomMargin;
            return this;
        }

        public Builder setRightMargin(int rightMargin) {
            this.rightMargin = rightMargin;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setRes(int res) {
            this.res = res;
            return this;
        }

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder setBall(View ball) {
            this.ball = ball;
            return this;
        }

        public Builder setOnClickListener(OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        /** 做出悬浮球并放进容器的右下角 */
        public FloatBall build() {
            FloatBall floatBall = new FloatBall(context, null);
            floatBall.duration = duration;
            if (res != 0) {
                floatBall.setBackgroundResource(res);
            }
            if (ball != null) {
                floatBall.addView(ball);
            }
            floatBall.setOnClickListener(onClickListener);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height, Gravity.BOTTOM | Gravity.RIGHT);
            lp.setMargins(0, 0, rightMargin, bottomMargin);
            container.addView(floatBall, lp);
            return floatBall;
        }
    }
}
