// Stand-in for com.tuacy.slideadapter.recyclerview.RecyclerContentWrap (tuacy SlideAdapter, not served): one
// kind of slide item: its content layout, the menu layouts on the left / right with their width as a share of
// the list's width, and the caller's binding of the content.
package com.tuacy.slideadapter.recyclerview;

public class RecyclerContentWrap<T> {
    final int contentLayoutId;
    final int leftMenuLayoutId;
    final float leftMenuRatio;
    final int rightMenuLayoutId;
    final float rightMenuRatio;
    final ContentViewBind<T> bind;

    RecyclerContentWrap(int contentLayoutId, int leftMenuLayoutId, float leftMenuRatio, int rightMenuLayoutId,
                        float rightMenuRatio, ContentViewBind<T> bind) {
        this.contentLayoutId = contentLayoutId;
        this.leftMenuLayoutId = leftMenuLayoutId;
        this.leftMenuRatio = leftMenuRatio;
        this.rightMenuLayoutId = rightMenuLayoutId;
        this.rightMenuRatio = rightMenuRatio;
        this.bind = bind;
    }

    public interface ContentViewBind<T> {
        void onBindContentView(RecyclerItemHolder viewHolder, T item, int position);
    }
}
