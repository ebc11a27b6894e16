// Stand-in for com.tuacy.slideadapter.recyclerview.RecyclerItemHolder (tuacy SlideAdapter, not served): the
// holder of one slide item: a HorizontalScrollView with [left menu][content][right menu], the content as wide as
// the list; sliding the content sideways shows a menu, closeMenu() slides it back.
package com.tuacy.slideadapter.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

public class RecyclerItemHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View contentView;
    private final View leftMenuView;

    RecyclerItemHolder(HorizontalScrollView itemView, View contentView, View leftMenuView) {
        super(itemView);
        this.contentView = contentView;
        this.leftMenuView = leftMenuView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public void setText(int viewId, String text) {
        TextView textView = getView(viewId);
        textView.setText(text);
    }

    public View getContentView() {
        return contentView;
    }

    public void closeMenu() {
        ((HorizontalScrollView) itemView).smoothScrollTo(leftMenuView == null ? 0 : leftMenuView.getLayoutParams().width, 0);
    }
}
