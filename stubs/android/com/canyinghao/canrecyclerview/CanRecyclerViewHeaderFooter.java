// Stand-in for com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter (canyinghao CanRecyclerView, not
// served): the header or footer view of a RecyclerView. As a footer with loading enabled it calls its
// OnLoadMoreListener when the list's end is laid out (the RecyclerView stand-in shows all its items, so its end
// is shown after every layout), once until loadMoreComplete().
package com.canyinghao.canrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class CanRecyclerViewHeaderFooter extends FrameLayout {

    private RecyclerView recyclerView;
    private boolean isHeader;
    private boolean loadEnable;
    private boolean loading;
    private OnLoadMoreListener loadMoreListener;

    private final View.OnLayoutChangeListener endListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (isHeader || !loadEnable || loading || loadMoreListener == null
                    || recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0) {
                return;
            }
            loading = true;
            final OnLoadMoreListener listener = loadMoreListener;
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onLoadMore();
                }
            });
        }
    };

    public CanRecyclerViewHeaderFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachTo(RecyclerView recyclerView, boolean isHeader) {
        if (this.recyclerView != null) {
            this.recyclerView.removeOnLayoutChangeListener(endListener);
        }
        this.recyclerView = recyclerView;
        this.isHeader = isHeader;
        recyclerView.addOnLayoutChangeListener(endListener);
    }

    public void setLoadEnable(boolean loadEnable) {
        this.loadEnable = loadEnable;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void loadMoreComplete() {
        loading = false;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
