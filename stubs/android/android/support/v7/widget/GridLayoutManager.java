// Stand-in for android.support.v7.widget.GridLayoutManager (recyclerview-v7, not served): tells the
// RecyclerView stand-in to lay its items out in rows of spanCount equal cells.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
        super(context, VERTICAL, false);
        this.spanCount = spanCount;
    }
}
