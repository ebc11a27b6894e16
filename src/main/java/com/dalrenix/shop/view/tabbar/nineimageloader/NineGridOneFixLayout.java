/*
 * Custom ViewGroup that lays out an image grid. setUrlList makes one RatioImageView per shown URL
 * and chooses the column and row counts. onMeasure and onLayout then size every cell from a fixed
 * three-column split of the width. Loading and click handling are left to the abstract
 * displayImage and onClickImage. setIsShowAll must be called before setUrlList, because the count
 * is fixed there.
 */
package com.dalrenix.shop.view.tabbar.nineimageloader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片：每行3张；一张图时固定为2/3宽的正方形；4张时按2x2排列；
 * 不显示全部(isShowAll=false)时最多显示9张
 */
public abstract class NineGridOneFixLayout extends ViewGroup {

    private static final int MAX_COUNT = 9;
    private static final int COLUMNS = 3;

    private float spacing = 0;
    private boolean isShowAll = false;
    private List<String> urlList = new ArrayList<>();
    private int columns = COLUMNS;
    private int rows = 0;

    public NineGridOneFixLayout(Context context) {
        this(context, null);
    }

    public NineGridOneFixLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 显示图片 */
    protected abstract void displayImage(int position, RatioImageView imageView, String url);

    /** 点击图片 */
    protected abstract void onClickImage(int imageIndex, String url, List<String> urlList, ImageView imageView);

    public void setIsShowAll(boolean isShowAll) {
        this.isShowAll = isShowAll;
    }

    /** 图片间距(dp) */
    public void setSpacing(float spacing) {
        // The argument is in dp and is converted to px from the argument, so repeated calls don't
        // compound.
        this.spacing = spacing * getResources().getDisplayMetrics().density;
        requestLayout();
    }

    public void setUrlList(List<String> urls) {
        // Copies into a new list, so later changes to the caller's list have no effect; null gives
        // no images.
        urlList = new ArrayList<>();
        if (urls != null) {
            urlList.addAll(urls);
        }
        removeAllViews();
        int count = isShowAll ? urlList.size() : Math.min(urlList.size(), MAX_COUNT);
        // Example: 4 images give 2 columns and 2 rows, 5 images give 3 columns and 2 rows, and 1
        // image gives 1 column.
        columns = count == 4 ? 2 : (count == 1 ? 1 : COLUMNS);
        rows = count == 0 ? 0 : (count + columns - 1) / columns;
        for (int i = 0; i < count; i++) {
            final int index = i;
            final RatioImageView imageView = new RatioImageView(getContext());
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the urlList field at click time, which is the list from the latest
                    // setUrlList.
                    onClickImage(index, urlList.get(index), urlList, imageView);
                }
            });
            addView(imageView);
            displayImage(i, imageView, urlList.get(i));
        }
        requestLayout();
    }

    private int cellSize(int totalWidth) {
        // Cells are always a third of the width, even with 2 columns; for example, a width of 300
        // with 10 px spacing gives (300 - 20) / 3 = 93.
        int full = (int) ((totalWidth - spacing * (COLUMNS - 1)) / COLUMNS);
        // 一张图时固定为两格宽
        return getChildCount() == 1 ? (int) (full * 2 + spacing) : full;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int cell = cellSize(width);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        // For 5 images at 93 px with 10 px spacing: 93 * 2 + 10 = 196 px, plus padding.
        int height = rows == 0 ? 0 : (int) (cell * rows + spacing * (rows - 1));
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l - getPaddingLeft() - getPaddingRight());
        for (int i = 0; i < getChildCount(); i++) {
            // The column count from setUrlList sets wrapping, so 4 images fill the first two cells
            // of each of two rows.
            int row = i / columns;
            int col = i % columns;
            int left = getPaddingLeft() + (int) (col * (cell + spacing));
            int top = getPaddingTop() + (int) (row * (cell + spacing));
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
