// Stand-in for com.tuacy.slideadapter.recyclerview.SlideRecyclerAdapter (tuacy SlideAdapter, not served): a
// RecyclerView adapter whose items slide sideways to show menus; made with SlideRecyclerAdapter.Builder: the
// data, one registered item per type number, the ItemType choosing it, the gap between items in pixels.
package com.tuacy.slideadapter.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.tuacy.slideadapter.ItemType;

import java.util.List;

public class SlideRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerItemHolder> {
    private final List<T> data;
    private final SparseArray<RecyclerContentWrap<T>> items;
    private final ItemType<T> itemType;

    private SlideRecyclerAdapter(List<T> data, SparseArray<RecyclerContentWrap<T>> items, ItemType<T> itemType) {
        this.data = data;
        this.items = items;
        this.itemType = itemType;
    }

    @Override
    public int getItemViewType(int position) {
        return itemType == null ? items.keyAt(0) : itemType.getContentType(data.get(position), position);
    }

    @Override
    public RecyclerItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerContentWrap<T> wrap = items.get(viewType);
        if (wrap == null) {
            throw new IllegalStateException("no item registered for type " + viewType);
        }
        int width = parent.getWidth() > 0 ? parent.getWidth() : parent.getResources().getDisplayMetrics().widthPixels;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        HorizontalScrollView scrollView = new HorizontalScrollView(parent.getContext());
        scrollView.setHorizontalScrollBarEnabled(false);
        LinearLayout row = new LinearLayout(parent.getContext());
        scrollView.addView(row);
        View left = addPart(inflater, row, wrap.leftMenuLayoutId, (int) (width * wrap.leftMenuRatio));
        View content = addPart(inflater, row, wrap.contentLayoutId, width);
        addPart(inflater, row, wrap.rightMenuLayoutId, (int) (width * wrap.rightMenuRatio));
        final RecyclerItemHolder holder = new RecyclerItemHolder(scrollView, content, left);
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                holder.closeMenu();
            }
        });
        return holder;
    }

    private static View addPart(LayoutInflater inflater, LinearLayout row, int layoutId, int width) {
        if (layoutId == 0 || width <= 0) {
            return null;
        }
        View view = inflater.inflate(layoutId, row, false);
        row.addView(view, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public void onBindViewHolder(RecyclerItemHolder holder, int position) {
        items.get(getItemViewType(position)).bind.onBindContentView(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public static class Builder<T> {
        private List<T> data;
        private final SparseArray<RecyclerContentWrap<T>> items = new SparseArray<>();
        private ItemType<T> itemType;
        private int padding;

        public Builder<T> data(List<T> data) {
            this.data = data;
            return this;
        }

        public Builder<T> item(int contentLayoutId, int leftMenuLayoutId, float leftMenuRatio, int rightMenuLayoutId,
                               float rightMenuRatio, RecyclerContentWrap.ContentViewBind<T> bind, int type) {
            items.put(type, new RecyclerContentWrap<>(contentLayoutId, leftMenuLayoutId, leftMenuRatio,
                    rightMenuLayoutId, rightMenuRatio, bind));
            return this;
        }

        public Builder<T> type(ItemType<T> itemType) {
            this.itemType = itemType;
            return this;
        }

        public Builder<T> padding(int padding) {
            this.padding = padding;
            return this;
        }

        /** 做出适配器，装进列表（含项间距） */
        public SlideRecyclerAdapter<T> into(RecyclerView recyclerView) {
            final int gap = padding;
            if (gap > 0) {
                recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        outRect.set(0, 0, 0, gap);
                    }
                });
            }
            SlideRecyclerAdapter<T> adapter = new SlideRecyclerAdapter<>(data, items, itemType);
            recyclerView.setAdapter(adapter);
            return adapter;
        }
    }
}
