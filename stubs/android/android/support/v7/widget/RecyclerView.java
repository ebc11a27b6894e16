// Stand-in for android.support.v7.widget.RecyclerView (recyclerview-v7, not served): a plain LinearLayout that,
// on setAdapter / setLayoutManager / notify*, removes its children and creates + binds one holder per item
// (in rows of spanCount for a GridLayoutManager). No recycling, no scrolling of its own.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends LinearLayout {

    private Adapter adapter;
    private LayoutManager layoutManager;
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<View> itemViews = new ArrayList<>();

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
    }

    public void setLayoutManager(LayoutManager layout) {
        layoutManager = layout;
        if (layout != null) {
            setOrientation(layout.orientation == LinearLayoutManager.HORIZONTAL ? HORIZONTAL : VERTICAL);
        }
        populate();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.views.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.views.add(this);
        }
        populate();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void addItemDecoration(ItemDecoration decor) {
        decorations.add(decor);
        populate();
    }

    /** 把第 position 项移到可见区域（由外层滚动容器滚动） */
    public void scrollToPosition(int position) {
        if (position < 0 || position >= itemViews.size()) {
            return;
        }
        View child = itemViews.get(position);
        Rect rect = new Rect(0, 0, child.getWidth(), child.getHeight());
        offsetDescendantRectToMyCoords(child, rect);
        requestRectangleOnScreen(rect, true);
    }

    @SuppressWarnings("unchecked")
    void populate() {
        removeAllViews();
        itemViews.clear();
        if (adapter == null || layoutManager == null) {
            return;
        }
        // A span count below 1 is taken as 1 here; the real GridLayoutManager throws
        // IllegalArgumentException for it.
        int span = Math.max(1, layoutManager.spanCount);
        LinearLayout row = null;
        // A fresh, empty State is made for each populate and each draw; the real one carries data
        // such as the item count.
        State state = new State();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            View view = holder.itemView;
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            LinearLayout.LayoutParams params = lp instanceof LinearLayout.LayoutParams
                    ? new LinearLayout.LayoutParams((LinearLayout.LayoutParams) lp)
                    : lp instanceof MarginLayoutParams ? new LinearLayout.LayoutParams((MarginLayoutParams) lp)
                    : lp != null ? new LinearLayout.LayoutParams(lp) : generateDefaultLayoutParams();
            Rect offsets = new Rect();
            for (ItemDecoration decoration : decorations) {
                Rect r = new Rect();
                decoration.getItemOffsets(r, view, this, state);
                offsets.left += r.left;
                offsets.top += r.top;
                offsets.right += r.right;
                offsets.bottom += r.bottom;
            }
            // Decoration offsets are summed and added to the item's margins. The real RecyclerView
            // keeps them as separate insets and leaves the item's layout params unchanged.
            params.setMargins(params.leftMargin + offsets.left, params.topMargin + offsets.top,
                    params.rightMargin + offsets.right, params.bottomMargin + offsets.bottom);
            itemViews.add(view);
            if (span == 1) {
                addView(view, params);
                continue;
            }
            if (i % span == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(getOrientation() == VERTICAL ? HORIZONTAL : VERTICAL);
                row.setWeightSum(span);
                addView(row, new LinearLayout.LayoutParams(
                        getOrientation() == VERTICAL ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT,
                        getOrientation() == VERTICAL ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT));
            }
            if (row.getOrientation() == HORIZONTAL) {
                params.width = 0;
            } else {
                params.height = 0;
            }
            params.weight = 1;
            row.addView(view, params);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ItemDecoration decoration : decorations) {
            decoration.onDraw(canvas, this, new State());
        }
    }

    /** 列表的状态（本替身无额外状态） */
    public static class State {
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> views = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView view : new ArrayList<>(views)) {
                view.populate();
            }
        }
    }

    public abstract static class LayoutManager {
        int orientation = LinearLayoutManager.VERTICAL;
        int spanCount = 1;
    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }
}
